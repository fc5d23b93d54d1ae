/*
 * Binds the single CarouselView of a ListCarouselHolder by id, throwing if the source lacks it or
 * it has another type. unbind nulls the field again.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.synnapps.carouselview.CarouselView;

public class ListCarouselHolder$$ViewBinder<T extends ListCarouselHolder> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        target.carouselView = finder.castView(finder.findRequiredView(source, R.id.carouselView,
                "field 'carouselView'"), R.id.carouselView, "field 'carouselView'");
    }

    @Override
    public void unbind(T target)
    {
        target.carouselView = null;
    }
}
