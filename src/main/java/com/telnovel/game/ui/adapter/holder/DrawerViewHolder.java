/*
 * Keeps direct references to the views of the drawer item layout so an adapter can fill them
 * without repeated lookups. The constructor hands itemView to ButterKnife, whose binder writes
 * each annotated field, and the getters then return those references. Only some fields have
 * getters, so views such as tvUserLevel, tvMessageCenter or tvSetting are reachable only from code
 * in this package.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenlanor.platformsdk.widget.CircleImageView;
import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;

/**
 * 侧滑关联组件的ViewHolder
 */
public class DrawerViewHolder extends BaseAdapter.BaseHolder {
    /**
     * Fields are package-private because the binder in this package assigns them directly; making
     * one private would stop it being set.
     */
    @Bind(R.id.tv_syou)
    TextView tvSyou;
    @Bind(R.id.tv_dyou)
    TextView tvDyou;
    @Bind(R.id.iv_user_login_icon)
    CircleImageView ivUserLoginIcon;
    @Bind(R.id.fl_user_info)
    FrameLayout flUserInfo;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_user_level)
    TextView tvUserLevel;
    @Bind(R.id.tv_user_integral)
    TextView tvUserIntegral;
    @Bind(R.id.tv_verification)
    TextView tvVerification;
    @Bind(R.id.rl_nologin)
    RelativeLayout rlNologin;
    @Bind(R.id.iv_user_logout_icon)
    CircleImageView ivUserLogoutIcon;
    @Bind(R.id.tv_task)
    TextView tvTask;
    @Bind(R.id.tv_message_center)
    TextView tvMessageCenter;
    @Bind(R.id.tv_download_manager)
    TextView tvDownloadManager;
    @Bind(R.id.tv_mysub)
    TextView tvMysub;
    @Bind(R.id.tv_mybox)
    TextView tvMybox;
    @Bind(R.id.tv_video_cache)
    TextView tvVideoCache;
    @Bind(R.id.tv_play_record)
    TextView tvPlayRecord;
    @Bind(R.id.tv_logout)
    TextView tvLogout;
    @Bind(R.id.tv_setting)
    TextView tvSetting;
    @Bind(R.id.tv_feed_back)
    TextView tvFeedBack;
    /**
     * Declared as View rather than a widget type, so the view under feedback_red_point can be any
     * kind of widget.
     */
    @Bind(R.id.feedback_red_point)
    View feedbackRedPoint;
    @Bind(R.id.tv_scan)
    TextView tvScan;
    @Bind(R.id.drawer_login_bg_layout)
    LinearLayout drawerLoginBgLayout;
    @Bind(R.id.drawer_login_btn)
    TextView drawerLoginBtn;
    @Bind(R.id.drawer_tab_layout)
    LinearLayout drawerTabLayout;
    @Bind(R.id.drawer_dyou_layout)
    LinearLayout drawerDyouLayout;
    @Bind(R.id.drawer_syou_layout)
    LinearLayout drawerSyouLayout;
    @Bind(R.id.rl_login)
    RelativeLayout rlLogin;
    public DrawerViewHolder(View itemView)
    {
        // super runs first as Java requires, so every field below is still null until the bind
        // call on the next line returns.
        super(itemView);
        // Throws if itemView lacks any of the 28 ids or holds the wrong type under one, so this
        // holder can only wrap a layout that contains all of them.
        ButterKnife.bind(this,itemView);
    }

    /**
     * Getters return the bound view as is; they give null after the binder's unbind has run.
     */
    public TextView getTvSyou() {
        return tvSyou;
    }

    public TextView getTvUserName() {
        return tvUserName;
    }

    public TextView getTvUserIntegral() {
        return tvUserIntegral;
    }

    public TextView getTvMybox() {
        return tvMybox;
    }

    public TextView getTvLogout() {
        return tvLogout;
    }

    public TextView getTvDyou() {
        return tvDyou;
    }

    public TextView getTvTask() {
        return tvTask;
    }

    public TextView getTvDownloadManager() {
        return tvDownloadManager;
    }

    public RelativeLayout getRlLogin() {
        return rlLogin;
    }

    public CircleImageView getIvUserLoginIcon() {
        return ivUserLoginIcon;
    }

    public TextView getTvVerification() {
        return tvVerification;
    }

    public RelativeLayout getRlNologin() {
        return rlNologin;
    }

    public LinearLayout getDrawerLoginBgLayout() {
        return drawerLoginBgLayout;
    }

    public View getFeedbackRedPoint() {
        return feedbackRedPoint;
    }

    public TextView getDrawerLoginBtn() {
        return drawerLoginBtn;
    }

    public LinearLayout getDrawerTabLayout() {
        return drawerTabLayout;
    }

    public LinearLayout getDrawerDyouLayout() {
        return drawerDyouLayout;
    }

    public LinearLayout getDrawerSyouLayout() {
        return drawerSyouLayout;
    }
}
