/*
 * Base fragment for a pull-to-refresh RecyclerView screen. Its wiring runs in onActivityCreated:
 * it builds the adapter, divider, layout manager and animator, and registers itself as the refresh
 * and bottom listener. A refresh shows the spinner and resets paging, then calls onReload after
 * 1000 ms. handleLoadStatus, showEmpty and finishLoadingIfEmpty report the outcome and switch the
 * StateFragment states. Unlike the activity version, the scroll helpers record a target and set
 * pendingScroll, and the inner scroll listener uses them to align the target row with the list top
 * once RecyclerView has moved.
 */
package com.telnovel.game.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;

import com.telnovel.game.R;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.util.NetworkUtils;
import com.telnovel.game.util.ToastUtils;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.base.TypeAdapter;
import com.telnovel.game.ui.customview.RecycleViewDivider;

/**
 * Subclasses must implement createAdapter and usually override onReload and onLoadMore. The view
 * must contain ids swipeRefreshLayout and recyclerView, and they must be bound before
 * onActivityCreated runs.
 */
public abstract class ScrollFragment extends StateFragment implements CanScroll {

    @Bind(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.recyclerView)
    protected RecyclerView mRecyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Non-null from onActivityCreated until onDetach sets it to null.
     */
    protected BaseAdapter adapter;

    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;

    /**
     * Set when RecyclerView is asked to bring targetPosition into view. The next scroll callback
     * clears the flag and scrolls the target row to the top.
     */
    private boolean pendingScroll = false;
    private int targetPosition = 0;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The pull gesture follows getRefreshEnabled, and the listener is attached regardless.
        mRefreshLayout.setEnabled(getRefreshEnabled());
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.yellow, R.color.green);

        // The adapter has to exist before createLayoutManager, which sets its span lookup and
        // footer state.
        adapter = createAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("Adapter should not be null!");
        } else {
            // With load-more off, the footer is set to state 2 and no bottom listener is
            // registered here.
            if (getLoadMoreEnabled()) {
                adapter.setOnBottomListener(this);
            } else {
                adapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_INVISIBLE);
            }
        }

        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null) {
            mRecyclerView.addItemDecoration(decoration);
        }
        mRecyclerView.setAdapter(adapter);

        // The adapter is passed in so grid footers can fill a whole row.
        layoutManager = createLayoutManager(adapter);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(createItemAnimator());
        mRecyclerView.setOnScrollListener(new FragmentScrollListener());
    }

    /**
     * Called on every scroll state change; empty by default.
     */
    protected void onRecyclerScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    /**
     * Called with every scroll delta; empty by default.
     */
    protected void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    /**
     * Records the target, then chooses a branch. Negative positions and positions above
     * getItemCount are ignored. An on-screen target is scrolled by its child's top offset
     * directly. Other targets are handed to RecyclerView and pendingScroll is set, so the listener
     * can finish the alignment. For example, with first 10, last 15 and target 30,
     * scrollToPosition(30) runs. If onScrolled then sees 28 as the first visible item, it scrolls
     * by the top of child 2.
     */
    public void scrollToPosition(int position) {
        if (position >= 0 && position <= adapter.getItemCount()) {
            targetPosition = position;
            int first = findFirstVisiblePosition();
            int last = findLastVisiblePosition();
            if (position <= first) {
                mRecyclerView.scrollToPosition(position);
                pendingScroll = true;
            } else if (position <= last) {
                // Child indices count from the first visible item, so position - first is the
                // target's on-screen view.
                int top = mRecyclerView.getChildAt(position - first).getTop();
                mRecyclerView.scrollBy(0, top);
            } else {
                mRecyclerView.scrollToPosition(position);
                pendingScroll = true;
            }
        }
    }

    /**
     * Animated version with the same branches. It also sets pendingScroll when RecyclerView has to
     * move the list.
     */
    public void smoothScrollToPosition(int position) {
        if (position >= 0 && position <= adapter.getItemCount()) {
            targetPosition = position;
            int first = findFirstVisiblePosition();
            int last = findLastVisiblePosition();
            if (position <= first) {
                mRecyclerView.smoothScrollToPosition(position);
                pendingScroll = true;
            } else if (position <= last) {
                int top = mRecyclerView.getChildAt(position - first).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            } else {
                mRecyclerView.smoothScrollToPosition(position);
                pendingScroll = true;
            }
        }
    }

    /**
     * Returns -1 for an unknown manager. For a staggered grid, it returns span 0's first visible
     * item.
     */
    protected int findFirstVisiblePosition() {
        int pos;
        if (layoutManager instanceof LinearLayoutManager) {
            pos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            pos = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            pos = positions.length > 0 ? positions[0] : -1;
        } else {
            pos = -1;
        }
        return pos;
    }

    /**
     * Returns -1 for an unknown manager. For a staggered grid, it returns the last span's entry.
     */
    protected int findLastVisiblePosition() {
        int pos;
        if (layoutManager instanceof LinearLayoutManager) {
            pos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            pos = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            pos = positions.length > 0 ? positions[positions.length - 1] : -1;
        } else {
            pos = -1;
        }
        return pos;
    }

    /**
     * Must be non-null; onActivityCreated throws IllegalArgumentException otherwise.
     */
    protected abstract BaseAdapter createAdapter();

    /**
     * LIST builds a vertical LinearLayoutManager, GRID a GridLayoutManager with getSpanCount
     * columns, and anything else a vertical StaggeredGridLayoutManager. Grids get the footer span
     * lookup. Staggered grids always set footer state 2.
     */
    protected RecyclerView.LayoutManager createLayoutManager(BaseAdapter adapter) {
        RecyclerView.LayoutManager lm;
        LayoutType type = getLayoutType();
        if (type == LayoutType.LIST) {
            lm = new LinearLayoutManager(getContext());
        } else if (type == LayoutType.GRID) {
            lm = new GridLayoutManager(getContext(), getSpanCount());
        } else {
            lm = new StaggeredGridLayoutManager(getSpanCount(), StaggeredGridLayoutManager.VERTICAL);
        }

        if (lm instanceof GridLayoutManager) {
            ((GridLayoutManager) lm).setSpanSizeLookup(new FragmentSpanSizeLookup(adapter));
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            adapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_INVISIBLE);
        }
        return lm;
    }

    /**
     * Stores the flag and applies it to the pull gesture at once. The flag read during
     * onActivityCreated is not re-applied.
     */
    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
        mRefreshLayout.setEnabled(enabled);
    }

    /**
     * On detach, the recycler view's subtree is released and the recycler view and adapter fields
     * are dropped. Later callbacks must tolerate these being null.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        releaseViews(mRecyclerView);
        mRecyclerView = null;
        if (adapter != null) {
            adapter.onDataChanged();
            adapter = null;
        }
    }

    /**
     * Walks the view tree depth first. Image views lose their drawable and their background's
     * callback. Non-AdapterView groups release and then remove their children. AdapterView is
     * skipped because its removeAllViews throws UnsupportedOperationException.
     */
    private void releaseViews(View v) {
        if (v != null) {
            if (v instanceof ImageView) {
                ((ImageView) v).setImageDrawable(null);
                if (v.getBackground() != null) {
                    v.getBackground().setCallback(null);
                }
            }
            if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    releaseViews(((ViewGroup) v).getChildAt(i));
                }
                ((ViewGroup) v).removeAllViews();
            }
        }
    }

    /**
     * Queues the spinner on the refresh layout's message queue, and starts the reload path
     * immediately.
     */
    protected void startRefresh() {
        mRefreshLayout.post(() -> showRefreshing());
        onRefresh();
    }

    /**
     * The null check covers a posted call that arrives after the views were released.
     */
    void showRefreshing() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * Also serves as the pull callback. onReload is queued 1000 ms later on the refresh layout,
     * and paging is reset at once when load-more is on.
     */
    @Override
    public void onRefresh() {
        mRefreshLayout.postDelayed(() -> reloadData(), 1000);
        if (getLoadMoreEnabled()) {
            adapter.resetPaging();
        }
    }

    void reloadData() {
        onReload();
    }

    /**
     * Empty by default; override it to load the first page.
     */
    public void onReload() {
    }

    /**
     * Only runs while the views exist. If a refresh was running, existing rows are cleared and the
     * spinner stops.
     */
    @Override
    protected void showEmpty() {
        if (mRefreshLayout != null) {
            super.showEmpty();
            if (mRefreshLayout.isRefreshing()) {
                if (adapter != null && adapter.getItemCount() > 0) {
                    adapter.clearData();
                }
                mRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Switches to the empty state only for a null or item-less adapter. The spinner is left as it
     * is.
     */
    protected void finishLoadingIfEmpty() {
        if (mRefreshLayout != null) {
            if (adapter == null || adapter.getItemCount() <= 0) {
                super.showEmpty();
            }
        }
    }

    /**
     * Call with the status of a finished load. The spinner stops first. BaseApi.CODE_1002 counts
     * as failure and any other value as success. With load-more on, a failed load over existing
     * items sets footer state 1, and a successful one sets footer state 3.
     */
    protected void handleLoadStatus(int status) {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }

            // 解析加载失败或成功
            if (status == BaseApi.CODE_1002) {
                // 加载失败
                if (adapter.getItemCount() == 0) {
                    // 原列表为空，显示出错
                    super.showError();
                } else {
                    // 原列表非空
                    if (getLoadMoreEnabled())
                        adapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_THE_END);
                }
            } else {
                // 加载成功
                if (adapter.getItemCount() == 0) {
                    // 数据仍无，说明加载到空白数据
                    super.showContent();
                } else {
                    if (getLoadMoreEnabled())
                        adapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_ERROR);
                }
            }
            // The network check uses the application instance rather than the fragment's context.
            // The toast shows whatever the status was.
            if (!NetworkUtils.isNetworkAvailable(MainApplication.getInstance())) {
                ToastUtils.showToast(R.string.no_net);
            }
        }
    }

    protected BaseAdapter getAdapter() {
        return adapter;
    }

    // region getter

    public boolean getRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean getLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /**
     * By default: the default animator, a horizontal divider, a list layout and one span. Override
     * these to change them.
     */
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new RecycleViewDivider(getContext(), RecycleViewDivider.Orientation.HORIZONTAL);
    }

    protected LayoutType getLayoutType() {
        return LayoutType.LIST;
    }

    protected int getSpanCount() {
        return 1;
    }

    // endregion

    // region override events

    @Override
    public void onLoadMore(int page) {

    }

    /**
     * After the base handling, rebinds every row so the shown items reflect the event.
     */
    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    // endregion

    public enum LayoutType {
        LIST, GRID, STAGGER
    }

    /**
     * Forwards scroll callbacks to the hooks and finishes any alignment that pendingScroll
     * requests.
     */
    private class FragmentScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            onRecyclerScrollStateChanged(recyclerView, newState);

            // 滚动停止后把目标项对齐到顶部
            if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                pendingScroll = false;
                int offset = targetPosition - findFirstVisiblePosition();
                // An offset outside the attached children means the target is not on screen, so
                // nothing is adjusted.
                if (offset >= 0 && offset < mRecyclerView.getChildCount()) {
                    int y = mRecyclerView.getChildAt(offset).getTop();
                    mRecyclerView.smoothScrollBy(0, y);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            onRecyclerScrolled(recyclerView, dx, dy);

            // 跳转后把目标项对齐到顶部
            if (pendingScroll && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_SETTLING) {
                pendingScroll = false;
                int offset = targetPosition - findFirstVisiblePosition();
                if (offset >= 0 && offset < mRecyclerView.getChildCount()) {
                    int y = mRecyclerView.getChildAt(offset).getTop();
                    mRecyclerView.scrollBy(0, y);
                }
            }
        }
    }

    /**
     * Gives the last adapter position the full span count so the footer fills its row. Other
     * positions use TypeAdapter.getItemSpan, or 1. For example, with 3 spans and 10 items,
     * position 9 gets 3.
     */
    private class FragmentSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        private BaseAdapter adapter;

        public FragmentSpanSizeLookup(BaseAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getSpanSize(int position) {
            if (adapter == null) {
                return 0;
            } else {
                // Footer所占的单位永远是网格数
                if (position == adapter.getItemCount() - 1) {
                    return ScrollFragment.this.getSpanCount();
                } else {
                    if (adapter instanceof TypeAdapter) {
                        return ((TypeAdapter) adapter).getItemSpan(position);
                    } else {
                        return 1;
                    }
                }
            }
        }
    }

}
