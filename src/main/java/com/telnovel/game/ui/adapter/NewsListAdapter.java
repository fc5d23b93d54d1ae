/*
 * Binds news list rows of four layouts to NewsItemBean data. getItemType picks a layout from each
 * bean's fields, and createItemHolder inflates the matching holder. bindItem casts the holder by
 * that same type and hands it to one bind method per layout. Before binding, a per-id preference
 * marks the bean as read, which grays the title in the normal and picture-set rows. The channel
 * set through setChannel is read only by flattenData, where it can flag the first item as top. Row
 * tags share one styling routine that first restores the view's inflated look.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.NewsItemBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.base.TypeAdapter;
import com.telnovel.game.ui.adapter.holder.NewsItemHolder;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.DimenUtils;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.util.PreferenceHelper;
import com.telnovel.game.util.ScreenUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends TypeAdapter {
    /**
     * Empty by default, so no item is flagged top until setChannel gives a channel name.
     */
    private String channel = "";

    public NewsListAdapter(Context con) {
        super(con);
    }

    // 2: long picture, 1: picture set, 3: headline titles, 0: normal item
    @Override
    public int getItemType(int position) {
        // The checks run in a fixed priority: longpic beats pics, which beats a non-empty title1.
        // For example, a bean with longpic 1 and pics 1 gets type 2. The numbers must match the
        // cases in createItemHolder and bindItem.
        int type = 0;
        NewsItemBean newsItemBean = (NewsItemBean) getItem(position);

        if (newsItemBean.getLongpic() == 1)
            type = 2;
        else if (newsItemBean.getPics() == 1)
            type = 1;
        else if (!TextUtils.isEmpty(newsItemBean.getTitle1()))
            type = 3;
        else
            type = 0;

        return type;
    }

    @Override
    protected List<Object> flattenData(List data) {

        // A null list passes through as null rather than as an empty list.
        if (data == null)
            return null;
        List<Object> ret = new ArrayList<Object>();

        if (!TextUtils.isEmpty(channel)) {
            // Only the 头条 channel flags an item, and only the first one, when it carries a title1
            // and so renders as a type 3 headline row. The flag is written into the bean itself.
            if (channel.equals("头条") && !data.isEmpty() && !TextUtils.isEmpty(((NewsItemBean) data.get(0)).getTitle1())) {
                ((NewsItemBean) data.get(0)).setTop(true);
            }
        }

        // The unchecked cast means each element must be a NewsItemBean, or the loop throws
        // ClassCastException. The base class gets a new list, not the caller's.
        for (NewsItemBean newsItemBean : (List<NewsItemBean>) data) {
            ret.add(newsItemBean);
        }
        return ret;
    }

    @Override
    protected void bindItem(BaseAdapter.BaseHolder holder, Object data, int position) {
        // The type is recomputed from the position, so the holder cast below holds only while the
        // item here still yields the type the holder was created for.
        int type = getItemType(position);
        NewsItemBean newsItemBean = (NewsItemBean) data;

        // Read state comes from a boolean preference keyed by news_item_click plus the item id. A
        // missing key leaves the bean as it is, and this code only ever sets the flag to true.
        if (PreferenceHelper.getPrefs().getBoolean("news_item_click" + newsItemBean.getId(), false)) {
            newsItemBean.setRead(true);
        }

        switch (type) {
            case 0:
                bindNormal((NewsItemHolder.NewsItemNormalHolder) holder, newsItemBean);
                break;

            case 1:
                bindPics((NewsItemHolder.NewsItemPicsHolder) holder, newsItemBean);
                break;

            case 2:
                bindLongpic((NewsItemHolder.NewsItemLongpicHolder) holder, newsItemBean);
                break;

            case 3:
                bindTitle((NewsItemHolder.NewsItemTitleHolder) holder, newsItemBean);
                break;
            default:
                break;
        }

    }

    protected void bindLongpic(NewsItemHolder.NewsItemLongpicHolder h, NewsItemBean newsItemBean) {
        // The cover is requested 20 px narrower than the screen, e.g. 1060 px on a 1080 px screen,
        // with the banner placeholder shown until it loads.
        ImageUtils.display(context,
                h.getNewsitemLongpicPic(),
                ImageUtils.resizeUrl2(ImageUtils.getCoverImageUrl(newsItemBean), ScreenUtils.getScreenWidth(context) - 20),
                R.mipmap.def_img_banner);
        h.getNewsitemLongpicTitle().setText(newsItemBean.getTitle());
    }

    protected void bindTitle(NewsItemHolder.NewsItemTitleHolder h, NewsItemBean newsItemBean) {
        h.getNewsitemTitle1().setText(newsItemBean.getTitle1());
        h.getNewsitemTitle2().setText(newsItemBean.getTitle2());
        h.getNewsitemTitle3().setText(newsItemBean.getTitle3());

        h.getNewsitemTitle3().setVisibility(View.GONE);

        if (newsItemBean.isTop()) {
            h.getNewsitemTopImg().setVisibility(View.GONE);
        } else {
            h.getNewsitemTopImg().setVisibility(View.GONE);
        }

        // Title rows use the same tag styling as normal rows.
        bindTag(h.getNewsitemtitleTag(), newsItemBean.getTag());
    }

    protected void bindPics(NewsItemHolder.NewsItemPicsHolder h, NewsItemBean newsItemBean) {
        h.getNewsitemPicsTitle().setText(newsItemBean.getTitle());
        if (newsItemBean.isRead()) {
            h.getNewsitemPicsTitle().setTextColor(context.getResources().getColor(R.color.news_title_gray));
        } else
            h.getNewsitemPicsTitle().setTextColor(context.getResources().getColor(R.color.news_title));

        // the image views are reached through their numbered getters
        Class c = h.getClass();
        // Every image slot the layout has is first reset to the placeholder, so a recycled holder
        // shows none of the previous item's pictures when this item has fewer. Slot j is reached
        // through the getter numbered j + 1, so getNewsitemPicsImg1 belongs to the first child.
        for (int j = 0; j < h.getNewsitemPicsLayout().getChildCount(); ++j) {
            try {
                Method m = c.getMethod("getNewsitemPicsImg" + (j + 1));
                ImageView img = (ImageView) m.invoke(h);
                img.setImageDrawable(context.getResources().getDrawable(R.mipmap.def_img_newspic));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        List<String> listPic = newsItemBean.getContentPicList();
        // With no picture list, the slots keep the placeholders set above.
        if (listPic == null || listPic.size() == 0) return;

        // Each picture gets a third of the screen width minus 20 px, e.g. (1080 - 20) / 3 = 353
        // px. A list longer than the available getters makes getMethod throw. That exception is
        // caught and printed, so the extra pictures are skipped and the others still load.
        for (int x = 0; x < listPic.size(); ++x) {
            String url = listPic.get(x);

            try {
                Method m = c.getMethod("getNewsitemPicsImg" + (x + 1));
                // GIF urls go through displayBitmap with buildResizedUrl, and other urls go
                // through display with resizeUrl2.
                if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
                    ImageUtils.displayBitmap(context,
                            (ImageView) m.invoke(h),
                            ImageUtils.buildResizedUrl(url, (ScreenUtils.getScreenWidth(context) - 20) / 3, false),
                            R.mipmap.def_img_newspic);
                } else {
                    ImageUtils.display(context,
                            (ImageView) m.invoke(h),
                            ImageUtils.resizeUrl2(url, (ScreenUtils.getScreenWidth(context) - 20) / 3),
                            R.mipmap.def_img_newspic);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void bindNormal(NewsItemHolder.NewsItemNormalHolder h, NewsItemBean newsItemBean) {
        if (newsItemBean.isRead()) {
            h.getNewsitemNormalTitle().setTextColor(context.getResources().getColor(R.color.news_title_gray));
        } else
            h.getNewsitemNormalTitle().setTextColor(context.getResources().getColor(R.color.news_title));
        h.getNewsitemNormalTitle().setText(newsItemBean.getTitle());

        h.getNewsitemNormalTime().setVisibility(View.GONE);
        String tm = "";
        tm += CommonUtils.formatMonthDayChinese(newsItemBean.getNts());
        h.getNewsitemNormalTime().setText(tm);

        // An empty count, or one that trims to "0" such as " 0 ", leaves the comment label blank
        // instead of showing a zero.
        if (TextUtils.isEmpty(newsItemBean.getCommentNumber()) || newsItemBean.getCommentNumber().trim().equals("0")) {
            h.getNewsitemNormalComment().setText("");
        } else {
            h.getNewsitemNormalComment().setText(newsItemBean.getCommentNumber());
        }

        String url = null;
        // A video item uses its first video picture as the thumbnail and shows the play overlay.
        // Otherwise the cover image is used and the overlay is hidden, which also resets it on a
        // recycled holder.
        if (newsItemBean.getContentVpicList() != null && newsItemBean.getContentVpicList().size() > 0) {
            url = newsItemBean.getContentVpicList().get(0);
            h.getNewsitemNormalVideoPlay().setVisibility(View.VISIBLE);
        } else {
            url = ImageUtils.getCoverImageUrl(newsItemBean);
            h.getNewsitemNormalVideoPlay().setVisibility(View.GONE);
        }

        // With neither source the thumbnail view is hidden, so the row lays out without it.
        if (!TextUtils.isEmpty(url)) {

            if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
                // The GIF path passes 88 dp converted to pixels, while the other path passes the
                // plain value 88 to resizeUrl.
                ImageUtils.displayBitmap(context,
                        h.getNewsitemNormalImg(),
                        ImageUtils.buildResizedUrl(url, DimenUtils.dpToPx(88.0F), false),
                        R.mipmap.def_img_newspic);
            } else {
                ImageUtils.display(context,
                        h.getNewsitemNormalImg(),
                        ImageUtils.resizeUrl(url, 88),
                        R.mipmap.def_img_newspic);
            }

            h.getNewsitemNormalImg().setVisibility(View.VISIBLE);
        } else {
            h.getNewsitemNormalImg().setVisibility(View.GONE);
        }

        bindTag(h.getNewsitemNormalTag(), newsItemBean.getTag());
    }

    /**
     * Puts back the colour and background the tag view was inflated with. They are kept in the
     * view's tag the first time, before any tag style changes them.
     */
    static void restoreInflatedStyle(TextView tv) {
        // The first call on a view stores its current text colours and background as an Object
        // array in the view's tag, and later calls reuse that array. The view's tag must therefore
        // hold nothing else, or the casts below fail.
        if (tv.getTag() == null) {
            tv.setTag(new Object[]{tv.getTextColors(), tv.getBackground()});
        }
        Object[] defaults = (Object[]) tv.getTag();
        tv.setTextColor((ColorStateList) defaults[0]);
        tv.setBackgroundDrawable((Drawable) defaults[1]);
    }

    /**
     * An empty tag, "推广" and "无标签" hide the tag view; other unknown tags show with the colour
     * and background the view was inflated with.
     */
    private void bindTag(TextView tv, String tag) {
        boolean isShow = !TextUtils.isEmpty(tag);
        if (isShow) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(tag);
            // Restoring first stops a recycled view from keeping the colour and background of the
            // tag it showed before. The known tags below then override that style.
            restoreInflatedStyle(tv);
            if (tag.equals("精品")) {
                tv.setTextColor(context.getResources().getColor(R.color.news_tag_jingpin));
                tv.setBackgroundResource(R.drawable.news_tag_jingpin);
            } else if (tag.equals("推荐")) {
                tv.setTextColor(context.getResources().getColor(R.color.news_tag_tuijian));
                tv.setBackgroundResource(R.drawable.news_tag_tuijian);
            } else if (tag.equals("原创")) {
                tv.setTextColor(context.getResources().getColor(R.color.news_tag_yuanchuang));
                tv.setBackgroundResource(R.drawable.news_tag_yuanchuang);
            } else if (tag.equals("独家")) {
                tv.setTextColor(context.getResources().getColor(R.color.news_tag_dujia));
                tv.setBackgroundResource(R.drawable.news_tag_dujia);
            } else if (tag.equals("推广")) {
                tv.setVisibility(View.GONE);
            } else if (tag.equals("无标签")) {
                tv.setVisibility(View.GONE);
            }
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * flattenData reads this value, so it has to be set before the data is handed in for the top
     * flag to apply.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    protected BaseAdapter.BaseHolder createItemHolder(ViewGroup parent, int type) {
        // An unknown type leaves the holder null.
        BaseAdapter.BaseHolder holder = null;
        switch (type) {
            case 0:
                // The holders are inner classes, so each one is created on the instance returned
                // by NewsItemHolder.getInstance().
                holder = NewsItemHolder.getInstance().new NewsItemNormalHolder(LayoutInflater.from(parent.getContext()), parent);
                break;
            case 1:
                holder = NewsItemHolder.getInstance().new NewsItemPicsHolder(LayoutInflater.from(parent.getContext()), parent);
                break;
            case 2:
                holder = NewsItemHolder.getInstance().new NewsItemLongpicHolder(LayoutInflater.from(parent.getContext()), parent);
                break;
            case 3:
                holder = NewsItemHolder.getInstance().new NewsItemTitleHolder(LayoutInflater.from(parent.getContext()), parent);
                break;
            default:
                break;
        }
        return holder;
    }
}
