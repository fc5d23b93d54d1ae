/*
 * Wraps a video list row whose only bound view is a CarouselView, returned by getCarouselView for
 * the adapter to set up. The constructor inflates item_video_list_add unattached, then binds the
 * carousel field by id.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.synnapps.carouselview.CarouselView;

public class VideoAddHolder  extends BaseAdapter.BaseHolder {

    @Bind(R.id.carouselView)
    CarouselView mCarouselView;

    public VideoAddHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot false: the parent is used for layout params, and the list adds the row.
        this(inflater.inflate(R.layout.item_video_list_add, parent, false));
    }

    public CarouselView getCarouselView(){
        return mCarouselView;
    }

    public VideoAddHolder(View itemView) {
        super(itemView);
        // Must follow super; until this runs, getCarouselView returns null.
        ButterKnife.bind(this, itemView);
    }
}
