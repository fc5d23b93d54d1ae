/*
 * Performs the token login. It builds request parameters from a Token's three values plus the
 * current time and sends a GET to the auth-token url. TokenResponseHandler then reports to the
 * caller's handler. A null token is reported at once as 10001 with an empty message, and no
 * request is made.
 */
package com.zenlanor.platformsdk.account;

import android.content.Context;
import android.os.Handler;

import com.zenlanor.platformsdk.api.ApiClient;
import com.zenlanor.platformsdk.api.ParamsBuilder;
import com.zenlanor.platformsdk.api.UrlConfig;
import com.zenlanor.platformsdk.http.RequestParams;
import com.zenlanor.platformsdk.model.Token;

/**
 * 令牌登录管理类
 */
public class LoginTask extends BaseAccountManager {

	public LoginTask(final Context context) {
		super(context);
	}
	
	/**
	 * 令牌登录方法
	 * @param t 登录令牌
	 * @param handler 回调方法
	 */
	public void login(Token t,Handler handler){
		if(t != null){
			// Current time in milliseconds as a decimal string, passed to tokenParams as its last
			// argument.
			String tempTime = new StringBuilder(String.valueOf(System.currentTimeMillis())).toString();
			RequestParams params = ParamsBuilder.tokenParams(t.getPpinf17173(), t.getPprdig17173(), t.getPpmdig17173(), tempTime);
			// 调用令牌登录接口
			new ApiClient(context).getRequest(UrlConfig.getAuthTokenUrl(),params, new TokenResponseHandler(this, handler));
		
		}else{
			postResult(10001, "", handler);
		}
	}
}
