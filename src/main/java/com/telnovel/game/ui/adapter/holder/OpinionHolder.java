/*
 * Holds one opinion row. The inflater constructor builds item_opinion_list without attaching it to
 * parent. The View constructor hands it to BaseAdapter.BaseHolder and then has ButterKnife fill
 * the three package-private fields, which the getters expose; those fields stay package-private so
 * the binder in this package can set them.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;

public class OpinionHolder extends BaseAdapter.BaseHolder {

    public OpinionHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_opinion_list, parent, false));
    }

    public OpinionHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Bind(R.id.ivOpinionLogo)
    ImageView ivOpinionLogo;
    @Bind(R.id.tvOpinionNum)
    TextView tvOpinionNum;
    @Bind(R.id.tvOpinionContent)
    TextView tvOpinionContent;

    public ImageView getIvOpinionLogo() {
        return this.ivOpinionLogo;
    }

    public TextView getTvOpinionNum() {
        return this.tvOpinionNum;
    }

    public TextView getTvOpinionContent() {
        return this.tvOpinionContent;
    }

}
