/*
 * Fills each row of a ranking list from NewGameRankBean models, which the base adapter hands to
 * bindItem together with holders made by createItemHolder. The rank number comes from the row
 * position, and the top three are coloured red. The type label is looked up in a map cached from
 * DownurlParser, and reloadTypeNames re-reads that map and redraws every row. Each model also gets
 * a stats position built from the fragment's currently selected tab name before it is passed to
 * the subscribe button.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.NewGameRankHolder;
import com.telnovel.game.ui.fragment.NewGameRankFragment;
import com.telnovel.game.util.DownurlParser;
import com.telnovel.game.util.ImageUtils;

import java.util.Map;

/**
 * 榜单页面
 */

public class NewGameRankAdapter extends BaseAdapter {

    /**
     * Cached snapshot of type id to display name. It can be null, in which case binding skips the
     * type label. It changes only when reloadTypeNames runs.
     */
    private Map<Integer, String> typeNames = DownurlParser.getTypeNames();


    public NewGameRankAdapter(Context context) {
        super(context);
    }

    protected void bindRankItem(NewGameRankHolder holder, NewGameBean.NewGameRankBean model, final int position) {
        // Converts the zero-based position to a one-based rank before string concatenation, so
        // position 0 shows "1".
        holder.getRankPosition().setText(position + 1 + "");
        holder.getRankName().setText(model.getGameName());
        holder.getRankScore().setText(model.getScore() + "票");
        ImageUtils.display(context, holder.getRankIcon(), ImageUtils.resizeUrl(model.getLogo(), 93), R.mipmap.def_img_newspic);
        // The gift icon needs both a positive gift count and FeatureFlags.giftAll. Both other
        // branches set GONE explicitly so a recycled holder never keeps a visible icon.
        if (model.getGiftCount() > 0) {
            if (FeatureFlags.giftAll) {
                holder.getRankGift().setVisibility(View.VISIBLE);
            } else {
                holder.getRankGift().setVisibility(View.GONE);
            }
        } else {
            holder.getRankGift().setVisibility(View.GONE);
        }

        if (typeNames != null) {
            holder.getRankType().setText(typeNames.get(model.getType()));
        }

        // Positions 0, 1 and 2 (ranks 1 to 3) are red and all others gray. Both colours are always
        // set because holders are reused.
        if (position < 3) {
            holder.getRankPosition().setTextColor(Color.RED);
        } else {
            holder.getRankPosition().setTextColor(Color.GRAY);
        }
        // Must run before setSubscribeModel so the button receives a model that already carries
        // the tab name selected at bind time.
        model.setStatsPos("2级端游排行榜" + NewGameRankFragment.getSelectedName() + "榜");
        holder.getSubscribeButton().setSubscribeModel(model);
    }

    @Override
    protected void bindItem(BaseAdapter.BaseHolder holder, Object model, int position) {
        bindRankItem((NewGameRankHolder) holder, (NewGameBean.NewGameRankBean) model, position);
    }

    @Override
    protected BaseAdapter.BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createRankHolder(parent, viewType);
    }

    protected NewGameRankHolder createRankHolder(ViewGroup parent, int viewType) {
        return new NewGameRankHolder(LayoutInflater.from(getContext2()), parent);
    }


    /**
     * Re-reads the type map and rebinds all rows so existing labels pick up the new names.
     */
    public void reloadTypeNames() {
        typeNames = DownurlParser.getTypeNames();
        notifyDataSetChanged();
    }
}
