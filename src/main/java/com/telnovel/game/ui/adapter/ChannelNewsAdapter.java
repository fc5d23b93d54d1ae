/*
 * Feeds a channel's news list through TypeAdapter using a ChannelHeaderItem marker and
 * NewsItemBean rows. flattenData builds the shown list by putting the header ahead of the incoming
 * items. getItemType maps each entry's class to view type 1 or 2, createItemHolder builds the
 * matching holder, and bindItem dispatches on the same type. Each news row takes its read state
 * from a shared-preferences flag keyed by news id. It then picks a video frame or a cover image, a
 * comment count and a column tag.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.NewsItemBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.base.TypeAdapter;
import com.telnovel.game.ui.adapter.holder.ChannelTopHolder;
import com.telnovel.game.ui.adapter.holder.NewsItemHolder;
import com.telnovel.game.util.DimenUtils;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class ChannelNewsAdapter extends TypeAdapter {

    public ChannelNewsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemType(int position) {
        // A header maps to 1 and a news item to 2; anything else maps to 0. Type 0 gets no holder
        // from createItemHolder and is skipped by bindItem.
        Object model = getItem(position);
        return model instanceof ChannelHeaderItem ? 1 : model instanceof NewsItemBean ? 2 : 0;

    }

    @Override
    protected List<Object> flattenData(List items) {
        // A null input stays null rather than becoming a list that holds only the header.
        if (items == null) {
            return null;
        }
        List<Object> newList = new ArrayList<Object>();
        // The header is prepended only when containsType(1) returns false; otherwise the items are
        // returned without one. For example, items [n1, n2] yield [header, n1, n2] in the first
        // case.
        if (!containsType(1)) {
            newList.add(0, new ChannelHeaderItem());
        }
        newList.addAll(items);
        return newList;
    }

    private void bindNewsItem(final NewsItemHolder.NewsItemNormalHolder holder, NewsItemBean model) {
        // The flag is read under "news_item_click" followed by the id, so id 42 reads key
        // "news_item_click42". A stored true marks the model read. A false or missing value never
        // clears a read state already set on the model.
        SharedPreferences sh = PreferenceHelper.getPrefs();
        boolean isClick = sh.getBoolean("news_item_click" + model.getId(), false);
        if (isClick) {
            model.setRead(true);
        }

        // The title color is set in both branches so a reused holder does not keep the gray of a
        // previously read item.
        if (model.isRead()) {
            holder.getNewsitemNormalTitle().setTextColor(context.getResources().getColor(R.color.news_title_gray));
        } else {
            holder.getNewsitemNormalTitle().setTextColor(context.getResources().getColor(R.color.news_title));
        }

        holder.getNewsitemNormalTitle().setText(model.getTitle());
        holder.getNewsitemNormalTime().setVisibility(View.GONE);
        holder.getNewsitemNormalTime().setText(model.getNts() + "");
        String commentNumber = model.getCommentNumber();
        // A blank count, or one that trims to "0" (such as " 0 "), shows no text instead of a
        // zero.
        if (TextUtils.isEmpty(commentNumber) || commentNumber.trim().equals("0")) {
            holder.getNewsitemNormalComment().setText("");
        } else {
            holder.getNewsitemNormalComment().setText(model.getCommentNumber());
        }
        String imgUrl;
        // A non-empty video picture list takes priority: its first entry becomes the image and the
        // play icon is shown. Otherwise the URL from ImageUtils.getCoverImageUrl is used and the
        // icon is hidden.
        if (model.getContentVpicList() != null && model.getContentVpicList().size() > 0) {
            imgUrl = model.getContentVpicList().get(0);
            // 视频频道显示播放icon
            holder.getNewsitemNormalVideoPlay().setVisibility(View.VISIBLE);
        } else {
            imgUrl = ImageUtils.getCoverImageUrl(model);
            // 隐藏播放icon
            holder.getNewsitemNormalVideoPlay().setVisibility(View.GONE);
        }
        // 图片是否为空
        if (!TextUtils.isEmpty(imgUrl)) {
            // A URL is treated as a GIF only if it ends in lowercase ".gif". GIFs go through
            // displayBitmap, with 88dp converted to pixels and passed to buildResizedUrl. Other
            // images pass 88 directly to resizeUrl.
            if (!TextUtils.isEmpty(imgUrl) && imgUrl.endsWith(".gif")) {
                // gif图
                ImageUtils.displayBitmap(context, holder.getNewsitemNormalImg(),
                        ImageUtils.buildResizedUrl(imgUrl, DimenUtils.dpToPx(88.0F), false), R.mipmap.def_img_newspic);
            } else {
                // 静态图
                ImageUtils.display(context, holder.getNewsitemNormalImg(), ImageUtils.resizeUrl(imgUrl, 88),
                        R.mipmap.def_img_newspic);
            }
            // The image view is made visible only after a load starts, and is hidden when no URL
            // was found.
            holder.getNewsitemNormalImg().setVisibility(View.VISIBLE);
        } else {
            // 隐藏
            holder.getNewsitemNormalImg().setVisibility(View.GONE);
        }
        // The column tag appears only for a non-empty column name. Its text color 0x5B000000 is
        // ARGB black with partial alpha.
        if (!TextUtils.isEmpty(model.getColumnName())) {
            holder.getNewsitemNormalTag().setVisibility(View.VISIBLE);
            holder.getNewsitemNormalTag().setText(model.getColumnName());
            holder.getNewsitemNormalTag().setTextColor(0x5B000000);
            holder.getNewsitemNormalTag().setBackgroundResource(R.drawable.news_tag_channel);
        } else {
            holder.getNewsitemNormalTag().setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindItem(BaseHolder holder, Object item, int position) {
        // Dispatch uses getItemType on the position, so the holder and item must come from the
        // same flattened list. Type 0 entries fall through without being bound.
        switch (getItemType(position)) {
            case 1:
                bindTopHolder((ChannelTopHolder) holder, item);
                break;
            case 2:
                bindNewsItem((NewsItemHolder.NewsItemNormalHolder) holder, (NewsItemBean) item);
                break;

        }
    }

    private void bindTopHolder(ChannelTopHolder holder, Object item) {

    }


    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 or 2 leaves the holder null, and null is returned.
        BaseHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new ChannelTopHolder(LayoutInflater.from(getContext2()), parent);
                break;
            case 2:
                holder = NewsItemHolder.getInstance().new NewsItemNormalHolder(LayoutInflater.from(parent.getContext()), parent);
                break;
        }

        return holder;
    }

    /**
     * Carries no data; its only role is to be recognized by the instanceof check in getItemType.
     */
    public class ChannelHeaderItem {

    }

}
