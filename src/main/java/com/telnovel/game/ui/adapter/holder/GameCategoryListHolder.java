/*
 * Holds one row of a game category list inflated from item_game_category_list. Construction
 * inflates the layout, then binds the six @Bind fields through ButterKnife. The getters expose
 * those fields under names that differ from the field names; for example, getLogoView returns
 * gameIcon and getDownCountView returns downloadCount.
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
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.customview.download.SubscribeDownloadButton;

public class GameCategoryListHolder extends BaseAdapter.BaseHolder {


    @Bind(R.id.game_icon)
    ImageView gameIcon;
    @Bind(R.id.download_button)
    SubscribeDownloadButton downloadButton;
    @Bind(R.id.game_name)
    TextView gameName;
    @Bind(R.id.game_info)
    TextView gameInfo;
    @Bind(R.id.download_count)
    TextView downloadCount;
    @Bind(R.id.gift_icon)
    ImageView giftIcon;


    public GameCategoryListHolder(View view){
        super(view);
        //绑定
        ButterKnife.bind(this, view);

    }

    public GameCategoryListHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflating with attachToRoot false returns the row root itself, which the View
        // constructor then binds. parent only supplies layout parameters.
        this(inflater.inflate(R.layout.item_game_category_list, parent,false));
    }

    public ImageView getLogoView() {
        return gameIcon;
    }

    public TextView getNameView() {
        return gameName;
    }

    public TextView getInfoView() {
        return gameInfo;
    }

    public SubscribeDownloadButton getDownloadButton() {
        return downloadButton;
    }

    public TextView getDownCountView() {
        return downloadCount;
    }

    public ImageView getGiftIcon() {
        return giftIcon;
    }
}
