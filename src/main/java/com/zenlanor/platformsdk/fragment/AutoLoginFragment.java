/*
 * Shows the profile passed in the "user" argument (nickname, account name and avatar) and offers
 * two ways on: tapping the profile area logs in with that profile, and tapping the button opens
 * the full login screen. BaseFragment drives the setup: initTitleBar and initViews run while the
 * view is built, and initData runs later, once the activity exists.
 */
package com.zenlanor.platformsdk.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.R;
import com.zenlanor.platformsdk.model.UserProfile;
import com.zenlanor.platformsdk.widget.CircleImageView;

/**
 * display recently logged in user information, and auto login.
 */
public class AutoLoginFragment extends BaseFragment implements View.OnClickListener {
    private TextView loginButton, nicknameView, accountView;
    /**
     * Deserialized from the arguments in initViews so that it is already set when initData reads
     * it.
     */
    UserProfile user;
    private LinearLayout loginLayout;
    private CircleImageView headView;

    @Override
    protected void initViews() {
        addLayout(R.layout.passport_fragment_auto_login);
        loginButton = (TextView) contentLayout.findViewById(R.id.auto_login_btn);
        nicknameView = (TextView) contentLayout.findViewById(R.id.auto_login_nickname);
        accountView = (TextView) contentLayout.findViewById(R.id.auto_login_account);
        loginLayout = (LinearLayout) contentLayout.findViewById(R.id.auto_login_layout);
        headView = (CircleImageView) contentLayout.findViewById(R.id.auto_login_head);
        // Arguments must be set, or getArguments() returns null and this throws during view
        // creation; a missing "user" key only leaves user null.
        this.user = (UserProfile) getArguments().getSerializable("user");
    }

    @Override
    protected void initData() {
        loginButton.setOnClickListener(this);
        // With no profile the labels keep their layout text and the profile area gets no click
        // listener, so only the login button responds.
        if (user != null) {
            this.nicknameView.setText(user.getNickname());
            this.accountView.setText("账号：" + user.getUsername());
            this.loginLayout.setOnClickListener(this);
            // Disk caching is off, so the avatar for this uid is fetched again each time, and the
            // default head image shows while it loads.
            Glide.with(getActivity())
                    .load(PassportSdk.buildImageUrl(user.getUid()))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.passport_default_head)
                    .into(headView);
        }
    }

    @Override
    protected void initTitleBar() {
        titleCenterView.setText(getResources().getString(R.string.passport_login_title));
        titleRightView.setOnClickListener(new RegisterClickListener(this));
        titleRightView.setText("注册");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.auto_login_btn) {
            listener.navigateTo(LoginFragment.class,
                    "login", true);
        } else if (v.getId() == R.id.auto_login_layout) {
            // The loading dialog opens before the request; AutoLoginCallback receives this
            // fragment and handles the fetchUserInfo result.
            showLoading();
            PassportSdk.fetchUserInfo(new AutoLoginCallback(this));
        }
    }
}
