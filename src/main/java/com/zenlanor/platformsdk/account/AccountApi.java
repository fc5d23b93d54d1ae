/*
 * Wraps account-related server calls for an Android client. Each public method builds its
 * parameters with ParamsBuilder, sends them through a new ApiClient to one UrlConfig endpoint, and
 * passes a response handler that reports back to the caller's Handler. Nothing is kept between
 * calls. The only shared inputs are the Context from the base class and, for the avatar upload, a
 * Token read from Preferences.
 */
package com.zenlanor.platformsdk.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.zenlanor.platformsdk.http.RequestParams;
import com.zenlanor.platformsdk.api.ApiClient;
import com.zenlanor.platformsdk.api.ParamsBuilder;
import com.zenlanor.platformsdk.api.UrlConfig;
import com.zenlanor.platformsdk.util.Preferences;
import com.zenlanor.platformsdk.model.Token;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 处理账号相关接口的交互
 */
public class AccountApi extends BaseAccountManager {

    public AccountApi(Context context) {
        super(context);
    }

    /**
     * 上传头像
     */
    public void uploadAvatar(final Bitmap bitmap, final Handler handler) {
        // The token is read from Preferences under the key passport_token. If none was saved, the
        // fallback null is passed straight into avatarParams.
        Token token = (Token) new Preferences(context).getObject("passport_token", null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 100, the top of the Bitmap.compress range, so the whole image is encoded
        // into memory before anything is sent.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytearray = baos.toByteArray();
        // The encoded bytes are wrapped in a stream because avatarParams is handed an InputStream,
        // not the byte array.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytearray);
        RequestParams params = ParamsBuilder.avatarParams(token, inputStream);
        // Posted to the save-image endpoint. AvatarResponseHandler turns the reply into result
        // code 10021 or 10022 for the given handler.
        new ApiClient(context).postRequest(UrlConfig.getSaveImageUrl(), params, new AvatarResponseHandler(this, handler));
    }

    /**
     * Issues a GET to the profile endpoint carrying only the uid. UserInfoHandler receives the
     * reply.
     */
    public void sendSmsCode(String uid, final Handler handler) {
        RequestParams params = ParamsBuilder.uidParams(uid);
        new ApiClient(context).getRequest(UrlConfig.getProfileUrl(), params, new UserInfoHandler(this, handler));
    }

    /**
     * GET to the change-username endpoint with uid and username. TokenCheckHandler receives the
     * reply.
     */
    public void login(String uid, String username, final Handler handler) {
        RequestParams params = ParamsBuilder.uidUsernameParams(uid, username);
        new ApiClient(context).getRequest(UrlConfig.getChangeUsernameUrl(), params, new TokenCheckHandler(this, handler));
    }

    /**
     * POSTs mobile, verification code and password to the find-by-mobile endpoint.
     * ChangeResponseHandler reports 10017 on success and 10018 on every failure path.
     */
    public void register(String mobile, String verifyCode, String password, final Handler handler) {
        RequestParams params = ParamsBuilder.mobileResetParams(mobile, verifyCode, password);
        new ApiClient(context).postRequest(UrlConfig.getFindByMobileUrl(), params, new ChangeResponseHandler(this, handler));
    }

    /**
     * GET to the bind-mobile endpoint. RegisterResponseHandler2 answers with 10011 or 10012.
     */
    public void resetPassword(String uid, String domain, String mobile, String verifyCode, final Handler handler) {
        RequestParams params = ParamsBuilder.uidMobileVerifyParams(uid, domain, mobile, verifyCode);
        new ApiClient(context).getRequest(UrlConfig.getBindMobileUrl(), params, new RegisterResponseHandler2(this, handler));
    }

    /**
     * POST to the update-password endpoint, with the arguments forwarded to mobileVerifyParams in
     * the same order they arrive. BindResponseHandler reports 10015 or 10016.
     */
    public void bindAccount(String uid, String domain, String password, String verifyCode, String mobile,
            final Handler handler) {
        RequestParams params = ParamsBuilder.mobileVerifyParams(uid, domain, password,
                verifyCode, mobile);
        new ApiClient(context).postRequest(UrlConfig.getUpdatePasswordUrl(), params, new BindResponseHandler(this,
                handler));
    }

    public void verifyPassword(String uid, String nickname, final Handler handler) {
        RequestParams params = ParamsBuilder.nicknameParams(uid, nickname);
        // This is the only call in the class that sets a timeout (15000). It is chained before
        // getRequest so that this request uses it. On a valid reply, SessionResponseHandler2 goes
        // on to refresh the token before answering.
        new ApiClient(context).setTimeout(15000).getRequest(UrlConfig.getChangeNicknameUrl(), params,
                new SessionResponseHandler2(this, handler));
    }

    public void changePassword(String uid, String domain, String mobile, String verifyCode, final Handler handler) {
        RequestParams params = ParamsBuilder.mobileVerifyResetParams(uid, domain, mobile,
                verifyCode);
        // GET to the remove-mobile endpoint. ResetResponseHandler reports 10013 or 10014.
        new ApiClient(context).getRequest(UrlConfig.getRemoveMobileUrl(), params, new ResetResponseHandler(this, handler));
    }

    public void fetchUserInfo(String sid, String username, final Handler handler) {
        RequestParams params = ParamsBuilder.sidUsernameParams(sid, username);
        // POST to the check-mobile endpoint with sid and username. MobileResponseHandler delivers
        // a mobile string under 10019 or a message under 10020.
        new ApiClient(context).postRequest(UrlConfig.getCheckMobileUrl(), params, new MobileResponseHandler(this, handler));
    }

}
