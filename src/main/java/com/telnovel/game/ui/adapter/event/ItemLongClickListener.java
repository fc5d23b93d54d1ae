/*
 * Callback for a long press on a list item, given its position, view and data.
 */
package com.telnovel.game.ui.adapter.event;

import android.view.View;

public interface ItemLongClickListener<DataType> {

    void onItemLongClick(int position, View view, DataType dataModel);
    
}
