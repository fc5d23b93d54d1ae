/*
 * Opens a strategy zone by the id in the intent, loads its menus through StrategyMenuPresenter,
 * and for a non-empty visible list adds one StrategyNewsListFragment bound to the first menu of
 * type 1. Data flows from onCreate reading request_id, through loadMenus and the callback's
 * onSuccess, to findMainMenu and then createNewsFragment, which must come in that order because
 * the fragment's arguments need mainMenu's id.
 */
package com.telnovel.game.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.telnovel.game.R;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.StrategyMenu;
import com.telnovel.game.mvp.presenter.StrategyMenuPresenter;
import com.telnovel.game.ui.base.StateActivity;
import com.telnovel.game.ui.fragment.StrategyNewsListFragment;
import com.telnovel.game.util.StrategyIntents;

import java.util.ArrayList;
import java.util.List;

public class StrategyZoneDetailActivity extends StateActivity {
    private StrategyMenuPresenter presenter = new StrategyMenuPresenter();
    private List<StrategyMenu> menus = new ArrayList<>();
    /**
     * Zone id from the "request_id" extra, 0 when the extra is absent; sent to the presenter and
     * forwarded to the fragment as "strategy_id".
     */
    private int requestId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_strategy_zone_detail;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);

        String strategyName = getIntent().getStringExtra("strategy_name");
        // A null or empty "strategy_name" extra falls back to the fixed title.
        toolbar.setTitle(TextUtils.isEmpty(strategyName) ? "新闻" : strategyName);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestId = getIntent().getIntExtra("request_id", 0);
        loadMenus();
    }

    private void loadMenus() {
        // Only the network result drives the screen; data handed to onCache is not used.
        presenter.loadMenu(requestId, new DataCallback<StrategyMenu>() {
            @Override
            public void onCache(long timestamp, @Nullable List<StrategyMenu> datum) {

            }

            @Override
            public void onSuccess(@Nullable List<StrategyMenu> datum) {
                // The filter's result may be null, which the next check treats like an empty list;
                // menus is replaced, not merged.
                menus = StrategyIntents.filterVisibleMenus(datum);
                if (menus != null && menus.size() > 0) {
                    findMainMenu();
                    showNewsFragment();
                    showEmpty();
                } else {
                    showError();
                }
            }

            @Override
            public void onFail(int code, String message) {
                showContent();
            }
        }, false);
    }

    private void showNewsFragment() {
        Fragment fragment = createNewsFragment();
        if (fragment != null) {
            // commitAllowingStateLoss lets the add go through even when the response arrives after
            // the activity has saved its state, where commit() would throw.
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, fragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * First menu of type 1 in menus, set by findMainMenu.
     */
    private StrategyMenu mainMenu;

    private void findMainMenu() {
        for (StrategyMenu menu : menus) {
            // Returns on the first match, so with several type 1 menus only the earliest wins;
            // e.g. types [2, 1, 1] pick the menu at index 1.
            if (menu.getType() == 1) {
                mainMenu = menu;
                return;
            }
        }
    }

    private Fragment createNewsFragment() {
        int menuId = mainMenu.getId();
        StrategyNewsListFragment fragment = new StrategyNewsListFragment();
        Bundle args = new Bundle();
        // The zone id travels as "strategy_id" and the chosen menu's id as "menu_id".
        args.putInt("strategy_id", requestId);
        args.putInt("menu_id", menuId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onDestroy() {
        presenter.cancel();
        super.onDestroy();
    }
}
