/*
 * View holder for a carousel list item. It inflates item_list_carousel, binds its CarouselView in
 * the constructor and hands it out through getCarouselView. Pages and their content are left to
 * the caller.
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

public class ListCarouselHolder extends BaseAdapter.BaseHolder
{
    @Bind(R.id.carouselView)
    CarouselView carouselView;

    public ListCarouselHolder(LayoutInflater inflater, ViewGroup viewGroup)
    {
        // attachToRoot is false, so the inflated item view, not the parent, becomes the holder's
        // view.
        this(inflater.inflate(R.layout.item_list_carousel, viewGroup, false));
    }

    public ListCarouselHolder(View itemView)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public CarouselView getCarouselView()
    {
        return carouselView;
    }
}
