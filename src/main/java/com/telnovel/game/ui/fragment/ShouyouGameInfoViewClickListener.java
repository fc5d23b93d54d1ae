/*
 * Plain View click handler for ShouyouGameInfoFragment. Any click on the view it is set on calls
 * onNewsMoreClick with only the clicked view, carrying no position or item.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

final class ShouyouGameInfoViewClickListener implements View.OnClickListener {

    private final ShouyouGameInfoFragment fragment;

    private ShouyouGameInfoViewClickListener(ShouyouGameInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ShouyouGameInfoFragment fragment) {
        return new ShouyouGameInfoViewClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onNewsMoreClick(v);
    }
}
