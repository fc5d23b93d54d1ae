/*
 * Shows the locally cached play history as a two-column grid and lets the user tick and delete
 * entries. Records are read from VideoCache, copied into Video objects and handed to
 * VideoPlayRecordAdapter. Buttons, item taps and the back key mostly post numeric codes to
 * EventBus. The matching changes to editMode, the adapter's select mode, the delete icon, the
 * bottom bar and the delete label are made in onEvent when an event with that code arrives. The
 * static selectedCount holds the running number of ticked items.
 */
package com.telnovel.game.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telnovel.game.R;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.app.MainApplication.ChannelType;
import com.telnovel.game.bean.VideoBean;
import com.telnovel.game.manager.EventBus;
import com.telnovel.game.manager.VideoCache;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.mvp.model.M3u8;
import com.telnovel.game.mvp.model.Video;
import com.telnovel.game.ui.adapter.VideoPlayRecordAdapter;
import com.telnovel.game.ui.base.StateActivity;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.DialogUtils;
import com.telnovel.game.util.ToastUtils;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayRecordActivity extends StateActivity {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.tv_video_bottom_del)
    TextView mVideoDel;
    @Bind(R.id.tv_video_bottom_all)
    TextView mVideoAll;
    @Bind(R.id.iv_video_del)
    ImageView mVideoDelIcon;
    @Bind(R.id.layout_video_bottom)
    LinearLayout mVideoBottomLayout;

    private VideoPlayRecordAdapter adapter;
    private List<VideoBean> videoBeans = new ArrayList<>();
    private List<Video> videos = new ArrayList<>();
    /**
     * Static, so it outlives any one activity. onCreate and leaving select mode reset it to 0,
     * item taps move it by one, and select-all sets it to the adapter's item count.
     */
    public static int selectedCount;
    /**
     * 0: 普通模式
     * 1: 选择模式
     */
    private int editMode = 0;

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle("播放记录");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play_record;
    }

    @Override
    protected void onCreate(@Nullable Bundle inState) {
        super.onCreate(inState);
        setEmptyText("暂无播放记录");
        // The SHOYOU channel gets the white icon variant and every other channel the default one.
        // The same choice is repeated whenever select mode is entered or left.
        if (ChannelType.SHOYOU == MainApplication.getChannel()) {
            mVideoDelIcon.setImageResource(R.mipmap.btn_del_white_nav);
        } else {
            mVideoDelIcon.setImageResource(R.mipmap.btn_del_nav);
        }
        selectedCount = 0;
        loadRecords();

    }

    /**
     * Builds the adapter, then turns each cached VideoBean into a Video that the adapter and
     * VideoPlayActivity can use. Items are appended to videos without clearing the list first, and
     * onCreate is the one caller. A null or empty cache skips the grid and shows the empty text
     * (showContent, as StateActivity names it).
     */
    private void loadRecords() {
        adapter = new VideoPlayRecordAdapter(this);
        videoBeans = VideoCache.getInstance().loadAll();
        if (videoBeans != null && videoBeans.size() > 0) {
            for (VideoBean bean : videoBeans) {
                Video video = new Video();
                video.setId(bean.getId());
                video.setTitle(bean.getTitle());
                video.setPicUrl(bean.getPicUrl());
                video.setContent(bean.getContent());
                video.setDuration(bean.getDuration());
                video.setPlayedTimes(bean.getPlayedTimes());
                video.setGameName(bean.getGameName());
                // The cached bean keeps the stream list as a single string, and
                // M3u8.createFromString rebuilds the list object from it.
                video.setM3u8List(M3u8.createFromString(bean.getM3u8List()));
                videos.add(video);
            }
            setupRecyclerView();
        } else
            showContent();
    }

    private void setupRecyclerView() {
        if (videos != null && videos.size() > 0) {

            adapter.setData(videos);
            adapter.setSpanCount(2);
            mRecyclerView.setAdapter(adapter);

            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);

            mRecyclerView.setLayoutManager(layoutManager);
            //关闭item刷新时的动画
            mRecyclerView.setItemAnimator(null);
            adapter.setOnItemtClickListener((ItemLongClickListener<Video>) this::onItemClick);
            // This screen calls showEmpty once the grid has records. It calls showContent (the empty
            // text) wherever there are none, both here and after the last record is deleted.
            showEmpty();
        } else {
            showContent();
        }
    }

    /**
     * In select mode a tap toggles the item's selected flag and moves selectedCount by one; for
     * example, ticking a third item takes it from 2 to 3. Code 20007 then has onEvent redraw the
     * delete label. In normal mode the tapped Video is passed as the VIDEO extra to
     * VideoPlayActivity.
     */
    void onItemClick(int position, View view, Video v) {
        if (editMode == 1) {
            if (v.isSelect()) {
                v.setSelect(false);
                selectedCount -= 1;
                EventBus.getInstance().postEventCode(20007);
            } else {
                v.setSelect(true);
                selectedCount += 1;
                EventBus.getInstance().postEventCode(20007);
            }
            adapter.notifyDataSetChanged();
        } else {
            Intent intent = new Intent(this, VideoPlayActivity.class);
            intent.putExtra("VIDEO", v);
            startActivity(intent);
        }
    }

    /**
     * Toggles between the modes. Posting 20002 from normal mode has onEvent enter select mode, and
     * posting 20001 from select mode has it leave.
     */
    @OnClick(R.id.iv_video_del)
    void onVideoEditClick(View view) {
        AnalyticsUtils.onEvent("用户中心播放记录删除点击");
        if (editMode == 0) {
            EventBus.getInstance().postEventCode(20002);
        } else if (editMode == 1) {
            EventBus.getInstance().postEventCode(20001);
        }
    }

    @OnClick(R.id.tv_video_bottom_all)
    void onVideoSelectAll() {
        EventBus.getInstance().postEventCode(20006);
    }

    @OnClick(R.id.tv_video_bottom_del)
    void onVideoDelete() {
        EventBus.getInstance().postEventCode(20004);
    }

    @Override
    public void onBackPressed() {
        if (editMode == 1) {
            // 取消选择
            EventBus.getInstance().postEventCode(20001);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Code 20002 sets editMode to 1, turns on the adapter's select mode, swaps in the btn_sub icon
     * and shows the bottom bar. Code 20001 undoes all of that and also zeroes selectedCount and
     * resets the label. Code 20007 rewrites the label from selectedCount, while 20004 and 20006
     * run deleteSelected and selectAll.
     */
    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event.what == 20002) {
            editMode = 1;
            adapter.setSelectMode(true);
            if (ChannelType.SHOYOU == MainApplication.getChannel()) {
                mVideoDelIcon.setImageResource(R.mipmap.btn_sub_white_nav);
            } else {
                mVideoDelIcon.setImageResource(R.mipmap.btn_sub_nav);
            }
            mVideoBottomLayout.setVisibility(View.VISIBLE);
        } else if (event.what == 20001) {
            editMode = 0;
            adapter.setSelectMode(false);
            selectedCount = 0;
            if (ChannelType.SHOYOU == MainApplication.getChannel()) {
                mVideoDelIcon.setImageResource(R.mipmap.btn_del_white_nav);
            } else {
                mVideoDelIcon.setImageResource(R.mipmap.btn_del_nav);
            }
            mVideoDel.setText("删除");
            mVideoBottomLayout.setVisibility(View.GONE);
        } else if (event.what == 20007) {
            if (selectedCount > 0) {
                mVideoDel.setText("删除（" + selectedCount + "）");
            } else {
                mVideoDel.setText("删除");
            }
        } else if (event.what == 20004) {
            deleteSelected();
        } else if (event.what == 20006) {
            selectAll();
        }
    }

    /**
     * Splits videos in one pass into items to keep and ids to remove. For example, A ticked, B not
     * and C ticked gives remain [B] and deleted [idA, idC]. Nothing happens when no item is
     * ticked, and nothing changes until the user presses confirm.
     */
    private void deleteSelected() {
        List<Video> videosRemain = new ArrayList<>();
        List<Long> videosDeleted = new ArrayList<>();
        for (Video v : videos) {
            if (v.isSelect()) {
                videosDeleted.add(Long.valueOf(v.getId()));
            } else {
                videosRemain.add(v);
            }
        }
        if (videosDeleted.size() > 0) {
            //对话框让用户确认
            DialogUtils.showConfirmDialog(this, "", "亲，确认删除选择的播放记录？", "确认", (dialog, which) -> onDeleteConfirmed(videosRemain, videosDeleted, dialog, which), "取消", null);
        }
    }

    /**
     * Updates the grid first, then removes the same ids from VideoCache so they stay gone on the
     * next load. Finally it posts 20001 to leave select mode and reset the count and label.
     */
    void onDeleteConfirmed(List<Video> videosRemain, List<Long> videosDeleted, DialogInterface dialog, int which) {
        videos = videosRemain;
        adapter.setData(videosRemain);
        VideoCache.getInstance().deleteByIds(videosDeleted);
        ToastUtils.showToast("删除成功");
        EventBus.getInstance().postEventCode(20001);

        //最后一个View也被删除了，显示Empty
        if (videosRemain.size() == 0) {
            showContent();
        }
    }

    /**
     * Sets selectedCount to the adapter's item count instead of adding to it, so pressing
     * select-all twice still gives the same count. Code 20007 then refreshes the label.
     */
    private void selectAll() {
        for (Video v : videos) {
            v.setSelect(true);
        }
        selectedCount = adapter.getDataCount();
        adapter.notifyDataSetChanged();
        EventBus.getInstance().postEventCode(20007);
    }

    @Override
    public String statsPage() {
        return "用户中心播放记录";
    }
}
