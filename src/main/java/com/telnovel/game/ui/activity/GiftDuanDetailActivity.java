/*
 * Shows one gift pack's detail screen. It reads the gift id, display name, exchange code and code
 * password from the launching Intent, asks GiftDuanDetailPresenter for the detail by id, and fills
 * the views from the first record returned. Loading runs from onCreate and again from the
 * error-state retry; with no network it only toasts and shows the content state. The fetched
 * record is kept in a field that the feedback menu also reads, so feedback does nothing until a
 * load has succeeded. The view button shows the code and password taken from the Intent, not from
 * the fetched record.
 */
package com.telnovel.game.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telnovel.game.R;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.GiftDuanDetail;
import com.telnovel.game.mvp.presenter.GiftDuanDetailPresenter;
import com.telnovel.game.ui.base.StateActivity;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.GiftDialog;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.util.NetworkUtils;
import com.telnovel.game.util.ToastUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 礼包详情
 */
public class GiftDuanDetailActivity extends StateActivity {
    /**
     * Taken from the "gift_id" extra; stays 0 when the extra is absent and is passed to the
     * presenter unchanged.
     */
    private int giftId;//礼包id
    private String giftName = "";
    /**
     * The "" default is overwritten in initData, and getStringExtra gives null when the extra is
     * missing, so readers must treat null and empty alike, as showPasswordDialog does.
     */
    private String giftNum = "";//礼包兑换码
    private String giftPwd = "";//礼包兑换码密码
    /**
     * Set only by a successful load. While null, showDetail returns early and the feedback menu
     * item does nothing.
     */
    private GiftDuanDetail giftDetail;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_giftdetail_logo)
    ImageView ivGiftdetailLogo;
    @Bind(R.id.tv_giftdetail_name)
    TextView tvGiftdetailName;
    @Bind(R.id.tv_giftdetail_giftname)
    TextView tvGiftdetailGiftName;
    @Bind(R.id.tvGiftContent)
    TextView tvGiftContent;
    @Bind(R.id.tvGiftUserRule)
    WebView tvGiftUserRule;
    @Bind(R.id.tv_giftdetail_expire)
    TextView tvGiftdetailExpire;
    @Bind(R.id.tvResidue)
    TextView tvResidue;
    @Bind(R.id.pb_progressbar)
    ProgressBar pbProgressbar;
    @Bind(R.id.btn_giftdetail_look)
    Button btnGiftdetailLook;
    @Bind(R.id.tvDuanDetailTips)
    TextView tvDuanDetailTips;
    /**
     * One presenter per activity; onDestroy detaches it before the activity is torn down.
     */
    GiftDuanDetailPresenter detailPresenter = new GiftDuanDetailPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_duan_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first because loadDetail sends giftId to the presenter.
        initData();
        loadDetail();//初始化详情页面数据
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            giftId = intent.getIntExtra("gift_id", 0);
            giftName = intent.getStringExtra("gift_name");
            giftNum = intent.getStringExtra("gift_num");
            giftPwd = intent.getStringExtra("gift_pwd");
            Log.e("GiftDuanDetailActivity", "mGiftId" + giftId);
            Log.e("GiftDuanDetailActivity", "giftName" + giftName);
        }

    }


    /**
     * Checks the network, then requests the detail for giftId; the callbacks below decide which
     * state the screen shows.
     */
    private void loadDetail() {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            ToastUtils.showToast(getString(R.string.no_net));
            showContent();
            return;
        }
        detailPresenter.loadGiftDuanDetail(new DataCallback<GiftDuanDetail>() {

            @Nullable
            @Override
            public void onSuccess(List<GiftDuanDetail> data) {
                // A null or empty result changes nothing: no views are filled and the state is
                // left as it was.
                if (data != null && data.size() > 0) {
                    giftDetail = data.get(0);
                    showDetail();
                    GiftDuanDetailActivity.this.showEmpty();
                }
            }

            @Override
            public void onCache(long entity, List<GiftDuanDetail> cacheData) {
                System.out.println("onCache");
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                System.out.println("onFail");
                // A failed request shows the content state with the views left as they were, so
                // there is no error message here.
                GiftDuanDetailActivity.this.showContent();
            }
        }, giftId, false);

    }

    private void showDetail() {
        if (giftDetail == null || GiftDuanDetailActivity.this == null) {
            return;
        }

        tvGiftdetailGiftName.setText(giftDetail.getGiftName());
        tvGiftdetailName.setText(giftName);
        // The logo URL is resized to 106 through ImageUtils, and def_channel is shown as the
        // placeholder.
        ImageUtils.display(GiftDuanDetailActivity.this, ivGiftdetailLogo, ImageUtils.resizeUrl(giftDetail.getGiftPic(), 106), R.mipmap.def_channel);
        //礼包介绍
        tvGiftContent.setText(Html.fromHtml(giftDetail.getGiftContent()));
        //礼包使用说明
        tvGiftUserRule.loadDataWithBaseURL(null, giftDetail.getUseDemo(), "text/html", "utf-8", null);
        //有效期（获取的时间戳单位是秒需要 * 1000）
        String strEndTime = CommonUtils.formatDate(giftDetail.getEndTime() * 1000L);
        tvGiftdetailExpire.setText(strEndTime);
        //剩余量
        int currentCount = giftDetail.getStock();
        float endCount = giftDetail.getTotalCount() > 0 ? giftDetail.getStock() * 100.0F / giftDetail.getTotalCount() : 0F;
        // The "0" pattern rounds the percentage to a whole number, so Integer.parseInt below can
        // read it. For example, 12.4 becomes "12".
        DecimalFormat decimalFormat = new DecimalFormat("0");
        String percent = decimalFormat.format(endCount);//format 返回的是字符串
        String surplusCount = "剩余：" + currentCount + "/" + giftDetail.getTotalCount();
        tvResidue.setText(surplusCount);
        pbProgressbar.setProgress(Integer.parseInt(percent));
        //领取条件
        if (String.valueOf(giftDetail.getTaoTime()).equals("0.0")) {
            tvDuanDetailTips.setText(getString(R.string.gift_detail_tip_0, strEndTime));
        }else{
            Double dbMilliSeconds = giftDetail.getTaoTime() * (3600 * 1000);
            Long milliSeconds = new Double(dbMilliSeconds).longValue();
            String seconds = formatDuration(milliSeconds);
            tvDuanDetailTips.setText(getString(R.string.gift_detail_tip_1, seconds));
        }

    }

    /**
     * 将毫秒转换成x小时x分
     * **/
    public static String formatDuration(long duration){
        // Hours are counted in full, minutes are taken modulo an hour and seconds are dropped.
        // 5,400,000 ms gives 1 hour 30 minutes; 1,800,000 ms gives hour 0, so only "30分"; 25
        // hours gives "25小时0分".
        long hour = duration / (1000*60*60);
        long minute = duration % (1000*60*60) / (1000*60);
        if((int)hour == 0){
            return minute + "分" ;
        }
        return hour+"小时"+minute+"分";
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("礼包详情");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_giftdetail, menu);
        //设置右上角意见反馈样式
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
            case R.id.action_feedback://意见反馈
                // Feedback opens only after a detail has loaded, because the analytics event needs
                // the game name. Every menu item is reported as handled.
                if (giftDetail != null) {
                    Intent intent = new Intent(GiftDuanDetailActivity.this, FeedbackActivity.class);
                    intent.putExtra("pageStatistics", "端游礼包意见反馈");
                    startActivity(intent);
                    AnalyticsUtils.onEventWithValue("详情页礼包意见反馈", "具体游戏名", giftDetail.getGameName());
                }
                break;

            default:
                break;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached first so callbacks stop reaching this activity before it is
        // destroyed.
        detailPresenter.cancel();
        super.onDestroy();
    }

    @Override
    public String statsPage() {
        return "礼包详情页";
    }

    @Override
    public void onErrorClick() {
        super.onErrorClick();
        // Retrying from the error state repeats the whole load, including the network check.
        loadDetail();
    }

    @OnClick(R.id.btn_giftdetail_look)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_giftdetail_look: //查看礼包
                showPasswordDialog();
                break;
        }
    }

    private void showPasswordDialog() {
        // No dialog is shown when the Intent gave no code, or on an activity that is already
        // finishing.
        if (TextUtils.isEmpty(giftNum) || isFinishing()) {
            return;
        }
        GiftDialog giftDialog = new GiftDialog(this);
        giftDialog.setAccount(giftNum);
        giftDialog.setPassword(giftPwd);
        giftDialog.setOperateMode(1);
        giftDialog.show();
        AnalyticsUtils.onEvent("详情页礼包查看礼包");
    }
}
