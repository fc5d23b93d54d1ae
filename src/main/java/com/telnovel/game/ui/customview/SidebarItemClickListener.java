/*
 * Adapts the adapter's long-click callback to DrawerDelegate.onStrategyClick by casting the item
 * data to SidebarStrategyBean. Data of another type throws ClassCastException, while null passes
 * through uncast.
 */
package com.telnovel.game.ui.customview;

import android.view.View;

import com.telnovel.game.mvp.model.SidebarStrategyBean;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

final class SidebarItemClickListener implements ItemLongClickListener {
    private final DrawerDelegate delegate;

    private SidebarItemClickListener(DrawerDelegate delegate) {
        this.delegate = delegate;
    }

    public static ItemLongClickListener create(DrawerDelegate delegate) {
        return new SidebarItemClickListener(delegate);
    }

    @Override
    public void onItemLongClick(int position, View view, Object data) {
        delegate.onStrategyClick(position, view, (SidebarStrategyBean) data);
    }
}
