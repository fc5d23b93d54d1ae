/*
 * Shows unfinished video downloads in a two-column grid, redraws their progress once a second from
 * the download store, and controls the download tasks. A Handler loop re-reads the store while not
 * in edit mode and stops itself once the list is empty; onDestroyView removes its pending
 * messages. In normal mode a tap pauses, resumes or restarts a task; in edit mode it toggles
 * selection, and edit mode, delete and select-all are driven by event codes. Network-change events
 * resume tasks on wifi, pause them with no network, and on mobile data pause them and ask before
 * resuming.
 */
package com.telnovel.game.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telnovel.game.R;
import com.telnovel.game.bean.VideoDownloadBean;
import com.telnovel.game.download.DownloadManager;
import com.telnovel.game.download.M3u8DownloadHelper;
import com.telnovel.game.manager.EventBus;
import com.telnovel.game.manager.VideoDownloadStore;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.ui.activity.VideoCacheActivity;
import com.telnovel.game.ui.adapter.VideoCacheAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.ScrollFragment;
import com.telnovel.game.util.DialogUtils;
import com.telnovel.game.util.NetworkUtils;
import com.telnovel.game.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 1.显示未完成的下载
 * 2.未完成下载进度的刷新
 * 3.item 点击处理: 编辑、点击及停止下载
 * 4.编辑模式下 list数据的改变
 * 5.删除方法
 * 6.选中全部
 * 7.全部开始、全部停止
 * 8.网络改变状态刷新(断点下载)
 * 9.网络改变引起状态的更改: 流量->确认后继续下载；wifi->继续下载；没网->pauseAll
 */
public class VideoCacheLoadingFragment extends ScrollFragment {
    /**
     * 0 is normal mode and 1 is edit mode. While it is 1 the refresh loop keeps ticking but skips
     * refreshList, so selection flags set on the shown beans are not replaced by fresh store
     * beans.
     */
    private int editMode = 0; //普通模式

    /**
     * In normal mode refreshList swaps in a new list from the store on every tick.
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
        loadData();
    }

    private void loadData() {
        videoList = VideoDownloadStore.getInstance().getUnfinishedTasks();
        adapter.addAll(videoList);
        ((VideoCacheAdapter) adapter).setDownloading(true);
        adapter.setOnItemtClickListener(VideoCacheLoadingClickListener.create(this));

        if (videoList != null && videoList.size() > 0) {
            showEmpty();
            // The loop starts at once only when there is something to track; if the list is empty
            // at start it is never scheduled.
            Message msg = refreshHandler.obtainMessage();
            refreshHandler.sendMessageDelayed(msg, 0);
        } else {
            showContent();
        }
    }

    /**
     * 列表刷新：进度
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Returning here ends the loop because no next message is sent; in this class only
            // loadData starts it again.
            if (null == adapter || adapter.getDataCount() <= 0) {
                showContent();
                return;
            }
            if (editMode == 0) {
                refreshList();
            }
            // A 1000 ms delay gives one store read and redraw per second.
            Message message = refreshHandler.obtainMessage();
            refreshHandler.sendMessageDelayed(message, 1000);
        }
    };

    private void refreshList() {
        videoList.clear();
        // videoList and the adapter receive the same reference, so selectAll and deleteSelected
        // walk exactly the beans on screen.
        videoList = VideoDownloadStore.getInstance().getUnfinishedTasks();
        adapter.setData(videoList);
    }

    /**
     * item 点击事件
     * 普通模式: 按当前下载状态切换下载任务
     * 编辑模式: 切换选中状态
     */
    void onItemClick(int position, View view, Object object) {
        if (editMode == 0) {
            if (object != null && object instanceof VideoDownloadBean) {
                // The current control value is read from the store's bean found by id, while the
                // new value is written to the tapped bean for the redraw; a non-numeric id throws
                // NumberFormatException.
                long videoId = Long.parseLong(((VideoDownloadBean) object).getVideoId());
                VideoDownloadBean bean = VideoDownloadStore.getInstance().findByVideoId(String.valueOf(videoId));
                // Traced: control 7 or 8 becomes 9 and the task resumes, 9 becomes 7 and the task
                // restarts, and any other value does nothing.
                switch (Integer.parseInt(bean.getControl())) {
                    case 7:
                        ((VideoDownloadBean) object).setControl(String.valueOf(9));
                        adapter.notifyDataSetChanged();
                        DownloadManager.getInstance().resumeTask(videoId);
                        break;

                    case 8:
                        ((VideoDownloadBean) object).setControl(String.valueOf(9));
                        adapter.notifyDataSetChanged();
                        DownloadManager.getInstance().resumeTask(videoId);
                        break;

                    case 9:
                        ((VideoDownloadBean) object).setControl(String.valueOf(7));
                        adapter.notifyDataSetChanged();
                        DownloadManager.getInstance().restartTask(videoId);
                        break;

                    default:
                        break;
                }
            }
        } else {
            // Edit mode: the flag and the shared counter change together, so with three selected a
            // tap on a selected item gives 2.
            if (((VideoDownloadBean) object).isSelect()) {
                ((VideoDownloadBean) object).setSelect(false);
                VideoCacheActivity.selectedCount--;
                EventBus.getInstance().postEventCode(30010);
            } else {
                ((VideoDownloadBean) object).setSelect(true);
                VideoCacheActivity.selectedCount++;
                EventBus.getInstance().postEventCode(30010);
            }
            adapter.notifyDataSetChanged();
        }
    }

    //按钮状态点击监听
    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // This tab answers 30006 and 30007 for delete and select-all; the finished list uses 30008
        // and 30009.
        if (event.what == 30001) {
            //进入编辑模式
            ((VideoCacheAdapter) adapter).setSelectMode(true);
            editMode = 1;
        } else if (event.what == 30002) {
            //退出编辑模式
            ((VideoCacheAdapter) adapter).setSelectMode(false);
            editMode = 0;
        } else if (event.what == 30006) {
            //删除缓存：确认提示框--编辑模式下
            deleteSelected();
        } else if (event.what == 30007) {
            //选择全部,编辑模式
            selectAll();
        } else if (event.what == Event.GLOBAL_EVENT_NETWORK_CHANGE) {
            //网络改变时,当前网络状态
            if (NetworkUtils.isMobile(context)) {
                //流量下载: 暂停全部，弹框确认后继续下载
                DownloadManager.getInstance().pauseAll();
                // Tasks are paused before the dialog, so nothing downloads until the user
                // confirms; confirming reaches onMobileDataConfirmed, and cancelling leaves
                // everything paused.
                DialogUtils.showConfirmDialog(context, "", "是否要使用数据流量继续下载视频？", "确认", VideoCacheLoadingDialogListener.create(this), "取消", null);
            } else if (NetworkUtils.isWifi(context)) {
                //wifi: 直接继续下载
                resumeAllDownloads();
            } else if (!NetworkUtils.isNetworkAvailable(context)) {
                //无网: 暂停所有下载
                DownloadManager.getInstance().pauseAll();
            }
        }
    }

    /**
     * 确认使用流量后继续下载
     */
    void onMobileDataConfirmed(DialogInterface dialog, int which) {
        resumeAllDownloads();
    }

    private void resumeAllDownloads() {
        //有上一个下载任务则只续传它，否则全部开始
        long lastknownVideoId = DownloadManager.getInstance().getLastVideoId();

        // With last id 42 only task 42 restarts, whatever videoList holds; with 0 every listed id
        // is parsed and restarted in list order.
        if (lastknownVideoId != 0) {
            DownloadManager.getInstance().restartTask(lastknownVideoId);
        } else {
            for (VideoDownloadBean bean : videoList) {
                DownloadManager.getInstance().restartTask(Long.parseLong(bean.getVideoId()));
            }
        }
    }

    private void selectAll() {
        for (VideoDownloadBean bean : videoList) {
            bean.setSelect(true);
        }
        // The counter is set to the list size, not added to, so repeating select-all does not
        // overcount.
        VideoCacheActivity.selectedCount = videoList.size();
        adapter.notifyDataSetChanged();
        EventBus.getInstance().postEventCode(30010);
    }

    private void deleteSelected() {
        final List<VideoDownloadBean> remains = new ArrayList<>();
        final List<String> ids = new ArrayList<>();
        // One pass splits the list into ids to delete and beans to keep; with nothing selected no
        // dialog is shown.
        for (VideoDownloadBean bean : videoList) {
            if (bean.isSelect()) {
                ids.add(bean.getVideoId());
            } else {
                remains.add(bean);
            }
        }
        if (ids.size() > 0) {
            DialogUtils.showConfirmDialog(context, "", "亲，确认删除下载的视频？", "确认", VideoCacheDialogClickListener.create(this, remains, ids), "取消", null);
        }
    }

    /**
     * Exiting edit mode through 30002 resets the adapter mode. An empty result shows the empty
     * text (showContent).
     */
    void onDeleteConfirmed(List<VideoDownloadBean> remains, List<String> ids, DialogInterface dialog, int which) {
        // Only the adapter receives the kept beans; videoList keeps its old beans until a later
        // refreshList replaces it from the store.
        adapter.setData(remains);
        M3u8DownloadHelper.deleteVideos(ids);
        ToastUtils.showToast("删除成功");
        EventBus.getInstance().postEventCode(30002);
        if (remains.size() == 0) {
            showContent();
        }
    }

    @Override
    public void onDestroyView() {
        // Drops pending refresh messages so the loop cannot touch the adapter after the view is
        // gone.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Pull-to-refresh and paging are off; the whole unfinished list comes from the store at once.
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
        return "未完成";
    }
}
