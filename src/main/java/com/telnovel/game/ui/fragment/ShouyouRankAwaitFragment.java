/*
 * Pages a ranking list of ShouyouRankAwait entries through RankAwaitLoader, passing the page
 * number and refresh flag straight through. Tapping an entry opens the game detail screen for its
 * id and records an analytics event, and the loader is cancelled on detach.
 */
package com.telnovel.game.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.presenter.RankAwaitLoader;
import com.telnovel.game.mvp.model.ShouyouListBean;
import com.telnovel.game.ui.activity.ShouYouGameDetailActivity;
import com.telnovel.game.ui.adapter.ShouyouRankAwaitAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;
import com.telnovel.game.ui.base.PageFragment;
import com.telnovel.game.util.AnalyticsUtils;

public class ShouyouRankAwaitFragment extends PageFragment<ShouyouListBean.ShouyouRankAwait> {
    RankAwaitLoader presenter = new RankAwaitLoader();

    @Override
    protected BaseAdapter createAdapter() {
        ShouyouRankAwaitAdapter adapter = new ShouyouRankAwaitAdapter(getContext());
        // The listener opens the detail screen for the item passed to onItemLongClick.
        adapter.setOnItemtClickListener(new ItemLongClickListener<ShouyouListBean.ShouyouRankAwait>() {

            @Override
            public void onItemLongClick(int position, View view, ShouyouListBean.ShouyouRankAwait item) {
                Intent intent = new Intent(getContext(), ShouYouGameDetailActivity.class);
                // The game id string is parsed into a long extra under "gamecode"; a non-numeric
                // id throws NumberFormatException before the activity starts.
                intent.putExtra("gamecode", Long.parseLong(item.getGameId()));
                startActivity(intent);
                AnalyticsUtils.onEvent("2级手游期待榜点击");
            }
        });
        return adapter;
    }

    @Override
    protected void loadData(int page, DataCallback callback, boolean forceRefresh) {
        // The loader takes forceRefresh before page, the reverse of this method's parameter order.
        presenter.loadRankAwaitPage(callback, forceRefresh, page);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels any pending page request after the base detach.
        presenter.cancel();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // No item decoration is supplied for this list.
        return null;
    }

    @Override
    public String toString() {
        return "手游期待榜";
    }

    @Override
    public String statsPage() {
        return "手游期待榜";
    }
}
