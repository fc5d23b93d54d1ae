/*
 * Binds the collection header image after the parent binder has bound the ScrollActivity views,
 * and clears that field after the parent unbinds. findRequiredView throws if the layout lacks
 * collection_detail_img, and the string names the field in that error.
 */
package com.telnovel.game.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.ScrollActivity$$ViewBinder;

public class CollectionDetailActivity$$ViewBinder<T extends CollectionDetailActivity> extends ScrollActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.collection_detail_img, "field 'mCollectionDetailImg'");
        target.mCollectionDetailImg = finder.castView(view, R.id.collection_detail_img, "field 'mCollectionDetailImg'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mCollectionDetailImg = null;
    }

}
