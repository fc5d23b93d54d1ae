/*
 * Plays one video full screen from Intent extras and builds a list of quality variants for it.
 * Playback either starts at once or first asks before using mobile data, and the chosen variant
 * can be downloaded. onCreate installs the NewsVideoView as the whole content, then parseIntent
 * fills m3u8List and the fields that setupPlayer hands to the view, so the two must run in that
 * order. The video id comes from the "id" extra or from the stream URL, and both the cache check
 * and the download record use it. Network change events pause playback until the user confirms,
 * and lifecycle callbacks are forwarded to the view.
 */
package com.telnovel.game.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.telnovel.game.R;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.download.DownloadManager;
import com.telnovel.game.download.M3u8DownloadHelper;
import com.telnovel.game.manager.EventListener;
import com.telnovel.game.manager.VideoDownloadStore;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.mvp.model.M3u8;
import com.telnovel.game.mvp.model.Video;
import com.telnovel.game.mvp.model.VideoDownloadTask;
import com.telnovel.game.ui.customview.media.core.BaseVideoView;
import com.telnovel.game.ui.customview.media.newsvideo.NewsVideoMediaController;
import com.telnovel.game.ui.customview.media.newsvideo.NewsVideoView;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.DialogUtils;
import com.telnovel.game.util.NetworkUtils;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.util.ScreenUtils;
import com.telnovel.game.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 视频全屏播放页
 */
public class NewsVideoPlayActivity extends Activity implements EventListener {

    /**
     * Quality variants collected by parseIntent, each pairing a level from 1 to 4 with its URL.
     * They are sorted before being given to the player.
     */
    ArrayList<M3u8> m3u8List = new ArrayList<>();
    private NewsVideoView videoView;
    private String coverImageUrl;
    private String title;
    private String videoUrl;
    private String quality;
    /**
     * Numeric id used to look up finished downloads and to key new download tasks. It is -1 until
     * setupPlayer resolves it.
     */
    private long videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new NewsVideoView(this);
        setContentView(videoView);
        parseIntent();
        setupPlayer();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            videoUrl = intent.getStringExtra("url");// 当前video视频地址
            title = intent.getStringExtra("title");
            coverImageUrl = intent.getStringExtra("cover_img");
            quality = intent.getStringExtra("quality");
            int currentVideoQuality = -1; // 表示当前清晰度
            String replaceStr = "";
            // The digit right after the first '-' in the URL is read as the current quality
            // level. A URL whose first '-' is not followed by a digit has no level.
            if (!TextUtils.isEmpty(videoUrl) && videoUrl.matches("[^-]*-[0-9].*")) {// 当前视频的地址
                int endIndex = videoUrl.indexOf("-");
                char videoQuality = videoUrl.charAt(endIndex+1);
                int parsedQuality = Integer.parseInt(String.valueOf(videoQuality));
                // Only levels 1 to 4 are kept. The URL itself becomes the first variant, and its
                // level is remembered so the quality list does not add it twice.
                if(parsedQuality>0&&parsedQuality<5){
                    m3u8List.add(new M3u8(parsedQuality, videoUrl));
                    currentVideoQuality = parsedQuality;
                }
                // replaceStr is set even for levels outside 1 to 4, so sibling URLs are still
                // derived by swapping this suffix.
                replaceStr = "-"+parsedQuality;
            }
            if (!TextUtils.isEmpty(quality)) {
                quality = quality.replace("\"", "");
                // Example: the url "v-2.m3u8" with the quality extra "1,2,3" gives variant 2 from
                // the url itself. It then gives "v-1.m3u8" and "v-3.m3u8" by replacing "-2", while
                // level 2 is skipped as already present.
                String[] qualityArray = quality.split(",");
                for (String qu : qualityArray) {
                    int quInt = Integer.parseInt(qu.trim());
                    if (quInt>0&&quInt < 5&&currentVideoQuality!=quInt) { // 只取1,2,3,4
                        String tempVideoUrl = videoUrl;
                        // Without a level in the URL, every listed level points at the same
                        // unchanged URL.
                        if(!TextUtils.isEmpty(replaceStr)){// 判断是否有清晰度
                            tempVideoUrl =videoUrl.replace(replaceStr,"-"+quInt);// 替换掉清晰度
                            }
                        m3u8List.add(new M3u8(quInt, tempVideoUrl));
                    }
                }
            }
        } else {
            finish();
        }
    }

    private void setupPlayer() {
        videoView.setActivity(this);
        videoView.setPlayerEventListener(new BaseVideoView.PlayerEventAdapter() {
            @Override
            public void onCompletion() {
                // Ends the activity when this completion callback fires, so the page closes after
                // the video finishes.
                finish();
            }
        });
        videoView.setTitle(title);
        videoView.setCoverImageUrl(coverImageUrl);
        // Sorting uses M3u8's own ordering. With no variants the raw URL is played directly.
        if (m3u8List.size() > 0) {
            Collections.sort(m3u8List);
            videoView.setVideoUrls(m3u8List);
        } else {
            videoView.setVideoUrl(videoUrl);
        }

        videoView.setAdEnabled(FeatureFlags.videoAd);

        Intent intent = getIntent();
        boolean isLocal = intent.getBooleanExtra("local_video", false);
        // Local files never show ads; otherwise the global videoAd flag decides.
        videoView.setAdEnabled(isLocal ? false : FeatureFlags.videoAd);
        videoView.resetDownloadButton();
        videoView.setVideoADListener(new BaseVideoView.VideoAdListener() {
            @Override
            public void onStartAdStart() {

            }

            @Override
            public void onPauseAdShown() {

            }

            @Override
            public void onStartAdEvent() {

            }

            @Override
            public void onPauseAdEvent() {

            }
        });
        videoView.setOnButtonClickListener(new NewsVideoView.OnButtonClickListener() {
            @Override
            public void onFavClick() {
            }

            @Override
            public void onDownloadClick(M3u8 m3u8) {
                AnalyticsUtils.onEvent("详情页视频下载");
                NewsVideoPlayActivity.this.onDownloadClick(m3u8);
            }

        });

        videoId = -1;
        // An explicit "id" extra takes priority. Otherwise the id is pulled from the current
        // stream URL. A URL that does not match gives an empty string, which keeps -1.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            videoId = Long.parseLong(getIntent().getStringExtra("id"));
        } else {
            String urlVideoId = extractVideoId(videoView.getVideoUrl().getUrl());
            if (!TextUtils.isEmpty(urlVideoId)) {
                videoId = Long.parseLong(urlVideoId);
            }
        }
        // The data warning appears only when the preference is on, the device is on a connected
        // mobile network and no finished download exists for this id. In every other case playback
        // starts at once.
        if (isNetWarningEnabled() && NetworkUtils.isMobile(NewsVideoPlayActivity.this) && ScreenUtils.isNetworkConnected()
                && !isCached(videoId)) {
            ((NewsVideoMediaController) videoView.getMediaController()).setShowPlayVideoTips(true);
            showDataWarning();
        } else {
            ((NewsVideoMediaController) videoView.getMediaController()).setShowPlayVideoTips(false);
            videoView.start();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtils.onPageStart("视频全屏页");
        this.videoView.onActivityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsUtils.onPageEnd("视频全屏页");
        this.videoView.onActivityPaused();
    }

    @Override
    protected void onDestroy() {
        this.videoView.onActivityDestroyed();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The view gets the first chance at the back press; the activity closes only when
        // handleBack returns true.
        if (videoView.handleBack())
            super.onBackPressed();
    }

    private void showDataWarning() {
        // Confirming hides the playback tip and starts the video. Cancelling only logs the choice
        // and leaves playback stopped.
        DialogUtils.showConfirmDialog(this,
                null, "亲，确认要使用流量看视频吗？", "确认",
                this::onDataWarningConfirmed,
                "取消",
                NewsVideoPlayActivity::onDataWarningCanceled);
    }

    void onDataWarningConfirmed(DialogInterface dialog, int which) {
        AnalyticsUtils.onEventWithValue("各种提示点击", "具体提示", "亲，确认要使用流量看视频吗/确认");
        ((NewsVideoMediaController) videoView.getMediaController()).setShowPlayVideoTips(false);
        videoView.start();
    }

    static void onDataWarningCanceled(DialogInterface dialog, int which) {
        AnalyticsUtils.onEventWithValue("各种提示点击", "具体提示", "亲，确认要使用流量看视频吗/取消");
    }

    private boolean isNetWarningEnabled() {
        // The warning counts as enabled when the preference has never been written.
        return PreferenceUtils.getDefaultPreferences()
                .getBoolean(getString(R.string.key_netwaring_name), true);
    }

    private void onDownloadClick(M3u8 m3u8) {
        if (m3u8 == null)
            return;
        // 检查网络
        if (ScreenUtils.isNetworkConnected()) {
            // On Wi-Fi the download starts at once. On any other connection the user is asked
            // first, and cancelling that dialog does nothing.
            if (NetworkUtils.isWifi(this)) {
                startDownload(m3u8);
            } else {
                DialogUtils.showConfirmDialog(this, "", "是否要使用数据流量下载视频？", "确认",
                        (dialog, which) -> onDownloadConfirmed(m3u8, dialog, which), "取消", null);
            }
        } else {
            ToastUtils.showToast(R.string.no_net);
        }
    }

    void onDownloadConfirmed(M3u8 m3u8, DialogInterface dialog, int which) {
        startDownload(m3u8);
    }

    private void startDownload(M3u8 m3u8) {
        // Connectivity is checked again here because this also runs from the confirm dialog, some
        // time after the first check.
        if (ScreenUtils.isNetworkConnected()) {
            Video video = new Video();
            if(videoId<0){
                ToastUtils.showToast(R.string.video_download_fail);
            }
            video.setId(videoId);
            video.setVideoId(String.valueOf(videoId));
            ArrayList<M3u8> m3u8Array = new ArrayList<M3u8>();
            m3u8Array.add(m3u8);
            // The Video carries only the selected variant, so the task is built for that single
            // quality.
            video.setM3u8List(m3u8Array);
            video.setName(title);
            video.setPicUrl(coverImageUrl);
            video.setUri("/cont/new_s/video/");
            // An existing record for this id, finished or not, blocks a second task and shows the
            // in-progress toast instead.
            if (!isDownloaded(video)) {
                VideoDownloadTask task = M3u8DownloadHelper.getInstance().createDownloadTask(video, m3u8);
                DownloadManager.getInstance().addTask(task);
                ToastUtils.showToast(R.string.video_download_start);
            } else {
                ToastUtils.showToast(R.string.video_download_loading);
            }
        } else {
            ToastUtils.showToast(R.string.no_net);
        }
    }

    private boolean isDownloaded(Video video) {
        return video != null && VideoDownloadStore.getInstance().findByVideoId(String.valueOf(video.getId())) != null;
    }

    private boolean isCached(long videoId) {
        String vid = String.valueOf(videoId);
        // String.valueOf of a long is never empty, so the result depends only on whether a
        // finished download record exists.
        return !TextUtils.isEmpty(vid) && VideoDownloadStore.getInstance().findFinishedByVideoId(vid) != null;
    }


    private String extractVideoId(String text) {
        // Group 1 captures the digits just before the one-digit quality suffix at the end of the
        // URL. With no match, the method returns an empty string.
        String regex = "([0-9]*)-[0-9]{1}.m3u8$";// 匹配video (比如9354706-1.m3u8$)
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(text);
        String vid = "";
        if (m.find()) {
            vid = m.group(1);
        }
        return vid;
    }

    @Override
    public void onEvent(Event event) {
        // 10003: network state changed
        if (event.what == Event.GLOBAL_EVENT_NETWORK_CHANGE
                && NetworkUtils.isNetworkAvailable(this)
                && NetworkUtils.isMobile(this)) {
            // Playback stays paused while the question is open. Only confirming resumes it;
            // cancelling leaves it paused.
            videoView.pause();
            DialogUtils.showConfirmDialog(this,
                    "", "是否要使用数据流量继续观看视频？", "确认",
                    this::resumePlayback,
                    "取消", null);
        }
    }

    void resumePlayback(DialogInterface dialog, int which) {
        videoView.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


}
