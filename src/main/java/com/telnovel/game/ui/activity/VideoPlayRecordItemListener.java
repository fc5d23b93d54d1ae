/*
 * Long-press listener for play record items that sends each press to the activity's onItemClick
 * with the item cast to Video.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import com.telnovel.game.mvp.model.Video;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;


final class VideoPlayRecordItemListener implements ItemLongClickListener {

    private final VideoPlayRecordActivity activity;

    private VideoPlayRecordItemListener(VideoPlayRecordActivity activity) {
        this.activity = activity;
    }

    public static ItemLongClickListener create(VideoPlayRecordActivity activity) {
        return new VideoPlayRecordItemListener(activity);
    }

    @Override
    public void onItemLongClick(int position, View view, Object item) {
        // The item must be a Video; any other type makes the cast throw ClassCastException before
        // the activity is reached.
        this.activity.onItemClick(position, view, (Video) item);
    }
}
