/*
 * Starts sign-in through an external platform account, or a registration with username, password,
 * image code and session id, posting results to the caller's Handler.
 */
package com.zenlanor.platformsdk.account;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.zenlanor.platformsdk.PassportSdk2;
import com.zenlanor.platformsdk.http.RequestParams;
import com.zenlanor.platformsdk.api.ApiClient;
import com.zenlanor.platformsdk.api.RequestParamsFactory;
import com.zenlanor.platformsdk.api.UrlConfig;
import com.zenlanor.platformsdk.util.HttpHelper;

public class ThirdPartyLoginManager extends BaseAccountManager {

    public ThirdPartyLoginManager(Context context) {
        super(context);
    }

    /*
     * 通过第三方平台登陆
     * openId 开发者分配的ID
     * type 这个ID来自哪个平台 qq、weibo 或 weixin
     * nickname 开放平台获取的昵称
     * */
    public void loginWithPlatform(String openId, int type, String nickname, Handler resultCallback) {
        // The type constant maps to a platform string: LOGIN_TYPE to qq, REGISTER_TYPE to weibo
        // and USER_CENTER_TYPE to weixin. Any other value leaves the string empty.
        String typeStr = "";
        if (type == PassportSdk2.LOGIN_TYPE) {
            typeStr = "qq";
        } else if (type == PassportSdk2.REGISTER_TYPE) {
            typeStr = "weibo";
        } else if (type == PassportSdk2.USER_CENTER_TYPE) {
            typeStr = "weixin";
        }

        if (TextUtils.isEmpty(typeStr)) {
            // An unrecognised type posts code 1006 and sends no request.
            postResult(1006, "未识别的平台", resultCallback);
        } else {
            RequestParams params = RequestParamsFactory.openIdParams(openId, typeStr, nickname);
            // This request goes through the static HttpHelper.get rather than an ApiClient
            // instance, and RegisterResponseHandler reads the reply.
            HttpHelper.get(UrlConfig.getPartnerTokenUrl(),
                    params,
                    new RegisterResponseHandler(this, resultCallback));
        }
    }

    /*
     * 第三方平台注册
     * username 用户名
     * password 密码
     * validcode 图片验证码
     * sid 会话id
     * */
    public void registerThirdParty(String username, String password, String validcode, String sid, Handler resultCallback) {
        RequestParams params = RequestParamsFactory.loginParams(username, password, validcode, sid);
        ApiClient client = new ApiClient(context);
        // LoginJsonHandler also receives the username along with the SSO token reply.
        client.getRequest(UrlConfig.getSsoTokenUrl(), params, new LoginJsonHandler(this, username, resultCallback));
    }

}
