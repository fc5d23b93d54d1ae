/*
 * Shows a paged list of games, filtered by three horizontal selector rows (view, theme, type) in a
 * collapsing app bar above it. Picking a selector entry stores its index and shows the spinner; a
 * second later loadFirstPage asks SummonListRequest for page 1 with a JSON-RPC search body built
 * from the three selected ids, and reaching the bottom asks for further pages the same way.
 * Replies come back to this fragment as its own DataCallback: onSuccess replaces the list while
 * the refreshing flag is set and appends otherwise, and onFail clears the flag and picks a page
 * state. contentState and firstLoad switch between a hint with pinned selectors and the list with
 * selectors that scroll away. initSelectors must run before any fetch, since fetchSummons indexes
 * into the selector lists.
 */
package com.telnovel.game.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.telnovel.game.R;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.BodyParam;
import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.mvp.presenter.SummonListRequest;
import com.telnovel.game.ui.activity.NewGameAlbumListActivity;
import com.telnovel.game.ui.adapter.SummonListAdapter;
import com.telnovel.game.ui.adapter.SummonSelectAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.CanScroll;
import com.telnovel.game.ui.base.StateFragment;
import com.telnovel.game.util.NetworkUtils;
import com.telnovel.game.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 召唤神兽
 */
public class SummonFragment extends StateFragment implements DataCallback<NewGameBean.SummonBean>, CanScroll {

    /**
     * Filter map for one search, cleared and refilled by each fetchSummons call and placed as the
     * single element of searchParams, so both objects are reused rather than rebuilt per request.
     */
    private Map<String, Integer> params;
    @Bind(R.id.app_bar)
    AppBarLayout app_bar;
    @Bind(R.id.summon_select_layout)
    LinearLayout summon_select_layout;
    @Bind(R.id.summon_select_view)
    RecyclerView summon_select_view;
    @Bind(R.id.summon_select_theme)
    RecyclerView summon_select_theme;
    @Bind(R.id.summon_select_type)
    RecyclerView summon_select_type;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * True until the first non-empty page reaches updateContentVisibility; while true, each
     * fetchSummons call switches the layout to list mode right after sending the request.
     */
    private boolean firstLoad = true;

    @Bind(R.id.summon_content_view)
    View summon_content_view;
    @Bind(R.id.summon_total)
    TextView summon_total;
    /**
     * Static and public, so one value is shared by every instance; onSuccess only reads it into
     * the total label.
     */
    public static int totalCount = 0;

    /**
     * Positions of the chosen entry in viewSelects, themeSelects and typeSelects; each starts at
     * 0, the "不限" entry with id 0, and fetchSummons sends the id found at that position.
     */
    private int viewIndex = 0;
    private int themeIndex = 0;
    private int typeIndex = 0;
    private List<NewGameBean.SummonSelect> viewSelects;
    private List<NewGameBean.SummonSelect> themeSelects;
    private List<NewGameBean.SummonSelect> typeSelects;
    private long lastUpdateTime = 0;
    @Bind(R.id.summon_hint)
    RelativeLayout summon_hint;
    /**
     * One request object serves both first-page and next-page loads.
     */
    SummonListRequest requester = new SummonListRequest();
    private RecyclerView.LayoutManager layoutManager;
    private BaseAdapter adapter;
    private List<Map> searchParams = new ArrayList<>();

    {
        params = new HashMap<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_summon;
    }


    /**
     * Set by loadFirstPage and cleared by onSuccess or handleFailure; it decides whether the next
     * reply replaces the list or is appended to it.
     */
    private boolean refreshing = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initSelectors runs first because any refresh started from the selectors or the swipe
        // gesture reads the selector lists in fetchSummons.
        super.onActivityCreated(savedInstanceState);
        initSelectors();
        swipeRefreshLayout.setEnabled(isSwipeEnabled());
        swipeRefreshLayout.setOnRefreshListener(this);

        adapter = createAdapter();
        if (isPagingEnabled()) {
            adapter.setOnBottomListener(this);
        } else {
            // With paging off no bottom listener is registered, so the footer is hidden rather
            // than left waiting for a next page.
            adapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_INVISIBLE);
        }
        recyclerView.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(createItemAnimator());

        // The callback is this fragment itself, passed to every fetch so replies reach onSuccess,
        // onCache and onFail.
        callback = getCallback();

        adapter.addAll(new ArrayList());
        // Flags of 0 keep the selector rows fixed while no list is shown; fetchSummons or
        // updateContentVisibility later let them scroll.
        setScrollFlags(summon_select_layout, 0);
    }

    @Override
    public void onDetach() {
        // Cleared so the detached fragment no longer holds the list or adapter; callbacks arriving
        // later see the null adapter and return.
        recyclerView = null;
        adapter = null;
        super.onDetach();
    }

    @Override
    public String toString() {
        return "召唤神兽";
    }


    /**
     * 刷新数据（当选择器改变的时候需要）
     */
    private void refreshData() {
        // The spinner is posted to the layout's queue so it shows on the UI thread, while
        // onRefresh schedules the actual load one second later.
        swipeRefreshLayout.post(() -> showRefreshing());
        this.onRefresh();

    }

    void showRefreshing() {
        // Checked because this runs later from the message queue, when unbind may already have set
        // the field to null.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * Sets refreshing so the next onSuccess replaces the list instead of appending to it. A page
     * still on its way is cancelled first, so its reply cannot clear the flag for this one.
     */
    public void loadFirstPage() {
        refreshing = true;
        requester.cancel();
        fetchSummons(1, callback, false);
    }

    /**
     * 复写并返回 false 禁用下拉刷新功能
     */
    public boolean isSwipeEnabled() {
        return true;
    }

    /**
     * 复写并返回 false 禁用自动加载下一页功能
     */
    public boolean isPagingEnabled() {
        return true;
    }

    @Override
    public void onLoadMore(int nextPage) {
        // refreshing is left as it is, so the page that comes back is appended; nextPage comes
        // from the adapter's bottom listener.
        fetchSummons(nextPage, callback, false);
    }

    @Override
    public void onRefresh() {
        // The reload runs 1000 ms after the gesture or selector change, while the adapter's paging
        // state is reset at once, before that load starts.
        swipeRefreshLayout.postDelayed(() -> reload(), 1000);
        if (isPagingEnabled()) {
            adapter.resetPaging();
        }
    }

    /**
     * 重新加载数据
     */
    void reload() {
        loadFirstPage();
    }

    private RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    /**
     * 创建列表数据适配器
     */
    private BaseAdapter createAdapter() {
        SummonListAdapter adapter = new SummonListAdapter(getContext());
        // A row click casts the row data to SummonBean and opens that game's album list.
        adapter.setOnItemtClickListener((position, view, data) -> openAlbum(position, view, (NewGameBean.SummonBean) data));
        return adapter;
    }

    /**
     * 打开新游专辑列表页面
     */
    void openAlbum(int position, final View view, NewGameBean.SummonBean data) {
        Intent intent = new Intent(getContext(), NewGameAlbumListActivity.class);
        // Only the game code is passed, under the "NEW_GAME_ALBUM_INTENT" key.
        intent.putExtra("NEW_GAME_ALBUM_INTENT", data.getGameCode());
        startActivity(intent);
    }

    /**
     * 按当前筛选条件请求新游列表
     */
    private void fetchSummons(final int page, DataCallback<NewGameBean.SummonBean> request, boolean cache) {
        // Both containers are cleared first so the body carries exactly one filter map. Example:
        // typeIndex 2, viewIndex 0, themeIndex 1 and page 3 send gameType = id of typeSelects[2],
        // gameFrame = 0, gameTheme = id of themeSelects[1], page 3 and pageSize 20.
        searchParams.clear();
        params.clear();
        params.put("gameType", typeSelects.get(typeIndex).getId());
        params.put("gameFrame", viewSelects.get(viewIndex).getId());
        params.put("gameTheme", themeSelects.get(themeIndex).getId());
        params.put("page", page);
        params.put("pageSize", 20);
        searchParams.add(params);
        BodyParam param = new BodyParam();
        // The body takes the JSON-RPC 2.0 request shape: version string, id 0, method "search" and
        // a params array holding the filter map.
        param.addParam("jsonrpc", "2.0");
        param.addParam("id", 0);
        param.addParam("method", "search");
        param.addParam("params", searchParams);

        // Both callers shown pass cache as false; the reply arrives later through the callback's
        // methods.
        requester.loadSummons(request, cache, param);
        // contentState is not changed here, so if the reply is empty updateContentVisibility finds
        // state 0 with no games and leaves this list area showing.
        if (firstLoad) {
            setScrollFlags(summon_select_layout, AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            summon_hint.setVisibility(View.GONE);
            mStateLayout.setVisibility(View.VISIBLE);
            summon_content_view.setVisibility(View.VISIBLE);
            showEmpty();

        }
    }

    /**
     * 列表为空时更新页面状态
     */
    private void showLoadingIfEmpty() {
        // Shows the empty state only when the adapter is missing or holds no items, and does
        // nothing once the refresh layout field is null.
        if (swipeRefreshLayout != null && (adapter == null || adapter.getItemCount() <= 0)) {
            super.showEmpty();
        }
    }

    /**
     * 网络请求失败时处理
     */
    private void handleFailure(int code) {
        // Clearing the flag means a later next-page result is appended rather than replacing the
        // list.
        refreshing = false;
        if (swipeRefreshLayout != null && adapter != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }

            // With items already shown only the footer changes, to the end state for
            // BaseApi.CODE_1002 and the error state otherwise; with an empty list CODE_1002 shows
            // the error page and any other code shows the content page.
            if (code == BaseApi.CODE_1002) {
                if (adapter.getItemCount() != 0) {
                    if (isPagingEnabled()) {
                        adapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_THE_END);
                    }
                } else {
                    super.showError();
                }
            } else {
                if (adapter.getItemCount() != 0) {
                    if (isPagingEnabled()) {
                        adapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_ERROR);
                    }
                } else {
                    super.showContent();
                }
            }

            // The network check runs for every failure code, after the page state has been set.
            if (!NetworkUtils.isNetworkAvailable(MainApplication.getInstance())) {
                ToastUtils.showToast("哎呀，没网络");
            }
        }
    }


    @Override
    @Nullable
    public void onSuccess(List<NewGameBean.SummonBean> games) {
        if (adapter == null) {
            return;
        }
        lastUpdateTime = System.currentTimeMillis();
        showEmpty();
        // A first-page reply replaces the list and stops the spinner; any other reply is appended.
        // Example: after a selector change 20 items replace the old list, and the next load-more
        // adds the following 20 behind them.
        if (refreshing) {
            adapter.setData(games);
            refreshing = false;
            swipeRefreshLayout.setRefreshing(false);
        } else {
            adapter.addAll(games);
        }
        // Example: a totalCount of 35 gives "共35款".
        summon_total.setText("共" + totalCount + "款");
        // Receives the page just returned, not the adapter's whole list.
        updateContentVisibility(games);
    }

    @Override
    public void onCache(long updateTime, List<NewGameBean.SummonBean> list) {
        if (adapter == null) {
            return;
        }
        // Called before the cached items are added, so it tests whether the list was empty
        // beforehand; cached entries are always appended and keep the cache's own timestamp.
        showLoadingIfEmpty();
        this.lastUpdateTime = updateTime;
        adapter.addAll(list);
    }

    @Override
    public void onFail(int code, String msg) {
        handleFailure(code);
    }

    private DataCallback<NewGameBean.SummonBean> callback;

    private DataCallback<NewGameBean.SummonBean> getCallback() {
        return this;
    }

    /**
     * 初始化选择器数据
     */
    private void initSelectors() {
        // Each list starts with a "不限" entry of id 0, then resource entries 1 to 3, 1 to 7 and 1
        // to 11; entry 0 of each resource array is skipped, so the arrays need at least 4, 8 and
        // 12 items and the lists end up with 4, 8 and 12 entries.
        viewSelects = new ArrayList<>();
        viewSelects.add(NewGameBean.getInstance().new SummonSelect(true, "不限", 0));
        for (int i = 1; i <= 3; i++) {
            viewSelects.add(NewGameBean.getInstance().new SummonSelect(getResources().getStringArray(R.array.summon_view)[i], getResources().getIntArray(R.array.summon_view_id)[i]));
        }

        themeSelects = new ArrayList<>();
        themeSelects.add(NewGameBean.getInstance().new SummonSelect(true, "不限", 0));
        for (int i = 1; i <= 7; i++) {
            themeSelects.add(NewGameBean.getInstance().new SummonSelect(getResources().getStringArray(R.array.summon_theme)[i], getResources().getIntArray(R.array.summon_theme_id)[i]));
        }

        typeSelects = new ArrayList<>();
        typeSelects.add(NewGameBean.getInstance().new SummonSelect(true, "不限", 0));
        for (int i = 1; i <= 11; i++) {
            typeSelects.add(NewGameBean.getInstance().new SummonSelect(getResources().getStringArray(R.array.summon_type)[i], getResources().getIntArray(R.array.summon_type_id)[i]));
        }


        final SummonSelectAdapter viewAdapter = new SummonSelectAdapter(getContext());
        viewAdapter.setOnSelectClickListener(new SummonSelectAdapter.SelectListener() {
            @Override
            public void onSelect(View view, int position) {
                // The old entry is cleared before the new one is set, so tapping the current entry
                // leaves it selected; re-submitting the list redraws the row and refreshData
                // reloads page 1. Example: tapping position 2 while viewIndex is 0 unmarks entry
                // 0, marks entry 2 and sends entry 2's id as gameFrame.
                viewSelects.get(viewIndex).setSelect(false);
                viewSelects.get(position).setSelect(true);
                viewIndex = position;
                viewAdapter.setSelects(viewSelects);
                refreshData();
            }
        });

        viewAdapter.setSelects(viewSelects);

        final SummonSelectAdapter themeAdapter = new SummonSelectAdapter(getContext());
        themeAdapter.setOnSelectClickListener(new SummonSelectAdapter.SelectListener() {
            @Override
            public void onSelect(View view, int position) {
                // Same steps as the view row, for themeIndex and the gameTheme filter.
                themeSelects.get(themeIndex).setSelect(false);
                themeSelects.get(position).setSelect(true);
                themeIndex = position;
                themeAdapter.setSelects(themeSelects);
                refreshData();
            }
        });
        themeAdapter.setSelects(themeSelects);


        final SummonSelectAdapter typeAdapter = new SummonSelectAdapter(getContext());
        typeAdapter.setOnSelectClickListener(new SummonSelectAdapter.SelectListener() {
            @Override
            public void onSelect(View view, int position) {
                // Same steps again, for typeIndex and the gameType filter.
                typeSelects.get(typeIndex).setSelect(false);
                typeSelects.get(position).setSelect(true);
                typeIndex = position;
                typeAdapter.setSelects(typeSelects);
                refreshData();
            }
        });
        typeAdapter.setSelects(typeSelects);

        // Each row gets its own horizontal, non-reversed layout manager, since one RecyclerView
        // cannot share its layout manager with another.
        LinearLayoutManager viewLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager themeLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager typeLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        summon_select_view.setAdapter(viewAdapter);
        summon_select_view.setLayoutManager(viewLayout);

        summon_select_theme.setAdapter(themeAdapter);
        summon_select_theme.setLayoutManager(themeLayout);

        summon_select_type.setAdapter(typeAdapter);
        summon_select_type.setLayoutManager(typeLayout);

    }

    private void setScrollFlags(View view, int flags) {
        // The params object comes from the app bar's first child and is then set on view, so view
        // takes on that child's other layout values along with the flags; app_bar needs a first
        // child with AppBarLayout params or this cast fails.
        AppBarLayout.LayoutParams toolbarParams = (AppBarLayout.LayoutParams) app_bar.getChildAt(0).getLayoutParams();
        toolbarParams.setScrollFlags(flags);
        view.setLayoutParams(toolbarParams);
    }

    /**
     * 0 while the hint shows and the list is hidden, 1 while the list shows;
     * updateContentVisibility changes it only when switching.
     */
    private int contentState = 0;

    private void updateContentVisibility(List<NewGameBean.SummonBean> games) {
        // A non-empty page while hidden shows the list, lets the selectors scroll and ends
        // firstLoad; an empty page while shown fixes the selectors and brings back the hint. Any
        // other case leaves the layout alone, so an empty page while already hidden changes
        // nothing.
        if (contentState == 0 && games.size() > 0) {
            setScrollFlags(summon_select_layout, AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            summon_hint.setVisibility(View.GONE);
            mStateLayout.setVisibility(View.VISIBLE);
            summon_content_view.setVisibility(View.VISIBLE);
            showEmpty();
            contentState = 1;
            if (firstLoad) {
                firstLoad = false;
            }
        } else if (contentState == 1 && games.size() < 1) {
            setScrollFlags(summon_select_layout, 0);
            summon_hint.setVisibility(View.VISIBLE);
            mStateLayout.setVisibility(View.GONE);
            summon_content_view.setVisibility(View.GONE);
            contentState = 0;
        }
    }
}
