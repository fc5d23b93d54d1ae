/*
 * Shows NewGameBean albums in a cover-flow view. The count comes from the album list given to the
 * constructor, and onCreateViewHolder inflates one item_online_album_pager view per holder.
 * onBindViewHolder fills that view with the album at the given position. The list is kept by
 * reference, so later changes to it are what getItemCount and bindAlbum see.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.util.ImageUtils;

import java.util.List;

/**
 * Cover-flow pager adapter for new-game albums. getItemCount() reports the item count,
 * onCreateViewHolder creates a holder, and onBindViewHolder binds one.
 */
public class CoverFlowAdapter extends com.missmess.coverflowview.ACoverFlowAdapter {

    private Context context;
    private List<NewGameBean.NewGameAlbum> albums;


    public CoverFlowAdapter(Context context, List<NewGameBean.NewGameAlbum> albums) {
        this.context = context;
        this.albums = albums;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context), parent);
    }

    public void bindAlbum(ViewHolder holder, int position) {
        // The position indexes straight into the album list, so it must be below getItemCount().
        NewGameBean.NewGameAlbum album = albums.get(position);
        ImageUtils.display(context, holder.getOnlineAlbumImage(), ImageUtils.resizeUrl(album.getCover()), R.mipmap.def_img_newspic);
        holder.getOnlineAlbumTitle().setText(album.getName());
        // The count is turned into a string because TextView.setText(int) would read it as a
        // resource id.
        holder.getOnlineAlbumCount().setText(album.getPicCount() + "");
    }

    @Override
    public com.missmess.coverflowview.ACoverFlowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(com.missmess.coverflowview.ACoverFlowAdapter.ViewHolder holder, int position) {
        // Holders here always come from createViewHolder, so the cast to this ViewHolder holds.
        bindAlbum((ViewHolder) holder, position);
    }

    public class ViewHolder extends com.missmess.coverflowview.ACoverFlowAdapter.ViewHolder {

        /**
         * These fields are package-private so the binder class in this package can assign them.
         */
        @Bind(R.id.online_album_image)
        ImageView online_album_image;
        @Bind(R.id.online_album_title)
        TextView online_album_title;
        @Bind(R.id.online_album_count)
        TextView online_album_count;

        public ImageView getOnlineAlbumImage() {
            return online_album_image;
        }

        public TextView getOnlineAlbumTitle() {
            return online_album_title;
        }

        public TextView getOnlineAlbumCount() {
            return online_album_count;
        }

        public ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // Inflates with the parent for layout params but attachToRoot false, so the view is
            // not added to the parent here.
            this(inflater.inflate(R.layout.item_online_album_pager, parent, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);

            // Fills the @Bind fields from itemView; the getters return null until this has run.
            ButterKnife.bind(this, itemView);
        }
    }
}
