/*
 * Login screen. onClick dispatches on the view id. The login button validates account, password
 * and, when the captcha row is visible, the captcha, then calls PassportSdk.registerByPhone with a
 * LoginCallback. The register and forgot-password links navigate through listener, and the captcha
 * image reloads itself. The WeChat, Weibo and QQ buttons each record an event and start that
 * provider's login, with a LoginFragment callback for each one. downloadAvatarAndLogin issues an
 * HTTP GET whose handler carries the login values.
 */
package com.zenlanor.platformsdk.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.R;
import com.zenlanor.platformsdk.adapter.AccountHistoryAdapter;
import com.zenlanor.platformsdk.auth.qq.QqAuth;
import com.zenlanor.platformsdk.auth.weibo.SsoAuthHelper;
import com.zenlanor.platformsdk.auth.wechat.WechatManager;
import com.zenlanor.platformsdk.util.HttpHelper;
import com.zenlanor.platformsdk.util.EventTracker;
import com.zenlanor.platformsdk.widget.EmailSuggestWatcher;

public class LoginFragment extends BaseFragment implements View.OnClickListener {
    private AutoCompleteTextView accountField;
    private EditText passwordField;
    private TextView forgetPwdView;
    ImageView verifyImage;
    private EditText verifyCodeField;
    private Button loginButton, registerButton;
    LinearLayout verifyLayout;
    ProgressBar verifyProgress;
    private AccountHistoryAdapter accountAdapter;
    private ImageButton weiboButton;
    private ImageButton weixinButton;
    private ImageButton qqButton;

    // Sends the third-party login request; the remaining values are handed to the callback.
    static void downloadAvatarAndLogin(LoginFragment fragment, String url, String username, String uid,
                                    String ppinf, String ppmdig, String pprdig) {
        fragment.showLoading();
        HttpHelper.get(url, null, new LoginFragmentAvatarDownloadHandler(fragment, username, uid, ppinf, ppmdig, pprdig));
    }

    /**
     * The spinner replaces the image before the request; CaptchaImageCallback receives this
     * fragment to handle the fetched image.
     */
    final void refreshVerifyCode() {
        verifyProgress.setVisibility(View.VISIBLE);
        verifyImage.setVisibility(View.INVISIBLE);
        PassportSdk.fetchImage(new CaptchaImageCallback(this));
    }

    @Override
    protected void initViews() {
        addLayout(R.layout.passport_fragment_login);
        accountField = (AutoCompleteTextView) contentLayout
                .findViewById(R.id.account);
        passwordField = (EditText) contentLayout
                .findViewById(R.id.password);
        forgetPwdView = (TextView) contentLayout
                .findViewById(R.id.forget_pwd);
        verifyLayout = (LinearLayout) contentLayout
                .findViewById(R.id.verify_layout);
        verifyCodeField = (EditText) contentLayout
                .findViewById(R.id.verify_code);
        verifyImage = (ImageView) contentLayout
                .findViewById(R.id.verify_img);
        loginButton = (Button) contentLayout.findViewById(R.id.login_btn);
        registerButton = (Button) contentLayout
                .findViewById(R.id.register_btn);
        verifyProgress = (ProgressBar) contentLayout
                .findViewById(R.id.verify_pb);
        weiboButton = (ImageButton) contentLayout.findViewById(R.id.passport_login_weibo);
        weixinButton = (ImageButton) contentLayout.findViewById(R.id.passport_login_weixin);
        qqButton = (ImageButton) contentLayout.findViewById(R.id.passport_login_qq);
        // Created in initViews because initData attaches it to the account field.
        accountAdapter = new AccountHistoryAdapter(getActivity());
    }

    @Override
    protected void initData() {
        accountField.setAdapter(accountAdapter);
        // A threshold of 1 shows history suggestions from the first typed character.
        accountField.setThreshold(1);
        // The watcher is given both the field and the adapter, so suggestions come from the same
        // adapter that holds account history.
        accountField.addTextChangedListener(new EmailSuggestWatcher(
                accountField, accountAdapter));
        accountField.requestFocus();
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        forgetPwdView.setOnClickListener(this);
        verifyImage.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
    }

    @Override
    protected void initTitleBar() {
        titleCenterView.setText(getResources().getString(R.string.passport_login_title));
    }

    /**
     * Public so code outside the fragment's subclasses can show a login error through the popup
     * tip.
     */
    public void showLoginError(String message) {
        showErrorTip(message);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_btn) {
            hideKeyboard(accountField);
            String account = accountField.getText().toString().trim();
            String password = passwordField.getText().toString().trim();
            String verifyCode = verifyCodeField.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                showErrorTip("用户名不能为空");
            } else if (TextUtils.isEmpty(password)) {
                showErrorTip("密码不能为空");
            } else if (verifyLayout.getVisibility() == View.VISIBLE
                    & TextUtils.isEmpty(verifyCode)) {
                showErrorTip("验证码不能为空");
            } else {
                showLoading();
                // The captcha text is sent even when its row is hidden, so it may be empty.
                PassportSdk.registerByPhone(account, password, verifyCode,
                        new LoginCallback(this));
            }
        } else if (v.getId() == R.id.register_btn) {
            // Navigation is skipped when no navigator is attached; the keyboard is closed before
            // the new screen opens.
            if (listener != null) {
                EventTracker.trackEvent(getActivity(), "立即注册Example通行证");
                hideKeyboard(accountField);
                listener.navigateTo(RegisterFragment.class,
                        "register", true);
            }
        } else if (v.getId() == R.id.forget_pwd) {
            if (listener != null) {
                hideKeyboard(accountField);
                listener.navigateTo(ForgetPwdStep1.class,
                        "forgetpwd1", true);
            }
        } else if (v.getId() == R.id.verify_img) {
            refreshVerifyCode();
        } else if (v.getId() == R.id.passport_login_weixin) {
            EventTracker.trackEvent(getActivity(), "使用微信登陆");
            WechatManager wechatManager = new WechatManager(getActivity());
            // Without WeChat installed, a toast shows and no login is attempted.
            if (wechatManager.isWxAppInstalled()) {
                wechatManager.login(new LoginFragmentWechatCallback(this));
            } else {
                Toast.makeText(getActivity(), getActivity().getString(R.string.passport_share_install_wechat_tips), Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.passport_login_weibo) {
            EventTracker.trackEvent(getActivity(), "使用微博登陆");
            // Unlike the WeChat branch, this starts the Weibo login without checking for an
            // installed app.
            SsoAuthHelper weibo = new SsoAuthHelper(getActivity());
            weibo.login(new LoginFragmentWeiboCallback(this));
        } else if (v.getId() == R.id.passport_login_qq) {
            EventTracker.trackEvent(getActivity(), "使用QQ登陆");
            QqAuth qqLogin = new QqAuth(getActivity());
            qqLogin.login(new LoginFragmentQqCallback(this));
        }
    }
}
