/*
 * Holds the views of one search-result row for a mobile game and hands them to whatever code fills
 * the row. The inflating constructor delegates to the View constructor, which calls
 * ButterKnife.bind so the companion binder fills the five annotated fields. The getters then
 * return those views directly, or null once unbind has cleared them.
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

public class SearchMobileGameListHolder extends BaseAdapter.BaseHolder {

    @Bind(R.id.iv_game_icon)
    ImageView mGameIcon;
    @Bind(R.id.tv_game_name)
    TextView mGameName;
    @Bind(R.id.tv_game_size)
    TextView mGameSize;
    @Bind(R.id.tv_game_downloadcount)
    TextView mGameDownloadCount;
    @Bind(R.id.download_button)
    SubscribeDownloadButton mGameDownload;

    public SearchMobileGameListHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        // With attachToRoot false, parent only supplies layout parameters; the row is not added to
        // it here.
        this(layoutInflater.inflate(R.layout.item_search_mobile_game, parent, false));
    }

    public SearchMobileGameListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public ImageView getIvGameLogo() {
        return mGameIcon;
    }

    public TextView getTvGameName() {
        return mGameName;
    }

    public TextView getTvGameSize() {
        return mGameSize;
    }

    public TextView getTvDownCount() {
        return mGameDownloadCount;
    }

    public SubscribeDownloadButton getDownloadButton() {
        return mGameDownload;
    }
}
