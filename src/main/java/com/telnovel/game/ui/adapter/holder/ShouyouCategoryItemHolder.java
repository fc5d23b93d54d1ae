/*
 * Represents a category row that carries two tag labels, bound by ButterKnife from
 * item_shouyou_category at construction. Binding goes by the ids in the annotations, not by the
 * order the fields are declared.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;

public class ShouyouCategoryItemHolder extends BaseAdapter.BaseHolder {

    @Bind(R.id.category_tag_2)
    TextView categoryTag2;
    @Bind(R.id.category_tag_1)
    TextView categoryTag1;

    public ShouyouCategoryItemHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        this(layoutInflater.inflate(R.layout.item_shouyou_category, parent, false));
    }

    public ShouyouCategoryItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The second tag is the category_tag_2 view, and getFirstTag below returns the category_tag_1
     * view.
     */
    public TextView getSecondTag() {
        return categoryTag2;
    }

    public TextView getFirstTag() {
        return categoryTag1;
    }
}
