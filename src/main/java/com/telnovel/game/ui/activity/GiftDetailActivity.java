/*
 * Shows one gift package. onCreate reads the gift id and flags from the Intent and fetches the
 * gift through GiftPresenter. refreshGiftView then fills the views and sets the main button
 * according to detailType: 0 ended, 1 account already held, 2 grab, 3 tao. Tapping the get button
 * sends a request through GiftAccountPresenter; a returned account is copied into the fields and
 * onto giftModel, the page is refreshed and a GiftDialog shows it, while some error codes switch
 * detailType to tao. A separate request loads whether a strategy was already requested, which sets
 * the zone button's label, and onZoneButtonClick reads that label back to decide what to do.
 */
package com.telnovel.game.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telnovel.game.R;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.manager.UserManager;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.GiftAccount;
import com.telnovel.game.mvp.model.GiftModel;
import com.telnovel.game.mvp.model.UserBean;
import com.telnovel.game.mvp.presenter.GameSubmitRequest;
import com.telnovel.game.mvp.presenter.GiftAccountPresenter;
import com.telnovel.game.mvp.presenter.GiftPresenter;
import com.telnovel.game.mvp.presenter.PayStatusPresenter;
import com.telnovel.game.ui.base.StateActivity;
import com.telnovel.game.ui.customview.MarqueeTextView;
import com.telnovel.game.ui.customview.download.DetailDownloadButton;
import com.telnovel.game.ui.customview.subscribe.BaseSubscribeButton;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.ByteEncoder;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.DialogUtils;
import com.telnovel.game.util.GiftDialog;
import com.telnovel.game.util.GiftLoadingDialog;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.util.LoginHelper;
import com.telnovel.game.util.NetworkUtils;
import com.telnovel.game.util.ShareHelper;
import com.telnovel.game.util.ToastUtils;
import com.telnovel.game.util.XorCipher;
import com.telnovel.game.xinge.push.PushHelper;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼包详情页
 */
public class GiftDetailActivity extends StateActivity implements GiftDialog.OperateListener {
    @Bind(R.id.iv_giftdetail_logo)
    ImageView ivGiftdetailLogo;//游戏图标
    @Bind(R.id.tv_giftdetail_name)
    TextView tvGiftdetailName;//游戏名称
    @Bind(R.id.tv_giftdetail_giftname)
    TextView tvGiftdetailGiftName;//礼包名称
    @Bind(R.id.tv_giftdetail_residue)
    TextView tvGiftdetailResidue;//抢礼包，剩余多少
    @Bind(R.id.tv_giftdetail_rate)
    TextView tvGiftdetailRate;//中奖几率
    @Bind(R.id.tv_giftdetail_condition)
    TextView tvGiftdetailCondition;//抽奖条件
    @Bind(R.id.linear_giftdetail_1)
    LinearLayout linearGiftdetail1;//礼包信息头部布局
    @Bind(R.id.btnGiftDetailSubscribed)
    BaseSubscribeButton btnGiftDetailSubscribed;
    @Bind(R.id.tvGiftDetailSubscribed)
    TextView tvGiftDetailSubscribed;
    @Bind(R.id.relative_giftdetail_gameinfo)
    RelativeLayout relativeGiftdetailGameinfo;//礼包信息中部布局
    @Bind(R.id.tv_giftdetail_operator)
    MarqueeTextView tvGiftdetailOperator;//运营商
    @Bind(R.id.tv_giftdetail_expire)
    TextView tvGiftdetailExpire;//有效期
    @Bind(R.id.tvGiftContent)
    TextView tvGiftContent;//礼包内容
    @Bind(R.id.tvGiftContentContent)
    TextView tvGiftContentContent;//礼包内容显示
    /**
     * Declared as WebView because the use rule is loaded as HTML through loadDataWithBaseURL in
     * refreshGiftView.
     */
    @Bind(R.id.tvGiftUserRule)
    WebView tvGiftUserRule;//使用规则
    @Bind(R.id.tvGiftUserRuleContent)
    TextView tvGiftUserRuleContent;//使用规则内容显示
    @Bind(R.id.linear_giftcompanydata)
    RelativeLayout linearGiftcompanydata;
    @Bind(R.id.detail_top_layout)
    RelativeLayout detailTopLayout;
    @Bind(R.id.btn_giftdetail_get)
    Button btnGiftdetailGet;
    @Bind(R.id.frameLayoutGiftGet)
    FrameLayout frameLayoutGiftGet;
    @Bind(R.id.btn_giftdetail_zone)
    Button btnGiftdetailZone;//攻略按钮
    @Bind(R.id.btn_giftdetail_download)
    DetailDownloadButton btnGiftdetailDownload;//下载按钮
    @Bind(R.id.linear_giftdetail_btn)
    LinearLayout linearGiftdetailBtn;
    @Bind(R.id.frame_giftdetail_btn)
    LinearLayout frameGiftdetailBtn;
    @Bind(R.id.share_weibo)
    TextView shareWeibo;
    @Bind(R.id.share_wechat)
    TextView shareWechat;
    @Bind(R.id.share_moment)
    TextView shareMoment;
    @Bind(R.id.share_QQ)
    TextView shareQQ;
    @Bind(R.id.share_QZone)
    TextView shareQZone;

    /**
     * Created once in onCreate; shown before a grab or tao request, hidden in applyGiftAccount,
     * and reused by handleGiftError to show the failure outcome.
     */
    private GiftLoadingDialog loadingDialog;//加载进度框

    /**
     * Taken from the gift_id extra, 0 when absent; sent with the detail request, the signed grab
     * payload and the tao request, and used in the share call.
     */
    private int giftId;//礼包ID
    private String giftName = "";//礼包名称
    private boolean noStrategy;//是否隐藏攻略按钮
    /**
     * Starts from the tao_list extra and becomes true after any successful tao request; while it
     * is true, computeDetailType and refreshGiftView resolve to mode 3.
     */
    private boolean fromTao = false;//是否是淘号页面
    /**
     * Filled by loadSubscribeState and set by purchaseStrategy; read only when the gift tag lacks
     * bit 0x10.
     */
    private boolean hasPurchased = false;//是否已求购攻略

    /**
     * Set by computeDetailType, overridden in refreshGiftView and handleGiftError, and read by the
     * render switch, applyGiftAccount and onGetButtonClick.
     */
    private int detailType;//详情页类型

    /**
     * Null until the detail request succeeds; share and the feedback menu check it before use.
     */
    private GiftModel giftModel;
    GiftPresenter giftPresenter = new GiftPresenter();
    GiftAccountPresenter accountPresenter = new GiftAccountPresenter();
    GameSubmitRequest strategyPresenter = new GameSubmitRequest();

    /**
     * Last known gift account and password, from giftModel or a grab or tao response;
     * showGiftDialog shows nothing while account is empty.
     */
    private String account = "";
    private String password = "";

    /**
     * Seconds left before grabbing opens; CountdownHandler decrements it once per tick.
     */
    private long countdownSeconds;
    /**
     * Built with the field initializers, so the no-argument Handler is tied to the Looper of the
     * thread constructing the activity.
     */
    private CountdownHandler countdownHandler = new CountdownHandler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read before loadGiftData, because the request uses giftId and
        // computeDetailType reads fromTao.
        readIntentExtras();
        // The loading dialog is created before any request so that handleGiftError and
        // applyGiftAccount can use it.
        initLoadingDialog();
        loadGiftData();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (null != intent) {
            giftId = intent.getIntExtra("gift_id", 0);
            // getStringExtra returns null when gift_name is absent, replacing the empty default;
            // the boolean extras default to false.
            giftName = intent.getStringExtra("gift_name");
            noStrategy = intent.getBooleanExtra("no_strategy", false);
            fromTao = intent.getBooleanExtra("tao_list", false);
            Log.e("GiftDetailActivity", "mGiftId" + giftId);
            Log.e("GiftDetailActivity", "giftName" + giftName);
            Log.e("GiftDetailActivity", "needStrategy" + noStrategy);
            Log.e("GiftDetailActivity", "isformTao" + fromTao);
        }
    }

    private void initLoadingDialog() {
        loadingDialog = new GiftLoadingDialog(GiftDetailActivity.this);
    }

    private void loadGiftData() {
        // Offline, the page only toasts and shows its content without data; no request is sent.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            giftPresenter.loadGiftDetail(new DataCallback<GiftModel>() {
                @Override
                @Nullable
                public void onSuccess(List<GiftModel> data) {
                    // Only the first element is used; a null or empty list leaves the page as it
                    // was.
                    if (null != data && data.size() > 0){
                        giftModel = data.get(0);
                        System.out.println("mGiftModel.isCanQiang() is" + giftModel.isCanQiang());
                        System.out.println("mGiftModel.isCanTao() is" + giftModel.isCanTao());
                        // detailType is derived before refreshGiftView, which may override it. For
                        // example, a gift with both flags set and zero grab stock goes from 2 to
                        // 3.
                        detailType = computeDetailType(giftModel.isCanQiang(), giftModel.isCanTao());
                        System.out.println("setDetailType is " + detailType);
                        refreshGiftView();
                        // Subscribe state is fetched after the view is filled, because its
                        // callback calls refreshZoneButton, which reads giftModel.
                        loadSubscribeState(String.valueOf(giftModel.getGameCode()));
                        showEmpty();
                        // Mode 1 is reached here only when refreshGiftView found an account on the
                        // model, so the dialog opens at once with it.
                        if (detailType == 1){
                            //已有账号时弹窗提示
                            showGiftDialog(1);
                        }
                    }
                }

                @Override
                public void onCache(long time, List<GiftModel> data) {
                    System.out.println("onCache");
                }

                @Override
                public void onFail(int errorCode, String errorMessage) {
                    System.out.println("onFail");
                    showContent();
                }
            }, giftId, false);
        } else {
            //Toast无网络
            ToastUtils.showToast(getString(R.string.no_net));
            showContent();
        }
    }

    private void loadSubscribeState(String gameId) {
        // Sends the game id with the fixed type string "1"; the first element of the result
        // becomes hasPurchased and the zone button is relabelled. Cache and failure are ignored,
        // so the label stays as refreshGiftView set it.
        strategyPresenter.updateGameType(new DataCallback<Boolean>() {
            @Override
            @Nullable
            public void onSuccess(List<Boolean> data) {
                if (null != data && data.size() > 0){
                    hasPurchased = data.get(0);
                    refreshZoneButton();
                }
            }

            @Override
            public void onCache(long time, List<Boolean> data) {

            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
            }
        }, gameId, "1", false);
    }

    private void purchaseStrategy(String gameId, String gameName) {
        strategyPresenter.submitGame(new DataCallback<Boolean>() {
            @Override
            @Nullable
            public void onSuccess(List<Boolean> data) {
                if (null != data && data.size() > 0){
                    // A true first element means the request was accepted. hasPurchased is set and
                    // the button gets the same disabled 已求购 label that refreshZoneButton uses, so
                    // later refreshes keep it. A false result changes nothing.
                    if (data.get(0)) {
                        ToastUtils.showToast("您已成功求购该攻略，当该攻略上架时，我们会在第一时间通知您，请注意查看您的消息哦！");
                        hasPurchased = true;
                        btnGiftdetailZone.setEnabled(false);
                        btnGiftdetailZone.setText("已求购");
                    }
                }
            }

            @Override
            public void onCache(long time, List<Boolean> data) {

            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                ToastUtils.showToast("求购失败");
            }
        }, gameId, gameName, false);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // The title is applied after the base toolbar setup so it replaces any title set there.
        toolbar.setTitle("礼包详情");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_giftdetail, menu);
        // Item 0 of menu_giftdetail is treated as the feedback action; its icon variant depends on
        // the app channel.
        if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU) {
            menu.getItem(0).setIcon(R.mipmap.btn_feedback_black);
        } else {
            menu.getItem(0).setIcon(R.mipmap.btn_feedback_white);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_feedback:
                // Ignored until the gift has loaded, because the analytics event needs the game
                // name.
                if (null != giftModel) {
                    Intent intnt = new Intent(this, FeedbackActivity.class);
                    intnt.putExtra("pageStatistics", "手游礼包意见反馈");
                    startActivity(intnt);
                    AnalyticsUtils.onEventWithValue("详情页礼包意见反馈", "具体游戏名", giftModel.getGameName());
                }
                break;
        }
        // Returns true for every item, so the base class never handles any menu item here.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancels the three presenters held as fields; the PayStatusPresenter created in
        // refreshPayFlag is not kept, so it is not cancelled here.
        giftPresenter.cancel();
        accountPresenter.cancel();
        strategyPresenter.cancel();
        super.onDestroy();
    }

    private void showGiftDialog(int operateMode) {
        // Nothing is shown while no account is known or the activity is finishing. Callers pass
        // mode 2 after a tao and 1 otherwise, and the activity registers itself as the listener so
        // onOperate can run.
        if (!TextUtils.isEmpty(account) && !isFinishing()) {
            GiftDialog giftDialog = new GiftDialog(GiftDetailActivity.this);
            giftDialog.setAccount(account);
            giftDialog.setPassword(password);
            giftDialog.setOperateMode(operateMode);
            giftDialog.setListener(this);
            giftDialog.show();
            AnalyticsUtils.onEvent("详情页礼包查看礼包");
        }
    }

    @Override
    public void onOperate() {
        // Called back by GiftDialog; starts another tao request for the same gift.
        requestTaoAccount();
    }

    private String buildSignedParams(String giftId) {
        // Builds the grab body. time is Unix seconds, and sign is md5Hex of time and id joined as
        // text, so time 1000 with id "42" hashes the string "100042". If hashing throws, sign
        // stays empty; JSON errors are swallowed.
        long time = System.currentTimeMillis() / 1000;
        JSONObject json = new JSONObject();
        String sign = "";
        try {
            sign = ByteEncoder.md5Hex(time + giftId);
        } catch (Exception e) {
        }
        try {
            json.put("giftId", giftId);
            json.put("time", time);
            json.put("sign", sign);
            //默认传null
            json.put("captcha", (String) null);
        } catch (JSONException e) {
        }
        // The JSON is passed through XorCipher.encodeJson, and the resulting string is the request
        // payload.
        return XorCipher.encodeJson(json);
    }

    private void requestGiftAccount() {
        // Grab request for giftId. Success and failure share their handlers with the tao path:
        // applyGiftAccount and handleGiftError.
        AnalyticsUtils.onEvent("详情页礼包领取");
        accountPresenter.redeemGiftCode(new DataCallback<GiftAccount>() {
            @Override
            @Nullable
            public void onSuccess(List<GiftAccount> data) {
                applyGiftAccount(data);
            }

            @Override
            public void onCache(long time, List<GiftAccount> data) {

            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // Loading is turned off before handleGiftError, which may reuse the same dialog to
                // show a result or an action.
                loadingDialog.showLoading(false);
                handleGiftError(errorCode, errorMessage);
            }
        }, buildSignedParams(String.valueOf(giftId)));
    }

    private void requestTaoAccount() {
        AnalyticsUtils.onEvent("详情页礼包淘号");
        accountPresenter.loadGiftAccount(new DataCallback<GiftAccount>() {
            @Override
            @Nullable
            public void onSuccess(List<GiftAccount> data) {
                // fromTao is set before applyGiftAccount so that the refresh inside it resolves
                // detailType to 3, not 1.
                fromTao = true;
                applyGiftAccount(data);
            }

            @Override
            public void onCache(long time, List<GiftAccount> data) {

            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                loadingDialog.showLoading(false);
                handleGiftError(errorCode, errorMessage);
            }
        }, giftId);
    }

    private void applyGiftAccount(List<GiftAccount> data) {
        // The dialog is hidden before the list is checked, so an empty or null result only closes
        // it.
        loadingDialog.showLoading(false);
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (null != data && data.size() > 0) {
            GiftAccount account = data.get(0);
            this.account = account.getAccount();
            this.password = account.getPassword();
            // Also stored on the model, because refreshGiftView reads the account back from
            // giftModel and sets detailType from it.
            giftModel.setAccount(account.getAccount());
            giftModel.setPassword(account.getPassword());

            System.out.println("mAccount " + this.account);
            System.out.println("mPassword " + (TextUtils.isEmpty(this.password) ? "" : "******"));
            System.out.println("刷新前" + detailType);
            refreshGiftView();
            System.out.println("刷新后" + detailType);
            // After the refresh, a non-empty account gives mode 1, or mode 3 when fromTao is true.
            // Mode 2 remains only when the returned account was empty, and showGiftDialog then
            // shows nothing.
            if (detailType == 2) {
                showGiftDialog(1);
            } else if (detailType == 3) {
                showGiftDialog(2);
            } else if (detailType == 1) {
                showGiftDialog(1);
            }
        }
    }
    //处理获取礼包错误逻辑
    private void handleGiftError(int errorCode, String errorMessage) {
        // Codes 111 and 112 switch detailType to 3 when the gift allows tao and offer a tao action
        // in the loading dialog; otherwise they show a final result. The view is not refreshed
        // here, so the next get tap takes the tao branch. Code 400, code 1001 and any other code
        // close the dialog and toast; 403 also logs the user out.
        switch (errorCode) {
            case 111:
                //抢光
                if (giftModel.isCanTao()) {
                    detailType = 3;
                    loadingDialog.showWithAction(this, getString(R.string.gift_try_tao));
                    loadingDialog.setTopText(getString(R.string.gift_used_top));
                } else {
                    loadingDialog.showResult(getString(R.string.gift_used), getString(R.string.gift_tomorrow_come));
                }
                break;
            case 112:
                //领取失败
                if (giftModel.isCanTao()) {
                    detailType = 3;
                    loadingDialog.showWithAction(this, getString(R.string.gift_try_tao));
                } else {
                    loadingDialog.showResult(getString(R.string.gift_get_fail), getString(R.string.gift_tomorrow_come));
                }
                break;
            case 400:
                //用户点数不足
                loadingDialog.dismiss();
                ToastUtils.showToast(getString(R.string.gift_no_point));
                break;
            case 403:
                //token超时
                loadingDialog.dismiss();
                ToastUtils.showToast(errorMessage);
                LoginHelper.logout();
                break;
            case 1001:
                loadingDialog.dismiss();
                ToastUtils.showToast(getString(R.string.gift_no_net));
                break;
            default:
                loadingDialog.dismiss();
                ToastUtils.showToast(errorMessage);
                break;
        }
    }



    //根据礼包类型分成不同详情页类型
    private int computeDetailType(boolean canQiang, boolean canTao) {
        // Starts from tao (3); unless the page came from the tao list, canQiang gives 2 and having
        // neither flag gives 0. For example (false,true) gives 3, (true,false) gives 2 and
        // (false,false) gives 0, while with fromTao every input gives 3.
        int result;
        result = 3;
        if (!fromTao) {
            if (canQiang) {
                result = 2;
            } else {
                if (!canTao) {
                    result = 0;
                }
            }
        }
        return result;
    }

    //刷新礼包详情页
    private void refreshGiftView() {
        // Does nothing until giftModel is set.
        if (null != giftModel && null != this) {
            // A gift that allows both grab and tao but has no grab stock left is shown in tao
            // mode.
            if (giftModel.isCanQiang() && giftModel.isCanTao() && giftModel.getQiangResidue() == 0) {
                detailType = 3;
            }
            // A stored account takes precedence over the other modes: it sets mode 1, or 3 in the
            // tao flow, and copies the account and password into the fields.
            if (!TextUtils.isEmpty(giftModel.getAccount())) {
                account = giftModel.getAccount();
                password = giftModel.getPassword();
                detailType = 1;
                if (fromTao) {
                    detailType = 3;
                }
            }
            tvGiftdetailGiftName.setText(giftModel.getGiftName());
            tvGiftdetailName.setText(giftModel.getGameName());


            // The image URL is resized to 106 before loading, and the default mipmap is passed as
            // the placeholder.
            ImageUtils.displayRound(this, ivGiftdetailLogo, ImageUtils.resizeUrl(giftModel.getGiftImg(), 106), R.mipmap.def_mark_game_detail);

            tvGiftContentContent.setText(giftModel.getGiftName() + "送什么？");
            // Gift content is HTML rendered into a TextView through Html.fromHtml; the use rule
            // goes to the WebView instead.
            tvGiftContent.setText(Html.fromHtml(giftModel.getGiftContent()));
            tvGiftUserRuleContent.setText(giftModel.getGiftName() + "怎么用？");
            // A null base URL and a null history URL load the rule as standalone HTML, decoded as
            // UTF-8.
            tvGiftUserRule.loadDataWithBaseURL(null, giftModel.getUseRule(), "text/html", "utf-8", null);

            // The stats position is set on the model before the model is handed to the subscribe
            // button.
            giftModel.setStatsPos("详情页礼包游戏");
            btnGiftDetailSubscribed.setSubscribeModel(giftModel);

            // The count label is updated only for non-negative counts; a negative value leaves the
            // layout's text in place.
            if (giftModel.getSubscribeCount() >= 0) {
                String str = CommonUtils.formatLargeNumber(giftModel.getSubscribeCount());
                String s = getString(R.string.gift_detail_subscription, str);
                tvGiftDetailSubscribed.setText(s);
            }

            tvGiftdetailOperator.setText("运营商：" + giftModel.getOperators());
            // endTime is in seconds and is scaled to milliseconds for formatting, the same scaling
            // the expiry checks below use.
            tvGiftdetailExpire.setText("有效期：" + CommonUtils.formatDate(giftModel.getEndTime() * 1000L));
            refreshZoneButton();

            // refreshZoneButton has already run; the no_strategy extra then hides the zone button
            // if it was visible.
            if (noStrategy && btnGiftdetailZone.getVisibility() == View.VISIBLE) {
                btnGiftdetailZone.setVisibility(View.GONE);
            }
            // Download is offered only when the gift has an Android URL and the
            // FeatureFlags.gameAll switch is on.
            if (!TextUtils.isEmpty(giftModel.getAndroidUrl())) {
                AppBean app = giftModel.createApp();
                app.setDownloadPostion("详情页礼包游戏");
                btnGiftdetailDownload.setDownloadModel(app);
                //根据开关显示或隐藏下载
                if (!FeatureFlags.gameAll) {
                    btnGiftdetailDownload.setVisibility(View.GONE);
                } else {
                    btnGiftdetailDownload.setVisibility(View.VISIBLE);
                }
            } else {
                btnGiftdetailDownload.setVisibility(View.GONE);
            }

            // When neither download nor zone is visible, the get button's container is stretched
            // across the row with 10dp side margins. For example, density 3.0 gives (int)(30 +
            // 0.5) = 30 px.
            boolean isHidden = isDownloadAndZoneHidden();
            if (isHidden) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                float destiny = this.getResources().getDisplayMetrics().density;
                int margin = (int) (10.0F * destiny + 0.5F);
                lp.setMargins(margin, 0, margin, 0);
                lp.gravity = Gravity.CENTER;
                frameLayoutGiftGet.setLayoutParams(lp);
            }
            System.out.println("区分详情页类型 is " + detailType);
            // Sets the stats and the get button by mode; isHidden mostly only decides whether
            // compound drawables are cleared.
            switch (detailType) {
                case 0:
                    if (isHidden) {
                        btnGiftdetailGet.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                    btnGiftdetailGet.setText("已结束");
                    btnGiftdetailGet.setEnabled(false);
                    break;
                case 1:
                    tvGiftdetailResidue.setText("剩余：" + giftModel.getQiangResidue() + "/" + giftModel.getQiangStockAll());
                    // formatRate returns "100%" only for rate 1, and then the rate line is hidden.
                    // Rate 0 shows "0%".
                    if (formatRate(giftModel.getRate()).equals("100%")) {
                        tvGiftdetailRate.setVisibility(View.GONE);
                    } else {
                        tvGiftdetailRate.setText("几率：" + formatRate(giftModel.getRate()));
                    }
                    if (giftModel.isPayFlag()) {
                        tvGiftdetailCondition.setVisibility(View.VISIBLE);

                    } else {
                        tvGiftdetailCondition.setVisibility(View.GONE);
                    }
                    if (isHidden) {
                        btnGiftdetailGet.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }

                    btnGiftdetailGet.setText("查看礼包");
                    break;
                case 2:
                    tvGiftdetailResidue.setText("剩余：" + giftModel.getQiangResidue() + "/" + giftModel.getQiangStockAll());
                    if (formatRate(giftModel.getRate()).equals("100%")) {
                        tvGiftdetailRate.setVisibility(View.GONE);
                    } else {
                        // Mode 2 uses HTML so the value sits on a second line under the label.
                        tvGiftdetailRate.setText(Html.fromHtml("几率：<br/>" + formatRate(giftModel.getRate())));
                    }
                    if (giftModel.isPayFlag()) {
                        tvGiftdetailCondition.setVisibility(View.VISIBLE);
                    } else {
                        tvGiftdetailCondition.setVisibility(View.GONE);
                    }
                    // Enabled only while grabbing is allowed, stock remains, no send interval is
                    // pending and the end time has not passed. The label is 抽取礼包 when rate > 1,
                    // else 领取礼包.
                    if (giftModel.isCanQiang() && giftModel.getQiangResidue() > 0 && giftModel.getSendInterval() <= 0
                            && giftModel.getEndTime() * 1000L >= System.currentTimeMillis()) {
                        if (isHidden) {
                            btnGiftdetailGet.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        }
                        btnGiftdetailGet.setText(giftModel.getRate() > 1 ? "抽取礼包" : "领取礼包");
                        btnGiftdetailGet.setVisibility(View.VISIBLE);
                        btnGiftdetailGet.setEnabled(true);
                    } else {
                        if (giftModel.getSendInterval() > 0) {
                            // A pending interval of at most 5 * 60 = 300 seconds starts the
                            // per-second countdown on the button; a longer one shows the disabled
                            // grab label with no countdown.
                            if (giftModel.getSendInterval() <= 5 * 60) {
                                Drawable topDrawable = getResources().getDrawable(R.mipmap.global_icon_countdown);
                                btnGiftdetailGet.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
                                countdownSeconds = giftModel.getSendInterval();
                                countdownHandler.sendEmptyMessage(0);
                            } else {
                                if (isHidden) {
                                    btnGiftdetailGet.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                }
                                btnGiftdetailGet.setText(giftModel.getRate() > 1 ? "抽取礼包" : "领取礼包");
                                btnGiftdetailGet.setEnabled(false);
                            }
                        } else {
                            if (isHidden) {
                                btnGiftdetailGet.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            }
                            // With no interval pending, the label is 已结束 while the end time is
                            // still ahead and 已过期 once it has passed.
                            if (giftModel.getEndTime() * 1000L >= System.currentTimeMillis()) {
                                btnGiftdetailGet.setText("已结束");
                            } else {
                                btnGiftdetailGet.setText("已过期");
                            }
                            btnGiftdetailGet.setEnabled(false);
                        }
                    }
                    break;
                case 3:
                    // Tao mode shows the total tao stock and hides rate and condition.
                    tvGiftdetailResidue.setText("淘号数量：" + giftModel.getTaoStockAll());
                    tvGiftdetailRate.setVisibility(View.GONE);
                    tvGiftdetailCondition.setVisibility(View.GONE);
                    // The button opens only while tao is allowed, tao stock remains, no tao
                    // interval is pending and the tao end time has not passed.
                    if (giftModel.isCanTao() && giftModel.getTaoStockAll() > 0 &&
                            giftModel.getTaoSendInterval() <= 0 &&
                            giftModel.getTaoEndTime() * 1000L >= System.currentTimeMillis()) {
                        if (isHidden) {
                            btnGiftdetailGet.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        } else {
                            btnGiftdetailGet.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        }
                        btnGiftdetailGet.setText("开始淘号");
                        btnGiftdetailGet.setEnabled(true);

                    } else {
                        // A pending tao interval shows a disabled 即将淘号 label without any
                        // countdown.
                        if (giftModel.getTaoSendInterval() > 0) {
                            btnGiftdetailGet.setVisibility(View.VISIBLE);
                            if (isHidden) {
                                btnGiftdetailGet.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            } else {
                                btnGiftdetailGet.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            }

                            btnGiftdetailGet.setText("即将淘号");
                            btnGiftdetailGet.setEnabled(false);
                        } else {
                            if (isHidden) {
                                btnGiftdetailGet.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            }
                            if (giftModel.getTaoEndTime() * 1000L >= System.currentTimeMillis()) {
                                btnGiftdetailGet.setText("已结束");
                            } else {
                                btnGiftdetailGet.setText("已过期");
                            }
                            btnGiftdetailGet.setEnabled(false);
                        }
                    }

                    break;
            }
        }
    }

    private void refreshZoneButton() {
        // Bit 0x10 of the gift tag enables entry to a strategy: tag 0x12 has it, 0x02 does not.
        // Otherwise the label follows hasPurchased. onZoneButtonClick matches these exact labels,
        // so any change must be made in both places.
        if ((giftModel.getGiftTag() & 0x10) != 0) {
            btnGiftdetailZone.setText("进入攻略");
            btnGiftdetailZone.setEnabled(true);
        } else {
            if (hasPurchased) {
                btnGiftdetailZone.setText("已求购");
                btnGiftdetailZone.setEnabled(false);
            } else {
                btnGiftdetailZone.setText("求攻略");
                btnGiftdetailZone.setEnabled(true);
            }
        }
    }

    private boolean isDownloadAndZoneHidden() {
        // True only when both buttons are not VISIBLE, meaning each is GONE or INVISIBLE.
        return btnGiftdetailDownload.getVisibility() != View.VISIBLE && btnGiftdetailZone.getVisibility() != View.VISIBLE;
    }

    private String formatRate(long in) {
        String result;
        // Treats the value as a one-in-N chance and shows 100/N as a whole percent with
        // DecimalFormat's default half-even rounding. So 1 gives 100%, 4 gives 25%, 3 gives 33%, 6
        // gives 17% and 8 gives 12%. 0 maps to 0% instead of being divided.
        if (in == 0) {
            result = "0%";
        } else {
            float rate = 100f / in;
            DecimalFormat df = new DecimalFormat("0");
            result = df.format(rate) + "%";
        }
        return result;
    }

    private void onGetButtonClick() {
        // Mode 0 has no case, so a tap on the disabled ended button does nothing.
        switch (detailType) {
            case 1:
//                已有礼包账号信息
                showGiftDialog(1);
                break;
            case 2:
//                抢
                if (null != giftModel) {
                    // Grabbing needs a logged-in user, and, when the gift requires pay binding, a
                    // bound user. Only then is the loading dialog shown and the request sent.
                    if (!UserManager.getInstance().hasUser()) {
//                        用户登录
                        showLoginDialog();
                        return;
                    }
                    //需要绑定支付时提示
                    if (giftModel.isPayFlag()) {
                        System.out.println("mGiftModel.isUserPayFlag() is " + giftModel.isUserPayFlag());
                        if (!giftModel.isUserPayFlag()) {
                            showBindPayDialog();
                            return;
                        }
                    }
                    loadingDialog.show();
                    requestGiftAccount();

                }
                break;
            case 3:
//                淘
                if (null != giftModel) {
                    loadingDialog.show();
                    requestTaoAccount();
                }
                break;
        }

    }

    private void onZoneButtonClick() {
        if (null != giftModel) {
            // The action follows the button's current label: 求攻略 submits a request, 已求购 does
            // nothing, and any other label opens the strategy page. The page opens only for a
            // non-zero strategy id, narrowed to int for the request_id extra.
            if ("求攻略".equals(btnGiftdetailZone.getText())) {
                purchaseStrategy(String.valueOf(giftModel.getGameCode()), giftModel.getGameName());
            } else if (!"已求购".equals(btnGiftdetailZone.getText())) {
                String strategyName = giftModel.getGameName();
                long gameCode = giftModel.getStrategyId();
                if (gameCode != 0) {
                    Intent intent = new Intent(getApplicationContext(), StrategyDetailActivity.class);
                    intent.putExtra("request_id", (int) gameCode);
                    startActivity(intent);
                    AnalyticsUtils.onEvent("详情页礼包进入攻略");
                }
            }
        }
    }

    private void showLoginDialog() {
        DialogUtils.showConfirmDialog(GiftDetailActivity.this, "", getString(R.string.gift_detail_dialog_content), getString(R.string.gift_detail_dialog_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After a successful login, the pay flag is refreshed and the gift detail
                        // is fetched again, so the page is rebuilt through the same success path.
                        // Failure, cancel and the negative button do nothing.
                        LoginHelper.login(GiftDetailActivity.this, new LoginHelper.LoginCallback() {
                            @Override
                            public void onLoginSuccess(UserBean user) {
                                ToastUtils.showToast("登录成功");
                                refreshPayFlag();
                                loadGiftData();
                            }

                            @Override
                            public void onLoginFail(String message) {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                }, getString(R.string.gift_detail_dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
    }

    private void showBindPayDialog() {
        DialogUtils.showConfirmDialog(GiftDetailActivity.this, "", getString(R.string.pay_bind_hint), getString(R.string.pay_dialog_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(GiftDetailActivity.this, PayActivity.class);
                        // Request code 2 is the one onActivityResult checks to read the binding
                        // result.
                        startActivityForResult(intent, 2);
                    }
                }, getString(R.string.pay_dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
    }

    //刷新用户支付绑定状态
    private void refreshPayFlag() {
        // Writes 1 or 0 into the model's user pay flag from the first result element; a failure
        // only toasts the message. The presenter is created per call and not kept.
        new PayStatusPresenter().checkPayStatus(new DataCallback<Boolean>() {
            @Override
            @Nullable
            public void onSuccess(List<Boolean> data) {
                if (null != data && data.size() > 0) {
                    if (data.get(0)) {
                        //支付绑定
                        giftModel.setUserPayFlag(1);
                    } else {
                        //未绑定
                        giftModel.setUserPayFlag(0);
                    }
                }
            }

            @Override
            public void onCache(long time, List<Boolean> data) {
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                ToastUtils.showToast(errorMessage);
            }
        }, "");

    }

    @OnClick({R.id.btn_giftdetail_zone, R.id.btn_giftdetail_get,
            R.id.share_wechat, R.id.share_moment, R.id.share_weibo, R.id.share_QQ, R.id.share_QZone})
    public void onClick(View view) {
        // Dispatches by view id; the share numbers 1 to 5 are passed unchanged to
        // ShareHelper.shareGift as its last argument.
        switch (view.getId()) {
            case R.id.btn_giftdetail_zone:
                onZoneButtonClick();
                break;
            case R.id.btn_giftdetail_get:
                onGetButtonClick();
                break;
            case R.id.share_wechat:
                share(2);
                break;
            case R.id.share_moment:
                share(3);
                break;
            case R.id.share_weibo:
                share(1);
                break;
            case R.id.share_QQ:
                share(4);
                break;
            case R.id.share_QZone:
                share(5);
                break;
        }
    }

    private void share(int i) {
        // 礼包数据未加载时无法分享
        if (giftModel == null) {
            return;
        }
        // giftId is passed as a string, and the argument after it is null.
        ShareHelper.shareGift(this, giftModel.getGameName(), String.valueOf(giftId), null, giftModel.getGiftImg(), i);
        AnalyticsUtils.onEventWithValue("详情页礼包分享", "具体游戏名", giftModel.getGameName());
    }

    @Override
    public void onBackPressed() {
        // When the PUSH_TYPE extra equals "PUSH_TYPE", back calls PushHelper.restartToGuide
        // instead of the default back handling.
        if ("PUSH_TYPE".equals(getIntent().getStringExtra("PUSH_TYPE"))) {
            PushHelper.restartToGuide(GiftDetailActivity.this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Ticks once a second. While countdownSeconds > 0 it shows the remaining time, converted to
     * milliseconds for formatting, keeps the button disabled and decrements. At 0 it restores the
     * grab label and enables the button. Starting at 2, it shows 2000 ms, then 1000 ms, then the
     * label. Once the activity is finishing, a tick does nothing and no further tick is scheduled.
     */
    private class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (!isFinishing()) {
                if (countdownSeconds > 0) {
                    String durationSeconds = CommonUtils.formatDurationChinese(countdownSeconds * 1000);
                    btnGiftdetailGet.setText(durationSeconds);
                    btnGiftdetailGet.setEnabled(false);
                    countdownSeconds--;
                    sendEmptyMessageDelayed(0, 1000);
                } else {
                    btnGiftdetailGet.setText(giftModel.getRate() > 1 ? "抽取礼包" : "领取礼包");
                    btnGiftdetailGet.setEnabled(true);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches the request code from showBindPayDialog; the ISPAY extra updates the model so
        // the next grab tap passes the pay check.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            //更新用户支付绑定状态
            boolean payFlag = data.getBooleanExtra("ISPAY", false);
            giftModel.setUserPayFlag(payFlag ? 1 : 0);
        }
    }

    @Override
    public String statsPage() {
        return "礼包详情页";
    }

    @Override
    public void onErrorClick() {
        super.onErrorClick();
        // Retrying from the error state reruns the whole load, including the network check.
        loadGiftData();
    }
}
