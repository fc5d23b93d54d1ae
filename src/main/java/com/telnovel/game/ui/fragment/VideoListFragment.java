/*
 * Lists the videos of one channel in a two-column grid. The channel is read from the fragment
 * arguments, and its channel type chooses the adapter, the request made for each page and the
 * analytics events sent. loadData receives a page number; types that page by key take the key from
 * the last loaded item. Tapping a video opens VideoPlayActivity with that video plus every video
 * in the adapter, with grouped entries flattened. The presenter is cancelled on detach.
 */
package com.telnovel.game.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.telnovel.game.app.MainApplication;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.presenter.VideoPresenter;
import com.telnovel.game.mvp.model.ChannelBean;
import com.telnovel.game.mvp.model.Video;
import com.telnovel.game.mvp.model.VideoAddBean;
import com.telnovel.game.ui.activity.VideoPlayActivity;
import com.telnovel.game.ui.adapter.DiscoveryVideoListAdapter;
import com.telnovel.game.ui.adapter.ShouyouGameVideoListAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageFragment;
import com.telnovel.game.ui.base.ScrollFragment;
import com.telnovel.game.util.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频频道列表
 */
public class VideoListFragment extends PageFragment<Video> {
    /**
     * Only one of the two adapters is created, depending on the channel type; the other stays
     * null.
     */
    private ShouyouGameVideoListAdapter gameAdapter;
    private DiscoveryVideoListAdapter discoveryAdapter;
    /**
     * Starts as the channel's id; setChannelId can replace it for the discovery adapter.
     */
    private String channelId;
    /**
     * The last requested page number, kept as a string for the presenter calls.
     */
    private String page = "1";
    /**
     * The paging key: "0" for the first page, otherwise a timestamp taken from the last item.
     */
    private String orderKey = "0";
    private ChannelBean channel;

    private VideoPresenter videoPresenter = new VideoPresenter();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        // The channel is read before super.onActivityCreated, so anything that call triggers, such
        // as createAdapter or loadData, finds it set; a missing "channel" argument fails here.
        channel = (ChannelBean) getArguments().getSerializable("channel");
        channelId = String.valueOf(channel.getId());
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Type 1 gets the discovery adapter with tag clicks, types 2, 4, 5 and 8 get the
        // game-video adapter, and any other type returns null.
        if (channel.getChannelType() == 1) {
            discoveryAdapter = new DiscoveryVideoListAdapter(getContext(), getActivity(), channel.getColumn());
            discoveryAdapter.setOnItemtClickListener(VideoListAdapterClickListener.create(this));
            discoveryAdapter.setClickListener(VideoTagClickListener.create(this));
            return discoveryAdapter;
        }
        //手游
        if (channel.getChannelType() == 4 || channel.getChannelType() == 2 || channel.getChannelType() == 5 || channel.getChannelType() == 8) {
            gameAdapter = new ShouyouGameVideoListAdapter(getContext());
            gameAdapter.setOnItemtClickListener(VideoItemClickListener.create(this));
            return gameAdapter;
        }

        return null;
    }

    /**
     * Both overloads end in openVideo; which one a listener reaches depends on the static type of
     * the argument it passes.
     */
    void onItemClick(int position, View view, Video video) {
        openVideo(position, view, video);
    }

    /**
     * Precondition: channel type 1, since discoveryAdapter exists only for that type. The new id
     * also goes to the adapter, and loading restarts.
     */
    void setChannelId(String channelId) {
        this.channelId = channelId;
        discoveryAdapter.setChannelId(channelId);
        startRefresh();
    }

    void onItemClick(int position, View view, Object object) {
        openVideo(position, view, object);
    }

    private void openVideo(int position, View view, Object object) {
        Intent intent = new Intent(getContext(), VideoPlayActivity.class);
        Video video = null;
        // Items that are not a Video are ignored: nothing is logged or opened.
        if (object != null && object instanceof Video) {
            if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU) {
                AnalyticsUtils.onEventWithValue("内容点击端游视频", "具体标题", ((Video) object).getTitle());
            } else {
                AnalyticsUtils.onEventWithValue("内容点击手游视频", "具体标题", ((Video) object).getTitle());
            }
            // Type-specific events follow; types 4 and 8 send only the general event above.
            if (channel.getChannelType() == 1) {
                AnalyticsUtils.onEvent("2级发现视频" + channel.getName() + "内容");
                AnalyticsUtils.onEventWithValue("内容点击不可分辨视频", "具体标题", ((Video) object).getTitle());
            } else if (channel.getChannelType() == 5) {
                AnalyticsUtils.onEvent("搜索结果视频内容点击");
                AnalyticsUtils.onEventWithValue("内容点击不可分辨视频", "具体标题", ((Video) object).getTitle());
            } else if (channel.getChannelType() == 2) {
                AnalyticsUtils.onEventWithValue("内容点击攻略视频", "具体标题", ((Video) object).getTitle());
            }
            video = (Video) object;
            intent.putExtra("VIDEO", video);
            // Builds the playlist from every adapter entry: a VideoAddBean adds all of its videos,
            // a plain Video adds itself, and anything else is skipped. For example, [Video a,
            // VideoAddBean{b, c}, Video d] gives a, b, c, d.
            ArrayList<Video> videos = new ArrayList<>();
            List<?> dataSet = (ArrayList<?>) adapter.getData();
            for (int i = 0; i < dataSet.size(); i++) {
                if (dataSet.get(i) instanceof VideoAddBean) {
                    videos.addAll(((VideoAddBean) dataSet.get(i)).getList());
                } else if (dataSet.get(i) instanceof Video) {
                    videos.add((Video) dataSet.get(i));
                }
            }
            intent.putExtra("VIDEO_LIST", videos);
            // VIDEO_OTHERS is set to false only for types 1 and 2; other types leave the extra
            // out.
            if (channel.getChannelType() == 1 || channel.getChannelType() == 2)
                intent.putExtra("VIDEO_OTHERS", false);
            startActivity(intent);
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    /**
     * Page 1 or below resets orderKey to "0". Later pages take their key from the last loaded
     * item. Types 1 and 4 skip a later page's request and show footer state 1 when hasMore is 0
     * and no refresh is running; page 1 is always asked for.
     */
    @Override
    protected void loadData(final int page, DataCallback callback, boolean bind) {

        this.page = String.valueOf(page);
        if (page <= 1) {
            orderKey = "0";
        } else {
            orderKey = getOrderKey();
        }

        if (channel.getChannelType() == 1) {//发现视频
            if (page > 1 && videoPresenter.getMore() == 0 && !mRefreshLayout.isRefreshing()) {
                adapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_THE_END);
            } else {
                // Each request asks for 20 items.
                videoPresenter.loadVideosByPage(callback, channelId, this.page, String.valueOf(20), orderKey, bind);
            }
        } else if (channel.getChannelType() == 4) {
            if (page > 1 && videoPresenter.getMore() == 0 && !mRefreshLayout.isRefreshing()) {
                adapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_THE_END);
            } else {
                videoPresenter.loadVideosByArea(callback, String.valueOf(channel.getGameCode()), orderKey, this.page, String.valueOf(20), bind);
            }
        } else if (channel.getChannelType() == 2) {
            // Type 2 sends no page number; the order key alone picks the next batch.
            videoPresenter.loadVideosByCategory(callback, String.valueOf(channel.getStrategyId()), String.valueOf(channel.getId()), orderKey, String.valueOf(20), bind);
        } else if (channel.getChannelType() == 5) {
            videoPresenter.setType(5);
            // Tag search pages by number and ignores orderKey.
            videoPresenter.loadVideosByTag(callback, channel.getName(), page + "", String.valueOf(20), bind);
        } else if (channel.getChannelType() == 8 && page > 1) {
            // The related-video request takes no page: its one answer is the whole list.
            adapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_THE_END);
        } else if (channel.getChannelType() == 8) {
            videoPresenter.setType(8);
            videoPresenter.loadVideoByName(callback, channelId, bind);
        }
    }

    @Override
    public void onFail(int code, String message) {
        // For type 4, failures show the error view directly instead of going through the base
        // handling.
        if (channel.getChannelType() == 4) {
            showError();
        } else {
            super.onFail(code, message);
        }
    }

    private String getOrderKey() {
        String key = "0";
        List<Video> dataSet = (List<Video>) adapter.getData();
        // At least two items are needed; with one or none the key stays "0", as for a first page.
        if (dataSet != null && dataSet.size() > 1) {
            if (channel.getChannelType() == 1) {
                // Type 1 uses the video timestamp and types 2 and 4 use the order timestamp; every
                // other type keeps "0".
                key = String.valueOf(dataSet.get(dataSet.size() - 1).getVideoTimeStamp());
            } else if (channel.getChannelType() == 4 || channel.getChannelType() == 2) {
                //最后一项时间戳
                key = String.valueOf(dataSet.get(dataSet.size() - 1).getOrderts());
            }
        }
        return key;
    }

    @Override
    protected int getSpanCount() {
        return 2;
    }

    @Override
    protected ScrollFragment.LayoutType getLayoutType() {
        return ScrollFragment.LayoutType.GRID;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels the presenter's requests once the fragment is detached.
        videoPresenter.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume logs a view event for a named channel, plus a search-results event for type
        // 5.
        if (getArguments() != null) {
            String name = getArguments().getString("channel_name");
            if (!TextUtils.isEmpty(name)) {
                AnalyticsUtils.onEvent("2级发现视频" + name + "标签");
            }
        }
        if (channel.getChannelType() == 5) {
            AnalyticsUtils.onEvent("搜索结果视频标签");
        }
    }

    @Override
    public String toString() {
        // The title falls back to "视频" when no channel name was passed.
        if (getArguments() != null) {
            String name = getArguments().getString("channel_name");
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return "视频";
    }

    @Override
    public String statsPage() {
        // Without a channel name the stats page name is null.
        if (getArguments() != null) {
            String name = getArguments().getString("channel_name");
            if (!TextUtils.isEmpty(name)) {
                return "发现视频" + name;
            }
        }
        return null;
    }
}
