/*
 * Holder for a row split into two numbered slots, each a LinearLayout container with an image and
 * a text. The constructors inflate item_strategy_hot, pass the view to BaseAdapter.BaseHolder and
 * bind all six fields. The containers are exposed alongside their children, so a caller can reach
 * a whole slot as well as its parts.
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
import com.telnovel.game.ui.adapter.base.BaseAdapter;

public class StrategyHotItemHolder extends BaseAdapter.BaseHolder {

    @Bind(R.id.hot_container_1)
    LinearLayout hotContainer1;
    @Bind(R.id.hot_img_1)
    ImageView hotImg1;
    @Bind(R.id.hot_txt_1)
    TextView hotTxt1;
    @Bind(R.id.hot_container_2)
    LinearLayout hotContainer2;
    @Bind(R.id.hot_img_2)
    ImageView hotImg2;
    @Bind(R.id.hot_txt_2)
    TextView hotTxt2;

    public StrategyHotItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public StrategyHotItemHolder(LayoutInflater inflater, ViewGroup parent) {
        // The parent is passed only for layout params; with attachToRoot false the row is returned
        // unattached.
        this(inflater.inflate(R.layout.item_strategy_hot, parent, false));
    }

    public TextView getHotTxt1() {
        return hotTxt1;
    }

    public ImageView getHotImg2() {
        return hotImg2;
    }

    public LinearLayout getHotContainer2() {
        return hotContainer2;
    }

    public TextView getHotTxt2() {
        return hotTxt2;
    }

    public ImageView getHotImg1() {
        return hotImg1;
    }

    public LinearLayout getHotContainer1() {
        return hotContainer1;
    }

}
