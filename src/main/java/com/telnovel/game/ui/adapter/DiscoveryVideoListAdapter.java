/*
 * Lays out a discovery feed as a typed grid of plain video cells, one carousel row and one
 * channel-table row. flattenData sorts the incoming Video list: videos with a big picture URL go
 * into the carousel, and the rest stay as grid items. A ChannelTableBean and a VideoAddBean are
 * then put at the front. getItemType turns each flattened item into the number that
 * createItemHolder, bindItem and getItemSpan all switch on. One CarouselController is kept across
 * binds and released in onDataChanged. Channel taps travel from ChannelTableAdapter through
 * onChannelClicked to the OnChannelClickListener.
 */
package com.telnovel.game.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.ChannelBean;
import com.telnovel.game.mvp.model.ChannelTableBean;
import com.telnovel.game.mvp.model.Video;
import com.telnovel.game.mvp.model.VideoAddBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.base.TypeAdapter;
import com.telnovel.game.ui.adapter.holder.ChannelTableHolder;
import com.telnovel.game.ui.adapter.holder.VideoAddHolder;
import com.telnovel.game.ui.adapter.holder.VideoListHolder;
import com.telnovel.game.ui.customview.CarouselController;
import com.telnovel.game.util.ImageUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DiscoveryVideoListAdapter extends TypeAdapter {

    /**
     * Passed to each new ChannelTableAdapter when the channel row binds, so setChannelId must run
     * before that bind to take effect.
     */
    private String channelId;

    /**
     * 轮播图
     */
    private CarouselController bannerView;

    /**
     * Receives a tapped channel's id as a string; setClickListener must be called before any
     * channel tap reaches onChannelClicked.
     */
    private OnChannelClickListener clickListener;

    /**
     * Source of the channel-table row, which is added only when this list is non-null and
     * non-empty.
     */
    private List<ChannelBean> channels;

    public interface OnChannelClickListener {
        void onClick(String channelId);
    }

    private Activity activity;

    /**
     * Replaced by a fresh adapter every time the channel row binds.
     */
    private ChannelTableAdapter channelTableAdapter;

    public DiscoveryVideoListAdapter(Context context,Activity activity,List<ChannelBean> channels) {
        super(context);
        this.activity = activity;
        this.channels = channels;
    }

    @Override
    public int getItemType(int position) {
        Object item = getItem(position);
        if (item instanceof Video) {
            return 2;
        } else if (item instanceof VideoAddBean) {
            return 1;
        } else if(item instanceof ChannelTableBean){
            return 3;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemSpan(int position) {
        int span;
        switch (getItemType(position)) {
            case 1: // 广告
                span = 2;
                break;
            case 3: // 频道
                span = 2;
                break;
            default:
                span = 1;
                break;
        }
        return span;
    }

    @Override
    protected List<Object> flattenData(List data) {
        if (null == data) {
            return null;
        }
        List<Object> result = new ArrayList<>();
        List<Video> bannerVideos  = new ArrayList<>();
        for (Object orgItem : data) {
            Video video = ((Video) orgItem);
            String bigPicUrl = video.getBigPicUrl();
            //如果有广告
            if (!TextUtils.isEmpty(bigPicUrl))
                bannerVideos.add(video);
            else
                result.add(video);
        }
        // Both rows are inserted at index 0, the channel table first, so the carousel ends up
        // ahead of it. Each row is added only when containsType reports none of that type yet.
        if (!containsType(3)) {
            if(channels != null && channels.size() > 0){
                result.add(0, ChannelTableBean.createBean(channels));
            }
        }
        if (!containsType(1)) {
            if (bannerVideos != null && bannerVideos.size() > 0) {
                result.add(0, VideoAddBean.createBean(bannerVideos));
            }
        }
        return result;
    }

    @Override
    protected void bindItem(BaseAdapter.BaseHolder genericHolder, Object item, int position) {
        switch (getItemType(position)) {
            case 2: // 普通的视频列表
                bindVideoHolder((VideoListHolder) genericHolder, (Video) item, position);
                break;
            case 1: // 轮播图
                bindVideoAddHolder((VideoAddHolder) genericHolder, (VideoAddBean) item, position);
                break;
            case 3: // 频道
                bindChannelTableHolder((ChannelTableHolder) genericHolder, (ChannelTableBean) item, position);
                break;
        }
    }

    @Override
    protected BaseAdapter.BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        BaseAdapter.BaseHolder holder = null;
        switch (viewType) {
            case 2:
                holder = new VideoListHolder(LayoutInflater.from(getContext2()), parent);
                break;
            case 1:
                holder = new VideoAddHolder(LayoutInflater.from(getContext2()), parent);
                break;
            case 3:
                holder = new ChannelTableHolder(LayoutInflater.from(getContext2()), parent);
                break;
        }
        return holder;
    }

    private void bindVideoHolder(final VideoListHolder holder, final Video video, final int position) {
        // Loads the resized cover and falls back to the default video picture.
        ImageUtils.display(getContext2(), holder.getIvPic(), ImageUtils.resizeUrl(video.getPicUrl()), R.mipmap.def_videopic);
        if (TextUtils.isEmpty(video.getGameName())) {
            holder.getTvGamename().setText("");
        } else {
            holder.getTvGamename().setText(video.getGameName());
        }
        long playedTimes = video.getPlayedTimes();

        DecimalFormat decimalFormat = null;
        // Counts above 10000 are shown in units of ten thousand with one decimal. For example,
        // 12345 becomes 1.2345 and is shown as "播放：1.2万". Exactly 10000 is still printed as
        // "播放：10000".
        if (playedTimes > 10000) {
            decimalFormat = new DecimalFormat("0.0");
            double playedTenThousands = playedTimes / 10000.0;
            holder.getTvPlayerCount().setText("播放：" + decimalFormat.format(playedTenThousands) + "万");
        } else {
            String num = String.valueOf(playedTimes);
            holder.getTvPlayerCount().setText("播放：" + num);
        }
        // The quemark view is hidden on every video cell.
        holder.getTvQuemark().setVisibility(View.GONE);
        holder.getTvTitle().setText(video.getTitle());
    }

    private void bindVideoAddHolder(VideoAddHolder holder, VideoAddBean videoAddBean, int position) {
        holder.getCarouselView().setVisibility(View.VISIBLE);
        //设置轮播指示器指示点的间距
        holder.getCarouselView().setIndicatorMarginVertical(15);
        // With one banner picture or none, the radius is 0; with two or more, it is 11.
        if (videoAddBean.getList().size() <= 1) {
            holder.getCarouselView().setRadius(0);
        } else {
            holder.getCarouselView().setRadius(11);
        }

        // The controller is built once around the first carousel view it sees; later binds only
        // swap its items until onDataChanged releases it.
        if (bannerView == null) {
            bannerView = new CarouselController(activity,holder.getCarouselView());
        }
        bannerView.setItems(videoAddBean.getList());
    }

    private void bindChannelTableHolder(ChannelTableHolder holder, ChannelTableBean tableBean, int position) {
        // The cast requires tableBean.getList() to return an ArrayList.
        channelTableAdapter = new ChannelTableAdapter(3,holder.getTableLayout(), (ArrayList<ChannelBean>) tableBean.getList(),getChannelId(),activity);
        channelTableAdapter.setListener(this::onChannelClicked);
    }

    /**
     * The item is cast to ChannelBean, and its numeric id is handed on as a string.
     */
    void onChannelClicked(Object item, int position) {
        ChannelBean channelBean = ((ChannelBean) item);
        clickListener.onClick(String.valueOf(channelBean.getId()));
    }

    public void setClickListener(OnChannelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public void onDataChanged() {
        // Releasing and nulling the controller before the base refresh means the next carousel
        // bind builds a new controller around the current holder's view.
        if (bannerView != null) {
            bannerView.release();
            bannerView = null;
        }
        super.onDataChanged();
    }
}
