/*
 * Shows StrategyStyleNewsBean items in a single row type, each with a title, lead text and an
 * icon, and hides the footer from construction on.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.StrategyStyleNewsBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.StrategyProfessionItemHolder;
import com.telnovel.game.util.DimenUtils;
import com.telnovel.game.util.ImageUtils;

public class StrategyProfessionAdapter extends BaseAdapter {
    @Override
    protected void bindItem(BaseHolder holder, Object data, int position) {
        // Every row must be a StrategyStyleNewsBean; any other object in the data fails this cast.
        StrategyStyleNewsBean newsBean = (StrategyStyleNewsBean) data;
        bindArticle((StrategyProfessionItemHolder) holder, newsBean, position);
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createArticleHolder(parent, viewType);
    }

    public StrategyProfessionAdapter(Context context) {
        super(context);
        this.setFooterState(FooterViewHolder.STATE_INVISIBLE);
    }

    protected void bindArticle(StrategyProfessionItemHolder holder, StrategyStyleNewsBean newsBean,
                               int index) {
        holder.getProfessionName().setText(newsBean.getTitle());
        holder.getProfessionContent().setText(newsBean.getLead());

        // The picture URL is resized to 100 dp in pixels before loading, with the round icon
        // resource as the placeholder.
        String imgUrl = ImageUtils.buildResizedUrl(newsBean.getPicUrl(), DimenUtils.dpToPx(100.0F),
                false);
        ImageUtils.displayBitmap(context, holder.getProfessionIcon(), imgUrl, R.mipmap.def_round_icon);
    }

    protected StrategyProfessionItemHolder createArticleHolder(ViewGroup parent, int viewType) {
        return new StrategyProfessionItemHolder(LayoutInflater.from(getContext2()), parent);
    }

}
