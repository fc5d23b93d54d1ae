/*
 * Drives account login through the passport SDK and keeps the app's stored user in step with it.
 * login opens the SDK login page. After an explicit or automatic login, it queries the account
 * profile, stores a UserBean with the three token strings, and runs a follow-up action through
 * UserActionPresenter before reporting success. A failure at any of these steps reports failure
 * and calls logout. checkAccountStatus reconciles the stored user with the SDK's login state,
 * refreshing tokens or logging out. saveUser and logout share UserManager as the single store and
 * post login and logout event codes through EventBus.
 */
package com.telnovel.game.util;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.PassportSdk2;
import com.zenlanor.platformsdk.callback.AvatarCallback;
import com.zenlanor.platformsdk.callback.NoticeCallback;
import com.zenlanor.platformsdk.callback.PassportLoginCallback;
import com.zenlanor.platformsdk.callback.UserCenterListener;
import com.zenlanor.platformsdk.callback.UserInfoCallback;
import com.zenlanor.platformsdk.model.UserProfile;
import com.telnovel.game.manager.EventBus;
import com.telnovel.game.manager.UserManager;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.mvp.model.UserBean;
import com.telnovel.game.mvp.presenter.UserActionPresenter;
import com.telnovel.game.observer.UserObservable;

import java.util.List;

/**
 * 登录帮助类
 */
public class LoginHelper {

    /**
     * Opens the SDK user center and forwards each of its four callbacks to listener unchanged.
     * listener must not be null, since every forward calls it.
     */
    public static void loginWithListener(Context context, final UserCenterListener listener){
        PassportSdk2.startUserCenter(context, new UserCenterListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                listener.onError(errorCode, errorMsg);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }

            @Override
            public void onOpenUrl(String url) {
                listener.onOpenUrl(url);
            }

            @Override
            public void onNicknameChanged(String nickname) {
                listener.onNicknameChanged(nickname);
            }
        });
    }

    /**
     * 启动登录页
     */
    public static void login(final Context context, final LoginCallback loginCallback) {
        // A null loginCallback is replaced by one that ignores every outcome, so the code below
        // can report results whether or not the caller wanted them.
        final LoginCallback realCallback = (loginCallback==null) ? new LoginCallback() {
            @Override
            public void onLoginSuccess(UserBean userBean) {

            }

            @Override
            public void onLoginFail(String msg) {

            }

            @Override
            public void onCancel() {

            }
        } : loginCallback;
        PassportSdk2.startLogin(context, new PassportLoginCallback() {
            // The SDK's own account toggle, login failure and registration callbacks do nothing
            // here, so the caller hears nothing in those cases.
            @Override
            public void onToggleAccount() {
            }

            @Override
            public void onLoginFail(String s) {
            }

            @Override
            public void onRegisterSuccess(String s) {
            }

            // Cancelling on the login page reaches the caller as onCancel, with no logout and no
            // event.
            @Override
            public void onCancelLogin() {
                if (realCallback != null) {
                    realCallback.onCancel();
                }
            }

            // Automatic login supplies only a username and uid, so the token strings are fetched
            // with fetchAccountInfo before the profile query. The uid set here is later
            // overwritten with the profile's uid.
            @Override
            public void onAutoLoginSuccess(final String username, final String uid) {
                LogUtils.debug("onLoginSuccess  :  onAutoLoginSuccess");
                final UserBean userBean = new UserBean();
                userBean.setUid(uid);

                PassportSdk.fetchAccountInfo(new UserInfoCallback() {
                    @Override
                    public void onSuccess(final String ppinf, final String ppmdit, final String pprdig) {
                        LogUtils.debug("refreshToken:onSuccess:ppinf:" + ppinf + ",ppmdig:" + ppmdit + ",pprdig:" + pprdig);

                        // The loading dialog appears only once the tokens arrive, and each outcome
                        // of the profile query below dismisses it.
                        final Dialog dialog = DialogUtils.createLoadingDialog(context);
                        dialog.show();
                        PassportSdk.queryBindState(uid, new AvatarCallback() {
                            @Override
                            public void onSuccess(UserProfile profile) {
                                if (profile != null) {
                                    LogUtils.debug("PassportLib.getUserInfo:onSuccess:");
                                    userBean.setUid(profile.getUid());
                                    userBean.setUsername(profile.getUsername());
                                    userBean.setNickname(profile.getNickname());
                                    userBean.setPpinf(ppinf);
                                    userBean.setPpmdig(ppmdit);
                                    userBean.setPprdig(pprdig);
                                    userBean.setIcon(PassportSdk.buildImageUrl(profile.getUid()));
                                    // saveUser stores the user and posts the login event before
                                    // the follow-up action runs. If that action fails, logout
                                    // clears the user and posts the logout event, so listeners may
                                    // see a login followed at once by a logout.
                                    saveUser(userBean);
                                    // 登录pp后需要进行礼包登录
                                    UserActionPresenter userLoginPresenter = new UserActionPresenter();
                                    // User observers are notified, and the caller told of success,
                                    // only after the follow-up action succeeds. The returned data
                                    // is not used.
                                    userLoginPresenter.doAction(new DataCallback<Boolean>() {

                                        @Nullable
                                        @Override
                                        public void onSuccess(final List data) {
                                            dialog.dismiss();
                                            LogUtils.debug("giftlogin:onSuccess");
                                            LogUtils.debug("礼包登录成功");
                                            UserObservable.getInstance().notifyUserChanged(userBean);
                                            if(realCallback!=null){
                                                realCallback.onLoginSuccess(userBean);
                                            }
                                        }

                                        // A cached result is ignored, so the dialog stays up until
                                        // onSuccess or onFail arrives.
                                        @Override
                                        public void onCache(long cacheTime, List data) {
                                        }

                                        @Override
                                        public void onFail(final int errorCode, final String message) {
                                            LogUtils.debug("giftlogin:onFail:" + message);
                                            dialog.dismiss();
                                            if(realCallback!=null){
                                                // The caller receives a fixed label rather than the
                                                // server's message, which goes only to the log.
                                                realCallback.onLoginFail("giftlogin:fail");
                                            }
                                            logout();
                                        }
                                    });
                                } else {
                                    LogUtils.debug("PassportLib.getUserInfo:fail");
                                    dialog.dismiss();
                                    if(realCallback!=null){
                                        realCallback.onLoginFail("PassportLib.getUserInfo:fail");
                                    }
                                    logout();
                                }
                            }

                            // A failed profile query dismisses the dialog and reports failure, as in
                            // the onLoginSuccess path.
                            @Override
                            public void onFail(String msg) {
                                LogUtils.debug("PassportLib.getUserInfo:fail");
                                dialog.dismiss();
                                if(realCallback!=null){
                                    realCallback.onLoginFail("PassportLib.getUserInfo:fail");
                                }
                                logout();
                            }
                        });


                    }

                    @Override
                    public void onError(String errorMessage) {
                        // No dialog has been shown on this path yet, so there is none to dismiss.
                        // The failure still clears any stored user through logout.
                        LogUtils.debug("pplogin:fail");
                        if (realCallback != null) {
                            realCallback.onLoginFail("pplogin:fail");
                        }
                        logout();
                    }
                });

            }

            @Override
            public void onLoginSuccess(String username, final String uid, final String ppinf, final String ppmdig, final String pprdig) {
                // An explicit login delivers the three token strings directly, so this path skips
                // fetchAccountInfo and goes straight to the profile query.
                LogUtils.debug("onLoginSuccess  :  username" + username + ",uid" + uid + ",ppinf:" + ppinf + ",ppmdig:" + ppmdig + ",pprdig:" + pprdig);
                final Dialog dialog = DialogUtils.createLoadingDialog(context);
                dialog.show();
                PassportSdk.queryBindState(uid, new AvatarCallback() {

                    @Override
                    public void onSuccess(UserProfile profile) {
                        LogUtils.debug("PassportLib.getUserInfo:onSuccess:");
                        if (profile != null) {
                            final UserBean userBean = new UserBean();
                            userBean.setUsername(profile.getUsername());
                            userBean.setNickname(profile.getNickname());
                            userBean.setUid(profile.getUid());
                            userBean.setPpinf(ppinf);
                            userBean.setPpmdig(ppmdig);
                            userBean.setPprdig(pprdig);
                            userBean.setIcon(PassportSdk.buildImageUrl(profile.getUid()));
                            saveUser(userBean);
                            // 登录pp后需要进行礼包登录
                            UserActionPresenter userLoginPresenter = new UserActionPresenter();
                            userLoginPresenter.doAction(new DataCallback<Boolean>() {

                                @Nullable
                                @Override
                                public void onSuccess(final List data) {
                                    dialog.dismiss();
                                    LogUtils.debug("giftlogin:onSuccess");
                                    LogUtils.debug("礼包登录成功");
                                    UserObservable.getInstance().notifyUserChanged(userBean);
                                    if(realCallback!=null){
                                        realCallback.onLoginSuccess(userBean);
                                    }
                                }

                                @Override
                                public void onCache(long cacheTime, List data) {
                                }

                                @Override
                                public void onFail(final int errorCode, final String message) {
                                    LogUtils.debug("giftlogin:onFail:" + message);
                                    dialog.dismiss();
                                    if(realCallback!=null){
                                        realCallback.onLoginFail("giftlogin:fail");
                                    }
                                    logout();
                                }
                            });
                        } else {
                            LogUtils.debug("PassportLib.getUserInfo:fail");
                            dialog.dismiss();
                            if(realCallback!=null){
                                // A null profile here reports showlogin:fail. The query failure
                                // below and the automatic-login path both report
                                // PassportLib.getUserInfo:fail instead.
                                realCallback.onLoginFail("showlogin:fail");
                            }
                            logout();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        LogUtils.debug("PassportLib.getUserInfo:fail");
                        dialog.dismiss();
                        if(realCallback!=null){
                            realCallback.onLoginFail("PassportLib.getUserInfo:fail");
                        }
                        logout();
                    }
                });

            }
        });
    }



    /**
     * 检测PP账号合法性
     */
    public static void checkAccountStatus() {
        // Asks the SDK for the current login state. The callbacks below each reconcile the stored
        // user in their own way.
        LogUtils.debug("checkPPAccountStatus");
        PassportSdk.loadNotice(new NoticeCallback() {

            @Override
            public void onNeedLogin(final String errorMessage) {
                LogUtils.debug("onNeedLogin");
                // A message containing the network-failure text is only logged and keeps the
                // stored user. Any other need-login message logs out.
                if (errorMessage.contains("网络不给力")) {
                    LogUtils.debug("网络不给力");
                } else {
                    logout();
                }
            }

            @Override
            public void onOtherAppLoggedIn(final UserProfile profile) {
                LogUtils.debug("onOtherAppLogedIn");
                // 检查ID是否与当前登录id相同
                final UserBean user = UserManager.getInstance().getUser();
                String uid;
                if(user != null){
                    uid = user.getUid();
                }else{
                    uid = null;
                }
                // Only a login under the same uid is acted on. A different account, or no stored
                // user, leaves the stored user as it is.
                if (uid != null && uid.equals(profile.getUid())) {
                    // The stored user is updated with the new tokens, keeping its username,
                    // nickname and icon.
                    final UserBean userBean = user;
                    userBean.setUid(profile.getUid());
                    // On success the same stored object is saved again, which posts the login
                    // event once more. A token fetch error logs out.
                    PassportSdk.fetchAccountInfo(new UserInfoCallback() {
                        @Override
                        public void onSuccess(String ppinf, String ppmdit, String pprdig) {
                            LogUtils.debug("refreshToken:onSuccess :  ppinf:" + ppinf + ",ppmdig:" + ppmdit + ",pprdig:" + pprdig);
                            userBean.setPpinf(ppinf);
                            userBean.setPpmdig(ppmdit);
                            userBean.setPprdig(pprdig);
                            saveUser(userBean);
                        }
                        @Override
                        public void onError(String errorMessage) {
                            logout();
                        }
                    });
                }
            }

            @Override
            public void onLoggedIn(UserProfile profile) {
                LogUtils.debug("onLoggedIn");
                // Acts only when a user is stored but has an empty ppinf token. The stored user is
                // replaced by a new bean built from the profile only once the tokens arrive, and a
                // fetch error logs out.
                if (UserManager.getInstance().hasUser() && TextUtils.isEmpty(UserManager.getInstance().getUser().getPpinf())) {
                    final UserBean userBean = new UserBean();
                    userBean.setUid(profile.getUid());
                    userBean.setUsername(profile.getUsername());
                    userBean.setNickname(profile.getNickname());
                    userBean.setIcon(PassportSdk.buildImageUrl(profile.getUid()));
                    PassportSdk.fetchAccountInfo(new UserInfoCallback() {
                        @Override
                        public void onSuccess(String ppinf, String ppmdit, String pprdig) {
                            LogUtils.debug("refreshToken:onSuccess :  ppinf:" + ppinf + ",ppmdig:" + ppmdit + ",pprdig:" + pprdig);
                            userBean.setPpinf(ppinf);
                            userBean.setPpmdig(ppmdit);
                            userBean.setPprdig(pprdig);
                            saveUser(userBean);
                        }
                        @Override
                        public void onError(String errorMessage) {
                            logout();
                        }
                    });
                }
            }


        });
    }

    /**
     * The SDK cache and the stored user are cleared before the logout event and the observer
     * notice. Anything reacting to those therefore already finds no user.
     */
    public static void logout() {
        PassportSdk.clearCache();
        UserManager.getInstance().setUser(null);
        // 退出登录事件
        EventBus.getInstance().postEventCode(Event.GLOBAL_EVENT_LOGOUT);
        UserObservable.getInstance().notifyChanged();
    }

    /**
     * Stores the user and posts the login event but does not notify UserObservable. The login
     * paths do that themselves after the follow-up action succeeds.
     */
    private static void saveUser(UserBean user) {
        UserManager.getInstance().setUser(user);
        // 登录事件
        EventBus.getInstance().postEventCode(Event.GLOBAL_EVENT_LOGIN);
    }

    /**
     * login reports through these: success after the follow-up action, failure with a short label,
     * or a cancel from the login page.
     */
    public interface LoginCallback {
        /**
         * 登录成功
         */
        void onLoginSuccess(UserBean user);
        /**
         * <p><strong>onFail</strong> 登录失败</p>
         *
         * @param errorMessage 错误信息
         */
        void onLoginFail(String errorMessage);
        /**
         * <p><strong>onCancel</strong> 取消登录</p>
         */
        void onCancel();

    }
}
