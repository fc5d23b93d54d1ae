/*
 * Holds one comment row: it inflates item_jiong_comment, binds its LinearLayout through
 * ButterKnife and returns it from getCommentLayout.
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

public class JiongDetailCommentHolder extends BaseAdapter.BaseHolder {

    @Bind(R.id.jiong_comment_layout)
    LinearLayout jiongCommentLayout;

    /**
     * attachToRoot is false, so the row gets the parent's layout params without being added to it
     * yet.
     */
    public JiongDetailCommentHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        this(inflater.inflate(R.layout.item_jiong_comment, viewGroup, false));
    }

    public JiongDetailCommentHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public LinearLayout getCommentLayout(){
        return jiongCommentLayout;
    }
}
