/*
 * Shows finished video downloads in a two-column grid and handles taps on them. In normal mode a
 * tapped download is turned into a Video and a player opens for the local copy. In edit mode,
 * switched on and off by event codes from the hosting screen, a tap toggles the item's select flag
 * and moves VideoCacheActivity.selectedCount, posting 30010 after each change. Delete and
 * select-all also arrive as events; delete asks for confirmation through a dialog listener that
 * later calls onDeleteConfirmed. videoList must hold the same beans the adapter shows, since
 * selection flags are read from it.
 */
package com.telnovel.game.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telnovel.game.R;
import com.telnovel.game.bean.VideoDownloadBean;
import com.telnovel.game.download.M3u8DownloadHelper;
import com.telnovel.game.manager.EventBus;
import com.telnovel.game.manager.VideoDownloadStore;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.mvp.model.M3u8;
import com.telnovel.game.mvp.model.Video;
import com.telnovel.game.ui.activity.NewsVideoPlayActivity;
import com.telnovel.game.ui.activity.VideoCacheActivity;
import com.telnovel.game.ui.activity.VideoPlayActivity;
import com.telnovel.game.ui.adapter.VideoCacheAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.ScrollFragment;
import com.telnovel.game.util.DialogUtils;
import com.telnovel.game.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 1.显示已完成下载的列表
 * 2.处理item 点击事件
 * 3.编辑模式下 list数据改变
 * 4.删除选中，选择全部
 * 5.本地视频播放
 */
public class VideoCacheDoneFragment extends ScrollFragment {
    /**
     * 0 is normal mode and 1 is edit mode; only onEvent changes it, and onItemClick branches on
     * it.
     */
    private int editMode = 0;//普通模式
    /**
     * Reassigned by loadData, refreshList and onDeleteConfirmed; selectAll and deleteSelected read
     * the selection flags from whatever list it holds.
     */
    private List<VideoDownloadBean> videoList = new ArrayList<>();

    @Override
    protected BaseAdapter createAdapter() {
        return new VideoCacheAdapter(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is loaded once here; later visits to the tab go through refreshList instead.
        loadData();
    }

    /**
     * Fills the adapter with finished tasks. It calls showEmpty when there are items and showContent
     * (the empty text, as StateFragment names it) when there are none.
     */
    private void loadData() {
        videoList = VideoDownloadStore.getInstance().getFinishedTasks();
        adapter.addAll(videoList);
        adapter.setOnItemtClickListener(VideoCacheDoneClickListener.create(this));
        // A null result from the store takes the same branch as an empty list.
        if (videoList != null && videoList.size() > 0) {
            showEmpty();
        } else {
            showContent();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Only becoming visible triggers a reload; hiding the tab leaves the list as it is.
            refreshList();
        }
    }

    /**
     * Runs each time the tab becomes visible, so downloads that finished meanwhile appear. Unlike
     * loadData it replaces the adapter data and videoList together, so selectAll and
     * deleteSelected work on the list that is shown.
     */
    private void refreshList() {
        showLoading();
        List<VideoDownloadBean> list = VideoDownloadStore.getInstance().getFinishedTasks();
        // When the store returns nothing, the old videoList and adapter contents are left in place
        // and only the view state changes.
        if (list != null && list.size() > 0) {
            showEmpty();
            videoList = list;
            // setUserVisibleHint can be called before the view exists, hence the null check;
            // videoList is updated either way, so later selections use the new beans.
            if (adapter != null) {
                adapter.setData(list);
            }
        } else {
            showContent();
        }
    }

    /**
     * Builds a playable Video from a stored download. Id, play count and quality are stored as
     * strings and parsed here, so a non-numeric value throws NumberFormatException. The single
     * M3u8 entry carries the stored quality and the local path as its URL: quality "2" with path
     * "/sdcard/a.m3u8" gives an entry of quality 2 pointing at that path.
     */
    private Video toVideo(VideoDownloadBean bean) {
        Video video = new Video();
        video.setId(Long.parseLong(bean.getVideoId()));
        video.setTitle(bean.getVideoTitle());
        video.setPicUrl(bean.getVideoImgUrl());
        video.setDuration(bean.getTotalDuration());
        video.setGameName(bean.getGameName());
        //播放次数
        video.setPlayedTimes(Long.parseLong(bean.getPlayedTimes()));
        video.setUri(bean.getUri());
        M3u8 m3u8 = new M3u8(Integer.parseInt(bean.getVideoQuality()), Uri.parse(bean.getLocalPath()).toString());
        ArrayList<M3u8> videoList = new ArrayList<M3u8>();
        if (m3u8 != null)
            videoList.add(m3u8);
        video.setM3u8List(videoList);

        return video;
    }

    void onItemClick(int position, View view, Object object) {
        if (editMode == 0) {
            Video video = toVideo((VideoDownloadBean) object);
            if (video != null) {
                // Downloads whose uri equals this path open NewsVideoPlayActivity with plain
                // string extras taken from the first and only M3u8 entry; all others open
                // VideoPlayActivity with the whole Video.
                if (video.getUri().equals("/cont/new_s/video/")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", String.valueOf(video.getId()));
                    bundle.putString("url", video.getM3u8List().get(0).getUrl());
                    bundle.putString("quality", String.valueOf(video.getM3u8List().get(0).getQuality()));
                    bundle.putString("title", video.getTitle());
                    bundle.putString("cover_img", video.getPicUrl());
                    bundle.putBoolean("local_video", true);
                    Intent intent = new Intent(context, NewsVideoPlayActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, VideoPlayActivity.class);
                    intent.putExtra("VIDEO", video);
                    intent.putExtra("video_local", true);
                    startActivity(intent);
                }
            }
        } else {
            // Edit mode: the flag and the shared counter change together, so the count follows the
            // selected items; with two selected, a tap on an unselected item gives 3.
            if (((VideoDownloadBean) object).isSelect()) {
                ((VideoDownloadBean) object).setSelect(false);
                VideoCacheActivity.selectedCount--;
                EventBus.getInstance().postEventCode(30010);
            } else {
                ((VideoDownloadBean) object).setSelect(true);
                VideoCacheActivity.selectedCount++;
                EventBus.getInstance().postEventCode(30010);
            }
            // Redraws every item so the changed check mark shows.
            adapter.notifyDataSetChanged();
        }
    }

    //按钮状态点击监听
    @Override
    public void onEvent(Event event) {
        super.onEvent(event);

        // 30001 and 30002 set both the adapter's select mode and editMode; this tab answers 30008
        // and 30009 for delete and select-all, while the unfinished list uses 30006 and 30007, so
        // each tab acts only on its own command.
        if (event.what == 30001) {
            //进入编辑模式
            ((VideoCacheAdapter) adapter).setSelectMode(true);
            editMode = 1;
        } else if (event.what == 30002) {
            //退出编辑模式
            ((VideoCacheAdapter) adapter).setSelectMode(false);
            editMode = 0;
        } else if (event.what == 30008) {
            deleteSelected();
        } else if (event.what == 30009) {
            selectAll();
        }
    }

    private void selectAll() {
        // Sets the counter to the list size instead of adding to it, so running select-all twice
        // on 5 items still gives 5.
        for (VideoDownloadBean bean : videoList) {
            bean.setSelect(true);
        }
        VideoCacheActivity.selectedCount = videoList.size();
        adapter.notifyDataSetChanged();
        EventBus.getInstance().postEventCode(30010);
    }

    private void deleteSelected() {
        // Splits videoList in one pass into ids to delete and beans to keep. With nothing selected
        // no dialog appears, and the split passed to the dialog listener is fixed at this moment.
        final List<VideoDownloadBean> remains = new ArrayList<>();
        final List<String> ids = new ArrayList<>();
        for (VideoDownloadBean bean : videoList) {
            if (bean.isSelect()) {
                ids.add(bean.getVideoId());
            } else {
                remains.add(bean);
            }
        }
        if (ids.size() > 0) {
            DialogUtils.showConfirmDialog(context, "", "亲，确认删除下载的视频？", "确认", VideoCacheDeleteDialogListener.create(this, remains, ids), "取消", null);
        }
    }

    /**
     * Runs after the user confirms. It posts 30002 so that edit mode is left, and shows the empty
     * text (showContent) once nothing remains.
     */
    void onDeleteConfirmed(List<VideoDownloadBean> remains, List<String> ids, DialogInterface dialog, int which) {
        // videoList takes the kept beans before the adapter does, so later selection commands see
        // only the remaining items.
        videoList = remains;
        adapter.setData(remains);
        M3u8DownloadHelper.deleteVideos(ids);
        ToastUtils.showToast("删除成功");
        EventBus.getInstance().postEventCode(30002);
        if (remains.size() == 0) {
            showContent();
        }
    }

    /**
     * Pull-to-refresh and paging are off; the full list comes from the local store in one call.
     */
    @Override
    public boolean getRefreshEnabled() {
        return false;
    }

    @Override
    protected ScrollFragment.LayoutType getLayoutType() {
        return ScrollFragment.LayoutType.GRID;
    }

    @Override
    protected int getSpanCount() {
        return 2;
    }

    @Override
    public boolean getLoadMoreEnabled() {
        return false;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public String toString() {
        return "已下载";
    }
}
