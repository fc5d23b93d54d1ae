/*
 * Shows groups as a parent row followed by its child rows, built on TypeAdapter's footer and
 * paging. addAll accepts DataSet groups, TypeAdapter.addAll flattens them through flattenData into
 * one list in which each DataSet is followed by its children, and BaseAdapter stores that list.
 * Row type 1 marks a DataSet entry and type 2 any other entry; createItemHolder and bindItem use
 * these types to route rows to the subclass's parent or child methods, and parents are bound to
 * the DataSet's own data object.
 */
package com.telnovel.game.ui.adapter.base;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableAdapter<ParentHolderType extends BaseAdapter.BaseHolder, ChildHolderType extends BaseAdapter.BaseHolder>
        extends TypeAdapter {

    public class DataSet {
        Object data;
        List<?> children;

        public DataSet(Object data, List<?> children) {
            this.data = data;
            this.children = children;
        }
    }

    public ExpandableAdapter(Context context) {
        super(context);
    }

    /**
     * Only the first element is checked, so every element must be a DataSet for flattenData's cast
     * to hold.
     */
    @Override
    public void addAll(List<Object> data) {
        if (data != null && data.size() > 0) {
            if (!(data.get(0) instanceof ExpandableAdapter.DataSet)) {
                throw new IllegalArgumentException(
                        "The data should extends ExpandableAdapter.DataSet");
            }
        }
        super.addAll(data);
    }

    @Override
    public int getItemType(int position) {
        return getItem(position) instanceof ExpandableAdapter.DataSet ? 1 : 2;
    }

    /**
     * Null or empty input is returned unchanged. For group A with children a1 and a2 and group B
     * with child b1, the result is A, a1, a2, B, b1.
     */
    @Override
    protected List<Object> flattenData(List data) {
        if (data == null || data.size() == 0) {
            return data;
        }
        List<Object> temp = new ArrayList<>();
        for (DataSet dataSet : (List<DataSet>) data) {
            temp.add(dataSet);
            for (Object m : dataSet.children) {
                temp.add(m);
            }
        }
        return temp;
    }

    protected abstract void bindParentHolder(ParentHolderType holder, Object data, int position);

    protected abstract ParentHolderType createParentHolder(ViewGroup parent, int viewType);

    protected abstract void bindChildHolder(ChildHolderType holder, Object data, int position);

    protected abstract ChildHolderType createChildHolder(ViewGroup parent, int viewType);

    @Override
    protected void bindItem(BaseHolder holder, Object data, int position) {
        switch (getItemType(position)) {
            case 1:
                bindParentHolder((ParentHolderType) holder, ((DataSet) data).data, position);
                break;
            case 2:
                bindChildHolder((ChildHolderType) holder, data, position);
                break;
        }
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        BaseAdapter.BaseHolder result = null;
        switch (viewType) {
            case 1:
                result = createParentHolder(parent, viewType);
                break;
            case 2:
                result = createChildHolder(parent, viewType);
                break;

        }
        return result;
    }

}
