/*
 * Shows one crack-game list row with a name, a version, a download button and a collapsible
 * introduction. The toggle state lives in moreInfoExpanded. onMoreInfoClick, which the binder
 * wires to two views, switches the intro between one ellipsized line and the full text, and swaps
 * the arrow background to match. Nothing in this class resets the flag, so the flag persists when
 * the same holder is bound again.
 */
package com.telnovel.game.ui.adapter.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.customview.download.SubscribeDownloadButton;

public class ShouyouCrackGameListHolder extends BaseAdapter.BaseHolder {

    @Bind(R.id.tv_game_name)
    TextView mGameName;
    @Bind(R.id.download_button)
    SubscribeDownloadButton mGameDownload;
    @Bind(R.id.btn_game_more_info)
    Button mGameMoreInfo;
    @Bind(R.id.ll_game_more_info)
    LinearLayout mGameMoreInfoLayout;
    @Bind(R.id.tv_game_more_info)
    TextView mGameMoreInfoTv;
    @Bind(R.id.tv_game_version)
    TextView mGameVersion;
    /**
     * Starts false, so the first click takes the expand branch.
     */
    private boolean moreInfoExpanded = false;

    public ShouyouCrackGameListHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        this(layoutInflater.inflate(R.layout.item_shouyou_crack_game_list, parent, false));
    }

    public ShouyouCrackGameListHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public TextView getTvGameName() {
        return mGameName;
    }

    public SubscribeDownloadButton getDownloadButton() {
        return mGameDownload;
    }

    public Button getExpandView() {
        return mGameMoreInfo;
    }

    public TextView getTvIntro() {
        return mGameMoreInfoTv;
    }

    public TextView getTvVersion() {
        return mGameVersion;
    }

    @OnClick({R.id.btn_game_more_info, R.id.game_more_info})
    public void onMoreInfoClick(View view) {
        // When expanded, collapse the intro to a single line that ends in an ellipsis, and show
        // the down-arrow background.
        if (moreInfoExpanded) {
            mGameMoreInfoTv.setEllipsize(TextUtils.TruncateAt.END);
            mGameMoreInfoTv.setMaxLines(1);
            mGameMoreInfo.setBackgroundResource(R.mipmap.btn_gameintro_down);
        } else {
            mGameMoreInfoTv.setEllipsize(null);
            // moreInfoExpanded is false in this branch, so this call is setSingleLine(false),
            // which lifts the single-line limit. Clearing ellipsize just before keeps the full
            // text from being cut.
            mGameMoreInfoTv.setSingleLine(moreInfoExpanded);
            mGameMoreInfo.setBackgroundResource(R.mipmap.btn_gameintro_up);
        }
        // The flag flips after the views change, so clicks alternate: the first expands, the
        // second collapses, the third expands again.
        moreInfoExpanded = !moreInfoExpanded;
    }
}
