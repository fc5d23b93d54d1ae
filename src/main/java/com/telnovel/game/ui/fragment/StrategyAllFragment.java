/*
 * Shows all strategy guides in one list with a fast-scroll section bar and adds each guide's game
 * subscriber count. The list callback is wrapped in a DataDispatcher with this fragment as
 * subscriber. Once guides arrive, load requests game information for their game codes, and
 * onResult copies each matching subscriber count into its guide before refreshing the adapter.
 * Moving the bar scrolls the list to the section's first position, and scrolling the list moves
 * the bar while the page is visible.
 */
package com.telnovel.game.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.callback.DataDispatcher;
import com.telnovel.game.mvp.model.GameAboutBean;
import com.telnovel.game.mvp.model.StrategyListBean;
import com.telnovel.game.mvp.presenter.GameAboutRequest;
import com.telnovel.game.mvp.presenter.StrategyListPresenter;
import com.telnovel.game.ui.activity.StrategyDetailActivity;
import com.telnovel.game.ui.activity.StrategyZoneDetailActivity;
import com.telnovel.game.ui.adapter.StrategyIndexAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageFragment;
import com.telnovel.game.ui.customview.fastscroll.FastScrollBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StrategyAllFragment extends PageFragment<StrategyListBean> implements DataDispatcher.Subscriber<StrategyListBean, HashMap<String, GameAboutBean>>, FastScrollBar.SectionChangeListener{
    StrategyListPresenter strategyListPresenter;
    private GameAboutRequest gameAboutPresenter;
    /**
     * Passed as the third argument of loadStrategyList; nothing here changes it, so it stays 1 and
     * is separate from the page parameter of loadData.
     */
    private int page = 1;
    /**
     * Follows onShow and onHide so that scrolling updates the bar only while the page is visible.
     */
    private boolean visible = false;

    @Bind(R.id.fastscroll)
    FastScrollBar mFastScrollBar;

    public StrategyAllFragment() {
        strategyListPresenter = new StrategyListPresenter();
        gameAboutPresenter = new GameAboutRequest();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_strategy_all;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mFastScrollBar.setSectionListener(this);
    }

    @Override
    protected BaseAdapter createAdapter() {

        // The adapter gets the bar at creation, and onSectionChanged and onRecyclerScrolled query
        // the same adapter for the mapping between sections and positions.
        StrategyIndexAdapter adapter = new StrategyIndexAdapter(getContext(), mFastScrollBar);
        adapter.setOnItemtClickListener((pos, v, item) -> onItemClick(pos, v, item));

        return adapter;
    }

    /**
     * isZone 0 opens a single guide, 1 opens a zone and also passes its name, and any other value
     * opens nothing. The item must be a StrategyListBean.
     */
    void onItemClick(int pos, View v, Object item) {
        Intent intent;
        StrategyListBean strategyListBean = (StrategyListBean) item;
        if (strategyListBean.getIsZone() == 0) {
            //单个攻略详情页面
            intent = new Intent(getActivity(), StrategyDetailActivity.class);
            intent.putExtra("request_id", strategyListBean.getId());
            getActivity().startActivity(intent);
        } else if (strategyListBean.getIsZone() == 1) {
            intent = new Intent(getActivity(), StrategyZoneDetailActivity.class);
            intent.putExtra("request_id", strategyListBean.getId());
            intent.putExtra("strategy_name", strategyListBean.getName());
            getActivity().startActivity(intent);
        }
    }

    @Override
    protected void loadData(int page, DataCallback callback, boolean forceRequest) {

        strategyListPresenter.loadStrategyList(page, 1000, this.page, 3, callback, forceRequest);
    }

    @Override
    public void onShow() {
        super.onShow();
        visible = true;
    }

    @Override
    public void onHide() {
        super.onHide();
        visible = false;
    }

    @Override
    public boolean getLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        strategyListPresenter.cancel();
        gameAboutPresenter.cancel();
    }

    @Override
    public String toString() {
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, mFastScrollBar is null, which is why onRecyclerScrolled checks it.
        ButterKnife.unbind(this);
    }

    @Override
    public void onSectionChanged(int newIndex) {
        // Maps the bar's section to the adapter position of that section's first item and scrolls
        // there.
        StrategyIndexAdapter adapter = (StrategyIndexAdapter)getAdapter();
        int index = adapter.getPositionForSection(newIndex);
        scrollToPosition(index);
    }

    @Override
    protected void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onRecyclerScrolled(recyclerView, dx, dy);
        // 刷新FastScrollBar's single item title.
        int lastvisibleIndex = findLastVisiblePosition() - 1;// headerview

            int section = ((StrategyIndexAdapter)getAdapter()).getSectionForPosition(lastvisibleIndex);

        if (visible)
            if (mFastScrollBar != null) {
                mFastScrollBar.setSection((section));
            }
    }

    // Overriden to wrap the dataCallback for headerViews and data fetched from two APIs
    @Override
    protected DataCallback<StrategyListBean> createDataCallback() {
        // The dispatcher stands in for the base callback: it is given the list callback from super
        // and this fragment as subscriber, so list data also drives load and onResult.
        DataCallback<StrategyListBean> listDC = super.createDataCallback();
        DataDispatcher<StrategyListBean> dispatcher = new
                DataDispatcher<>(listDC);
        dispatcher.addSubscriber(this);
        return dispatcher;
    }

    // AnalyticsInformations
    @Override
    public String statsPage() {
        return "手游攻略全部攻略";
    }

    // 由dispatcher调用，根据攻略列表请求对应的游戏信息
    @Override
    public void load(List<StrategyListBean> con, DataCallback<HashMap<String, GameAboutBean>> dataCallback, boolean forceRequest) {
        // The adapter is refreshed before the game info arrives so the guides appear at once. Game
        // codes are sent as strings, one per guide, duplicates included.
        List<String> gameCodeList = new ArrayList<>();
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
        for (StrategyListBean strategyListBean : con) {
            gameCodeList.add(strategyListBean.getGameCode() + "");
        }
        gameAboutPresenter.loadGameAbout(dataCallback, gameCodeList, forceRequest, 0, 0, 0, 0, 1, 0);
    }

    @Override
    public void onResult(List<StrategyListBean> con, List<HashMap<String, GameAboutBean>> result, boolean forceRequest) {
        // Only the first map is read. It is keyed by game code string, and guides whose code has
        // no entry keep their previous sub count.
        HashMap<String, GameAboutBean> hashMap = result.get(0);
        for (StrategyListBean strategyListBean : con) {
            if (hashMap.containsKey(strategyListBean.getGameCode() + "")) {
                strategyListBean
                        .setSyncSub(hashMap.get(strategyListBean.getGameCode() + "").getGameSubCount());
            }
        }
        if (getAdapter() != null) { getAdapter().notifyDataSetChanged();}
    }

    /**
     * Errors from the game-info step are ignored, so the list stays without updated subscriber
     * counts.
     */
    @Override
    public void onError(int code, String msg) { }
}
