/*
 * Holds a daily-special section made of a header bar with a title and a more label, an image, and
 * a bottom area with a title. The view constructor binds all six annotated fields through
 * ButterKnife. The getters return the header layout, its texts, the image and the daily title to
 * the code that fills the section.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;

public class ShouyouDailySpecialHolder extends BaseAdapter.BaseHolder {

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.more)
    TextView mMore;
    @Bind(R.id.iv_daily_img)
    ImageView mDailyImage;
    @Bind(R.id.layout_daily_bottom)
    LinearLayout mDailyBottomLayout;
    @Bind(R.id.tv_daily_title)
    TextView mDailyTitle;
    @Bind(R.id.more_layout)
    RelativeLayout mTitleLayout;


    public ShouyouDailySpecialHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        // Inflated with attachToRoot false, so parent contributes only layout parameters.
        this(layoutInflater.inflate(R.layout.item_shouyou_daily_special, parent, false));
    }

    public ShouyouDailySpecialHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public TextView getTitle() {
        return mTitle;
    }

    public TextView getMore() {
        return mMore;
    }

    public ImageView getDailyImage() {
        return mDailyImage;
    }

    public TextView getDailyTitle() {
        return mDailyTitle;
    }

    public RelativeLayout getTitleLayout() {
        return mTitleLayout;
    }
}
