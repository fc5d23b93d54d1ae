/*
 * Receives the item's position, the clicked view and that item's data model.
 */
package com.telnovel.game.ui.adapter.event;

import android.view.View;

/**
 * 列表 item 上特定区域的点击回调接口
 */
public interface ItemViewClickListener<DataType> {

    void onItemViewClick(int position, View view, DataType dataModel);
    
}
