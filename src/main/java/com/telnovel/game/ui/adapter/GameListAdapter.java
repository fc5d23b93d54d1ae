/*
 * Binds new-game subscription entries: name, type, star rating, icon and gift icon, and hands each
 * game to a subscribe button. The star level is scaled by 20 for the rating view, so a level of
 * 4.5 becomes 90. The large logo is used when present, resized to 100, with a default placeholder
 * image.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.GameListHolder;
import com.telnovel.game.util.ImageUtils;

/**
 * 新游订阅入库的游戏数据适配器
 */
public class GameListAdapter extends BaseAdapter {

    public GameListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(BaseHolder baseHolder, Object item, int position) {
        bindGameItem((GameListHolder) baseHolder, (NewGameBean.GameListBean) item, position);
    }

    protected void bindGameItem(GameListHolder holder, NewGameBean.GameListBean game, int position) {

        // 游戏名称
        holder.getName().setText(game.getGameName());
        // 游戏类型
        holder.getType().setText("类型：" + game.getType().getName());
        // 游戏评级
        holder.getStar().setRate((int) (game.getStarLevel() * 20));
        // 游戏图标
        String url;
        // Falls back to the small logo when the large logo URL is null or empty.
        if (TextUtils.isEmpty(game.getLargeLogo())) {
            url = game.getLogo();
        } else {
            url = game.getLargeLogo();
        }
        ImageUtils.display(context, holder.getIcon(), ImageUtils.resizeUrl(url, 100), R.mipmap.def_img_newspic);

        // 订阅模块
        holder.getSubscribeButton().setSubscribeModel(game);
        // The gift icon needs both a positive gift count and the giftAll flag.
        if (game.getGiftCount() > 0) {
            if (FeatureFlags.giftAll)
                holder.getGift().setVisibility(View.VISIBLE);
            else
                holder.getGift().setVisibility(View.GONE);
        } else {
            holder.getGift().setVisibility(View.GONE);
        }

        // 打点
        game.setStatsPos("2级端游新网游入库内层订阅");
        // The game is passed to the subscribe button a second time, now that its stats position
        // has been set.
        holder.getSubscribeButton().setSubscribeModel(game);
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createGameHolder(parent, viewType);
    }

    protected GameListHolder createGameHolder(ViewGroup parent, int viewType) {
        return new GameListHolder(LayoutInflater.from(getContext2()), parent);
    }

}
