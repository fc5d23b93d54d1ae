/*
 * Binds each row of the fastest-rising ranking: a ShouyouRankRise shown in the shared
 * ShouyouRankHolder layout, with the weekly download count in the score field plus size, rank
 * number, gift mark and download control. bindItem and createItemHolder only cast and delegate, so
 * every element in the list must be a ShouyouRankRise.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.mvp.model.ShouyouListBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.ShouyouListHolder;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.ImageUtils;

public class ShouyouRankRiseAdapter extends BaseAdapter {
    public ShouyouRankRiseAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(BaseHolder holder, Object item, int position) {
        bindRankRiseItem((ShouyouListHolder.ShouyouRankHolder) holder, (ShouyouListBean.ShouyouRankRise) item, position);
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createRankRiseHolder(parent, viewType);
    }


    protected void bindRankRiseItem(ShouyouListHolder.ShouyouRankHolder holder, ShouyouListBean.ShouyouRankRise bean, int position) {
        ImageUtils.displayRound(getContext2(), holder.getIcon(), ImageUtils.resizeUrl(bean.getPic(),75));
        holder.getName().setText(bean.getGameName());
        holder.getType().setText(bean.getCategoryName());
        holder.getScore().setText(bean.getWeekDownCount());
        //游戏大小赋值
        if (!TextUtils.isEmpty(bean.getGameSize())) {
            holder.getSize().setVisibility(View.VISIBLE);
            holder.getSize().setText(CommonUtils.formatFileSize(Long.parseLong(bean.getGameSize()), 1));
        } else {
            holder.getSize().setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(bean.getPackageUrl())) {//无pakageUrl则下载不显示
            holder.getDownload().setVisibility(View.GONE);
        } else {
            holder.getDownload().setVisibility(View.VISIBLE);
        }

        // A gift value of 0 always hides the mark. Any other value shows it only while
        // FeatureFlags.giftAll is on.
        if (bean.getIsBindGift() == 0) {
            holder.getGift().setVisibility(View.GONE);
        } else {
            if (FeatureFlags.giftAll) {
                holder.getGift().setVisibility(View.VISIBLE);
            } else {
                holder.getGift().setVisibility(View.GONE);
            }
        }
        //排序前三个为红色 之后为灰色
        if (position < 3) {
            holder.getRankNumber().setTextColor(getContext2().getResources().getColor(R.color.md_red_600));
            holder.getRankNumber().setText(position + 1 + "");
        } else {
            holder.getRankNumber().setTextColor(getContext2().getResources().getColor(R.color.passport_text_color_gray));
            holder.getRankNumber().setText(position + 1 + "");
        }
        // The label is set on the bean before it reaches the subscribe and download models, so
        // both receive this list's tag.
        bean.setStatsPos("2级手游上升最快榜");
        holder.getDownload().setSubscribeModel(bean);
        holder.getDownload().setDownloadModel(bean);
    }


    protected ShouyouListHolder.ShouyouRankHolder createRankRiseHolder(ViewGroup parent, int viewType) {
        // ShouyouRankHolder is an inner class created on the shared ShouyouListHolder instance.
        // viewType is ignored because there is one row layout.
        ShouyouListHolder.ShouyouRankHolder rankHolder = ShouyouListHolder.getInstance().new ShouyouRankHolder(LayoutInflater.from(getContext2()), parent);
        return rankHolder;
    }
}
