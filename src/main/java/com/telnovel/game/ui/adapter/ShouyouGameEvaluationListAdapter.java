/*
 * Shows a single-type list of news items, each row with a title, a comment count, an image, an
 * optional video badge and a tag label. flattenData copies the raw list and may flag its first
 * item as top. bindItem then marks items as read from stored preferences before bindNewsItem
 * styles them. Every row has type 0, so createItemHolder always builds the same holder.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.util.PreferenceHelper;
import com.telnovel.game.mvp.model.NewsItemBean;
import com.telnovel.game.ui.adapter.base.TypeAdapter;
import com.telnovel.game.ui.adapter.holder.NewsItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻list
 */
public class ShouyouGameEvaluationListAdapter extends TypeAdapter {

    /**
     * This label is compared in flattenData. It defaults to empty, which leaves the top flag off.
     */
    private String category = "";

    public ShouyouGameEvaluationListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }

    @Override
    protected List<Object> flattenData(List data) {
        if (data == null) {
            return null;
        }
        List<Object> flattenData = new ArrayList<Object>();

        // The first item is flagged as top only when the category equals that fixed label and the
        // item has a non-empty title1. The other items are left unchanged.
        if(!TextUtils.isEmpty(category) && category.equals("头条")
                && !TextUtils.isEmpty(((NewsItemBean) data.get(0)).getTitle1())){
            ((NewsItemBean) data.get(0)).setTop(true);
        }

        for (Object rawItem : (List<NewsItemBean>) data) {
            flattenData.add(rawItem);
        }
        return flattenData;
    }

    @Override
    protected void bindItem(BaseHolder holder, Object item, int position) {
        int type = getItemType(position);
        NewsItemBean newsItem = (NewsItemBean) item;
        // Read state is stored per item under "news_item_click" plus the item id. A stored true
        // marks the bean as read, while a missing key or false leaves the bean's flag as it was
        // and never clears it.
        boolean isNewsClicked = PreferenceHelper.getPrefs().getBoolean("news_item_click"
                + newsItem.getId(), false);
        if(isNewsClicked){
            newsItem.setRead(true);
        }
        switch (type) {
            case 0x00: {
                bindNewsItem((NewsItemHolder.NewsItemNormalHolder) holder, (NewsItemBean) item);
                break;
            }
            default: {
                break;
            }
        }
    }

    private void bindNewsItem(NewsItemHolder.NewsItemNormalHolder holder, NewsItemBean item) {
        // Both branches set a colour because a recycled holder otherwise keeps the colour of its
        // previous item.
        if(item.isRead()){
            holder.getNewsitemNormalTitle().setTextColor(context.getResources().getColor(R.color.news_title_gray));
        }else{
            holder.getNewsitemNormalTitle().setTextColor(context.getResources().getColor(R.color.news_title));
        }
        holder.getNewsitemNormalTitle().setText(item.getTitle());
        // - Date
        holder.getNewsitemNormalTime().setVisibility(View.GONE);
        holder.getNewsitemNormalTime().setText("" + item.getNts());

        // - Comments
        if (!TextUtils.isEmpty(item.getCommentNumber()) && !item.getCommentNumber().trim().equals("0")) {
            holder.getNewsitemNormalComment().setText(item.getCommentNumber());
        } else {
            holder.getNewsitemNormalComment().setText("");
        }

        // The video badge appears only when the item has at least one video picture entry, and a
        // null list counts as none.
        if(item.getContentVpicList() != null && item.getContentVpicList().size() > 0) {
            holder.getNewsitemNormalVideoPlay().setVisibility(View.VISIBLE);
        }else{
            holder.getNewsitemNormalVideoPlay().setVisibility(View.GONE);
        }
        ImageUtils.display(context, holder.getNewsitemNormalImg(),
                ImageUtils.resizeUrl(item.getPicUrl(), 88), R.mipmap.def_img_newspic);
        bindTag(holder.getNewsitemNormalTag(), item.getTag());
    }

    private void bindTag(TextView tv, String label) {
        // Tags without a specific style use the colour and background the view was inflated
        // with; "推广" and "无标签" are hidden like an empty tag.
        if (!TextUtils.isEmpty(label)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(label);
            // The reset runs before the label checks, so a recycled view that showed a styled tag
            // does not carry that styling over to a plain label.
            NewsListAdapter.restoreInflatedStyle(tv);
            if (label.equals("精品")) {
                tv.setTextColor(context.getResources().getColor(R.color.news_tag_jingpin));
                tv.setBackgroundResource(R.drawable.news_tag_jingpin);
            } else if (label.equals("推荐")) {
                tv.setTextColor(context.getResources().getColor(R.color.news_tag_tuijian));
                tv.setBackgroundResource(R.drawable.news_tag_tuijian);
            } else if (label.equals("原创")) {
                tv.setTextColor(context.getResources().getColor(R.color.news_tag_yuanchuang));
                tv.setBackgroundResource(R.drawable.news_tag_yuanchuang);
            } else if (label.equals("独家")) {
                tv.setTextColor(context.getResources().getColor(R.color.news_tag_dujia));
                tv.setBackgroundResource(R.drawable.news_tag_dujia);
            } else if (label.equals("推广")) {
                tv.setVisibility(View.GONE);
            } else if (label.equals("无标签")) {
                tv.setVisibility(View.GONE);
            }
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int type) {
        BaseHolder holder = null;
        switch (type) {
            case 0x00: {
                // NewsItemNormalHolder is an inner class, so it needs the instance from
                // NewsItemHolder.getInstance() as its outer object. It inflates with the parent's
                // context.
                holder = NewsItemHolder.getInstance().new NewsItemNormalHolder(
                        LayoutInflater.from(parent.getContext()), parent);
                break;
            }
        }
        return holder;
    }
}
