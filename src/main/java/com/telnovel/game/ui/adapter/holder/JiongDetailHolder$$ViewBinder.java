/*
 * Fills and clears the five view fields of a JiongDetailHolder for ButterKnife. bind looks up each
 * view by its resource id in the source and casts it to the field's declared type. unbind sets the
 * same fields back to null. The holder's constructor calls ButterKnife.bind, so bind runs once per
 * holder, before any getter can return a view.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class JiongDetailHolder$$ViewBinder<T extends JiongDetailHolder> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // findRequiredView throws an exception naming the quoted field when the id is absent from
        // the source. castView does the same when the view is not an ImageView. A layout change
        // that drops or retypes a view therefore fails while the holder is built.
        target.ivItemPhoto = finder.castView(finder.findRequiredView(source, R.id.iv_item_photo,
                "field 'ivItemPhoto'"), R.id.iv_item_photo, "field 'ivItemPhoto'");
        target.ivItemGifFlag = finder.castView(finder.findRequiredView(source, R.id.iv_item_gif_flag,
                "field 'ivItemGifFlag'"), R.id.iv_item_gif_flag, "field 'ivItemGifFlag'");
        target.tvItemPhotoIndex = finder.castView(finder.findRequiredView(source, R.id.tvItemPhotoIndex,
                "field 'tvItemPhotoIndex'"), R.id.tvItemPhotoIndex, "field 'tvItemPhotoIndex'");
        target.tvItemPhotoTotal = finder.castView(finder.findRequiredView(source, R.id.tvItemPhotoTotal,
                "field 'tvItemPhotoTotal'"), R.id.tvItemPhotoTotal, "field 'tvItemPhotoTotal'");
        target.tvItemPhotoDesc = finder.castView(finder.findRequiredView(source, R.id.tv_item_photo_desc,
                "field 'tvItemPhotoDesc'"), R.id.tv_item_photo_desc, "field 'tvItemPhotoDesc'");
    }

    @Override
    public void unbind(T target)
    {
        // Once these are null, every getter of the holder returns null.
        target.ivItemPhoto = null;
        target.ivItemGifFlag = null;
        target.tvItemPhotoIndex = null;
        target.tvItemPhotoTotal = null;
        target.tvItemPhotoDesc = null;
    }
}
