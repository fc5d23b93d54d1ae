/*
 * Holder for the carousel_daily_recmd layout, exposing an image, a name, a StarView and a
 * description through getters. The inflater constructor inflates the layout and hands it to the
 * view constructor, whose ButterKnife.bind call fills the annotated fields before any getter is
 * used.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.customview.StarView;

public class CarouselDailyRecmdHolder extends ViewWrapper{
    @Bind(R.id.carousel_img)
    ImageView carouselImg;
    @Bind(R.id.carousel_name)
    TextView carouselName;
    @Bind(R.id.carousel_star)
    StarView carouselStar;
    @Bind(R.id.carousel_desc)
    TextView carouselDesc;

    public CarouselDailyRecmdHolder(LayoutInflater inflater,ViewGroup parent) {
        // The parent only supplies layout params; the inflated view is not attached to it.
        this(inflater.inflate(R.layout.carousel_daily_recmd,parent,false));
    }

    public CarouselDailyRecmdHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }

    public TextView getCarouselName() {
        return carouselName;
    }

    public TextView getCarouselDesc() {
        return carouselDesc;
    }

    public StarView getCarouselStar() {
        return carouselStar;
    }

    public ImageView getCarouselImg() {
        return carouselImg;
    }
}
