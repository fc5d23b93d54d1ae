/*
 * Holds the views of one title row in a manager list: a name text, a count text and a clear
 * button. The constructors inflate the row and have ButterKnife fill the fields through
 * ManagerTitleHolder$$ViewBinder. An adapter then reads the views through the getters to set their
 * text and click handlers.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;

public class ManagerTitleHolder extends BaseAdapter.BaseHolder {
    @Bind(R.id.manager_title_name)
    TextView managerTitleName;
    @Bind(R.id.manager_title_clear)
    Button managerTitleClear;
    @Bind(R.id.manager_title_count)
    TextView managerTitleCount;



    public ManagerTitleHolder(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false the row takes the parent's layout params but is not added to the
        // parent here.
        this(inflater.inflate(R.layout.item_manager_title, parent, false));
    }

    public ManagerTitleHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public Button getManagerTitleClear() {
        return managerTitleClear;
    }

    public TextView getManagerTitleName() {
        return managerTitleName;
    }

    public TextView getManagerTitleCount() {
        return managerTitleCount;
    }
}
