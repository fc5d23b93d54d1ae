/*
 * Base activity for a pull-to-refresh RecyclerView screen. onCreate wires the SwipeRefreshLayout,
 * asks the subclass for an adapter, divider, layout manager and animator, and registers itself as
 * both the refresh listener and the adapter's bottom listener. A refresh shows the spinner and
 * resets paging, then calls onReload after a 1000 ms delay; subclasses override onReload to fetch
 * data. The outcome of a fetch is reported through handleLoadStatus, showEmpty or
 * finishLoadingIfEmpty, which stop the spinner and switch between the content, empty and error
 * states of StateActivity. The recycler view and adapter fields are shared by all these methods
 * and are dropped in onDestroy, so the later callbacks check for null.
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
import com.telnovel.game.util.NetworkUtils;
import com.telnovel.game.util.ToastUtils;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.base.TypeAdapter;
import com.telnovel.game.ui.customview.RecycleViewDivider;

/**
 * Subclasses must implement createAdapter and usually override onReload and onLoadMore. The layout
 * must hold views with ids swipeRefreshLayout and recyclerView, and they must be bound by the time
 * super.onCreate returns, because onCreate uses them right after that call.
 */
public abstract class ScrollActivity extends StateActivity implements CanScroll {

    /**
     * Filled by the generated view binder and set back to null by its unbind.
     */
    @Bind(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.recyclerView)
    protected RecyclerView mRecyclerView;
    /**
     * Created once by createAdapter in onCreate, and guaranteed non-null from then until onDestroy
     * clears it.
     */
    protected BaseAdapter adapter;
    /**
     * Kept so that the visible-position helpers query the same manager that was installed on the
     * list.
     */
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * Both flags default to true and are read while onCreate wires the views. A subclass that
     * wants other starting values overrides the getters.
     */
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The pull gesture is enabled only when refresh is allowed. The refresh listener is
        // attached either way, so startRefresh still works.
        mRefreshLayout.setEnabled(getRefreshEnabled());
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.yellow, R.color.green);

        // The adapter must exist before the layout manager is built, because createLayoutManager
        // sets span sizes and footer state on it.
        adapter = createAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("Adapter should not be null!");
        } else {
            // With load-more on, the activity is registered as the adapter's bottom listener.
            // Otherwise the listener is cleared and the footer is set to state 2.
            if (getLoadMoreEnabled()) {
                adapter.setOnBottomListener(this);
            } else {
                adapter.setOnBottomListener(null);
                adapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_INVISIBLE);
            }
        }

        // A subclass can return null from createItemDecoration to get no divider.
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null) {
            mRecyclerView.addItemDecoration(decoration);
        }
        mRecyclerView.setAdapter(adapter);

        // The adapter is passed in so a grid manager can make the footer span a full row.
        layoutManager = createLayoutManager(adapter);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(createItemAnimator());
        // Scroll events are forwarded to the two overridable hooks below through the inner
        // listener.
        mRecyclerView.setOnScrollListener(new ActivityScrollListener());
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
     * Tries to bring position to the top of the list. Negative positions and positions above
     * getItemCount are ignored. If the target lies between the first and last visible items, the
     * list scrolls by that child's top offset. For example, with first 5 and position 8, child 3
     * has a top of 420, so the list scrolls by 420 px. Otherwise the request is handed to
     * RecyclerView.scrollToPosition.
     */
    public void scrollToPosition(int position) {
        if (position >= 0 && position <= adapter.getItemCount()) {
            int first = findFirstVisiblePosition();
            int last = findLastVisiblePosition();
            // Targets at or before the first visible item, and targets after the last one, are
            // left to RecyclerView. Only on-screen targets get the exact top offset.
            if (position <= first) {
                mRecyclerView.scrollToPosition(position);
            } else if (position <= last) {
                // Child indices count from the first visible item, so position - first selects the
                // on-screen view for the target.
                int top = mRecyclerView.getChildAt(position - first).getTop();
                mRecyclerView.scrollBy(0, top);
            } else {
                mRecyclerView.scrollToPosition(position);
            }
        }
    }

    /**
     * Uses the same three branches as scrollToPosition, but with animated scrolling.
     */
    public void smoothScrollToPosition(int position) {
        if (position >= 0 && position <= adapter.getItemCount()) {
            int first = findFirstVisiblePosition();
            int last = findLastVisiblePosition();
            if (position <= first) {
                mRecyclerView.smoothScrollToPosition(position);
            } else if (position <= last) {
                int top = mRecyclerView.getChildAt(position - first).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            } else {
                mRecyclerView.smoothScrollToPosition(position);
            }
        }
    }

    /**
     * Returns -1 when the layout manager is none of the three known kinds. For a staggered grid,
     * it returns the first visible item of span 0.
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
     * For a staggered grid, takes the entry reported for the last span. Returns -1 for an unknown
     * manager.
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
     * Must return a non-null adapter; onCreate throws IllegalArgumentException otherwise.
     */
    protected abstract BaseAdapter createAdapter();

    /**
     * Builds the manager from getLayoutType and getSpanCount. LIST gives a vertical
     * LinearLayoutManager, GRID a GridLayoutManager, and any other value a vertical
     * StaggeredGridLayoutManager. Grids get a span lookup that lets the footer fill a whole row.
     * Staggered grids always force footer state 2, whatever the load-more flag says.
     */
    protected RecyclerView.LayoutManager createLayoutManager(BaseAdapter adapter) {
        RecyclerView.LayoutManager lm;
        LayoutType type = getLayoutType();
        if (type == LayoutType.LIST) {
            lm = new LinearLayoutManager(this);
            ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
        } else if (type == LayoutType.GRID) {
            lm = new GridLayoutManager(this, getSpanCount());
        } else {
            lm = new StaggeredGridLayoutManager(getSpanCount(), StaggeredGridLayoutManager.VERTICAL);
        }

        if (lm instanceof GridLayoutManager) {
            ((GridLayoutManager) lm).setSpanSizeLookup(new ActivitySpanSizeLookup(adapter));
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            adapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_INVISIBLE);
        }
        return lm;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        if (enabled) {
            adapter.setOnBottomListener(this);
        } else {
            adapter.setOnBottomListener(null);
            adapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_INVISIBLE);
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
        mRefreshLayout.setEnabled(enabled);
    }

    /**
     * After the base teardown, the recycler view's subtree is released and the recycler view and
     * adapter references are dropped. Any callback that runs later must not rely on those two
     * fields.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseViews(mRecyclerView);
        mRecyclerView = null;
        if (adapter != null) {
            adapter.onDataChanged();
            adapter = null;
        }
    }

    /**
     * Walks the view tree depth first. Image views lose their drawable and their background's
     * callback. Every ViewGroup except an AdapterView has its children released and then removed.
     * AdapterViews are skipped because their removeAllViews throws UnsupportedOperationException.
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
     * Posting defers setRefreshing(true) until the refresh layout's message queue runs it, while
     * onRefresh starts the reload straight away.
     */
    protected void startRefresh() {
        mRefreshLayout.post(() -> showRefreshing());
        onRefresh();
    }

    /**
     * The null check covers a posted call that runs after the views were released.
     */
    void showRefreshing() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * Also serves as the SwipeRefreshLayout pull callback. The reload is queued on the refresh
     * layout to run 1000 ms later. Paging is reset at once, but only when load-more is on.
     */
    @Override
    public void onRefresh() {
        mRefreshLayout.postDelayed(() -> reloadData(), 1000);
        if (getLoadMoreEnabled()) {
            adapter.resetPaging();
        }
    }

    /**
     * Called by the delayed runnable. The actual fetch belongs in onReload.
     */
    void reloadData() {
        onReload();
    }

    /**
     * Empty by default; override it to load the first page.
     */
    public void onReload() {
    }

    /**
     * Does nothing once the views are gone. If a pull refresh was running, stale rows are cleared
     * from the adapter before the spinner stops.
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
     * Unlike showEmpty, this switches to the empty state only when the adapter is null or has no
     * items. It leaves the spinner untouched.
     */
    protected void finishLoadingIfEmpty() {
        if (mRefreshLayout != null) {
            if (adapter == null || adapter.getItemCount() <= 0) {
                super.showEmpty();
            }
        }
    }

    /**
     * Call with the status of a finished load. The spinner is stopped first. BaseApi.CODE_1002
     * counts as failure and every other value as success. On failure, an empty list by
     * getDataCount shows the error state; otherwise footer state 1 is set. On success, footer
     * state 3 is set when items exist. Both footer changes happen only with load-more on.
     */
    protected void handleLoadStatus(int status) {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }

            // 解析加载失败或成功
            if (status == BaseApi.CODE_1002) {
                // 加载失败
                if (adapter.getDataCount() == 0) {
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
            // The no-network toast is shown whenever the network is down, whatever the status was.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                ToastUtils.showToast(R.string.no_net);
            }
        }
    }

    protected BaseAdapter getAdapter() {
        return adapter;
    }

    /**
     * After the base behaviour, animates the list back to position 0.
     */
    @Override
    protected void scrollFragmentToTop() {
        super.scrollFragmentToTop();
        mRecyclerView.smoothScrollToPosition(0);
    }

    // region getter

    public boolean getRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean getLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /**
     * By default: a list layout, the default animator, a horizontal divider and one span. Override
     * these to change them.
     */
    protected LayoutType getLayoutType() {
        return LayoutType.LIST;
    }

    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new RecycleViewDivider(this, RecycleViewDivider.Orientation.HORIZONTAL);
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
     * After the base class handles the event, every row is rebound so the shown items reflect it.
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
     * Forwards RecyclerView scroll callbacks to the activity's overridable hooks.
     */
    private class ActivityScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            onRecyclerScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            onRecyclerScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * Gives the last adapter position the full span count so the footer fills its row. Other
     * positions use TypeAdapter.getItemSpan, or 1 for any other adapter. For example, with
     * getSpanCount 3 and 10 items, position 9 gets 3 and position 4 gets 1.
     */
    private class ActivitySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        private BaseAdapter adapter;

        public ActivitySpanSizeLookup(BaseAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getSpanSize(int position) {
            if (adapter == null) {
                return 0;
            } else {
                // Footer所占的单位永远是网格数
                if (position == adapter.getItemCount() - 1) {
                    return ScrollActivity.this.getSpanCount();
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
