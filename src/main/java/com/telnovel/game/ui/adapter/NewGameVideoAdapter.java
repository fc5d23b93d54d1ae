/*
 * Binds video list rows: each NewGameVideo model sets its holder's title text and a cover image
 * loaded from a resized thumbnail URL, with a placeholder drawable. The base adapter calls
 * createItemHolder and bindItem, which delegate to the typed methods here.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.NewGameVideoHolder;
import com.telnovel.game.util.ImageUtils;

/**
 * 新游视频列表
 */

public class NewGameVideoAdapter extends BaseAdapter {

    public NewGameVideoAdapter(Context context) {
        super(context);
    }

    protected void bindVideoItem(NewGameVideoHolder holder, NewGameBean.NewGameVideo model, int position) {
        holder.getVideoName().setText(model.getTitle());
        // Uses the single-argument resizeUrl, unlike the sized calls in the other list adapters,
        // and falls back to def_img_newspic as the placeholder.
        ImageUtils.display(context, holder.getVideoCover(), ImageUtils.resizeUrl(model.getThumb()), R.mipmap.def_img_newspic);
    }

    @Override
    protected void bindItem(BaseAdapter.BaseHolder holder, Object model, int position) {
        bindVideoItem((NewGameVideoHolder) holder, (NewGameBean.NewGameVideo) model, position);
    }

    @Override
    protected BaseAdapter.BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createVideoHolder(parent, viewType);
    }

    /**
     * Every viewType gets the same NewGameVideoHolder, inflated with the adapter's context.
     */
    protected NewGameVideoHolder createVideoHolder(ViewGroup parent, int viewType) {
        return new NewGameVideoHolder(LayoutInflater.from(getContext2()), parent);
    }

}
