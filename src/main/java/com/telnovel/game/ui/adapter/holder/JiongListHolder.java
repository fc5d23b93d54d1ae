/*
 * View holder for one album entry of a list, inflated from item_jiong_list. Construction binds
 * five views through JiongListHolder$$ViewBinder. Getters expose the picture, count, count layout
 * and title. The ad icon field has no getter and is reachable only from code in this package.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;

public class JiongListHolder extends BaseAdapter.BaseHolder
{

    @Bind(R.id.iv_item_album_pic)
    ImageView ivItemAlbumPic;
    @Bind(R.id.tv_item_album_count)
    TextView tvItemAlbumCount;
    @Bind(R.id.tv_item_album_count_layout)
    LinearLayout tvItemAlbumCountLayout;
    @Bind(R.id.tv_item_album_title)
    TextView tvItemAlbumTitle;
    @Bind(R.id.tv_item_album_ad_icon)
    ImageView tvItemAlbumAdIcon;

    public JiongListHolder(LayoutInflater inflater, ViewGroup viewGroup)
    {
        // Inflating with attachToRoot false keeps the returned view as the row root instead of the
        // parent.
        this(inflater.inflate(R.layout.item_jiong_list, viewGroup, false));
    }

    public JiongListHolder(View itemView)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public ImageView getIvItemAlbumPic()
    {
        return ivItemAlbumPic;
    }

    public TextView getTvItemAlbumCount()
    {
        return tvItemAlbumCount;
    }

    /**
     * The return type is LinearLayout, matching the type that castView enforced at bind time.
     */
    public LinearLayout getTvItemAlbumCountLayout()
    {
        return tvItemAlbumCountLayout;
    }

    public TextView getTvItemAlbumTitle()
    {
        return tvItemAlbumTitle;
    }
}
