/*
 * Lists favourite videos with an optional edit mode. The same icon view shows a checked or
 * unchecked box in edit mode and a play icon outside it. Each row also shows the cover, the title
 * and a play count shortened to units of ten thousand. Leaving edit mode resets every item's
 * select flag.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.FavoriteBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.FavoriteHolder;
import com.telnovel.game.util.ImageUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 收藏视频
 */
public class FavoriteVideoAdapter extends BaseAdapter {

    /**
     * When true, the icon shows each item's selection state instead of the play icon.
     */
    private boolean selectionMode = false;

    @Override
    protected void bindItem(BaseHolder genericHolder, Object media, int position) {
        // The base data list must hold only FavoriteVideo items, since each one is cast here.
        bindVideo((FavoriteHolder.FavoriteVideoHolder) genericHolder, (FavoriteBean.FavoriteVideo) media, position);
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createVideoHolder(parent, viewType);
    }

    public FavoriteVideoAdapter(Context context) {
        super(context);
    }

    protected void bindVideo(FavoriteHolder.FavoriteVideoHolder holder, FavoriteBean.FavoriteVideo item, int position) {
        // Unlike the news list, the icon is never hidden; only its image changes between modes.
        if (selectionMode) {// 选择状态
            if (item.isSelect()) {// 选中
                holder.getFavoriteVideoCheck().setImageResource(R.mipmap.btn_checked);
            } else {// 不选中
                holder.getFavoriteVideoCheck().setImageResource(R.mipmap.btn_unchecked);
            }
        } else {// 正常状态
            holder.getFavoriteVideoCheck().setImageResource(R.mipmap.icon_video_list_play_btn);
        }

        // The cover is resized to 64 and loaded without a fallback picture.
        ImageUtils.display(getContext2(), holder.getFavoriteVideoImage(), ImageUtils.resizeUrl(item.getPicUrl(), 64));
        holder.getFavoriteVideoTitle().setText(item.getTitle());
        // Example: 25000 plays gives 2.5 and is shown as "播放：2.5万". Exactly 10000 is still printed
        // in full.
        if (item.getPlayedTimes() > 10000) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            double playedTenThousands = item.getPlayedTimes() / 10000.0;
            holder.getFavoriteVideoPlayCount().setText("播放：" + decimalFormat.format(playedTenThousands) + "万");
        } else {
            String num = String.valueOf(item.getPlayedTimes());
            holder.getFavoriteVideoPlayCount().setText("播放：" + num);
        }
    }

    protected FavoriteHolder.FavoriteVideoHolder createVideoHolder(ViewGroup parent, int viewType) {
        // FavoriteVideoHolder is an inner class, so it is created from the FavoriteHolder instance
        // returned by getInstance.
        return FavoriteHolder.getInstance(). new FavoriteVideoHolder(LayoutInflater.from(getContext2()), parent);
    }

    /**
     * 设置编辑模式
     */
    public void setSelectionMode(boolean selected) {
        // Leaving edit mode clears every item's select flag; the loop assumes data holds
        // FavoriteVideo items.
        selectionMode = selected;
        notifyDataSetChanged();
        //不是编辑模式,清除选择结果
        if (!selected && null != data) {
            for (FavoriteBean.FavoriteVideo news : (List<FavoriteBean.FavoriteVideo>) data) {
                news.setSelect(false);
            }
        }
    }

    /**
     * 重新绑定数据
     */
    public void refresh() {
        // Rebinds every row, for example after select flags are changed outside the adapter.
        notifyDataSetChanged();
    }

}
