/*
 * A RecyclerView adapter base that holds a list of items plus one trailing load-more footer row,
 * and leaves item holder creation and binding to subclasses through createItemHolder and bindItem.
 * createHolder and bindViewHolder send the last position to a single FooterViewHolder and every
 * other position to the subclass, then attach registered click listeners and an optional entry
 * animation. The footer's states (loading, end, error, hidden) drive paging: showing the footer in
 * the loading state asks a set LoadMoreListener for the next page, and an error rolls the page
 * counter back so that tapping the footer retries that page. insert and remove refresh the rows
 * after the change so those rows rebind with their current positions.
 */
package com.telnovel.game.ui.adapter.base;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.ui.adapter.animation.AnimatorProvider;
import com.telnovel.game.ui.adapter.event.ItemClickListener;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;
import com.telnovel.game.ui.adapter.event.ItemViewClickListener;
import com.telnovel.game.ui.adapter.event.LoadMoreListener;
import com.telnovel.game.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder is the concrete holder type that subclasses bind; onBindViewHolder casts to it without a
 * check, so createItemHolder must return that type for every non-footer view type.
 */
public abstract class BaseAdapter<Holder extends BaseAdapter.BaseHolder, DataType> extends RecyclerView.Adapter {

    public static abstract class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder(View itemView) {
            super(itemView);
        }

        /**
         * The cast is unchecked: the caller's target type decides T, and a view of another class
         * fails with ClassCastException where the result is assigned. An id not found in this
         * row's layout gives null.
         */
        @SuppressWarnings("unchecked")
        public <T extends View> T getView(@IdRes int id) {
            return (T) itemView.findViewById(id);
        }
    }

    /**
     * Supplies the entry animators for animateItem, which uses it without a null check whenever
     * animationEnabled is true.
     */
    private AnimatorProvider animatorProvider;
    private boolean animationEnabled;
    /**
     * The highest layout position animated so far, starting at 0.
     */
    private int lastAnimatedPosition;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((Holder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindViewHolderWithPayloads((Holder) holder, position, payloads);
    }

    protected Context context;
    protected List<DataType> data;
    private FooterViewHolder footerViewHolder;
    /**
     * The page most recently requested from the LoadMoreListener; it starts at 1, so the first
     * load-more request asks for page 2.
     */
    private int currentPage = 1;
    /**
     * The page held before the last request; it is copied back into currentPage when the footer
     * shows an error, so a retry asks for the same page again.
     */
    private int savedPage = currentPage;
    /**
     * One of the FooterViewHolder STATE_ constants; the initial 0 is STATE_LOADING.
     */
    private int footerState = 0;
    private LoadMoreListener bottomListener;
    /**
     * Receives taps on a whole row; bindClickListeners attaches it only when it is non-null.
     */
    private ItemLongClickListener itemClickListener;

    /**
     * Keyed by child view id; each bound row gets a click handler on every registered id that its
     * layout contains.
     */
    protected SparseArray<ItemViewClickListener<DataType>> viewClickListeners
            = new SparseArray<ItemViewClickListener<DataType>>();

    /**
     * Keyed by child view id and attached as long-press handlers in the same way.
     */
    protected SparseArray<ItemClickListener<DataType>> longClickListeners
            = new SparseArray<ItemClickListener<DataType>>();

    public BaseAdapter(Context context) {
        this(context, null);
    }

    public BaseAdapter(Context context, List<DataType> data) {
        this.context = context;
        this.data = data;
    }

    protected Context getContext2() {
        return context;
    }

    protected abstract Holder createItemHolder(ViewGroup parent, int viewType);

    /**
     * Every request for view type -1 returns the same FooterViewHolder, which is inflated on first
     * use. bindViewHolder relies on that instance already existing when it binds the last
     * position.
     */
    public Holder createHolder(ViewGroup parent, int viewType) {
        BaseHolder result;
        if (-1 == viewType) {
            if (footerViewHolder == null) {
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_footer_load_more, parent, false);
                footerViewHolder = new FooterViewHolder(inflate);
            }
            result = footerViewHolder;
        } else {
            result = createItemHolder(parent, viewType);
        }
        return (Holder) result;
    }

    @Override
    public int getItemViewType(int position) {
        // the last position is always the load-more footer
        return position == getItemCount() - 1 ? -1 : 0;
    }

    protected abstract void bindItem(Holder holder, DataType data, int position);

    /**
     * The last position refreshes the footer, and because updateFooter requests a page while in
     * the loading state, each footer bind in that state can start a load.
     */
    public final void bindViewHolder(final Holder holder, int position) {
        if (position == getItemCount() - 1) {
            footerViewHolder.updateFooter();
        } else {
            final DataType data = getItem(position);
            bindItem(holder, data, position);
            // Listeners are reattached on every bind so their lambdas capture this bind's position
            // and item.
            bindClickListeners(holder, data, position);
            animateItem(holder);
        }
    }

    private void animateItem(Holder holder) {
        if (animationEnabled) {
            int position = holder.getLayoutPosition();
            // Only rows past the highest one animated so far run animators, so items animate when
            // they are first scrolled into view downward and not when the list scrolls back up.
            if (position > lastAnimatedPosition) {
                Animator[] animators = animatorProvider.createAnimators(holder.itemView);
                for (Animator animator : animators) {
                    animator.setDuration(500).start();
                    animator.setInterpolator(new LinearInterpolator());
                }
                lastAnimatedPosition = holder.getLayoutPosition();
            }
        }
    }

    /**
     * RecyclerView.Adapter's default payload bind calls onBindViewHolder(holder, position), so
     * payloads are ignored and the full bind in bindViewHolder runs.
     */
    public void bindViewHolderWithPayloads(Holder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    private void bindClickListeners(final Holder holder, final DataType data, final int position) {
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClick(position, data, v));
        }

        for (int i = 0; i < viewClickListeners.size(); i++) {
            final int key = viewClickListeners.keyAt(i);
            View view = holder.getView(key);
            // Ids absent from this row's layout give null from getView and are skipped.
            if (view != null) {
                view.setOnClickListener(v -> onChildClick(key, position, data, v));
            }
        }

        for (int i = 0; i < longClickListeners.size(); i++) {
            final int key = longClickListeners.keyAt(i);
            View view = holder.getView(key);
            if (view != null) {
                view.setOnLongClickListener(v -> onChildLongClick(key, position, data, v));
            }
        }
    }

    void onItemClick(int position, Object data, View v) {
        itemClickListener.onItemLongClick(position, v, data);
    }

    void onChildClick(int key, int position, Object data, View v) {
        viewClickListeners.get(key).onItemViewClick(position, v, (DataType) data);
    }

    /**
     * Returning true consumes the long press, so the view does not also fire its click.
     */
    boolean onChildLongClick(int key, int position, Object data, View v) {
        longClickListeners.get(key).onItemClick(position, v, (DataType) data);
        return true;
    }

    @Override
    public int getItemCount() {
        // The footer counts as one extra row when a list is held; a null list shows no footer at
        // all. getDataCount gives the item count alone.
        return data == null ? 0 : data.size() + 1;
    }

    /**
     * The pages go back to 1 and the footer to loading, but nothing is redrawn here; the next
     * footer bind then requests page 2.
     */
    public void resetPaging() {
        footerState = FooterViewHolder.STATE_LOADING;
        savedPage = currentPage = 1;
    }

    /**
     * Replaces the held list with a copy of the given one.
     */
    public void setData(List<DataType> data) {
        this.data = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /**
     * When no list is held yet, the given list becomes the backing list.
     */
    public void addAll(List<DataType> data) {
        if (this.data == null) {
            this.data = data;
            notifyDataSetChanged();
        } else {
            int oldSize = this.data.size();
            // The new items are passed, with the held list, to ListUtils.addAllUnique, and then
            // every row is redrawn.
            ListUtils.addAllUnique(this.data, data);
            notifyDataSetChanged();
        }
    }

    public void add(DataType data) {
        insert(data, this.data.size());
    }

    public List<DataType> getData() {
        return data;
    }

    public void insert(DataType data, int position) {
        this.data.add(position, data);
        notifyItemInserted(position);
        // The rows after the insert shift down and their click lambdas still hold their old
        // positions, so they are rebound. For example, inserting at 2 into a list that grows to 5
        // rebinds the range (2, 3).
        if (position != this.data.size() - 1) {
            notifyItemRangeChanged(position, this.data.size() - position);
        }
    }

    public void remove(DataType data) {
        if (this.data != null) {
            // If the item is absent, indexOf gives -1 and nothing is notified.
            int indexOf = this.data.indexOf(data);
            if (indexOf != -1) {
                notifyItemRemoved(indexOf);
                this.data.remove(data);
                // The rows after the removed one are rebound for the same reason as in insert;
                // removing index 1 from 5 items leaves 4 and rebinds the range (1, 3).
                notifyItemRangeChanged(indexOf, this.data.size() - indexOf);
            }
        }
    }

    public void clearData() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    public DataType getItem(int position) {
        return data.get(position);
    }

    public void onDataChanged() {
    }

    public void setOnItemtClickListener(ItemLongClickListener<DataType> listener) {
        this.itemClickListener = listener;
    }

    /**
     * Registering the same id again replaces the earlier listener, as SparseArray.append does for
     * an existing key. Only rows bound after this call get the listener.
     */
    public void registerViewClickListener(@IdRes int id, ItemViewClickListener<DataType> listener) {
        viewClickListeners.append(id, listener);
    }

    public void setOnBottomListener(LoadMoreListener listener) {
        this.bottomListener = listener;
    }

    /**
     * A state change redraws the footer at once if it has already been created; setting
     * STATE_LOADING this way also requests the next page.
     */
    public void setFooterState(int state) {
        this.footerState = state;
        if (footerViewHolder != null) {
            footerViewHolder.updateFooter();
        }
    }

    public int getDataCount() {
        return data == null ? 0 : data.size();
    }

    public class FooterViewHolder extends BaseHolder {

        public static final int STATE_LOADING = 0x00;

        public static final int STATE_THE_END = 0x01;

        public static final int STATE_INVISIBLE = 0x02;

        public static final int STATE_ERROR = 0x03;

        @Bind(R.id.footerText)
        TextView footerText;

        /**
         * 显示的图片
         */
        @Bind(R.id.footerProgressBar)
        ImageView footerProgressBar;

        /**
         * 加载出错的图片
         */
        @Bind(R.id.errorIcon)
        ImageView errorIcon;

        /**
         * loading animation
         */
        Animation loadingAnimation;


        /**
         * ButterKnife fills the bound fields from itemView before they are used. The loading image
         * depends on MainApplication.getChannel(), and showLoading later reattaches the same
         * loadingAnimation.
         */
        public FooterViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> onFooterClick(v));

            // 加载 加载资源图片
            loadingAnimation = AnimationUtils.loadAnimation(getContext2(), R.anim.loading_foot);
            loadingAnimation.setInterpolator(new LinearInterpolator());
            if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU) {
                footerProgressBar.setImageResource(R.mipmap.loading_yellow);
                footerProgressBar.setAnimation(loadingAnimation);
            } else {
                footerProgressBar.setImageResource(R.mipmap.loading_green);
                footerProgressBar.setAnimation(loadingAnimation);
            }
        }

        /**
         * Only the error state reacts to a tap: it switches to loading and calls updateFooter,
         * which requests the page again because the error already rolled currentPage back.
         */
        void onFooterClick(View v) {
            if (footerState == FooterViewHolder.STATE_ERROR) {
                footerState = FooterViewHolder.STATE_LOADING;
                updateFooter();
            }
        }

        public void updateFooter() {
            switch (footerState) {
                case STATE_INVISIBLE:
                    hideFooter();
                    break;
                case STATE_ERROR:
                    // Rolling back undoes the increment made by the last load request; with
                    // currentPage 2 and savedPage 1, the retry asks for page 2 again.
                    currentPage = savedPage;
                    showError();
                    break;
                case STATE_LOADING:
                    showLoading();
                    if (bottomListener != null) {
                        savedPage = currentPage;
                        bottomListener.onLoadMore(++currentPage);
                    }
                    break;
                case STATE_THE_END:
                    showEnd();
                    break;

            }
        }

        private void showLoading() {
            showFooter();
            if (footerProgressBar.getVisibility() != View.VISIBLE) {
                footerProgressBar.setVisibility(View.VISIBLE);
            }
            if (footerProgressBar.getVisibility() == View.VISIBLE) {
                if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU) {
                    footerProgressBar.setAnimation(loadingAnimation);
                } else {
                    footerProgressBar.setAnimation(loadingAnimation);
                }
            }
            if (errorIcon.getVisibility() != View.GONE) {
                errorIcon.setVisibility(View.GONE);
            }
            footerText.setText(R.string.list_loading);
        }

        private void showEnd() {
            showFooter();
            if (footerProgressBar.getVisibility() != View.GONE) {
                footerProgressBar.clearAnimation();
                footerProgressBar.setVisibility(View.GONE);
            }
            if (errorIcon.getVisibility() != View.GONE) {
                errorIcon.setVisibility(View.GONE);
            }
            footerText.setText(R.string.list_end);
        }

        private void showError() {
            showFooter();
            if (footerProgressBar.getVisibility() != View.GONE) {
                footerProgressBar.clearAnimation();
                footerProgressBar.setVisibility(View.GONE);
            }
            if (errorIcon.getVisibility() != View.VISIBLE) {
                errorIcon.setVisibility(View.VISIBLE);
            }
            footerText.setText(R.string.list_error);
        }

        /**
         * Zero width and height stop a gone footer from taking space, and showFooter restores full
         * width and wrapped height. Both methods act only when the visibility actually changes.
         */
        private void hideFooter() {
            if (itemView.getVisibility() != View.GONE) {
                itemView.setVisibility(View.GONE);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.width = 0;
                layoutParams.height = 0;
                itemView.setLayoutParams(layoutParams);
            }
        }

        private void showFooter() {
            if (itemView.getVisibility() != View.VISIBLE) {
                itemView.setVisibility(View.VISIBLE);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
                layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(layoutParams);
            }
        }
    }

}
