/*
 * Binds game search results: the round logo, the name with the search keyword highlighted, the
 * size, the download count and a download button bound to the bean. The adapter holds the keyword
 * and reads it on each bind, so a change affects only rows bound afterwards. When
 * FeatureFlags.gameAll is off, both the size and the download count are hidden.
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

import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.mvp.model.SearchMobileGameBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.SearchMobileGameListHolder;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.util.LogUtils;

public class SearchMobileGameListAdapter extends BaseAdapter {

    /**
     * Empty by default, which turns highlighting off.
     */
    private String keyword = "";

    @Override
    protected void bindItem(BaseHolder holder, Object data, int position) {
        bindMobileGame((SearchMobileGameListHolder) holder, (SearchMobileGameBean) data, position);
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int type) {
        return newMobileGameHolder(parent, type);
    }

    public SearchMobileGameListAdapter(Context context) {
        super(context);
    }

    protected void bindMobileGame(SearchMobileGameListHolder holder, SearchMobileGameBean bean, int position) {
        // Each bind writes the stats position label into the bean.
        bean.setStatsPos("搜索结果手机游戏");
        ImageUtils.displayRound(this.getContext2(), holder.getIvGameLogo(), ImageUtils.resizeUrl(bean.getPic(), 67));

        //显示搜索res关键字颜色
        if (!TextUtils.isEmpty(getKeyword())) {

            String gameName = bean.getGameName();
            String searchWord = getKeyword();

            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#d63737"));

            SpannableStringBuilder ssb = new SpannableStringBuilder(gameName);
            // Only the first case-sensitive match is highlighted. For the name "ab王者" and the
            // keyword "王者", p is 2 and the span covers 2 to 4.
            int p = gameName.indexOf(searchWord);
            LogUtils.print(searchWord + " " + p);
            if (p != -1) {
                // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted right after the match take the
                // colour too. The spanned text is set only when there is a match.
                ssb.setSpan(span, p, p + searchWord.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.getTvGameName().setText(ssb);
            } else
                holder.getTvGameName().setText(gameName);

        } else
            holder.getTvGameName().setText(bean.getGameName());

        if (TextUtils.isEmpty(bean.getApkGameSize())) {
            // An empty size is written back into the bean as "0", so the parse below gets a number
            // and the download count check sees "0".
            bean.setApkGameSize("0");
            // A game without a size hides the size view; a game with a size shows it again.
            holder.getTvGameSize().setVisibility(View.INVISIBLE);
        } else {
            holder.getTvGameSize().setVisibility(View.VISIBLE);
        }

        // A size that is not a whole number makes Long.parseLong throw.
        holder.getTvGameSize().setText(CommonUtils.formatFileSize(Long.parseLong(bean.getApkGameSize()), 1));
        holder.getTvDownCount().setText(bean.getDownCount() + "人下载");

        // The download count is hidden when the size is "0" or the flag is off.
        if (bean.getApkGameSize().equals("0") || !FeatureFlags.gameAll) {
            holder.getTvDownCount().setVisibility(View.INVISIBLE);
        } else {
            holder.getTvDownCount().setVisibility(View.VISIBLE);
        }

        holder.getDownloadButton().setDownloadModel(bean);
        holder.getDownloadButton().setSubscribeModel(bean);

        // This runs last so the flag overrides the size visibility chosen above.
        if (!FeatureFlags.gameAll) {
            holder.getTvGameSize().setVisibility(View.INVISIBLE);
        }
    }

    protected SearchMobileGameListHolder newMobileGameHolder(ViewGroup parent, int type) {
        return new SearchMobileGameListHolder(LayoutInflater.from(this.getContext2()), parent);
    }


    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
