/*
 * Shows game beans in a horizontal strip inside the new-game list. setData stores the list and
 * refreshes; onCreateViewHolder inflates a NewOnlineGameListItemHolder; bindItem attaches a click
 * handler and fills in the name, the logo and a type/theme label. Clicks are passed on, with their
 * bean, to the OnGameListItemClickListener.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.ui.adapter.holder.NewOnlineGameHolder;
import com.telnovel.game.util.ImageUtils;

import java.util.List;

/**
 * Description ： 新游游戏列表
 */
public class NewOnlineGameListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied. It stays null until setData is called, and getItemCount reads
     * it, so setData must come before the RecyclerView asks for items.
     */
    private List<NewGameBean.GameListBean> gameList;
    private Context context;
    /**
     * Called on every row tap without a null check, so it must be set before taps can happen.
     */
    private OnGameListItemClickListener listener;

    public interface OnGameListItemClickListener {
        void onItemClick(View view, NewGameBean.GameListBean listBean);
    }

    public NewOnlineGameListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((NewOnlineGameHolder.NewOnlineGameListItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NewOnlineGameHolder.NewOnlineGameListItemHolder holder = createItemHolder(parent, viewType);
        return holder;
    }

    private void bindItemData(NewOnlineGameHolder.NewOnlineGameListItemHolder holder, NewGameBean.GameListBean listBean) {
        holder.getNameView().setText(listBean.getGameName());
        // TextUtils.isEmpty is true for null or "", so the large logo is used when present and the
        // plain logo otherwise. Either one is requested through resizeUrl with 100.
        String logoUrl = TextUtils.isEmpty(listBean.getLargeLogo()) ? listBean.getLogo() : listBean.getLargeLogo();
        ImageUtils.display(context, holder.getIconView(), ImageUtils.resizeUrl(logoUrl, 100), R.mipmap.def_img_newspic);
        //typeTitle = type.name + "/" + theme.name
        String typeTitle = listBean.getType().getName() + "/";
        typeTitle = typeTitle + listBean.getTheme().getName();
        holder.getTypeView().setText(typeTitle);
    }

    /**
     * viewType is ignored; every row uses the same holder class.
     */
    public NewOnlineGameHolder.NewOnlineGameListItemHolder createItemHolder(ViewGroup parent, int type) {
        NewOnlineGameHolder.NewOnlineGameListItemHolder holder = NewOnlineGameHolder.getInstance().new NewOnlineGameListItemHolder(LayoutInflater.from(context), parent);
        return holder;
    }

    public void bindItem(NewOnlineGameHolder.NewOnlineGameListItemHolder holder, final int position) {
        // The bean is read once and captured, so a click reports the bean that was bound to the
        // row.
        final NewGameBean.GameListBean listBean = gameList.get(position);
        bindClickListener(holder, listBean);
        bindItemData(holder, listBean);
    }

    @Override
    public int getItemCount() {
        return gameList.size();
    }

    public void setData(List<NewGameBean.GameListBean> data) {
        this.gameList = data;
        notifyDataSetChanged();
    }

    private void bindClickListener(NewOnlineGameHolder.NewOnlineGameListItemHolder holder, final NewGameBean.GameListBean listBean) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, listBean);
            }
        });
    }

    public void setOnItemClickListener(OnGameListItemClickListener listener) {
        this.listener = listener;
    }
}
