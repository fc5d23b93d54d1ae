/*
 * Holder for the carousel_home_img layout exposing two images, a text view and a bottom
 * LinearLayout through getters. The inflater constructor inflates the layout detached from its
 * parent and delegates to the view constructor, where ButterKnife.bind fills the four annotated
 * fields.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;

public class CarouselHomeImgHolder extends ViewWrapper{

    @Bind(R.id.carousel_img)
    ImageView carouselImg;
    @Bind(R.id.carousel_textleft_img)
    ImageView carouselTextleftImg;
    @Bind(R.id.carousel_text)
    TextView carouselText;
    @Bind(R.id.carousel_bottom_layout)
    LinearLayout carouselBottomLayout;

    public CarouselHomeImgHolder(LayoutInflater inflater,ViewGroup parent) {
        this(inflater.inflate(R.layout.carousel_home_img,parent,false));
    }

    public CarouselHomeImgHolder(View view) {
        super(view);
        // Until this call the four fields are null, so the getters are only meaningful once
        // construction has completed.
        ButterKnife.bind(this,view);
    }

    public TextView getCarouselText() {
        return carouselText;
    }

    public ImageView getCarouselTextleftImg() {
        return carouselTextleftImg;
    }

    public ImageView getCarouselImg() {
        return carouselImg;
    }

    public LinearLayout getCarouselBottomLayout() {
        return carouselBottomLayout;
    }
}
