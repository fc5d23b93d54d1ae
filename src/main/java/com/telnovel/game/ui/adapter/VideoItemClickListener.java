/*
 * Click handler for one video cell: it logs two analytics events, the second carrying the video's
 * title, and then starts VideoPlayActivity with the Video in an Intent extra.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.telnovel.game.mvp.model.Video;
import com.telnovel.game.ui.activity.VideoPlayActivity;
import com.telnovel.game.util.AnalyticsUtils;

final class VideoItemClickListener implements OnClickListener
{
    private final Video video;
    private final Context context;

    private VideoItemClickListener(Video video,Context context)
    {
        this.video   = video;
        this.context = context;
    }

    public static OnClickListener create(Video video,Context context)
    {
        return new VideoItemClickListener(video,context);
    }

    @Override
    public void onClick(View view)
    {
        // The analytics calls run before the activity starts.
        AnalyticsUtils.onEvent("详情页视频相关视频点击");// 统计
        AnalyticsUtils.onEventWithValue("内容点击不可分辨视频", "具体标题", video.getTitle());
        Intent intent = new Intent(context, VideoPlayActivity.class);
        // The receiving activity must read the same VIDEO key, and putExtra only accepts Video
        // here if it is Serializable or Parcelable.
        intent.putExtra("VIDEO", video);
        context.startActivity(intent);
    }
}
