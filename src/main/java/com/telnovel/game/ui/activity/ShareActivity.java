/*
 * Screen with one button per share target, each sent by Butter Knife to its handler method. The
 * toolbar shows the title, and its navigation icon closes the screen.
 */
package com.telnovel.game.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.OnClick;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.ToolbarActivity;

/**
 * 功能：${分享测试Activity}
 */
public class ShareActivity extends ToolbarActivity {
    @OnClick(R.id.test_share_weibo)
    public void share_weibo() {
    }

    @OnClick(R.id.test_share_wechat)
    public void share_wechat() {
    }

    @OnClick(R.id.test_share_moment)
    public void share_moment() {
    }

    @OnClick(R.id.test_share_QQ)
    public void share_QQ() {
    }

    @OnClick(R.id.test_share_QZone)
    public void share_QZone() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        // The base setup runs first, then the title and navigation listener set here replace or
        // add to it.
        super.setupToolbar(toolbar);
        toolbar.setTitle("分享");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes only this screen and returns to whatever started it.
                finish();
            }
        });
    }
}
