/*
 * Static entry point for the account SDK. init stores the app id, key and context, turns logging
 * off and starts a config fetch. Each request method apart from loginWithType then checks
 * initialization, network and, in most cases, parameters. It then builds a manager with appContext
 * and wraps the caller's callback in a package handler class. While sessionToken is still null,
 * several requests first call fetchConfig with a retry callback that reissues the same request,
 * reading the token again at that point. User name, tokens, ids and the image cache key live in
 * static fields shared by all callers.
 */
package com.zenlanor.platformsdk;

import android.content.Context;
import android.graphics.Bitmap;

import com.zenlanor.platformsdk.account.AccountApi;
import com.zenlanor.platformsdk.account.AgreementLoader;
import com.zenlanor.platformsdk.account.AutoLogin;
import com.zenlanor.platformsdk.account.BindManager;
import com.zenlanor.platformsdk.account.ConfigManager;
import com.zenlanor.platformsdk.account.HeartbeatApi;
import com.zenlanor.platformsdk.account.PasswordLoginManager;
import com.zenlanor.platformsdk.account.SmsManager;
import com.zenlanor.platformsdk.account.ThirdPartyLoginManager;
import com.zenlanor.platformsdk.account.TokenCache;
import com.zenlanor.platformsdk.account.UserManager;
import com.zenlanor.platformsdk.api.UrlConfig;
import com.zenlanor.platformsdk.callback.AvatarCallback;
import com.zenlanor.platformsdk.callback.DataCallback;
import com.zenlanor.platformsdk.callback.GenericCallback;
import com.zenlanor.platformsdk.callback.ImageCallback;
import com.zenlanor.platformsdk.callback.LoginCallback;
import com.zenlanor.platformsdk.callback.NoticeCallback;
import com.zenlanor.platformsdk.callback.PhoneCallback;
import com.zenlanor.platformsdk.callback.ProfileCallback;
import com.zenlanor.platformsdk.callback.SmsCallback;
import com.zenlanor.platformsdk.callback.StringCallback;
import com.zenlanor.platformsdk.callback.UserInfoCallback;
import com.zenlanor.platformsdk.util.Logger;
import com.zenlanor.platformsdk.util.StringUtils;

public class PassportSdk {

    /**
     * Set by init and required non-empty by isInitialized, as is appKey; both are public, so
     * callers can also assign them directly.
     */
    public static String appId;

    public static String appKey;

    /**
     * Package-visible so the retry callbacks in this package can build managers after a config
     * fetch; it is null until init runs.
     */
    static Context appContext;

    /**
     * Never assigned in this class; methods that need it branch to fetchConfig with a retry
     * callback while it is null, and those callbacks read it again on success.
     */
    public static String sessionToken;

    /**
     * userName, accessToken and refreshToken start empty rather than null, so their getters return
     * an empty string until a setter runs.
     */
    private static String userName = "";

    private static String accessToken = "";

    private static String refreshToken = "";

    public static String clientId;

    public static String clientSecret;

    /**
     * Backs setRetryCount and getRetryCount and is read nowhere else in this class.
     */
    private static int themeResId = 0;

    public static int timeout = 15000;

    private static String userId = "";

    /**
     * Appended by buildImageUrl as the cache query value; it is empty until setImageCacheKey runs.
     */
    private static String imageCacheKey = "";

    public static String getUserName() {
        return userName;
    }

    public static void setRetryCount(int themeResId) {
        PassportSdk.themeResId = themeResId;
    }


    /**
     * Unlike the other requests, this does no initialization or network check; UserInfoHandler
     * maps the manager's success and error messages onto the ProfileCallback.
     */
    public static void loginWithType(int type, String openId, String nickname,
    	                             ProfileCallback callback) {
    	ThirdPartyLoginManager thirdpartyloginmanager = new ThirdPartyLoginManager(appContext);
    	thirdpartyloginmanager.loginWithPlatform(openId, type, nickname,
        		new UserInfoHandler(callback));
    }


    /**
     * Fields are set before fetchConfig because fetchConfig returns early through isInitialized
     * without them. Logging is switched off on every init, so setDebugMode(true) must come after
     * init to stay on.
     */
    public static void init(Context ctx, String appId, String appKey) {
        PassportSdk.appId = appId;
        PassportSdk.appKey = appKey;
        appContext = ctx;
        setDebugMode(false);
        // The config result is discarded through NoOpCallback; requests that need a session fetch
        // config again themselves while sessionToken is null.
        fetchConfig(new NoOpCallback());
    }

    /**
     * Checks run in the order initialization, network, parameters, and only the first failure
     * branch guards against a null callback. The bitmap goes to AccountApi.uploadAvatar, and the
     * reply comes back through ProfileUpdateHandler.
     */
    public static void uploadImage(Bitmap img, StringCallback callback) {
        if (!isInitialized()) {
            if (callback != null) {
                callback.onError("");
            }
        } else if (!StringUtils.isNetworkAvailable(appContext)) {
            callback.onError("");
        } else if (isAnyEmpty()) {
            callback.onError("参数不能为空!");
        } else {
        	AccountApi accountapi = new AccountApi(appContext);
            accountapi.uploadAvatar(img, new ProfileUpdateHandler(callback));
        }
    }

    /**
     * Needs no session or parameter check; it hands AutoLogin.restoreLogin a LoginResultHandler
     * wrapping the NoticeCallback.
     */
    public static void loadNotice(NoticeCallback callback ) {
        if (!isInitialized()) {
        	if (callback != null) {
        		callback.onError("");
        	}
        } else if (!StringUtils.isNetworkAvailable(appContext)) {
        	callback.onError("");
        } else {
        	AutoLogin autologin = new AutoLogin(appContext);
        	autologin.restoreLogin( new LoginResultHandler(callback) );
        }
    }

    /**
     * With a session it calls SmsManager.resendSmsCode directly through ImageHandler. Without one,
     * SessionRetryCallback makes the same call after the config fetch through RetryImageHandler,
     * so both paths deliver a Bitmap or an error string in the same way.
     */
    public static void fetchImage(ImageCallback callback) {
        if (!isInitialized()) {
            if (callback != null) {
                callback.onError("");
            }
        } else if (!StringUtils.isNetworkAvailable(appContext)) {
            callback.onError("");
        } else if (sessionToken == null) {
            fetchConfig(new SessionRetryCallback(callback));
        } else {
            SmsManager smsmanager = new SmsManager( appContext );
            smsmanager.resendSmsCode( sessionToken, new ImageHandler(callback) );
        }
    }

    /**
     * Runs AutoLogin.autoLogin and reports through AccountHandler; no session is required.
     */
    public static void fetchUserInfo(StringCallback callback) {
        if (!isInitialized()) {
            if (callback != null) {
                callback.onError("");
            }
        } else if (!StringUtils.isNetworkAvailable(appContext)) {
            callback.onError("");
        } else {
            AutoLogin autologin = new AutoLogin(appContext);
            autologin.autoLogin(new AccountHandler(callback));
        }
    }

    /**
     * Asks TokenCache.refreshToken for the account, with AutoLoginHandler adapting the result to
     * the UserInfoCallback.
     */
    public static void fetchAccountInfo(UserInfoCallback callback) {
        if (!isInitialized()) {
            if (callback != null) {
                callback.onError("");
            }
        } else if (!StringUtils.isNetworkAvailable(appContext)) {
            callback.onError("");
        } else {
            TokenCache tokencache = new TokenCache(appContext);
            tokencache.refreshToken(new AutoLoginHandler(callback));
        }

    }

    /**
     * Checks initialization only, not the network, and wraps the LoginCallback in SessionHandler.
     * init and every null-session branch come through here, so each retry callback's onSuccess or
     * onFailure decides what follows.
     */
    private static void fetchConfig(LoginCallback callback) {
        if (!isInitialized()) {
            if (callback != null) {
                callback.onError("");
            }
        } else {
        	ConfigManager configmanager = new ConfigManager(appContext);
        	configmanager.fetchConfig( new SessionHandler(callback) );
        }
    }

    /**
     * Loads through AgreementLoader.loadAgreement and reports through ThirdPartyLoginHandler.
     */
    public static void fetchPhoneInfo(PhoneCallback callback) {
        if (!isInitialized()) {
            if (callback != null) {
                callback.onError("");
            }
        } else if (!StringUtils.isNetworkAvailable(appContext)) {
            callback.onError("");
        } else {
            AgreementLoader agreementloader = new AgreementLoader(appContext);
            agreementloader.loadAgreement( new ThirdPartyLoginHandler(callback) );
        }
    }

    public static void setUserId(String userId) {
        PassportSdk.userId = userId;
    }

    /**
     * The userName parameter shadows the static field, which this method leaves unchanged. Without
     * a session, ForgotPasswordCallback is given userName and the callback for the retry; with
     * one, AccountApi.fetchUserInfo receives the token first.
     */
    public static void sendSms(String userName, SmsCallback callback) {
        if (!isInitialized()) {
            if (callback != null) {
                callback.onError("");
            }
        } else if (!StringUtils.isNetworkAvailable(appContext)) {
            callback.onError("");
        } else if (isAnyEmpty()) {
            callback.onError("参数不能为空!");
        } else if (sessionToken == null) {
            fetchConfig( new ForgotPasswordCallback(userName, callback) );
        } else {
        	AccountApi accountapi = new AccountApi(appContext);
            accountapi.fetchUserInfo( sessionToken, userName, new ResetPasswordHandler(callback) );
        }
    }

    /**
     * On the direct path the argument order is phone, then sessionToken. Without a session,
     * ThirdPartyLoginCallback is given phone and the callback for the retry.
     */
    public static void checkAccount(String phone, DataCallback callback) {
        if (!isInitialized()) {
            if (callback != null) {
                callback.onError("");
            }
        } else if (!StringUtils.isNetworkAvailable(appContext)) {
            callback.onError("");
        } else if (isAnyEmpty()) {
            callback.onError("参数不能为空!");
        } else if (sessionToken == null) {
        	fetchConfig( new ThirdPartyLoginCallback(phone, callback) );
        } else {
        	UserManager usermanager = new UserManager(appContext);
        	usermanager.updatePassword(phone, sessionToken, new SmsVerifyHandler(callback));
        }
    }

    /**
     * Needs no session; the phone goes to HeartbeatApi.sendHeartbeat, and PhoneRegisteredHandler
     * reports back.
     */
    public static void checkUserExists(String phone, StringCallback callback) {
        if (!isInitialized()) {
            if (callback != null) {
                callback.onError("");
            }
        } else if (!StringUtils.isNetworkAvailable(appContext)) {
            callback.onError("");
        } else if (isAnyEmpty()) {
            callback.onError("参数不能为空!");
        } else {
            HeartbeatApi heartbeatapi = new HeartbeatApi(appContext);
            heartbeatapi.sendHeartbeat( phone, new PhoneRegisteredHandler(callback) );
        }
    }

    /**
     * Passes uid to AccountApi.sendSmsCode, with UserInfoResultHandler adapting the reply to the
     * AvatarCallback.
     */
    public static void queryBindState(String uid, AvatarCallback callback) {
        if (!isInitialized()) {
            if (callback != null) {
                callback.onError("");
            }
        } else if (!StringUtils.isNetworkAvailable(appContext)) {
            callback.onError("");
        } else if (isAnyEmpty()) {
            callback.onError("参数不能为空!");
        } else {
            AccountApi accountapi = new AccountApi(appContext);
            accountapi.sendSmsCode( uid, new UserInfoResultHandler(callback) );
        }
    }

    /**
     * Overwrites both values together; nothing here validates them.
     */
    public static void setClientCredentials(String clientId, String clientSecret) {
        PassportSdk.clientId = clientId;
        PassportSdk.clientSecret = clientSecret;
    }


    /**
     * Sends uid and domain to UserManager.resetPassword, and BindPhoneHandler reports to the
     * DataCallback.
     */
    public static void bindAccount(String uid, String domain, DataCallback callback) {
    	if (!isInitialized()) {
            if (callback != null) {
                callback.onError("");
            }
        } else if (!StringUtils.isNetworkAvailable(appContext)) {
            callback.onError("");
        } else if (isAnyEmpty()) {
            callback.onError("参数不能为空!");
        } else {
        	UserManager usermanager = new UserManager(appContext);
        	usermanager.resetPassword(uid, domain, new BindPhoneHandler(callback) );
        }
    }


    /**
     * Sends uid and domain to PasswordLoginManager.loginWithPassword through
     * ModifyPasswordHandler.
     */
    public static void verifyCode(String uid, String domain, StringCallback callback) {
        if (!isInitialized()) {
            if (callback != null) {
                callback.onError("");
            }
        } else if (!StringUtils.isNetworkAvailable(appContext)) {
            callback.onError("");
        } else if (isAnyEmpty()) {
            callback.onError("参数不能为空!");
        } else {
        	PasswordLoginManager passwordloginmanager = new PasswordLoginManager(appContext);
        	passwordloginmanager.loginWithPassword(uid, domain, new ModifyPasswordHandler(callback));
        }
    }


    /**
     * Without a session, EmailLoginCallback is given all three inputs and the callback for the
     * config retry; with one, the token is passed as the fourth argument to registerThirdParty.
     */
    public static void registerByPhone(String username, String password,
            String validcode, GenericCallback callback) {
        if (!isInitialized()) {
            if (callback != null) {
                callback.onError("");
            }
        } else if (!StringUtils.isNetworkAvailable(appContext)) {
            callback.onError("");
        } else if (isAnyEmpty()) {
            callback.onError("参数不能为空!");
        } else if (sessionToken == null) {
            fetchConfig( new EmailLoginCallback(username, password, validcode, callback) );
        } else {
        	ThirdPartyLoginManager thirdpartyloginmanager = new ThirdPartyLoginManager(appContext);
        	thirdpartyloginmanager.registerThirdParty(username, password, validcode, sessionToken,
                    new GenericCallbackHandler(callback ));
        }
    }


    /**
     * All three inputs must be non-empty, so an empty verifyCode, for example, fails with the
     * empty-parameter message before any session lookup.
     */
    public static void verifySign(String mobile, String password, String verifyCode, StringCallback callback) {
        if (!isInitialized()) {
            if (callback != null) {
                callback.onError("");
            }
        } else if (!StringUtils.isNetworkAvailable(appContext)) {
            callback.onError("");
        } else if (isAnyEmpty(mobile, password, verifyCode)) {
            callback.onError("参数不能为空!");
        } else if (sessionToken == null) {
            // Without a session, PhoneLoginCallback holds the inputs for the retry after
            // fetchConfig; otherwise BindManager.bindPhone gets them with the token.
            fetchConfig( new PhoneLoginCallback(mobile, password, verifyCode, callback) );
        } else {
        	BindManager bindmanager = new BindManager(appContext);
        	bindmanager.bindPhone(mobile, password, verifyCode, sessionToken,
                    new PhoneLoginResultHandler(callback));
        }
    }

    /**
     * All four inputs are checked, then passed to AccountApi.changePassword with TokenHandler; no
     * session is needed.
     */
    public static void resetPassword(String uid, String domain, String mobile,
    		String verifyCode, StringCallback callback) {
    	if (!isInitialized()) {
            if (callback != null) {
                callback.onError("");
            }
        } else if (!StringUtils.isNetworkAvailable(appContext)) {
            callback.onError("");
        } else if (isAnyEmpty(uid, domain, mobile, verifyCode)) {
            callback.onError("参数不能为空!");
        } else {
        	AccountApi accountapi = new AccountApi(appContext);
        	accountapi.changePassword(uid, domain, mobile, verifyCode, new TokenHandler(callback));
        }
    }

    /**
     * All five inputs are checked, then passed in the same order to AccountApi.bindAccount, whose
     * reply comes back through LogoutHandler.
     */
    public static void submitOrder(String uid, String domain, String password,
    		String verifyCode, String mobile, StringCallback callback) {
    	if (!isInitialized()) {
            if (callback != null) {
                callback.onError("");
            }
        } else if (!StringUtils.isNetworkAvailable(appContext)) {
            callback.onError("");
        } else if (isAnyEmpty(uid, domain, password, verifyCode, mobile)) {
            callback.onError("参数不能为空!");
        } else {
        	AccountApi accountapi = new AccountApi(appContext);
            accountapi.bindAccount(uid, domain, password, verifyCode, mobile,
                    new LogoutHandler(callback));
        }
    }


    /**
     * Switches the shared Logger for the whole process; init always passes false.
     */
    public static void setDebugMode(boolean debugMode) {
        if (debugMode) {
            Logger.enable();
        } else {
            Logger.disable();
        }
    }

    /**
     * Strings count as empty by StringUtils.isEmpty, and any other value only when it is null; the
     * loop stops at the first empty value. With no arguments the loop never runs and the result is
     * false. For example, ("a", "") returns true on the second value.
     */
    private static boolean isAnyEmpty(Object... keys) {
        for (Object key : keys) {
            if (key instanceof String) {
                if (StringUtils.isEmpty((String) key)) {
                    return true;
                }
            } else if (key == null) {
                return true;
            }
        }
        return false;
    }

    public static String getUserId() {
        return userId;
    }


    public static void setAccessToken(String token) {
        PassportSdk.accessToken = token;
    }


    /**
     * The second argument is stored as the refresh token; the access token is set separately by
     * setAccessToken.
     */
    public static void setSession(String user, String token) {
        userName = user;
        refreshToken = token;
    }


    /**
     * Both paths end in UserManager.modifyPassword(sessionToken, mobile, ...). The direct path
     * goes through ErrorCallbackHandler2; after a config fetch, AccountRetryCallback makes the
     * call with ErrorCallbackHandler.
     */
    public static void unbindAccount(String mobile, DataCallback callback) {
        if (!isInitialized()) {
            if (callback != null) {
                callback.onError("");
            }
        } else if (!StringUtils.isNetworkAvailable(appContext)) {
            callback.onError("");
        } else if (isAnyEmpty()) {
            callback.onError("参数不能为空!");
        } else if (sessionToken == null) {
        	fetchConfig(new AccountRetryCallback(mobile, callback));
        } else {
            UserManager usermanager = new UserManager(appContext);
            usermanager.modifyPassword( sessionToken, mobile, new ErrorCallbackHandler2(callback) );
        }
    }


    /**
     * Passes uid and username to AccountApi.login with BindEmailHandler; no session is needed.
     */
    public static void sendVerifyCode(String uid, String username, StringCallback callback) {
        if (!isInitialized()) {
            if (callback != null) {
                callback.onError("");
            }
        } else if (!StringUtils.isNetworkAvailable(appContext)) {
            callback.onError("");
        } else if (isAnyEmpty()) {
            callback.onError("参数不能为空!");
        } else {
            AccountApi accountapi = new AccountApi(appContext);
            accountapi.login(uid, username, new BindEmailHandler(callback));
        }
    }

    /**
     * All three inputs are checked, then passed in the same order to AccountApi.register through
     * UserInfoHandler2.
     */
    public static void checkVerifyCode(String mobile, String verifyCode, String password, StringCallback callback) {
        if (!isInitialized()) {
            if (callback != null) {
                callback.onError("");
            }
        } else if (!StringUtils.isNetworkAvailable(appContext)) {
            callback.onError("");
        } else if (isAnyEmpty(mobile, verifyCode, password)) {
            callback.onError("参数不能为空!");
        } else {
            AccountApi accountapi = new AccountApi(appContext);
            accountapi.register(mobile, verifyCode, password, new UserInfoHandler2(callback));
        }
    }

    /**
     * Takes the same four inputs and checks as resetPassword, but calls AccountApi.resetPassword
     * and reports through RegisterHandler.
     */
    public static void changePassword(String uid, String domain, String mobile, String verifyCode, StringCallback callback) {
        if (!isInitialized()) {
            if (callback != null) {
                callback.onError("");
            }
        } else if (!StringUtils.isNetworkAvailable(appContext)) {
            callback.onError("");
        } else if (isAnyEmpty(uid, domain, mobile, verifyCode)) {
            callback.onError("参数不能为空!");
        } else {
            AccountApi accountapi = new AccountApi(appContext);
            accountapi.resetPassword(uid, domain, mobile, verifyCode, new RegisterHandler(callback));
        }
    }


    public static String getAccessToken() {
        return accessToken;
    }

    public static void setImageCacheKey(String imageCacheKey) {
        PassportSdk.imageCacheKey = imageCacheKey;
    }


    /**
     * Sends the mobile number to UserManager.sendPasswordReset through ResultCallbackHandler.
     */
    public static void fetchBindList(String mobile, DataCallback callback) {
        if (!isInitialized()) {
            if (callback != null) {
                callback.onError("");
            }
        } else if (!StringUtils.isNetworkAvailable(appContext)) {
            callback.onError("");
        } else if (isAnyEmpty()) {
            callback.onError("参数不能为空!");
        } else {
        	UserManager usermanager = new UserManager(appContext);
        	usermanager.sendPasswordReset(mobile, new ResultCallbackHandler(callback));
        }
    }

    /**
     * Passes uid and nickname to AccountApi.verifyPassword, reporting through UnbindHandler.
     */
    public static void cancelOrder(String uid, String nickname, StringCallback callback) {
        if (!isInitialized()) {
            if (callback != null) {
                callback.onError("");
            }
        } else if (!StringUtils.isNetworkAvailable(appContext)) {
            callback.onError("");
        } else if (isAnyEmpty()) {
            callback.onError("参数不能为空!");
        } else {
            AccountApi accountapi = new AccountApi(appContext);
            accountapi.verifyPassword(uid, nickname, new UnbindHandler(callback));
        }
    }

    /**
     * Checks all three inputs, then calls PasswordLoginManager.loginWithPasswordAndCaptcha with
     * CheckAccountHandler.
     */
    public static void checkPhone(String uid, String domain, String email, StringCallback callback) {
        if (!isInitialized()) {
            if (callback != null) {
                callback.onError("");
            }
        } else if (!StringUtils.isNetworkAvailable(appContext)) {
            callback.onError("");
        } else if (isAnyEmpty(uid, domain, email)) {
            callback.onError("参数不能为空!");
        } else {
            PasswordLoginManager passwordloginmanager = new PasswordLoginManager(appContext);
            passwordloginmanager.loginWithPasswordAndCaptcha(uid, domain, email, new CheckAccountHandler(callback));
        }
    }


    public static String getRefreshToken() {
        return refreshToken;
    }


    // Picks one of three image folders on the avatar host and nests the path by the id's hash prefix.
    public static String buildImageUrl(String imgId) {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(UrlConfig.avatarHost).append("/i");
        // The folder number is the numeric id modulo 3, with 0 mapped to 3, so it is 1, 2 or 3: id
        // 7 gives 7 % 3 = 1 and "/i1/", while id 9 gives 0 and "/i3/".
        int index = StringUtils.toInt(imgId) % 3;
        stringbuilder.append(index == 0 ? 3 : index).append("/");
        String imgIdHash = StringUtils.hash(imgId + "");
        // Three two-character segments are cut from the hash, and only a hash longer than six
        // characters adds them; otherwise the URL ends at the folder, as host/i1/. For a hash
        // starting abcdefg and id 7, the tail is ab/cd/ef/7/normal.jpg?cache= followed by the
        // cache key.
        if (imgIdHash.length() > 6) {
        	stringbuilder.append(imgIdHash.substring(0, 2)).append("/");
        	stringbuilder.append(imgIdHash.substring(2, 4)).append("/");
        	stringbuilder.append(imgIdHash.substring(4, 6)).append("/");
        	stringbuilder.append(imgId).append("/");
        	stringbuilder.append("normal.jpg?cache=").append(getImageCacheKey());
        }
        return stringbuilder.toString();
    }


    /**
     * Sends the mobile number to UserManager.queryUserInfo, reporting through SmsCodeHandler.
     */
    public static void fetchUserDetail(String mobile, DataCallback callback) {
        if (!isInitialized()) {
            if (callback != null) {
                callback.onError("");
            }
        } else if (!StringUtils.isNetworkAvailable(appContext)) {
            callback.onError("");
        } else if (isAnyEmpty()) {
            callback.onError("参数不能为空!");
        } else {
            UserManager usermanager = new UserManager(appContext);
            usermanager.queryUserInfo(mobile, new SmsCodeHandler(callback));
        }
    }

    public static String getImageCacheKey() {
        return imageCacheKey;
    }

    public static int getRetryCount() {
        return themeResId;
    }

    /**
     * Does nothing before init; otherwise it asks TokenCache to clear, with no callback and no
     * network check.
     */
    public static void clearCache() {
        if (isInitialized()) {
        	TokenCache tokencache = new TokenCache(appContext);
            tokencache.clearCache();
        }
    }

    /**
     * True only when appId and appKey are non-empty and appContext is set; init is the one method
     * here that sets all three together.
     */
    private static boolean isInitialized() {
        return !StringUtils.isEmpty(appId)
                && !StringUtils.isEmpty(appKey) && appContext != null;
    }
}
