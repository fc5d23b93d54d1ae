/*
 * Shows a paged list of new-game entries with load-more on: the PageActivity base drives paging
 * and calls loadData with a page index, a callback and a cache flag, which go straight to the
 * GameListRequest presenter. Tapping a row opens NewGameDetailActivity for that entry's game code
 * and logs an analytics event. The presenter lives as long as the activity and is released in
 * onDestroy.
 */
package com.telnovel.game.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.telnovel.game.R;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.mvp.presenter.GameListRequest;
import com.telnovel.game.ui.adapter.GameListAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;
import com.telnovel.game.ui.base.PageActivity;
import com.telnovel.game.util.AnalyticsUtils;

/**
 * 游戏列表页
 */
public class NewGameGameListActivity extends PageActivity<NewGameBean.GameListBean> {

    GameListRequest presenter = new GameListRequest();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public boolean getLoadMoreEnabled() {
        return true;
    }

    @Override
    protected BaseAdapter createAdapter() {
        GameListAdapter adapter = new GameListAdapter(this);
        adapter.setOnItemtClickListener(new ItemLongClickListener<NewGameBean.GameListBean>() {
            @Override
            public void onItemLongClick(int position, View view, NewGameBean.GameListBean bean) {

                Intent intent = new Intent(NewGameGameListActivity.this, NewGameDetailActivity.class);
                // Only the game code goes into the intent, under the key NEW_GAME_DETAIL_INTENT.
                intent.putExtra("NEW_GAME_DETAIL_INTENT", bean.getGameCode());
                startActivity(intent);

                AnalyticsUtils.onEvent("2级端游新游入库内层点击");
            }
        });
        return adapter;
    }

    @Override
    protected void loadData(int pageIndex, DataCallback listener, boolean fromCache) {
        // The presenter takes the page index last, so the arguments are reordered here. Results
        // come back through the callback supplied by the base class.
        presenter.loadGameList(listener, fromCache, pageIndex);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("新游入库");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created once per activity instance when the field is set, and it is
        // released only after the base teardown in super.onDestroy has run.
        presenter.cancel();
    }

    @Override
    public String statsPage() {
        return "端游新网游新游入库";
    }
}
