/*
 * Turns a list of collection groups into one flat list of CollectionItemBean rows for TypeAdapter,
 * all with view type 0. flattenData keeps the raw group list for getCollections and concatenates
 * the items of each non-empty group. bindItem then shows each item's resized thumbnail and title.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.CollectionlistBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.base.TypeAdapter;
import com.telnovel.game.ui.adapter.holder.CollectionHolder;
import com.telnovel.game.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectionListAdapter extends TypeAdapter {


    public CollectionListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createCollectionHolder(parent, viewType);
    }

    @Override
    public int getItemType(int position) {
        // Every position reports type 0, so createItemHolder always builds a CollectionItemHolder.
        return 0;
    }

    private List<CollectionlistBean> collections;


    @Override
    protected List<Object> flattenData(List data) {
        // Null or empty input returns before the groups are stored, so getCollections keeps its
        // previous value in that case.
        if (data == null || data.size() == 0) {
            return null;
        }
        List<Object> newList = new ArrayList<>();
        // The raw list is stored before the first-group check, so getCollections returns it even
        // when flattening yields null.
        collections = data;
        // If the first group is null or has no items, the result is null even when later groups
        // hold items.
        if (collections.get(0) == null || collections.get(0).getData() == null || collections.get(0).getData().size() == 0) {
            return null;
        }

        // Null or empty groups after the first are skipped. For example, groups of 2, 0 and 1
        // items give a 3-item list in group order.
        for (CollectionlistBean collectionlistBean : collections) {
            if (collectionlistBean == null || collectionlistBean.getData() == null || collectionlistBean.getData().size() == 0) {
                continue;
            }
            for (CollectionlistBean.CollectionItemBean collectionItemBean : collectionlistBean.getData()) {
                newList.add(collectionItemBean);
            }
        }
        return newList;
    }

    /**
     * Returns the list reference last stored by flattenData, or null before any non-empty data
     * arrives.
     */
    public List<CollectionlistBean> getCollections() {
        return collections;
    }

    @Override
    protected void bindItem(BaseHolder holder, Object item, int position) {
        CollectionHolder.CollectionItemHolder itemHolder = (CollectionHolder.CollectionItemHolder) holder;
        CollectionlistBean.CollectionItemBean collectionItem = (CollectionlistBean.CollectionItemBean) item;
        ImageUtils.display(context, itemHolder.getItemCollectionImg(), ImageUtils.resizeUrl(collectionItem.getThumb(), 100), R.mipmap.def_img_newspic);
        itemHolder.getItemCollectionTitle().setText(collectionItem.getTitle());
    }

    protected CollectionHolder.CollectionItemHolder createCollectionHolder(ViewGroup parent, int viewType) {
        return new CollectionHolder.CollectionItemHolder(LayoutInflater.from(getContext2()), parent);
    }
}
