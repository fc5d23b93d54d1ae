/*
 * Holder for the carousel_video layout exposing an image view and a text view. The inflater
 * constructor inflates the layout detached from its parent and delegates to the view constructor,
 * which fills both fields with ButterKnife.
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

public class CarouselVideoHolder extends ViewWrapper {

    @Bind(R.id.carousel_img)
    ImageView carouselImg;
    /**
     * Bound from carousel_tv despite its field name.
     */
    @Bind(R.id.carousel_tv)
    TextView carouselName;

    public CarouselVideoHolder(LayoutInflater inflater,ViewGroup parent) {
        this(inflater.inflate(R.layout.carousel_video,parent,false));
    }

    public CarouselVideoHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }

    public ImageView getCarouselImg() {
        return carouselImg;
    }

    public TextView getCarouselName() {
        return carouselName;
    }
}
