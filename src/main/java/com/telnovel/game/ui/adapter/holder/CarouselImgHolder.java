/*
 * Holder for the carousel_img layout giving access to two image views and a text view. The
 * inflater constructor inflates the layout and passes it on, and the view constructor binds the
 * annotated fields with ButterKnife.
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

public class CarouselImgHolder extends ViewWrapper {

    @Bind(R.id.carousel_img)
    ImageView carouselImg;
    @Bind(R.id.carousel_ad)
    ImageView carouselAd;
    @Bind(R.id.carousel_text)
    TextView carouselText;

    public CarouselImgHolder(LayoutInflater inflater,ViewGroup parent) {
        // The parent gives layout params only; the row is not added to it here.
        this(inflater.inflate(R.layout.carousel_img,parent,false));
    }

    public CarouselImgHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }

    public ImageView getCarouselImg() {
        return carouselImg;
    }

    public ImageView getCarouselAd() {
        return carouselAd;
    }

    public TextView getCarouselText() {
        return carouselText;
    }
}
