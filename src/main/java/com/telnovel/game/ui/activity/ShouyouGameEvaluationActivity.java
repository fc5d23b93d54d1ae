/*
 * Hosts the evaluation list fragment for one game. It copies the "shouyou_evaluation_gameCode"
 * string extra from the launching Intent into the fragment's arguments under the same key. When
 * the extra is missing, a null code is forwarded.
 */
package com.telnovel.game.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.telnovel.game.ui.base.SingleFragmentActivity;
import com.telnovel.game.ui.fragment.ShouyouGameEvaluationListFragment;

/**
 * 游戏评测列表页
 */
public class ShouyouGameEvaluationActivity extends SingleFragmentActivity {

    private String gameCode;

    @Override
    protected Fragment createFragment() {
        Intent intent = getIntent();
        gameCode = intent.getStringExtra("shouyou_evaluation_gameCode"); // 获取游戏 ID
        ShouyouGameEvaluationListFragment fragment = new ShouyouGameEvaluationListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shouyou_evaluation_gameCode", gameCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // The title is set after the base toolbar setup has run.
        toolbar.setTitle("评测");
    }
}
