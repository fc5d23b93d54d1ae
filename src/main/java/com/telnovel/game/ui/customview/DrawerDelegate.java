/*
 * Builds the side drawer for a host Activity and reacts to the taps inside it. createDrawer must
 * run first: it inflates the custom view, builds the Drawer, binds views and registers a user
 * observer, and release undoes the binding and the registration. User state reaches showUser from
 * three places: UserObservable notifications, login callbacks and refresh. showUser switches
 * between the logged-in and logged-out panels and asks UserInfoPresenter for points, verification
 * state and task progress. Each opening of the drawer reloads the horizontal strategy list. Most
 * click handlers start an activity and log an analytics event, and some of them first require a
 * cached user.
 */
package com.telnovel.game.ui.customview;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.callback.UserCenterCallback;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.telnovel.game.R;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.bean.FeedbackMessageBean;
import com.telnovel.game.manager.SubscribeManager;
import com.telnovel.game.manager.UserManager;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.SidebarStrategyBean;
import com.telnovel.game.mvp.model.UserBean;
import com.telnovel.game.mvp.model.UserInfoBean;
import com.telnovel.game.mvp.presenter.FeedbackListRequest;
import com.telnovel.game.mvp.presenter.SidebarStrategyPresenter;
import com.telnovel.game.mvp.presenter.UserInfoPresenter;
import com.telnovel.game.observer.UserObservable;
import com.telnovel.game.ui.activity.AccountBoxActivity;
import com.telnovel.game.ui.activity.BarcodeActivity;
import com.telnovel.game.ui.activity.DownloadManagerActivity;
import com.telnovel.game.ui.activity.FavoriteActivity;
import com.telnovel.game.ui.activity.FeedbackActivity;
import com.telnovel.game.ui.activity.MainActivity;
import com.telnovel.game.ui.activity.MessageCenterActivity;
import com.telnovel.game.ui.activity.PayActivity;
import com.telnovel.game.ui.activity.SettingActivity;
import com.telnovel.game.ui.activity.SubscribeManagerActivity;
import com.telnovel.game.ui.activity.VideoCacheActivity;
import com.telnovel.game.ui.activity.VideoPlayRecordActivity;
import com.telnovel.game.ui.adapter.SidebarStrategyListAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.DrawerViewHolder;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.DialogUtils;
import com.telnovel.game.util.LoginHelper;
import com.telnovel.game.util.PermissionHelper;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.util.ScreenUtils;
import com.telnovel.game.util.ToastUtils;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Holds the drawer's views and state between createDrawer and release, and receives the clicks
 * that the binder wires up.
 */
public class DrawerDelegate {

    /**
     * Set by ButterKnife.bind in createDrawer and nulled again by release, so it is null outside
     * that window.
     */
    @Bind(R.id.drawer_feedback_tips)
    ImageView drawer_feedback_tips;


    /**
     * Set to null by release. showUser and showUserInfo check for null before using it, and the
     * other handlers do not.
     */
    private Activity activity;
    private Toolbar toolbar;
    protected Drawer drawer;
    /**
     * Wraps the view inflated in createDrawer and gives access to its child views. It is null
     * until createDrawer runs.
     */
    private DrawerViewHolder viewHolder;
    /**
     * Both references are kept so that release can remove exactly the observer that observeUser
     * added.
     */
    private UserObservable userStateObservable;
    private Observer userObserver;
    @Bind(R.id.strategy_recyclerview)
    RecyclerView mStrategyRecyclerView;
    FeedbackListRequest feedbackPresenter = new FeedbackListRequest();
    /**
     * Both presenters are created once per delegate and reused for every feedback or strategy
     * request.
     */
    SidebarStrategyPresenter sidebarPresenter = new SidebarStrategyPresenter();
    /**
     * Created in the constructor, but only attached to the list when strategy data first arrives
     * in loadStrategies.
     */
    SidebarStrategyListAdapter strategyAdapter;

    /**
     * Only stores its arguments and builds the adapter. No view exists until createDrawer is
     * called.
     */
    public DrawerDelegate(@NonNull Activity activity, @NonNull Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;

        strategyAdapter = new SidebarStrategyListAdapter(activity);
    }

    /**
     * isMobile picks the initial mode that is passed to updateModeState.
     */
    public void createDrawer(boolean isMobile) {
        // Inflated without a parent, because DrawerBuilder attaches it as the drawer's custom
        // view.
        View v = LayoutInflater.from(activity).inflate(R.layout.drawerview, null);
        // On API 21 and above the drawer is set to fit system windows below. Top padding equal to
        // the status bar height keeps the content from sitting under the status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            v.setPadding(0, ScreenUtils.getStatusBarHeight(activity), 0, 0);
        }
        drawer = new DrawerBuilder()
                .withToolbar(toolbar)
                .withActivity(activity)
                .withCustomView(v)
                .withDrawerLayout(R.layout.material_drawer)
                .withOnDrawerListener(new Drawer.OnDrawerListener() {

                    @Override
                    public void onDrawerOpened(View drawerView) {
                        // Strategies are fetched on every opening, so the list reflects the latest
                        // server or cache data each time.
                        loadStrategies();
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {

                    }

                    @Override
                    public void onDrawerSlide(View drawerView, float v) {

                    }
                })
                .build();
        // Both the layout and the slider need fitsSystemWindows so that the inset handling applies
        // to the panel as well as its container.
        drawer.getDrawerLayout().setFitsSystemWindows(true);
        drawer.getSlider().setFitsSystemWindows(true);
        // Must come before updateModeState, applyFeatureFlags and setupStrategyList, which all
        // read views through viewHolder.
        viewHolder = new DrawerViewHolder(v);
        // Searches the activity's view hierarchy, so it runs after build() has put the drawer into
        // it. It fills drawer_feedback_tips and mStrategyRecyclerView, which the later steps use.
        ButterKnife.bind(this, activity);
        //初始化UI
        updateModeState(isMobile);
        applyFeatureFlags();
        //阻挡侧边栏遮罩手势
        viewHolder.itemView.setOnTouchListener(DrawerTouchListener.getInstance());
        //添加侧边栏攻略列表
        ((DrawerLayoutHorizontalSupport) drawer.getDrawerLayout()).setDrawerAndList(drawer, mStrategyRecyclerView);
        // Only a layout manager is set here. The adapter is attached once data arrives, and until
        // then the list has no items.
        setupStrategyList();

        // The default is true, so the tip stays visible until the first tap on feedback stores
        // false.
        setFeedbackTipsVisible(PreferenceUtils.getAppPreferences().getBoolean("is_show_feedback_tips", true));
        //注册用户登录的观察者
        observeUser();

    }

    // 消费所有触摸事件，不传给侧边栏遮罩
    static boolean consumeTouch(View view, MotionEvent event) {
        // The existing comment reads roughly: consume every touch event so it is not passed to the
        // drawer's overlay.
        return true;
    }

    /**
     * Each call adds another observer and replaces the stored reference, and release removes only
     * the stored one.
     */
    public void observeUser() {
        userStateObservable = UserObservable.getInstance();
        userObserver = new Observer() {

            @Override
            public void update(Observable observable, Object data) {

                // The notification payload must be a UserBean or null, or the cast throws. Both
                // branches end in showUser(bean), with null showing the logged-out panel.
                UserBean bean = (UserBean) data;
                if (bean != null) {
                    showUser(bean);
                } else {
                    showUser(null);
                }
            }
        };
        userStateObservable.addObserver(userObserver);
    }


    /**
     * Requires createDrawer to have run and release not to have run, since drawer is null outside
     * that window.
     */
    public void openDrawer() {
        drawer.openDrawer();
    }

    /**
     * Reads the cached user only. A null user switches the panel to the logged-out state.
     */
    private void loadCurrentUser() {
        UserBean user = UserManager.getInstance().getUser();
        showUser(user);
    }


    /**
     * Unbinds first, while the views still exist, then stops observing before the references are
     * dropped. Calling it before createDrawer fails, because userStateObservable is still null.
     */
    public void release() {
        ButterKnife.unbind(this);
        userStateObservable.deleteObserver(userObserver);
        activity = null;
        toolbar = null;
        drawer = null;
    }

    /**
     * The cast requires the host to be a MainActivity. Passing false, for example, disables the
     * Dyou entry and enables the Syou entry through updateModeState.
     */
    @OnClick(R.id.tv_dyou)
    public void tv_dyou(View view) {
        ((MainActivity) activity).setSyouMode(false);
        updateModeState(false);
        ToastUtils.showToast("切换成功");
        //统计
        AnalyticsUtils.onEvent("侧边栏切换端游");
    }

    @OnClick(R.id.tv_syou)
    public void tv_syou(View view) {
        ((MainActivity) activity).setSyouMode(true);
        updateModeState(true);
        ToastUtils.showToast("切换成功");
        AnalyticsUtils.onEvent("侧边栏切换手游");
    }

    //登录状态下的头像
    @OnClick(R.id.iv_user_login_icon)
    public void rl_login_icon(View view) {
        changeAvatar();
        AnalyticsUtils.onEvent("用户中心头像点击标签");
    }

    //未登录状态下的头像
    @OnClick(R.id.iv_user_logout_icon)
    public void rl_nologout_icon(View view) {
        login();
        AnalyticsUtils.onEvent("用户中心登陆账户点击");
    }

    //未登录状态下的登陆按钮
    @OnClick(R.id.drawer_login_btn)
    public void rl_nologin(View view) {
        login();
        AnalyticsUtils.onEvent("用户中心登陆账户点击");
    }

    @OnClick(R.id.tv_verification)
    public void tv_verification(View view) {
        // getUser() must be non-null here, since the two verification flags are read from it to
        // fill the extras.
        UserBean user = UserManager.getInstance().getUser();
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("wechatVer", user.getWeixinVerify());
        intent.putExtra("alipayVer", user.getAliPayVerify());
        activity.startActivity(intent);
        AnalyticsUtils.onEvent("用户中心账号验证标签");
    }

    @OnClick(R.id.tv_message_center)
    public void tv_message_center(View view) {
        Intent intent = new Intent(activity, MessageCenterActivity.class);
        activity.startActivity(intent);
        AnalyticsUtils.onEvent("用户中心消息中心");
    }


    @OnClick(R.id.tv_download_manager)
    public void tv_download_manager(View view) {
        AnalyticsUtils.onEvent("用户中心下载管理标签");
        Intent intent = new Intent(activity, DownloadManagerActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.tv_mysub)
    public void tv_mysub(View view) {
        AnalyticsUtils.onEvent("用户中心我的订阅");
        Intent intent = new Intent(activity, SubscribeManagerActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.tv_myfavorite)
    public void tv_myfavorite(View view) {
        // Favorites and the account box both require a cached user. Without one, the login flow
        // starts instead, and no analytics event is logged.
        if (UserManager.getInstance().getUser() == null) {
            login();
        } else {
            AnalyticsUtils.onEvent("用户中心我的收藏");
            Intent intent = new Intent(activity, FavoriteActivity.class);
            activity.startActivity(intent);
        }
    }

    @OnClick(R.id.tv_mybox)
    public void tv_mybox(View view) {
        if (UserManager.getInstance().getUser() == null) {
            login();
        } else {
            Intent intent = new Intent(activity, AccountBoxActivity.class);
            activity.startActivity(intent);
            AnalyticsUtils.onEvent("用户中心账号箱");
        }
    }

    @OnClick(R.id.tv_video_cache)
    public void tv_video_cache(View view) {
        AnalyticsUtils.onEvent("用户中心视频缓存");
        Intent intent = new Intent(activity, VideoCacheActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.tv_play_record)
    public void tv_play_recording(View view) {
        AnalyticsUtils.onEvent("用户中心播放记录");
        Intent intent = new Intent(activity, VideoPlayRecordActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.tv_scan)
    public void onClick() {
        // When the permission is missing, only the request (code 0) is made. This method does not
        // open the scanner after the permission is granted.
        if (!PermissionHelper.hasCameraPermission()) {
            PermissionHelper.requestCameraPermission(0, activity);
        } else {
            openScanner();
        }
    }

    @OnClick(R.id.tv_setting)
    public void tv_setting(View view) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
        AnalyticsUtils.onEvent("用户中心设置标签");
    }

    @OnClick(R.id.tv_feed_back)
    public void tv_feed_back(View view) {
        // The tip is dismissed once. commit() writes the flag synchronously, so the tip stays
        // hidden on later launches.
        if (drawer_feedback_tips.getVisibility() == View.VISIBLE) {
            PreferenceUtils.getAppEditor().putBoolean("is_show_feedback_tips", false).commit();
            setFeedbackTipsVisible(false);
        }
        // The red point is hidden on every tap. Only loadFeedbackStatus sets it visible again.
        viewHolder.getFeedbackRedPoint().setVisibility(View.GONE);
        Intent intent = new Intent(activity, FeedbackActivity.class);
        activity.startActivity(intent);
        AnalyticsUtils.onEvent("用户中心意见反馈");
    }

    private void openScanner() {
        Intent intent = new Intent(activity, BarcodeActivity.class);
        activity.startActivity(intent);
        AnalyticsUtils.onEvent("用户中心扫一扫");
    }

    @OnClick(R.id.tv_logout)
    public void tv_logout(View view) {
        //显示退出登录确认对话框
        confirmLogout();
    }

    /**
     * 修改头像
     */
    private void changeAvatar() {

        // The SDK's user center handles the avatar and nickname edits. If it reports error code 2,
        // a toast (roughly: changed successfully, please log in again) is shown and the user is
        // logged out.
        LoginHelper.loginWithListener(activity, new UserCenterCallback() {
            @Override
            public void onResult(int errorCode, String msg) {
                if (2 == errorCode) {
                    ToastUtils.showToast("修改成功，请重新登录");
                    LoginHelper.logout();
                }
            }

            @Override
            public void onClose() {
                // The icon is refreshed only when the SDK's user name differs from the stored one.
                // Storing the new name afterwards means a later close with no change does nothing.
                if (!PassportSdk.getUserName().equals(MainApplication.getLastUserName())) {
                    UserBean user = UserManager.getInstance().getUser();
                    if (user != null) {
                        user.setIcon(PassportSdk.buildImageUrl(user.getUid()));//替换成修改后的头像
                        UserManager.getInstance().setUser(user);
                        // DiskCacheStrategy.NONE stops Glide from serving the old picture, which
                        // sits at the same uid-based URL, from its disk cache.
                        Glide.with(activity).load(PassportSdk.buildImageUrl(user.getUid())).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.passport_default_head).into(viewHolder.getIvUserLoginIcon());
                    }
                    //记录当前用户名
                    MainApplication.setLastUserName(PassportSdk.getUserName());
                }
            }

            @Override
            public void onNicknameChanged(String s) {
                // An empty nickname is ignored. Otherwise the label and the cached user are both
                // updated.
                if (viewHolder.getTvUserName() != null && !TextUtils.isEmpty(s)) {
                    viewHolder.getTvUserName().setText(s);
                    UserBean user = UserManager.getInstance().getUser();
                    if (user != null) {
                        user.setNickname(s);
                        UserManager.getInstance().setUser(user);
                    }
                }

            }
        });
    }

    private void login() {
        //登录
        LoginHelper.login(activity, new LoginHelper.LoginCallback() {
            @Override
            public void onLoginSuccess(UserBean user) {
                //Toast ok
                ToastUtils.showToast("登录成功");
                //Cache user bean
                UserManager.getInstance().setUser(user);
                showUser(user);
            }

            @Override
            public void onLoginFail(String message) {
                ToastUtils.showToast("登录失败");
            }

            @Override
            public void onCancel() {
                //Do nothing
            }
        });

    }

    /**
     * 显示确认退出对话框
     */
    private void confirmLogout() {
        // Both dialog listeners are made from this delegate. The two outcomes below differ only in
        // whether subscriptions are cleared. The dialog text reads roughly: title "Log out",
        // message "Keep the subscribed games?", buttons "Confirm" and "Cancel".
        DialogUtils.showConfirmDialog(activity, "退出", "是否保留订阅的游戏", "确认", DrawerNegativeClickListener.create(this), "取消", DrawerPositiveClickListener.create(this));
    }

    /**
     * Logs out without clearing subscriptions.
     */
    void onLogoutCancelled(DialogInterface dialog, int which) {
        // Log out and do not clear self subscriptions.
        logout(false);
    }

    /**
     * Logs out and clears subscriptions as well.
     */
    void onLogoutConfirmed(DialogInterface dialog, int which) {
        // Log out and clear self subscriptions.
        logout(true);
    }

    /**
     * 退出登录
     *
     * @param clearSubscriptions 是否清空订阅
     */
    private void logout(boolean clearSubscriptions) {
        //注销sdk
        LoginHelper.logout();
        //Toast提示
        ToastUtils.showToast("退出成功");
        //任务进度显示初始值
        viewHolder.getTvTask().setText(activity.getResources().getString(R.string.drawer_task, 0, 0));
        // The task label is reset to "0 of 0" through R.string.drawer_task before the panel
        // switches, because showTaskProgress will not run again for a null user.
        if (clearSubscriptions) {
            // 清空订阅
            SubscribeManager.getInstance().clearAll();
        }
        showUser(null);
    }


    /**
     * The current mode's own entry is disabled. For example, isMobile true enables Dyou, disables
     * Syou, enables the tab layout, and applies the green background with white text.
     */
    private void updateModeState(boolean isMobile) {

        viewHolder.getTvDyou().setEnabled(isMobile);
        viewHolder.getDrawerDyouLayout().setEnabled(isMobile);
        viewHolder.getTvSyou().setEnabled(!isMobile);
        viewHolder.getDrawerSyouLayout().setEnabled(!isMobile);
        viewHolder.getDrawerTabLayout().setEnabled(isMobile);

        if (isMobile) {
            viewHolder.getDrawerLoginBgLayout().setBackgroundDrawable(activity.getResources().getDrawable(R.mipmap.drawer_user_bg_green));
            viewHolder.getTvUserName().setTextColor(activity.getResources().getColor(R.color.md_white_1000));
            viewHolder.getDrawerLoginBtn().setTextColor(activity.getResources().getColor(R.color.md_white_1000));
        } else {
            viewHolder.getDrawerLoginBgLayout().setBackgroundDrawable(activity.getResources().getDrawable(R.mipmap.drawer_user_bg_yellow));
            // 0xCC000000 is black at 204/255 alpha, about 80 percent opaque, used on the yellow
            // background.
            viewHolder.getTvUserName().setTextColor(0xCC000000);
            viewHolder.getDrawerLoginBtn().setTextColor(0xCC000000);
        }
    }

    /**
     * Items are only hidden, never shown again, so a flag that turns true later has no effect
     * until the drawer is rebuilt.
     */
    private void applyFeatureFlags() {
        if (!FeatureFlags.gameAll) {
            viewHolder.getTvDownloadManager().setVisibility(View.GONE);
        }
        if (!FeatureFlags.giftAll) {
            viewHolder.getTvMybox().setVisibility(View.GONE);
        }
    }

    /**
     * 显示用户信息
     */
    private void showUser(UserBean bean) {

        // User info is refetched on every non-null call. The panel switch, nickname and avatar
        // change only when the logged-in panel is not already visible, so a second user while it
        // is visible keeps the old name and icon.
        if (bean != null) {
            loadUserInfo();
            //has logged in, display user icon and user-name, hide login
            if (viewHolder.getRlLogin().getVisibility() != View.VISIBLE) {

                viewHolder.getRlLogin().setVisibility(View.VISIBLE);
                viewHolder.getRlNologin().setVisibility(View.GONE);
                viewHolder.getTvLogout().setVisibility(View.VISIBLE);
                //user info
                viewHolder.getTvUserName().setText(bean.getNickname());

                // The avatar is skipped for an empty icon URL or after release, and the layout's
                // existing image is left in place.
                if (!TextUtils.isEmpty(bean.getIcon()) && activity != null) {
                    //头像
                    Glide.with(activity).load(bean.getIcon()).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.drawer_userhead_def).into(viewHolder.getIvUserLoginIcon());

                }
            }
        } else {
            //not login
            viewHolder.getRlLogin().setVisibility(View.GONE);
            viewHolder.getRlNologin().setVisibility(View.VISIBLE);
            viewHolder.getTvLogout().setVisibility(View.GONE);
        }
    }

    /**
     * 加载并显示用户信息
     */
    private void loadUserInfo() {
        // Cached data and failures are ignored, and only the first element of a successful result
        // is shown.
        new UserInfoPresenter().loadUserInfo(new DataCallback<UserInfoBean>() {
            @Nullable
            @Override
            public void onSuccess(List<UserInfoBean> data) {
                if (data != null && data.size() > 0) {
                    showUserInfo(data.get(0));
                }
            }

            @Override
            public void onCache(long lastCacheTimeMills, List<UserInfoBean> data) {

            }

            @Override
            public void onFail(int errorCode, @Nullable String msg) {

            }

        });
    }

    private void showUserInfo(Object data) {
        // Guards against a response that arrives after release has cleared activity.
        if (activity == null) {
            return;
        }
        UserInfoBean bean = (UserInfoBean) data;
        //user point
        String user_point = activity.getResources().getString(R.string.drawer_point, bean.getPoint());
        // Formatted from R.string.drawer_point with the point value.
        if (!TextUtils.isEmpty(user_point)) {
            viewHolder.getTvUserIntegral().setText(user_point);
        }
        showVerifyStatus(bean.getVerify());
        showTaskProgress(bean);

        // 更新缓存数据
        UserBean userBean = UserManager.getInstance().getUser();
        // Only the three verification fields are copied into the cached user, so tv_verification
        // later passes current values to PayActivity.
        if (userBean != null) {
            userBean.setVerify(bean.getVerify());
            userBean.setAliPayVerify(bean.getAliPayVerify());
            userBean.setWeixinVerify(bean.getWeixinVerify());
            UserManager.getInstance().setUser(userBean);
        }
    }

    private void showVerifyStatus(int verifyState) {
        viewHolder.getTvVerification().setVisibility(View.VISIBLE);
        // Codes 0, 1 and 2 each choose a label, background and icon. Any other value hides the
        // badge.
        switch (verifyState) {
            case 0:
                viewHolder.getTvVerification().setText("未认证");
                viewHolder.getTvVerification().setBackgroundResource(R.drawable.accounterify_gray);
                viewHolder.getTvVerification().setCompoundDrawables(scaledDrawable(R.mipmap.drawer_verification_wrz), null, null, null);
                break;
            case 1:
                viewHolder.getTvVerification().setText("认证用户");
                viewHolder.getTvVerification().setBackgroundResource(R.drawable.accounterify_green);
                viewHolder.getTvVerification().setCompoundDrawables(scaledDrawable(R.mipmap.drawer_verification_yrz), null, null, null);
                break;
            case 2:
                viewHolder.getTvVerification().setText("认证过期");
                viewHolder.getTvVerification().setBackgroundResource(R.drawable.accounterify_red);
                viewHolder.getTvVerification().setCompoundDrawables(scaledDrawable(R.mipmap.drawer_verification_rzgq), null, null, null);
                break;
            default:
                viewHolder.getTvVerification().setVisibility(View.GONE);
        }
    }

    /**
     * Keys "1", "2" and "3" must all be present. For example, finish counts 1, 0 and 2 with a map
     * of size 3 give complete = 2, shown as "2 of 3" through R.string.drawer_task.
     */
    private void showTaskProgress(UserInfoBean bean) {
        int complete = 0;
        //用户积分信息
        int bind = bean.getMap().get("1").getFinishNum();
        if (bind > 0) {
            complete++;
        }

        int shareTask = bean.getMap().get("2").getFinishNum();
        if (shareTask > 0) {
            complete++;
        }
        int gameTask = bean.getMap().get("3").getFinishNum();
        if (gameTask > 0) {
            complete++;
        }
        viewHolder.getTvTask().setText(activity.getResources().getString(R.string.drawer_task, complete, bean.getMap().size()));
    }

    /**
     * setCompoundDrawables draws using the drawable's own bounds. Without setBounds the icon would
     * have zero size.
     */
    private Drawable scaledDrawable(int resId) {
        Drawable drawable = activity.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }


    /**
     * Re-reads the cached user and then checks feedback, so both the panel and the red point
     * reflect current state.
     */
    public void refresh() {
        //刷新用户信息
        loadCurrentUser();

        //刷新反馈信息
        loadFeedbackStatus();

    }

    /**
     * 根据最后一条反馈消息的状态，显示是否有红点
     */
    private void loadFeedbackStatus() {
        // -1 is the default, meaning no message id is stored, and in that case no request is made.
        // A non-empty result only ever shows the red point and never hides it.
        long lastId = PreferenceUtils.getAppPreferences().getLong("key_last_message_id", -1);
        if (lastId != (long) -1) {
            feedbackPresenter.loadFeedback(new DataCallback<FeedbackMessageBean>() {

                @Override
                @Nullable
                public void onSuccess(List<FeedbackMessageBean> data) {

                    if (data != null && data.size() > 0) {
                        viewHolder.getFeedbackRedPoint().setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onCache(long lastCacheTimeMills, List<FeedbackMessageBean> data) {

                }

                @Override
                public void onFail(int errorCode, @Nullable String msg) {

                }

            }, lastId);

        }
    }

    private void setFeedbackTipsVisible(boolean show) {
        if (show) {
            drawer_feedback_tips.setVisibility(View.VISIBLE);
        } else {
            drawer_feedback_tips.setVisibility(View.GONE);
        }
    }

    /**
     * Horizontal orientation gives a sideways scrolling row. Item taps reach onStrategyClick
     * through SidebarItemClickListener.
     */
    private void setupStrategyList() {

        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mStrategyRecyclerView.setLayoutManager(layoutManager);
        strategyAdapter.setOnItemtClickListener(SidebarItemClickListener.create(this));

    }

    void onStrategyClick(int position, View view, SidebarStrategyBean item) {
        // Only URLs starting with this prefix are opened with ACTION_VIEW. Any other URL shows the
        // error tip instead.
        if (item.getUrl().startsWith("app.example")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()));
            activity.startActivity(intent);
        } else {
            ToastUtils.showToast(R.string.sidebar_strategy_error_tip);
        }
    }

    private void loadStrategies() {
        // Cached and fresh results are handled the same way. An empty adapter receives addAll, and
        // a filled one has its data replaced with setData. An empty result or a failure hides the
        // list.
        sidebarPresenter.loadSidebar(new DataCallback<SidebarStrategyBean>() {

            @Override
            @Nullable
            public void onSuccess(List<SidebarStrategyBean> data) {

                if (data != null && data.size() > 0) {
                    if (strategyAdapter.getData() == null || strategyAdapter.getDataCount() <= 0) {
                        strategyAdapter.addAll(data);
                    } else {
                        strategyAdapter.setData(data);
                    }
                    strategyAdapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_INVISIBLE);
                    // setAdapter runs on every result. The first call attaches the adapter, which
                    // the list has lacked since setupStrategyList.
                    mStrategyRecyclerView.setAdapter(strategyAdapter);
                    mStrategyRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    mStrategyRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCache(long lastCacheTimeMills, List<SidebarStrategyBean> data) {

                if (data != null && data.size() > 0) {
                    if (strategyAdapter.getData() == null || strategyAdapter.getDataCount() <= 0) {
                        strategyAdapter.addAll(data);
                    } else {
                        strategyAdapter.setData(data);
                    }
                    strategyAdapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_INVISIBLE);
                    mStrategyRecyclerView.setAdapter(strategyAdapter);
                    mStrategyRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    mStrategyRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int errorCode, @Nullable String msg) {
                mStrategyRecyclerView.setVisibility(View.GONE);
            }

        }, false);

    }
}
