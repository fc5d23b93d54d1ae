/*
 * Lets subclasses give each row its own view type through getItemType, while -1 stays reserved for
 * BaseAdapter's trailing footer; items are held as plain Objects. addAll first passes incoming
 * data through the subclass's flattenData, and BaseAdapter then stores the result.
 */
package com.telnovel.game.ui.adapter.base;

import android.content.Context;

import java.util.List;

public abstract class TypeAdapter extends BaseAdapter<BaseAdapter.BaseHolder, Object> {

    public TypeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() - 1 ? -1
                : getItemType(position);
    }

    @Override
    public void addAll(List<Object> data) {
        List<Object> temp = flattenData(data);
        super.addAll(temp);
    }

    protected abstract List<Object> flattenData(List data);

    public int getItemSpan(int position) {
        return 1;
    }

    /**
     * Scans only the held items, not the footer; a null list gives false.
     */
    public boolean containsType(int sectionType) {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (getItemType(i) == sectionType) {
                    return true;
                }
            }
            return false;

        } else {
            return false;
        }

    }

    public abstract int getItemType(int position);

}
