/*
 * Shows the discovery hub: six tappable rows that each open another screen, some of them hidden by
 * feature flags. The rows are bound by id and their clicks routed to onClick, which starts the
 * matching activity and records an analytics event. The toolbar menu offers search.
 */
package com.telnovel.game.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.telnovel.game.R;
import com.telnovel.game.app.AppConfig;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.ui.base.ToolbarActivity;
import com.telnovel.game.util.AnalyticsUtils;

public class DiscoveryActivity extends ToolbarActivity {

    /**
     * All six bound rows route their clicks to the single onClick method below.
     */
    @Bind(R.id.discoveryVideoRelativeLayout)
    RelativeLayout discoveryVideoRelativeLayout;
    @Bind(R.id.discoveryFunnyRelativeLayout)
    RelativeLayout discoveryFunnyRelativeLayout;
    @Bind(R.id.discoveryAloneRelativeLayout)
    RelativeLayout discoveryAloneRelativeLayout;
    @Bind(R.id.discoveryHostRelativeLayout)
    RelativeLayout discoveryHostRelativeLayout;
    @Bind(R.id.discoveryActivityRelativeLayout)
    RelativeLayout discoveryActivityRelativeLayout;
    @Bind(R.id.discoveryBBSRelativeLayout)
    RelativeLayout discoveryBBSRelativeLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A key present in FeatureFlags.discoverAll hides its row: "shipin" the video row,
        // "jiongtu" the funny row, "huodong" the activity row and "luntan" the BBS row. The alone
        // and host rows are always shown.
        if (FeatureFlags.discoverAll.contains("shipin"))
            discoveryVideoRelativeLayout.setVisibility(View.GONE);
        if (FeatureFlags.discoverAll.contains("jiongtu"))
            discoveryFunnyRelativeLayout.setVisibility(View.GONE);
        if (FeatureFlags.discoverAll.contains("huodong"))
            discoveryActivityRelativeLayout.setVisibility(View.GONE);
        if (FeatureFlags.discoverAll.contains("luntan"))
            discoveryBBSRelativeLayout.setVisibility(View.GONE);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //用于响应Action按钮选择的动作
        switch (item.getItemId()) {
            case R.id.action_search:
                // Logs the search event before opening SearchActivity.
                AnalyticsUtils.onEvent("搜索点击页发现首页");
                startActivity(new Intent(this, SearchActivity.class));
                break;
            default:
                break;
        }
        // Returns true for every item, including items it doesn't handle, so all of them are
        // reported as consumed.
        return true;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        // Turns off swipe-back closing for this screen.
        return false;
    }

    @OnClick({R.id.discoveryVideoRelativeLayout, R.id.discoveryFunnyRelativeLayout, R.id.discoveryAloneRelativeLayout,
            R.id.discoveryHostRelativeLayout, R.id.discoveryActivityRelativeLayout, R.id.discoveryBBSRelativeLayout})
    public void onClick(View v) {
        // The alone row has no case here, so tapping it does nothing.
        switch (v.getId()) {
            case R.id.discoveryVideoRelativeLayout:
                startActivity(new Intent(this, DiscoveryVideoActivity.class));
                AnalyticsUtils.onEvent("2级发现视频标签");
                break;
            case R.id.discoveryFunnyRelativeLayout:
                startActivity(new Intent(this, JiongPicActivity.class));
                AnalyticsUtils.onEvent("2级发现娱乐大观标签");
                break;
            case R.id.discoveryHostRelativeLayout:
                // Opens PayActivity with both version extras set to 0.
                Intent intentS = new Intent(this, PayActivity.class);
                intentS.putExtra("wechatVer", 0);
                intentS.putExtra("alipayVer", 0);
                startActivity(intentS);
                break;
            case R.id.discoveryActivityRelativeLayout:
                // The activity and BBS rows both open WebViewActivity. They differ in start URL
                // from AppConfig, title, domain and statistics page name, and the BBS row also
                // sets IS_FOR_BBS.
                Intent ijkIntent = new Intent(this, WebViewActivity.class);
                ijkIntent.putExtra("url_address", AppConfig.mobileListUrl);
                ijkIntent.putExtra("title", "活动");
                ijkIntent.putExtra("url_domain", ".events.example");
                ijkIntent.putExtra("pageStatistics", "发现活动");
                startActivity(ijkIntent);
                AnalyticsUtils.onEvent("2级发现活动标签");
                break;
            case R.id.discoveryBBSRelativeLayout:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("IS_FOR_BBS", true);
                intent.putExtra("url_address", AppConfig.bbsUrl);
                intent.putExtra("title", "有料社区");
                intent.putExtra("url_domain", ".community.example");
                intent.putExtra("pageStatistics", "有料社区");
                startActivity(intent);
                AnalyticsUtils.onEvent("2级发现有料社区标签");
                break;
            default:
                break;
        }
    }

    @Override
    public String statsPage() {
        // Page name used for statistics on this screen.
        return "发现首页";
    }
}
