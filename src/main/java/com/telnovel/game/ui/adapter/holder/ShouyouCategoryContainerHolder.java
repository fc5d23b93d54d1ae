/*
 * Holds a row whose only bound view is a LinearLayout container, inflated from
 * item_shouyou_category_container and filled in by ButterKnife during construction. The class
 * itself adds no children to that container.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;

public class ShouyouCategoryContainerHolder extends BaseAdapter.BaseHolder {

    @Bind(R.id.shouyou_category_container)
    LinearLayout shouyouCategoryContainer;

    public ShouyouCategoryContainerHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        this(layoutInflater.inflate(R.layout.item_shouyou_category_container, parent, false));
    }

    public ShouyouCategoryContainerHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Returns the bound container, or null after the binder's unbind.
     */
    public LinearLayout getContainer() {
        return shouyouCategoryContainer;
    }
}
