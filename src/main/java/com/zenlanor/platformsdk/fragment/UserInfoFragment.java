/*
 * Profile screen that shows nickname, account, mobile, email and avatar and opens an editing
 * screen for the tapped row. On first display it runs the login check through
 * UserInfoLoginCallback. Once loaded, it re-queries bind state through UserInfoLoadCallback only
 * when needRefresh is set, which the nickname and unbind callbacks do. The package-level static
 * helpers let other classes set the loaded flag and redraw the rows. initData uses views found in
 * initViews, so initViews must run first.
 */
package com.zenlanor.platformsdk.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.R;
import com.zenlanor.platformsdk.model.UserProfile;
import com.zenlanor.platformsdk.widget.CircleImageView;

public class UserInfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance. It makes the next initData of an already loaded
     * screen re-check the user.
     */
    protected static boolean needRefresh = false;

    private LinearLayout accountLayout;
    private LinearLayout mobileLayout;
    private LinearLayout nameLayout;
    private LinearLayout pwdLayout;
    private LinearLayout mailLayout;
    private LinearLayout headLayout;
    private TextView nameView;
    private TextView accountView;
    private TextView mobileView;
    private TextView mailView;
    CircleImageView headView;
    /**
     * Once true, initData skips the login check. It is set through markLoaded.
     */
    boolean loaded;
    /**
     * Null until a profile arrives. onClick ignores every tap while it is null, and each initData
     * call redraws from it.
     */
    UserProfile user;
    /**
     * Account id that checkUser passes to queryBindState.
     */
    String uid;

    /**
     * Copied from the last profile shown. onClick reads bindMobile and bindEmail to choose between
     * the edit and bind screens.
     */
    private boolean usernameMutable;
    private boolean bindEmail;
    private boolean bindMobile;
    private boolean nicknameMutable;

    /**
     * Does nothing for a null profile, leaving the rows and cached flags unchanged.
     */
    private void showUserInfo(UserProfile mUser) {
        if (mUser != null) {
            nameView.setText(mUser.getNickname());
            usernameMutable = mUser.isUsernameMutable();
            bindEmail = mUser.isBindEmail();
            bindMobile = mUser.isBindMobile();
            nicknameMutable = mUser.isNicknameMutable();

            accountView.setText(mUser.getUsername());

            // The last child of a row is shown, and the row made clickable, only when that field
            // can be changed. INVISIBLE keeps its space, so the rows stay aligned.
            if (usernameMutable) {
                accountLayout.setClickable(true);
                accountLayout.getChildAt(
                        accountLayout.getChildCount() - 1).setVisibility(
                        View.VISIBLE);
            } else {
                accountLayout.setClickable(false);
                accountLayout.getChildAt(
                        accountLayout.getChildCount() - 1).setVisibility(
                        View.INVISIBLE);
            }

            if (nicknameMutable) {
                nameLayout.setClickable(true);
                nameLayout.getChildAt(nameLayout.getChildCount() - 1)
                        .setVisibility(View.VISIBLE);
            } else {
                nameLayout.setClickable(false);
                nameLayout.getChildAt(nameLayout.getChildCount() - 1)
                        .setVisibility(View.INVISIBLE);
            }

            // An unbound mobile or email shows the not-bound string instead of an empty value.
            if (bindMobile) {
                mobileView.setText(mUser.getMobile());
            } else {
                mobileView.setText(getString(R.string.passport_user_not_bind));
            }
            if (bindEmail) {
                mailView.setText(mUser.getEmail());
            } else {
                mailView.setText(getString(R.string.passport_user_not_bind));
            }

            // The avatar URL is built from the uid, so it stays the same across uploads. Turning
            // off the disk cache makes each load download it again, and a failed load shows the
            // default head image.
            Glide.with(getActivity()).load(PassportSdk.buildImageUrl(mUser.getUid()))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.passport_default_head)
                    .into(headView);
        }

    }

    /**
     * Package-level static entry points that set the loaded flag and redraw the rows from outside
     * the class.
     */
    static void markLoaded(UserInfoFragment fragment) {
        fragment.loaded = true;
    }

    static void updateUserInfo(UserInfoFragment fragment, UserProfile mUser) {
        fragment.showUserInfo(mUser);
    }

    /**
     * Result goes to UserInfoLoadCallback, which is created with this fragment.
     */
    final void checkUser() {
        PassportSdk.queryBindState(uid, new UserInfoLoadCallback(this));
    }

    @Override
    protected void initViews() {
        // The layout is added into contentLayout first, so every lookup below searches inside it.
        addLayout(R.layout.passport_fragment_user);
        accountLayout = (LinearLayout) contentLayout
                .findViewById(R.id.user_account_layout);
        mobileLayout = (LinearLayout) contentLayout
                .findViewById(R.id.user_mobile_layout);
        nameLayout = (LinearLayout) contentLayout
                .findViewById(R.id.user_name_layout);
        pwdLayout = (LinearLayout) contentLayout
                .findViewById(R.id.user_pwd_layout);
        mailLayout = (LinearLayout) contentLayout
                .findViewById(R.id.user_mail_layout);
        nameView = (TextView) contentLayout.findViewById(R.id.user_name);
        accountView = (TextView) contentLayout.findViewById(R.id.user_account);
        mobileView = (TextView) contentLayout.findViewById(R.id.user_mobile);
        mailView = (TextView) contentLayout.findViewById(R.id.user_mail);
        headView = (CircleImageView) contentLayout.findViewById(R.id.user_head);
        headLayout = (LinearLayout) contentLayout
                .findViewById(R.id.user_head_layout);
    }

    /**
     * Shows the loading view, then uploads. AvatarUploadCallback receives both this fragment and
     * the bitmap.
     */
    public void uploadAvatar(Bitmap avatar) {
        showLoading();
        PassportSdk.uploadImage(avatar, new AvatarUploadCallback(this, avatar));
    }

    @Override
    protected void initData() {
        accountLayout.setOnClickListener(this);
        mobileLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        pwdLayout.setOnClickListener(this);
        mailLayout.setOnClickListener(this);
        headLayout.setOnClickListener(this);
        // First display runs the login check. A loaded screen runs the bind-state check only when
        // needRefresh is set, and runs neither otherwise.
        if (!loaded) {
            showLoading();
            PassportSdk.loadNotice(new UserInfoLoginCallback(this));
        } else if (needRefresh) {
            showLoading();
            checkUser();
        }
        // A profile already held is drawn at once, without waiting for any request started above.
        if (user != null) {
            showUserInfo(user);
        }
    }

    @Override
    protected void initTitleBar() {
        titleCenterView.setText("个人中心");
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        // Every tap is ignored until a profile is loaded, so the screens below always receive a
        // non-null user.
        if (user != null) {
            if (id == R.id.user_mobile_layout) {
                // 已绑定手机，进入修改手机
                if (bindMobile) {
                    // The mobile screens get the whole profile under key "user".
                    Bundle args = new Bundle();
                    args.putSerializable("user", user);
                    listener.navigateTo(ModifyMobileStep1.class, "modifymobile1",
                            true, args);
                } else {
                    // 绑定手机
                    Bundle args = new Bundle();
                    args.putSerializable("user", user);
                    listener.navigateTo(BindMobileFragment.class, "bindmobile",
                            true, args);
                }
            } else {
                if (id == R.id.user_name_layout) {
                    if (user != null) {
                        String name = user.getNickname();
                        Bundle args = new Bundle();
                        // The nickname and account screens get only the uid and the current value,
                        // not the whole profile.
                        args.putString("uid", user.getUid());
                        args.putString("name", name);
                        listener.navigateTo(ModifyNickNameFragment.class,
                                "changeNickName", true, args);
                    }
                } else {
                    if (id == R.id.user_account_layout) {
                        if (user != null) {
                            Bundle args = new Bundle();
                            args.putString("uid", user.getUid());
                            args.putString("name", user.getUsername());
                            listener.navigateTo(ModifyAccountFragment.class,
                                    "modifyAccount", true, args);
                        }
                    } else {
                        if (id == R.id.user_pwd_layout) {
                            // The password row passes a title, the profile and the mobile. A bound
                            // mobile leads to the second forget-password step, and otherwise to
                            // the forget-password failure screen.
                            Bundle args = new Bundle();
                            args.putString("title", "修改密码");
                            args.putSerializable("user", user);
                            args.putString("mobile", user.getMobile());
                            if (bindMobile) {
                                // forgetpassword
                                listener.navigateTo(ForgetPwdStep2.class,
                                        "forgetpwd2", true, args);
                            } else {
                                listener.navigateTo(
                                        ForgetPwdFailed.class,
                                        "forgetPwdFailed",
                                        true, args);
                            }
                        } else {
                            if (id == R.id.user_mail_layout) {
                                // The email row opens modify email when an email is bound and bind
                                // step one when not. Both get the profile.
                                if (bindEmail) {
                                    Bundle args = new Bundle();
                                    args.putSerializable("user", user);
                                    listener.navigateTo(
                                            ModifyEmailFragment.class,
                                            "modifyemail", true, args);
                                } else {
                                    Bundle args = new Bundle();
                                    args.putSerializable("user", user);
                                    listener.navigateTo(
                                            BindEmailStep1.class,
                                            "bindemail1", true, args);
                                }
                            } else if (id == R.id.user_head_layout) {
                                // The avatar row hands off to the container's avatar picker.
                                listener.openAvatarPicker();
                            }
                        }
                    }
                }
            }
        }
    }
}
