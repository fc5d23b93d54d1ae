/*
 * Binds video entries to list rows that show a cover picture, the game name, a play count and the
 * title. Every view type uses the same holder from createVideoHolder.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.mvp.model.Video;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.VideoListHolder;

import java.text.DecimalFormat;

public class ShouyouGameVideoListAdapter extends BaseAdapter {

    @Override
    protected void bindItem(BaseHolder holder, Object item, int position) {
        bindVideoItem((VideoListHolder) holder, (Video) item, position);
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int type) {
        BaseHolder holder = null;
        switch (type) {
            default: {
                holder = createVideoHolder(parent, type);
                break;
            }
        }
        return holder;
    }

    public ShouyouGameVideoListAdapter(Context context) {
        super(context);
    }

    protected void bindVideoItem(VideoListHolder holder,
                                Video item, int position) {
        // The cover uses the resizeUrl overload without a size argument, and R.mipmap.def_videopic
        // is passed along with it.
        ImageUtils.display(getContext2(), holder.getIvPic(), ImageUtils.resizeUrl(item.getPicUrl()),
                R.mipmap.def_videopic);
        if(TextUtils.isEmpty( item.getGameName())){
            holder.getTvGamename().setText("");
        }else {
            holder.getTvGamename().setText(item.getGameName());
        }
        holder.getTvGamename().setText(item.getGameName());
        long playerCount = item.getPlayedTimes();
        // Counts above 10000 are shown in units of 万 with one decimal place: 12345 divides to
        // 1.2345 and prints as "播放：1.2万". Exactly 10000 is not above the limit and prints as
        // "播放：10000".
        if (playerCount > 10000) {
            DecimalFormat df = new DecimalFormat("0.0");
            String temp = df.format((double) playerCount / 10000);
            holder.getTvPlayerCount().setText("播放：" + temp + "万");
        } else {
            holder.getTvPlayerCount().setText("播放：" + String.valueOf(playerCount));
        }

        // The quemark view is hidden on every row.
        holder.getTvQuemark().setVisibility(View.GONE);

        holder.getTvTitle().setText(item.getTitle());
    }

    protected VideoListHolder createVideoHolder(ViewGroup parent,
                                                int type) {
        return new VideoListHolder(LayoutInflater.from(getContext2()),
                parent);
    }
}
