/*
 * Binds new game search results: the logo, the name with the keyword highlighted, the type name,
 * the star rating, a gift icon and a subscribe button bound to the bean. The adapter holds the
 * keyword and reads it on each bind; an empty keyword shows the plain name.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.SearchNewGameListHolder;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.util.LogUtils;

public class SearchNewGameListAdapter extends BaseAdapter {

    private String keyword = "";

    @Override
    protected void bindItem(BaseHolder holder, Object data, int position) {
        bindNewGame((SearchNewGameListHolder) holder, (NewGameBean.GameListBean) data, position);
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int type) {
        return newNewGameHolder(parent, type);
    }

    public SearchNewGameListAdapter(Context context) {
        super(context);
    }

    protected void bindNewGame(SearchNewGameListHolder holder, NewGameBean.GameListBean bean, int position) {
        // Each bind writes the stats position label into the bean.
        bean.setStatsPos("搜索结果电脑游戏");
        ImageUtils.display(this.getContext2(), holder.getIvGameLogo(), ImageUtils.resizeUrl(bean.getLogo(), 102));

        //显示搜索res关键字颜色
        if (!TextUtils.isEmpty(getKeyword())) {

            String gameName = bean.getGameName();
            String searchWord = getKeyword();

            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#d63737"));

            SpannableStringBuilder ssb = new SpannableStringBuilder(gameName);
            // indexOf finds only the first case-sensitive match. With no match, the plain name is
            // set.
            int p = gameName.indexOf(searchWord);
            LogUtils.print(searchWord + " " + p);
            if (p != -1) {
                ssb.setSpan(span, p, p + searchWord.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.getTvGameName().setText(ssb);
            } else
                holder.getTvGameName().setText(gameName);

        } else
            holder.getTvGameName().setText(bean.getGameName());
        // The bean's type object must be present here, or the getName call throws.
        holder.getTvGameType().setText("类型：" + bean.getType().getName());
        // The star level is scaled by 20 and truncated, so 4.5 stars give 90 and 3.99 gives 79.
        holder.getRatingView().setRate((int) (bean.getStarLevel() * 20));

        // Both branches set visibility, so a recycled row does not keep the previous item's gift
        // icon.
        if (bean.getGiftCount() > 0) {
            holder.getIvGift().setVisibility(View.VISIBLE);
        } else
            holder.getIvGift().setVisibility(View.GONE);

        holder.getSubscribeButton().setSubscribeModel(bean);

    }

    protected SearchNewGameListHolder newNewGameHolder(ViewGroup parent, int type) {
        return new SearchNewGameListHolder(LayoutInflater.from(this.getContext2()), parent);
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
