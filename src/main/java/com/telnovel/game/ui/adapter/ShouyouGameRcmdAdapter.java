/*
 * Fills a strip of game cards, one per MobileGameBean, showing a round icon, the game name, a
 * download button and the formatted size. Every view type gets the same holder from
 * createGameHolder.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.mvp.model.MobileGameBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.HomeSyouRecommendHolder;

public class ShouyouGameRcmdAdapter extends BaseAdapter {

    @Override
    protected void bindItem(BaseHolder holder, Object item, int position) {
        bindGameItem((HomeSyouRecommendHolder.HomeSyouRecommendListHolder) holder, (MobileGameBean) item, position);
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int type) {
        BaseHolder holder = null;
        switch (type) {
            default: {
                holder = createGameHolder(parent, type);
                break;
            }
        }
        return holder;
    }

    public ShouyouGameRcmdAdapter(Context context) {
        super(context);
    }

    protected void bindGameItem(HomeSyouRecommendHolder.HomeSyouRecommendListHolder holder,
                                MobileGameBean item, int position) {
        ImageUtils.displayRound(context, holder.getIcon(),
                ImageUtils.resizeUrl(item.getPic(), 70), R.mipmap.def_round_icon);
        holder.getName().setText(item.getGameName());

        // The stats label is written onto the bean before the bean is handed to the download
        // button, so the button receives it with the label already set.
        item.setStatsPos("2级手游分类小编推荐点击下载");
        holder.getDownloadButton().setDownloadModel(item);

        // The size arrives as a string and must hold a whole number, or Long.parseLong throws
        // NumberFormatException. The parsed value is formatted by CommonUtils.formatFileSize with
        // 1 as its second argument.
        holder.getSize().setText(CommonUtils.formatFileSize(Long.parseLong(item.getGameSize()), 1));
    }

    protected HomeSyouRecommendHolder.HomeSyouRecommendListHolder createGameHolder(ViewGroup parent,
                                                                                    int type) {
        return new HomeSyouRecommendHolder.HomeSyouRecommendListHolder(LayoutInflater.from(getContext2()),
                parent);
    }

}
