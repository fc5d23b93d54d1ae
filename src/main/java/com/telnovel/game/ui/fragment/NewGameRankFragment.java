/*
 * Shows a game ranking as a horizontal strip of rank options above a paged, pull-to-refresh list
 * of ranked games. onActivityCreated wires the list adapter and builds the options, and onResume
 * loads page one. Each load goes through RankListRequest with the selected option, and the results
 * come back through this fragment's own DataCallback methods. The option list and the selected
 * index are static, so all instances share them and they survive the fragment being recreated.
 * Option definitions come from AppConfig.bottomTitle when it holds any, otherwise from two
 * built-in options.
 */
package com.telnovel.game.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.telnovel.game.R;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.app.AppConfig;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;
import com.telnovel.game.util.NetworkUtils;
import com.telnovel.game.util.ToastUtils;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.mvp.presenter.CategoryListRequest;
import com.telnovel.game.mvp.presenter.RankListRequest;
import com.telnovel.game.mvp.presenter.RecommendListRequest;
import com.telnovel.game.ui.activity.NewGameDetailActivity;
import com.telnovel.game.ui.adapter.NewGameRankAdapter;
import com.telnovel.game.ui.adapter.NewGameRankSelectAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.CanScroll;
import com.telnovel.game.ui.base.StateFragment;

import java.util.ArrayList;
import java.util.List;

public class NewGameRankFragment extends StateFragment implements DataCallback<NewGameBean.NewGameRankBean>, CanScroll {

    @Bind(R.id.newgame_rank_select)
    RecyclerView newgame_rank_select;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Shared by every instance and filled by initRankOptions; loadRank and getSelectedName read
     * it, so they must run after it.
     */
    public static List<NewGameBean.GameRankOption> rankOptions;
    /**
     * Index into rankOptions, kept across instances; initRankOptions resets it to 0 when it falls
     * outside the list.
     */
    public static int selectedIndex = 0; // 默认一榜

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newgame_rank;
    }

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Milliseconds of the last server result, or the timestamp of cached data; 0 means nothing has
     * loaded yet.
     */
    private long lastLoadTime = 0L;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swipeRefreshLayout.setEnabled(isRefreshEnabled());
        swipeRefreshLayout.setOnRefreshListener(this);
        // The adapter must exist before any load, because the data callbacks return early or skip
        // work when it is null.
        adapter = createAdapter();
        if (isLoadMoreEnabled()) {
            adapter.setOnBottomListener(this);
        } else {
            adapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_INVISIBLE);
        }
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(createItemAnimator());
        // The callback is this fragment itself, so results arrive at onSuccess, onCache and onFail
        // below.
        callback = getCallback();
        initRankOptions();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads with needRefresh false when nothing has loaded or the last load is older than 30
        // minutes (1,800,000 ms). For example, data loaded 10 minutes ago takes the else branch
        // with needRefresh true.
        if (lastLoadTime == 0 || System.currentTimeMillis() - lastLoadTime > 30 * 60 * 1000) {
            loadRank(1, callback, false);
        } else {
            loadRank(1, callback, true);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Late callbacks from the cancelled request stop at their adapter null checks once the
        // adapter is null.
        recyclerView = null;
        adapter = null;
        rankModel.cancel();
    }

    // 显示刷新状态并刷新
    private void reload() {
        // Queues the refresh-indicator runnable on the layout, then starts the delayed reload
        // through onRefresh.
        swipeRefreshLayout.post(RankRefreshRunnable.create(this));
        onRefresh();
    }

    void showRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    private RecyclerView.LayoutManager layoutManager;
    private BaseAdapter adapter;

    RankListRequest rankModel = new RankListRequest();
    RecommendListRequest optionsModel = new RecommendListRequest();
    CategoryListRequest configModel = new CategoryListRequest();

    private void initRankOptions() {
        // 适配一二榜
        if (AppConfig.bottomTitle != null) {
            // Builds options from the JSON array in AppConfig.bottomTitle; a null or empty result
            // falls through to the built-in pair below.
            rankOptions = ListUtils.newList(
                    GsonUtils.fromJson(AppConfig.bottomTitle, NewGameBean.GameRankOption[].class));
        }
        if (rankOptions == null || rankOptions.size() < 1) {
            rankOptions = new ArrayList<>();
            // Built-in fallback: option 1 with rank type NEW and option 2 with rank type HOT.
            NewGameBean.GameRankOption option_one = NewGameBean.getInstance().new GameRankOption();
            option_one.setId(1);
            option_one.setName("期待榜");
            NewGameBean.GameRankOptionParam param1 = NewGameBean.getInstance().new GameRankOptionParam();
            param1.setRankType("NEW");
            option_one.setParam(param1);
            rankOptions.add(option_one);

            NewGameBean.GameRankOption option_two = NewGameBean.getInstance().new GameRankOption();
            option_two.setId(2);
            option_two.setName("热门榜");
            NewGameBean.GameRankOptionParam param2 = NewGameBean.getInstance().new GameRankOptionParam();

            param2.setRankType("HOT");
            option_two.setParam(param2);
            rankOptions.add(option_two);
        }
        // A saved index can exceed a shorter list; for example, index 2 with only two options
        // resets to 0.
        if (selectedIndex >= rankOptions.size()) {
            selectedIndex = 0;
        }
        rankOptions.get(selectedIndex).setSelect(true);
        final NewGameRankSelectAdapter adapter = new NewGameRankSelectAdapter(getContext());
        adapter.setOnSelectClickListener(new NewGameRankSelectAdapter.OnSelectClickListener() {
            @Override
            public void onItemSelected(View view, int position) {
                // Moves the select flag from the old option to the tapped one, updates the shared
                // index, redraws the strip and reloads the list for the new option.
                NewGameRankFragment.rankOptions.get(NewGameRankFragment.selectedIndex).setSelect(false);
                NewGameRankFragment.rankOptions.get(position).setSelect(true);
                NewGameRankFragment.selectedIndex = position;
                adapter.setOptions(NewGameRankFragment.rankOptions);
                reload();
                AnalyticsUtils.onEvent("2级端游排行榜" + getSelectedName() + "榜标签");
            }
        });
        adapter.setOptions(rankOptions);
        LinearLayoutManager selectLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        newgame_rank_select.setAdapter(adapter);
        newgame_rank_select.setLayoutManager(selectLayoutManager);
    }

    /**
     * Requests one page of rankings for the option at selectedIndex, passing needRefresh on
     * unchanged.
     */
    private void loadRank(int page, DataCallback callback, boolean needRefresh) {
        rankModel.loadRanks(callback, needRefresh, page,
                rankOptions.get(selectedIndex));
    }

    private DataCallback<NewGameBean.NewGameRankBean> callback;

    @Override
    public String toString() {
        return "排行榜";
    }

    public void fetchRankConfig() {
        // Starts in the error state; the callbacks of the loads below change it later.
        showError();
        // Fetches the top title only when it is missing. On success it stores the first string and
        // asks the rank adapter to reload its type names; on failure it stays null.
        if (AppConfig.topTitle == null) {
            configModel = new CategoryListRequest();
            configModel.loadCategories(new DataCallback<String>() {
                @Override
                @Nullable
                public void onSuccess(List<String> data) {
                    AppConfig.topTitle = data.get(0);
                    if (adapter != null) {
                        ((NewGameRankAdapter) adapter).reloadTypeNames();
                    }
                }

                @Override
                public void onCache(long time, List<String> data) {
                    AppConfig.topTitle = data.get(0);
                }

                @Override
                public void onFail(int code, String message) {
                    AppConfig.topTitle = null;
                }

            });
        }

        // The rank load waits for the bottom title on success, cache and failure alike, so the
        // options can be rebuilt from the new config before page one is requested. When the title
        // is already known, the load starts at once.
        if (AppConfig.bottomTitle == null)
            optionsModel.loadRecommendations(new DataCallback<String>() {
                @Override
                @Nullable
                public void onSuccess(List<String> data) {
                    AppConfig.bottomTitle = data.get(0);
                    if (adapter != null) {
                        // Rebuilds the option strip only while the adapter still exists, since
                        // onDetach sets it to null.
                        initRankOptions();
                    }
                    loadRank(1, callback, false);
                }

                @Override
                public void onCache(long time, List<String> data) {
                    AppConfig.bottomTitle = data.get(0);
                    loadRank(1, callback, false);
                }

                @Override
                public void onFail(int code, String message) {
                    AppConfig.bottomTitle = null;
                    loadRank(1, callback, false);
                }
            });
        else
            loadRank(1, callback, false);
    }

    public boolean isRefreshEnabled() {
        return true;
    }

    @Nullable
    @Override
    public void onSuccess(List<NewGameBean.NewGameRankBean> data) {
        if (adapter == null) {
            return;
        }
        // Records when the server result arrived, which is the time onResume compares against.
        lastLoadTime = System.currentTimeMillis();
        // showEmpty ends a pull-to-refresh and clears the old rows before the new page is added.
        showEmpty();
        adapter.addAll(data);
    }

    @Override
    public void onCache(long time, List<NewGameBean.NewGameRankBean> data) {
        if (data != null && adapter != null) {
            showInitialLoading();         // 去除加载框 改显示空数据的界面
            // Uses the cache's own time, so the 30-minute check in onResume measures the age of
            // the cached data.
            lastLoadTime = time;
            adapter.addAll(data);
        }
    }

    @Override
    public void onFail(int code, String message) {
        handleError(code);
    }

    @Override
    public void onLoadMore(int currentPage) {
        loadRank(currentPage, callback, false);
    }

    @Override
    public void onRefresh() {
        // Waits one second before loading through RankLoadRunnable, and resets the adapter's
        // paging state when load-more is on.
        swipeRefreshLayout.postDelayed(RankLoadRunnable.create(this), 1000);
        if (isLoadMoreEnabled()) {
            adapter.resetPaging();
        }
    }

    /**
     * Retrying reruns the whole config fetch, not just the rank load.
     */
    void retry() {
        fetchRankConfig();
    }

    public boolean isLoadMoreEnabled() {
        return true;
    }

    private BaseAdapter createAdapter() {
        NewGameRankAdapter rankAdapter = new NewGameRankAdapter(getContext());
        rankAdapter.setOnItemtClickListener(NewGameRankItemClickListener.create(this));
        return rankAdapter;
    }

    void openDetail(int position, View itemView, NewGameBean.NewGameRankBean data) {
        Intent it = new Intent(getContext(), NewGameDetailActivity.class);
        it.putExtra("NEW_GAME_DETAIL_INTENT", data.getGameCode());
        it.putExtra("NEW_GAME_GAME_NAME", data.getGameName());
        startActivity(it);
        AnalyticsUtils.onEvent("2级端游排行榜" + getSelectedName() + "榜列表点击");
    }

    private RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    private DataCallback<NewGameBean.NewGameRankBean> getCallback() {
        return this;
    }

    @Override
    protected void showEmpty() {
        // Does nothing when the bound views are gone.
        if (swipeRefreshLayout != null) {
            super.showEmpty();
            // Rows are cleared only during a pull-to-refresh, so a load-more page is appended to
            // the existing rows.
            if (swipeRefreshLayout.isRefreshing()) {
                // Clears stale rows from the adapter only when it holds some.
                if (adapter != null && adapter.getItemCount() > 0) {
                    adapter.clearData();
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Switches to the empty view only while the list has no rows, so rows already shown stay
     * visible.
     */
    private void showInitialLoading() {              // 去除加载框 改显示空数据的界面
        if (swipeRefreshLayout != null) {
            if (adapter == null || adapter.getItemCount() <= 0) {
                super.showEmpty();
            }
        }
    }

    // 错误处理
    private void handleError(int type) {
        if (swipeRefreshLayout != null && adapter != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }

            // With BaseApi.CODE_1002, existing rows get an end-of-list footer, and an empty list
            // shows the error view. Any other code gives existing rows an error footer, and an
            // empty list shows the content view.
            if (type == BaseApi.CODE_1002) {
                if (this.adapter.getItemCount() != 0) { //有旧数据
                    if (isLoadMoreEnabled()) {
                        this.adapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_THE_END);
                    }
                } else {
                    super.showError();
                }
            } else {
                if (this.adapter.getItemCount() != 0) {
                    if (isLoadMoreEnabled()) {
                        this.adapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_ERROR);
                    }
                } else {
                    super.showContent();
                }
            }

            // The no-network toast appears on top of whichever state was chosen above.
            if (!NetworkUtils.isNetworkAvailable(MainApplication.getInstance())) {
                ToastUtils.showToast("哎呀，没网络");
            }
        }
    }

    @Override
    public String statsPage() {
        return "端游游戏排行榜";
    }

    /**
     * Needs initRankOptions to have filled rankOptions first.
     */
    public static String getSelectedName() {
        return rankOptions.get(selectedIndex).getName();
    }
}
