/*
 * Lists the signed-in user's favorite videos in a two-column grid, where each item can be played
 * or, in selection mode, picked for bulk deletion. Data comes from FavoriteVideoRequest through
 * loadData, and onSuccess keeps the delivered list in favoriteVideos, which selectAll and
 * deleteSelected later walk. Selection mode is switched by event codes arriving in onEvent. Every
 * selection change updates the static FavoriteActivity.selectedCount and posts event 20007.
 * Deletion goes through a confirm dialog, then syncs the chosen items and reloads the page on
 * success.
 */
package com.telnovel.game.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.manager.EventBus;
import com.telnovel.game.manager.UserManager;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.mvp.model.FavoriteBean;
import com.telnovel.game.mvp.model.Video;
import com.telnovel.game.mvp.presenter.FavoriteVideoRequest;
import com.telnovel.game.ui.activity.FavoriteActivity;
import com.telnovel.game.ui.activity.VideoPlayActivity;
import com.telnovel.game.ui.adapter.FavoriteVideoAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;
import com.telnovel.game.ui.base.PageFragment;
import com.telnovel.game.ui.base.ScrollFragment;
import com.telnovel.game.util.DialogUtils;
import com.telnovel.game.util.FavoriteRequests;
import com.telnovel.game.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment to show the user's video favorites.
 */
public class FavoriteVideoFragment extends PageFragment<FavoriteBean.FavoriteVideo> {

    private FavoriteVideoRequest presenter = new FavoriteVideoRequest();
    private FavoriteVideoAdapter videoAdapter;
    /**
     * Last list delivered to onSuccess. It stays null until the first successful load, and
     * selectAll and deleteSelected return early while it is null.
     */
    private List<FavoriteBean.FavoriteVideo> favoriteVideos;
    /**
     * With 0, item clicks open the player; with 1, clicks toggle selection. Only onEvent changes
     * it.
     */
    private int editMode = 0;
    /**
     * Reused buffer of items chosen for deletion. deleteSelected clears and refills it, and the
     * confirm callback reads it later, so it must keep its contents until the sync answers.
     */
    private List<FavoriteBean.FavoriteVideo> selectedVideos = new ArrayList<>();


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText("亲，您还没有收藏过哦~");
    }

    @Override
    protected BaseAdapter createAdapter() {
        videoAdapter = new FavoriteVideoAdapter(getContext());
        videoAdapter.setOnItemtClickListener(new ItemLongClickListener<FavoriteBean.FavoriteVideo>() {
            @Override
            public void onItemLongClick(int i, View view, FavoriteBean.FavoriteVideo favoriteVideo) {
                // In normal mode a minimal Video is built from the favorite's id, title and cover.
                // Long.parseLong throws NumberFormatException if getVideoId is not a decimal
                // number.
                if (editMode == 0) {
                    Video video = new Video();
                    video.setId(Long.parseLong(favoriteVideo.getVideoId()));
                    video.setTitle(favoriteVideo.getTitle());
                    video.setPicUrl(favoriteVideo.getPicUrl());

                    Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                    intent.putExtra("VIDEO", video);
                    intent.putExtra("VIDEO_NEW_GAME",true);
                    startActivity(intent);

                }else {
                    // Toggling keeps selectedCount in step with the items' flags: each select adds
                    // one and each deselect removes one. Event 20007 is posted either way so
                    // listeners can reread the count.
                    if (favoriteVideo.isSelect()) {
                        favoriteVideo.setSelect(false);
                        FavoriteActivity.selectedCount--;
                        EventBus.getInstance().postEventCode(20007);
                    }else {
                        favoriteVideo.setSelect(true);
                        FavoriteActivity.selectedCount++;
                        EventBus.getInstance().postEventCode(20007);
                    }
                    // Redraws the grid so the changed selection state shows.
                    videoAdapter.refresh();
                }
            }
        });
        return videoAdapter;
    }



    @Override
    protected boolean isAutoLoad() {
        return false;
    }

    @Override
    protected void loadData(int page, DataCallback callback, boolean isRefresh) {
        // With no signed-in user nothing is requested and the content view is shown, so the
        // callback is never invoked for this load.
        if (UserManager.getInstance().getUser() != null) {
            presenter.loadFavoriteVideos(UserManager.getInstance().getUser().getUid(), callback, isRefresh);
        }else {
            showContent();
        }
    }

    @Nullable
    @Override
    public void onSuccess(List<FavoriteBean.FavoriteVideo> list) {
        // The reference is kept before the base class handles the list, so later bulk actions walk
        // the same items the adapter shows.
        favoriteVideos = list;
        super.onSuccess(list);
    }

    @Override
    public void onFail(int code, String msg) {
        // Error code CODE_1002 switches to the error view, and the base class still handles the
        // failure afterwards.
        if (code == BaseApi.CODE_1002) {
            showError();
        }
        super.onFail(code, msg);
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // 20002 turns selection mode on and pull-to-refresh off. 20001 reverses both. 20004 runs
        // deletion and 20006 runs select-all; other codes only reach the base class.
        if (event.what == 20002) {
            setRefreshEnabled(false);
            videoAdapter.setSelectionMode(true);
            editMode = 1;
        }else if (event.what == 20001) {
            setRefreshEnabled(true);
            videoAdapter.setSelectionMode(false);
            editMode = 0;
        }else if (event.what == 20004) {
            deleteSelected();
        }else if (event.what == 20006) {
            selectAll();
        }
    }

    public void selectAll() {
        if (favoriteVideos == null) {
            return;
        }
        for (FavoriteBean.FavoriteVideo video : favoriteVideos) {
            video.setSelect(true);
        }
        // The count is set to the list size rather than incremented, so earlier picks are not
        // counted twice: with 3 of 5 already selected, the count becomes 5, not 8.
        FavoriteActivity.selectedCount = favoriteVideos.size();
        videoAdapter.refresh();
        EventBus.getInstance().postEventCode(20007);
    }

    public void deleteSelected() {
        // Cleared first so a repeated call does not carry over items from a dialog that was
        // cancelled.
        selectedVideos.clear();
        if (favoriteVideos == null) {
            return;
        }
        for (FavoriteBean.FavoriteVideo video : favoriteVideos) {
            if (video.isSelect()) {
                selectedVideos.add(video);
            }
        }
        // When nothing is selected there is no dialog and no request.
        if (selectedVideos.size() > 0) {
            DialogUtils.showConfirmDialog(getContext(), "", "亲，确认删除选择的视频收藏？", "确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The user is read again at confirm time, and the callback's isSuccess flag
                    // decides between a reload and a retry toast.
                    FavoriteRequests.getInstance().syncVideoFavorites(UserManager.getInstance().getUser().getUid(), selectedVideos, new FavoriteRequests.ActionCallback() {
                        @Override
                        public void actionSuccess(boolean isSuccess) {
                            if (isSuccess) {
                                ToastUtils.showToast("删除成功");
                                // Posts 20001, the code onEvent uses to leave selection mode, then
                                // reloads the list.
                                EventBus.getInstance().postEventCode(20001);
                                selectedVideos.clear();
                                startRefresh();
                            }else {
                                // On failure the item flags and selectedVideos stay as they were,
                                // so the user can confirm again.
                                ToastUtils.showToast("删除失败，请稍后重试");
                            }
                        }
                    });
                }
            }, "取消", null);

        }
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
    public void onDetach() {
        super.onDetach();
        // Cancels the presenter's pending requests once the fragment leaves its activity.
        presenter.cancel();
    }

    @Override
    public void onReload() {
        super.onReload();
    }

    @Override
    public String toString() {
        return "视频";
    }

    @Override
    public boolean getLoadMoreEnabled() {
        // Load-more is off, so the whole favorite list comes from a single load.
        return false;
    }
}
