package com.telnovel.game.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.telnovel.game.mvp.model.StrategyInfo;
import com.telnovel.game.ui.base.SingleFragmentActivity;
import com.telnovel.game.ui.fragment.StrategyGroupListFragment;

/**
 * Desc: 攻略分组列表
 */
public class StrategyGroupListActivity extends SingleFragmentActivity {

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        String title = getIntent().getStringExtra("strategy_name");
        toolbar.setTitle(TextUtils.isEmpty(title) ? "分类" : title);
    }

    @Override
    protected Fragment createFragment() {
        int strategyId = getIntent().getIntExtra("strategy_id", 0);
        int menuId = getIntent().getIntExtra("strategy_menu_id", 0);
        StrategyInfo strategyInfo = (StrategyInfo) getIntent().getSerializableExtra("strategy_info");
        StrategyGroupListFragment strategyGroupFragment = new StrategyGroupListFragment();
        Bundle args = new Bundle();
        args.putInt("strategy_id", strategyId);
        args.putInt("menu_id", menuId);
        args.putSerializable("strategy_info", strategyInfo);
        strategyGroupFragment.setArguments(args);
        return strategyGroupFragment;
    }

    @Override
    public String statsPage() {
        String name = getIntent().getStringExtra("strategy_menu_name");
        return TextUtils.isEmpty(name) ? null : "攻略详情页分类" + name;
    }
}
