/*
 * Fills a single-type list of NewGameBean.NewGameAlbum rows in a NewGameAlbumHolder, showing the
 * album name, picture count and a cover whose URL is resized from the screen width.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.NewGameAlbumHolder;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.util.ScreenUtils;

public class NewGameAlbumAdapter extends BaseAdapter {

    public NewGameAlbumAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(BaseAdapter.BaseHolder viewHolder, Object bean, int position) {
        NewGameAlbumHolder tmpHolder = (NewGameAlbumHolder) viewHolder;
        bindAlbumItem(tmpHolder, (NewGameBean.NewGameAlbum) bean, position);
    }

    protected void bindAlbumItem(NewGameAlbumHolder holder, NewGameBean.NewGameAlbum bean, final int position) {
        holder.getNewgameAlbumName().setText(bean.getName());
        // The count is turned into text by string concatenation, because an int passed to setText
        // would be taken as a resource id.
        holder.getNewgameAlbumCount().setText(bean.getPicCount() + "");
        ImageUtils.display(context, holder.getNewgameAlbumCover(), loadCover(bean.getCover()), R.mipmap.def_img_newspic);
    }

    @Override
    protected BaseAdapter.BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createAlbumHolder(parent, viewType);
    }

    protected NewGameAlbumHolder createAlbumHolder(ViewGroup parent, int viewType) {
        return new NewGameAlbumHolder(LayoutInflater.from(getContext2()), parent);
    }

    private String loadCover(String url) {
        // The target width is (screen width − 20) / 2 in integer division; for example a width of
        // 1080 gives 530, and 1081 also gives 530.
        return ImageUtils.resizeUrl2(url, ((ScreenUtils.getScreenWidth(context) - 20) / 2));
    }
}
