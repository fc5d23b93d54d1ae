/*
 * Shows the text of one push message, which MessageCenterActivity passes in under the
 * message_detail_string extra, under a fixed toolbar title, and reports page start and end to
 * analytics.
 */
package com.telnovel.game.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.ToolbarActivity;
import com.telnovel.game.util.AnalyticsUtils;

public class MessageDetialActivity extends ToolbarActivity {
    @Bind(R.id.msg_detail)
    TextView detialText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detial;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadDetail();
    }

    /**
     * A missing extra yields null, and the TextView shows null as empty text.
     */
    private void loadDetail() {
        Intent intent = getIntent();
        String msg = intent.getStringExtra("message_detail_string");
        detialText.setText(msg);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle("消息详情");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtils.onPageStart("用户中心消息详情页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsUtils.onPageEnd("用户中心消息详情页");
    }
}
