/*
 * Forwards a long-click from the list to JiongFragment.onItemClick, casting the item to
 * JiongListBean first.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.mvp.model.JiongListBean;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;


final class JiongItemClickListener implements ItemLongClickListener {
    private final JiongFragment fragment;

    private JiongItemClickListener(JiongFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemLongClickListener create(JiongFragment fragment) {
        return new JiongItemClickListener(fragment);
    }

    @Override
    public void onItemLongClick(int position, View view, Object item) {
        // Items of any other type throw ClassCastException; a null item reaches the fragment as
        // null.
        fragment.onItemClick(position, view, (JiongListBean) item);
    }
}
