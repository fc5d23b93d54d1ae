/*
 * View holder for one photo item of a detail list, built from item_jiong_detail. It exposes the
 * photo image, a GIF marker, index and total counters and a description text through getters. It
 * sets no content or visibility itself; that is left to the caller. Its package-private fields are
 * assigned by JiongDetailHolder$$ViewBinder during construction.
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

public class JiongDetailHolder extends BaseAdapter.BaseHolder
{

    @Bind(R.id.iv_item_photo)
    ImageView ivItemPhoto;
    @Bind(R.id.iv_item_gif_flag)
    ImageView ivItemGifFlag;
    @Bind(R.id.tvItemPhotoIndex)
    TextView tvItemPhotoIndex;
    @Bind(R.id.tvItemPhotoTotal)
    TextView tvItemPhotoTotal;
    @Bind(R.id.tv_item_photo_desc)
    TextView tvItemPhotoDesc;

    /**
     * attachToRoot is false, so inflate returns the item view itself rather than the parent, and
     * the parent only supplies layout parameters.
     */
    public JiongDetailHolder(LayoutInflater inflater, ViewGroup viewGroup)
    {
        this(inflater.inflate(R.layout.item_jiong_detail, viewGroup, false));
    }

    public JiongDetailHolder(View itemView)
    {
        super(itemView);
        // Until this bind runs, every field is null; it assigns them through the binder in the
        // same package.
        ButterKnife.bind(this, itemView);
    }


    public ImageView getIvItemPhoto()
    {
        return ivItemPhoto;
    }

    public ImageView getIvItemGifFlag()
    {
        return ivItemGifFlag;
    }

    public TextView getTvItemPhotoIndex()
    {
        return tvItemPhotoIndex;
    }

    public TextView getTvItemPhotoTotal()
    {
        return tvItemPhotoTotal;
    }

    public TextView getTvItemPhotoDesc()
    {
        return tvItemPhotoDesc;
    }
}
