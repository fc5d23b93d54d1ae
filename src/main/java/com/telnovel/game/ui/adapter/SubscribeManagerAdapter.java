/*
 * Binds a grouped subscription list. Parent rows are title strings, and child rows are subscribed
 * items of several bean types or a SubscribeAddItem entry. ExpandableAdapter calls the create and
 * bind hooks, which pass to the title and manager binders here. selectionMode, set from outside,
 * decides whether child rows show a delete control. getItemSpan makes rows of type 1 fill three
 * spans while all others take one.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.telnovel.game.R;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.mvp.model.MobileGameBean;
import com.telnovel.game.mvp.model.NewGameListBean;
import com.telnovel.game.mvp.model.PcGameBean;
import com.telnovel.game.mvp.model.StrategyListBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.base.ExpandableAdapter;
import com.telnovel.game.ui.adapter.holder.SubscribeManagerItemHolder;
import com.telnovel.game.ui.adapter.holder.SubscribeTitleItemHolder;
import com.telnovel.game.util.ImageUtils;

public class SubscribeManagerAdapter extends ExpandableAdapter {
    /**
     * When true, every child except the add entry shows its delete control. Changing it does not
     * refresh any views; rows pick up the new value on their next bind.
     */
    private boolean selectionMode = false;

    @Override
    protected void bindChildHolder(BaseAdapter.BaseHolder holder, Object data, int position) {
        SubscribeManagerItemHolder managerItem = (SubscribeManagerItemHolder) holder;
        bindManagerItem(managerItem, data, position);
    }

    @Override
    protected void bindParentHolder(BaseAdapter.BaseHolder holder, Object data, int position) {
        SubscribeTitleItemHolder titleItem = (SubscribeTitleItemHolder) holder;
        bindTitleItem(titleItem, data, position);
    }

    @Override
    protected BaseAdapter.BaseHolder createChildHolder(ViewGroup group, int type) {
        return createManagerHolder(group, type);
    }

    @Override
    protected BaseAdapter.BaseHolder createParentHolder(ViewGroup group, int type) {
        return createTitleHolder(group, type);
    }

    public SubscribeManagerAdapter(Context context) {
        super(context);
    }

    public void setSelectionMode(boolean enable) {
        this.selectionMode = enable;
    }

    protected void bindTitleItem(SubscribeTitleItemHolder holder, Object data, int position) {
        // Parent data must be a String or null. TextUtils.isEmpty treats null and empty alike and
        // hides the content area for both.
        String title = (String) data;

        holder.getSubscribeTitleName().setText(title);
        // The edit control is always hidden in this adapter.
        holder.getSubscribeTitleEdit().setVisibility(View.GONE);
        if (TextUtils.isEmpty(title)) {
            holder.getSubscribeTitleContent().setVisibility(View.GONE);
        } else {
            holder.getSubscribeTitleContent().setVisibility(View.VISIBLE);
        }
    }

    protected void bindManagerItem(SubscribeManagerItemHolder holder, Object data,
                                   int position) {
        // Cleared first because the add entry sets its icon as a background; otherwise a recycled
        // holder would keep that background under another item's image.
        holder.getSubscribeIcon().setBackgroundResource(0);
        // Each bean type keeps its name and logo under different getters; every logo is resized to
        // 67 and shown round.
        if (data instanceof StrategyListBean) {
            StrategyListBean listBean = (StrategyListBean) data;
            holder.getSubscribeName().setText(listBean.getName());
            ImageUtils.displayRound(context, holder.getSubscribeIcon(),
                    ImageUtils.resizeUrl(listBean.getIconUrl(), 67));
        } else if (data instanceof PcGameBean) {
            PcGameBean gameBean = (PcGameBean) data;
            holder.getSubscribeName().setText(gameBean.getGameName());
            ImageUtils.displayRound(context, holder.getSubscribeIcon(),
                    ImageUtils.resizeUrl(gameBean.getLogoPicUrl(), 67));
        } else if (data instanceof MobileGameBean) {
            MobileGameBean gameBean = (MobileGameBean) data;
            holder.getSubscribeName().setText(gameBean.getGameName());
            ImageUtils.displayRound(context, holder.getSubscribeIcon(),
                    ImageUtils.resizeUrl(gameBean.getPic(), 67));
        } else if (data instanceof NewGameListBean) {
            NewGameListBean gameBean = (NewGameListBean) data;
            holder.getSubscribeName().setText(gameBean.getGameName());
            ImageUtils.displayRound(context, holder.getSubscribeIcon(),
                    ImageUtils.resizeUrl(gameBean.getLogo(), 67));
        } else if (data instanceof SubscribeAddItem) {
            SubscribeAddItem addItem = (SubscribeAddItem) data;
            holder.getSubscribeName().setText(addItem.title);
            int iconId;
            // The add icon depends on the app channel: DUANYOU uses one selector and every other
            // channel uses another.
            if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU) {
                iconId = R.drawable.selector_subscribe_add;
            } else {
                iconId = R.drawable.selector_subscribe_add_sy;
            }
            // The same resource is loaded into the image through Glide and also set as the view's
            // background.
            DrawableTypeRequest<Integer> drawableTypeRequest =
                    Glide.with(getContext2()).load(iconId);
            drawableTypeRequest.into(holder.getSubscribeIcon());
            holder.getSubscribeIcon().setBackgroundResource(iconId);
        }

        // The add entry never shows the delete control, even in selection mode.
        if (selectionMode && !(data instanceof SubscribeAddItem)) {
            holder.getSubscribeDelete().setVisibility(View.VISIBLE);
        } else {
            holder.getSubscribeDelete().setVisibility(View.GONE);
        }
    }

    protected SubscribeTitleItemHolder createTitleHolder(ViewGroup group, int type) {
        return new SubscribeTitleItemHolder(LayoutInflater.from(group.getContext()), group);
    }

    protected SubscribeManagerItemHolder createManagerHolder(ViewGroup group, int type) {
        return new SubscribeManagerItemHolder(LayoutInflater.from(group.getContext()), group);
    }

    @Override
    public int getItemSpan(int position) {
        // Worked: an item whose getItemType is 1 returns 3, and any other type returns 1.
        int span = 1;

        switch (getItemType(position)) {
            case 1:
                span = 3;
                break;

            default:
                break;
        }

        return span;
    }

    /**
     * Child entry that stands for an add action; only its title is shown.
     */
    public class SubscribeAddItem {
        String title;

        public SubscribeAddItem(String title) {
            this.title = title;
        }
    }
}
