/*
 * Shows a list of recommended strategy entries with load-more turned off, and fills in each
 * entry's game subscription count from a second request. createDataCallback wraps the base page
 * callback in a DataDispatcher and registers this fragment as its subscriber. When the list
 * arrives, load collects the entries' game codes and asks aboutLoader for their data. onResult
 * then copies the counts into matching entries and redraws the adapter. Both loaders are cancelled
 * on detach, and tapping an entry opens its detail screen.
 */
package com.telnovel.game.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.callback.DataDispatcher;
import com.telnovel.game.mvp.model.GameAboutBean;
import com.telnovel.game.mvp.model.StrategyListBean;
import com.telnovel.game.mvp.presenter.GameAboutRequest;
import com.telnovel.game.mvp.presenter.StrategyListPresenter;
import com.telnovel.game.ui.activity.StrategyDetailActivity;
import com.telnovel.game.ui.adapter.StrategyListAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StrategyRcmdFragment extends PageFragment<StrategyListBean> implements DataDispatcher.Subscriber<StrategyListBean, HashMap<String, GameAboutBean>> {

    StrategyListPresenter listLoader = new StrategyListPresenter();
    private GameAboutRequest aboutLoader = new GameAboutRequest();
    /**
     * Nothing in this class assigns this field, so every list request uses page 1.
     */
    private int page = 1;

    @Override
    protected BaseAdapter createAdapter() {
        StrategyListAdapter adapter = new StrategyListAdapter(getContext());
        adapter.setStatsPos("2级手游攻略推荐攻略");
        // Each tapped row's data is cast to StrategyListBean in openDetail, so the adapter must
        // hold only that type.
        adapter.setOnItemtClickListener((position, view, itemData) -> openDetail(position, view, itemData));
        return adapter;
    }

    void openDetail(int position, View view, Object itemData) {
        StrategyListBean strategyListBean = (StrategyListBean) itemData;
        Intent intent = new Intent(getActivity(), StrategyDetailActivity.class);
        intent.putExtra("request_id", strategyListBean.getId());
        getActivity().startActivity(intent);
    }

    @Override
    protected void loadData(int page, DataCallback callback, boolean isRefresh) {
        // The page argument from PageFragment is ignored in favour of the field, so refreshes
        // always ask for the first page; with load-more off no later page is needed.
        listLoader.loadStrategyListByGames(this.page, null, callback, isRefresh);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listLoader.cancel();
        aboutLoader.cancel();
    }


    @Override
    public boolean getLoadMoreEnabled() {
        return false;
    }

    @Override
    public String toString() {
        return "推荐";
    }

    @Override
    protected DataCallback<StrategyListBean> createDataCallback() {
        DataCallback<StrategyListBean> dataCallback = super.createDataCallback();
        // The dispatcher is returned instead of the base callback, so list results pass through
        // load and onResult here before the fragment is done with them.
        DataDispatcher<StrategyListBean> dataDispatcher = new DataDispatcher<StrategyListBean>(dataCallback);
        dataDispatcher.addSubscriber(this);
        return dataDispatcher;
    }

    @Override
    public String statsPage() {
        return "手游攻略推荐攻略";
    }


    //----------
    //数据分发回调接口
    //----------
    @Override
    public void load(List<StrategyListBean> afterData, DataCallback<HashMap<String, GameAboutBean>> callback, boolean isRefresh) {
        List<String> gameCodes = new ArrayList<String>();
        if (getAdapter() != null) {
            // The list is redrawn before the count request, and again in onResult once counts are
            // set.
            getAdapter().notifyDataSetChanged();
        }
        for (StrategyListBean talkListBean : afterData) {
            // Appending "" turns the game code into the same string form used as the map key in
            // onResult, for example code 42 becomes "42".
            String gameCode = talkListBean.getGameCode() + "";
            gameCodes.add(gameCode);
        }
        aboutLoader.loadGameAbout(callback, gameCodes, isRefresh,
                0, 0, 0, 0, 1, 0);
    }

    @Override
    public void onResult(List<StrategyListBean> originData, List<HashMap<String, GameAboutBean>> subscriberData, boolean isRefresh) {
        // Only the first map in subscriberData is read, matching the single loadGameAbout call
        // made in load.
        HashMap<String, GameAboutBean> result = subscriberData.get(0);
        for (StrategyListBean i : originData) {
            // Entries whose code is missing from the map keep whatever sync-sub value they already
            // had.
            if (result.containsKey(i.getGameCode() + ""))
                i.setSyncSub(result.get(i.getGameCode() + "").getGameSubCount());
        }
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int code, String message) {

    }

}
