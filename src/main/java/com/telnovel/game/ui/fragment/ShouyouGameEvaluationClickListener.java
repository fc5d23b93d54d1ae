/*
 * Routes long-clicks on list items to ShouyouGameEvaluationListFragment.onItemClick, with
 * position, view and the untyped item unchanged. Each create call makes a new instance bound to
 * the given fragment.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

final class ShouyouGameEvaluationClickListener implements ItemLongClickListener {

    private final ShouyouGameEvaluationListFragment fragment;

    private ShouyouGameEvaluationClickListener(ShouyouGameEvaluationListFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemLongClickListener create(ShouyouGameEvaluationListFragment fragment) {
        return new ShouyouGameEvaluationClickListener(fragment);
    }

    @Override
    public void onItemLongClick(int position, View view, Object o) {
        fragment.onItemClick(position, view, o);
    }
}
