/*
 * Minimal gift tab for a mobile game: it only supplies its layout resource to BaseFragment and a
 * fixed label from toString.
 */
package com.telnovel.game.ui.fragment;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.BaseFragment;

public class ShouyouGameGiftFragment extends BaseFragment {// 手游子页-礼包


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shouyou_game_gift;
    }

    @Override
    public String toString() {
        return "礼包";
    }
}
