/*
 * Binds play history entries, which are Video objects, into VideoListHolder rows for the base
 * adapter. In select mode the play icon becomes a checked or unchecked box from each record's
 * select flag; otherwise it shows the play button. Rows also show the thumbnail, game name, title
 * and a play count scaled into tens of thousands above 10000.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.Video;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.VideoListHolder;
import com.telnovel.game.util.ImageUtils;

import java.text.DecimalFormat;
import java.util.List;

public class VideoPlayRecordAdapter extends BaseAdapter {

    private boolean selectMode = false;
    private int spanCount = 1;

    @Override
    protected void bindItem(BaseAdapter.BaseHolder holder, Object object, int position) {
        // Items must be Video or this cast throws ClassCastException.
        bindVideoRecord((VideoListHolder) holder, (Video) object, position);
    }

    @Override
    protected BaseAdapter.BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createVideoHolder(parent, viewType);
    }

    public VideoPlayRecordAdapter(Context context) {
        super(context);
    }

    protected void bindVideoRecord(VideoListHolder holder, Video record, int position) {
        // Only the icon image changes with the mode; its visibility is left as the layout or an
        // earlier bind set it.
        if (selectMode) {
            if(record.isSelect()){
                holder.getVideoPlayIcon().setImageResource(R.mipmap.btn_checked);
            }else {
                holder.getVideoPlayIcon().setImageResource(R.mipmap.btn_unchecked);
            }
        } else {
            holder.getVideoPlayIcon().setImageResource(R.mipmap.icon_video_list_play_btn);
        }

        ImageUtils.display(getContext2(), holder.getIvPic(), ImageUtils.resizeUrl(record.getPicUrl()), R.mipmap.def_videopic);
        if (TextUtils.isEmpty(record.getGameName())) {
            holder.getTvGamename().setText("");
        } else {
            holder.getTvGamename().setText(record.getGameName());
        }

        long playerCount = record.getPlayedTimes();
        // 25300 plays show as 2.5 in tens of thousands; counts of 10000 or fewer print as is.
        if (playerCount > 10000) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            holder.getTvPlayerCount().setText("播放：" + decimalFormat.format((double) playerCount / 10000L) + "万");
        } else {
            holder.getTvPlayerCount().setText("播放：" + String.valueOf(playerCount));
        }

        holder.getTvQuemark().setVisibility(View.GONE);
        holder.getTvTitle().setText(record.getTitle());
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Leaving select mode clears each record's select flag, so no old check survives into the next
     * select session.
     */
    public void setSelectMode(boolean edit) {
        this.selectMode = edit;
        notifyDataSetChanged();
        if(selectMode==false&&data!=null){
            for (Video video : (List<Video>) data) {
                video.setSelect(false);
            }
        }
    }

    protected VideoListHolder createVideoHolder(ViewGroup parent, int viewType) {
        return new VideoListHolder(LayoutInflater.from(context), parent);
    }

}
