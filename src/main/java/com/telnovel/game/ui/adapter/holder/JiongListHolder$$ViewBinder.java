/*
 * Fills and clears the five view fields of a JiongListHolder: an album picture, a count text, the
 * layout around that count, a title and an ad icon image. bind resolves each view by id from the
 * source and casts it to the declared field type. unbind resets the same five fields to null.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class JiongListHolder$$ViewBinder<T extends JiongListHolder> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        target.ivItemAlbumPic = finder.castView(finder.findRequiredView(source, R.id.iv_item_album_pic,
                "field 'ivItemAlbumPic'"), R.id.iv_item_album_pic, "field 'ivItemAlbumPic'");
        target.tvItemAlbumCount = finder.castView(finder.findRequiredView(source, R.id.tv_item_album_count,
                "field 'tvItemAlbumCount'"), R.id.tv_item_album_count, "field 'tvItemAlbumCount'");
        // castView checks each view against its field type, so this id must be a LinearLayout and
        // tv_item_album_ad_icon below must be an ImageView, or the holder's construction throws.
        target.tvItemAlbumCountLayout = finder.castView(finder.findRequiredView(source, R.id.tv_item_album_count_layout,
                "field 'tvItemAlbumCountLayout'"), R.id.tv_item_album_count_layout, "field 'tvItemAlbumCountLayout'");
        target.tvItemAlbumTitle = finder.castView(finder.findRequiredView(source, R.id.tv_item_album_title,
                "field 'tvItemAlbumTitle'"), R.id.tv_item_album_title, "field 'tvItemAlbumTitle'");
        target.tvItemAlbumAdIcon = finder.castView(finder.findRequiredView(source, R.id.tv_item_album_ad_icon,
                "field 'tvItemAlbumAdIcon'"), R.id.tv_item_album_ad_icon, "field 'tvItemAlbumAdIcon'");
    }

    @Override
    public void unbind(T target)
    {
        // Every field that bind assigned is cleared here, in the same order.
        target.ivItemAlbumPic = null;
        target.tvItemAlbumCount = null;
        target.tvItemAlbumCountLayout = null;
        target.tvItemAlbumTitle = null;
        target.tvItemAlbumAdIcon = null;
    }
}
