/*
 * Binds cached video downloads into VideoListHolder rows for the base adapter, which calls
 * bindItem and createItemHolder. Each row's play icon, loading text and download cover depend on
 * two adapter-wide flags. selectMode shows a check box per item from its select flag; otherwise
 * downloading decides whether every row shows the loading overlay or the play button. The rest of
 * the row shows the thumbnail, game name, a play count scaled into tens of thousands, and a status
 * text picked from the item's control code.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.bean.VideoDownloadBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.VideoListHolder;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.util.LogUtils;

import java.text.DecimalFormat;
import java.util.List;

public class VideoCacheAdapter extends BaseAdapter {

    private boolean selectMode = false;
    //判断是否正在下载
    private boolean downloading = false;

    @Override
    protected void bindItem(BaseAdapter.BaseHolder holder, Object object, int position) {
        // Items must be VideoDownloadBean or this cast throws ClassCastException.
        bindVideoItem((VideoListHolder) holder, (VideoDownloadBean) object, position);
    }

    @Override
    protected BaseAdapter.BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createVideoHolder(parent, viewType);
    }

    public VideoCacheAdapter(Context context) {
        super(context);
    }

    protected void bindVideoItem(VideoListHolder holder, VideoDownloadBean videoContent, int position) {
        //编辑模式
        if (selectMode) {
            holder.getVideoPlayIcon().setVisibility(View.VISIBLE);
            holder.getVideoLoading().setVisibility(View.GONE);
            holder.getVideoDownloadCover().setVisibility(View.GONE);
            if (videoContent.isSelect()) {
                holder.getVideoPlayIcon().setImageResource(R.mipmap.btn_checked);
            } else {
                holder.getVideoPlayIcon().setImageResource(R.mipmap.btn_unchecked);
            }
        } else {//非编辑模式
            // The flag is adapter-wide, so while it is true every row shows the loading view and
            // cover, not only the row being downloaded.
            if (isDownloading()) {
                holder.getVideoPlayIcon().setVisibility(View.GONE);
                holder.getVideoLoading().setVisibility(View.VISIBLE);
                holder.getVideoDownloadCover().setVisibility(View.VISIBLE);
            } else {
                holder.getVideoPlayIcon().setVisibility(View.VISIBLE);
                holder.getVideoLoading().setVisibility(View.GONE);
                holder.getVideoDownloadCover().setVisibility(View.GONE);
            }
            holder.getVideoPlayIcon().setImageResource(R.mipmap.icon_video_list_play_btn);
        }

        ImageUtils.display(getContext2(), holder.getIvPic(), ImageUtils.resizeUrl(videoContent.getVideoImgUrl()), R.mipmap.def_videopic);
        if (TextUtils.isEmpty(videoContent.getGameName())) {
            holder.getTvGamename().setText("");
        } else {
            holder.getTvGamename().setText(videoContent.getGameName());
        }

        // getPlayedTimes must hold a decimal integer, or Long.parseLong throws
        // NumberFormatException and the bind fails.
        long playerCount = Long.parseLong(videoContent.getPlayedTimes());
        // Counts above 10000 are shown in tens of thousands with one decimal: 25300 / 10000 = 2.53
        // prints as 2.5 before the unit suffix. Exactly 10000 prints as is.
        if (playerCount > 10000) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            holder.getTvPlayerCount().setText("播放：" + decimalFormat.format((double) playerCount / 10000L) + "万");
        } else {
            holder.getTvPlayerCount().setText("播放：" + String.valueOf(playerCount));
        }

        holder.getTvQuemark().setVisibility(View.GONE);
        holder.getTvTitle().setText(videoContent.getVideoTitle());
        holder.getNormalCover().setVisibility(View.GONE);

        LogUtils.infoWithTag("progress==", videoContent.getProgress() + " " + videoContent.getControl());
        // The control string must be an integer. Values other than 7, 8 and 9 clear the loading
        // text.
        int statuControl = Integer.parseInt(videoContent.getControl());
        if (statuControl == 7) {
            holder.getVideoLoading().setText("等待中...");
        } else if (statuControl == 9) {
            holder.getVideoLoading().setText("暂停");
        } else if (statuControl == 8) {
            holder.getVideoLoading().setText(videoContent.getProgress() + "%");
        } else {
            holder.getVideoLoading().setText("");
        }
    }

    /**
     * Refreshes the list and, on leaving select mode, clears every item's select flag so that no
     * old check carries over.
     */
    public void setSelectMode(boolean edit) {
        this.selectMode = edit;
        notifyDataSetChanged();
        if (selectMode == false && data != null) {
            for (VideoDownloadBean video : (List<VideoDownloadBean>) data) {
                video.setSelect(false);
            }
        }
    }

    public boolean isDownloading() {
        return downloading;
    }

    /**
     * Does not refresh the rows itself; a rebind is needed for the overlay change to show.
     */
    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    /**
     * viewType is ignored, so every row uses the same holder layout.
     */
    protected VideoListHolder createVideoHolder(ViewGroup parent, int viewType) {
        return new VideoListHolder(LayoutInflater.from(context), parent);
    }
}
