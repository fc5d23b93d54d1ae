/*
 * Binds the games under a second-level category: name, type plus formatted size, download count,
 * gift icon, round logo, and the download button's subscribe and download models. When a category
 * tag is set, each game first gets a stats position built from the tag and its list position, so
 * the button receives models that already carry it. Clicks on the download button log an analytics
 * event with the tag.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.mvp.model.GameCategoryListBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.GameCategoryListHolder;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.ImageUtils;

/**
 * 2级游戏分类之下的游戏列表适配器
 */
public class GameCategoryListAdapter extends BaseAdapter {

    /**
     * Set through setCategoryTag. If it is never set, no stats position is written and the click
     * event is logged with a null value.
     */
    private String categoryTag;

    public GameCategoryListAdapter(Context context) {
        super(context);
    }

    public void setCategoryTag(String categoryTag) {
        this.categoryTag = categoryTag;
    }

    @Override
    protected void bindItem(BaseHolder baseHolder, Object item, int position) {
        bindListItem((GameCategoryListHolder) baseHolder, (GameCategoryListBean) item, position);
    }

    protected void bindListItem(GameCategoryListHolder holder, GameCategoryListBean category, int position) {

        // 标题
        holder.getNameView().setText(category.getInfo_chname());
        // 类型
        String type = category.getInfo_type_name();
        // 大小
        String size = TextUtils.isEmpty(category.getInfo_size_android()) ? "" : CommonUtils.formatFileSize(Long
                .parseLong(category.getInfo_size_android()), 1);
        // 下载量
        String downCount = category.getView_down_count() + "人下载";

        // Size and count can be blanked in three places: here when the gameAll flag is off, next
        // when the count is missing or zero, and after the button is bound when subscribe is
        // disabled. Any one of them is enough to blank them.
        if (!FeatureFlags.gameAll) {
            size = "";
            downCount = "";
        }

        // Avoids showing a "0人下载" line for games with no downloads.
        if (TextUtils.isEmpty(category.getView_down_count()) || "0".equals(category.getView_down_count())) {
            downCount = "";
        }

        // Runs before the models are handed to the download button, so the button gets the item
        // with its stats position already set.
        if (!TextUtils.isEmpty(categoryTag)) {
            category.setStatsPos("2级手游分类" + categoryTag + AnalyticsUtils
                    .getPositionRange(position));
        }

        // 设置下载简要信息
        holder.getDownloadButton().setSubscribeModel(category);
        holder.getDownloadButton().setDownloadModel(category);
        // The gift icon shows only when the game has gifts and the giftAll flag is on.
        if (category.getGiftCount() > 0 && FeatureFlags.giftAll) {
            holder.getGiftIcon().setVisibility(View.VISIBLE);
        } else {
            holder.getGiftIcon().setVisibility(View.GONE);
        }

        holder.getDownloadButton().setOnClickListener(view -> onCategoryClick(view));

        ImageUtils.displayRound(context, holder.getLogoView(), ImageUtils.resizeUrl(category.getInfo_logo(), 67));

        // Checked only after the button has been given this item's models.
        if (!holder.getDownloadButton().isSubscribeEnabled()) {
            size = "";
            downCount = "";
        }

        holder.getDownCountView().setText(downCount);
        // Three spaces separate type and size. When size is blank, the text ends with those
        // spaces.
        holder.getInfoView().setText(type + "   " + size);
    }

    void onCategoryClick(View view) {
        AnalyticsUtils.onEventWithValue("2级手游分类点击", "具体分类标签", categoryTag);
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createListHolder(parent, viewType);
    }

    protected GameCategoryListHolder createListHolder(ViewGroup parent, int viewType) {
        return new GameCategoryListHolder(LayoutInflater.from(getContext2()), parent);
    }
}
