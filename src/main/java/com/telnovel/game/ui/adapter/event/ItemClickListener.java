/*
 * Callback for a tap on a list item, given its position, view and data.
 */
package com.telnovel.game.ui.adapter.event;

import android.view.View;

public interface ItemClickListener<DataType> {

    void onItemClick(int position, View view, DataType dataModel);
    
}
