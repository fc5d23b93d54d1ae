/*
 * Builds the mobile-game home list. flattenData turns a raw mixed list of beans into one ordered
 * list grouped by kind. getItemType gives each entry a code, createItemHolder picks a holder class
 * for that code, and bindItem sends the entry to the matching bind method. Each kind has an even
 * code, and the first entry of a run of one kind gets that code minus one, so odd codes mark
 * section heads that show a title and a More link. News click state is shared through preferences:
 * openNews records a click and bindNewsNormal greys titles already opened, while alarm state for
 * test and server rows comes from AlarmScheduler and is mirrored into each bean's warn flag.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.bean.SubscribeBean;
import com.telnovel.game.manager.AlarmScheduler;
import com.telnovel.game.mvp.model.CollectionlistBean;
import com.telnovel.game.mvp.model.CollectionlistBean.CollectionItemBean;
import com.telnovel.game.mvp.model.InfoDownurlBean;
import com.telnovel.game.mvp.model.NewsItemBean;
import com.telnovel.game.mvp.model.ShouyouDailySpecial;
import com.telnovel.game.mvp.model.ShouyouListBean;
import com.telnovel.game.mvp.model.ShouyouListBean.ShouyouRank99;
import com.telnovel.game.mvp.model.ShouyouListBean.ShouyouRankAwait;
import com.telnovel.game.mvp.model.ShouyouListBean.ShouyouRankRise;
import com.telnovel.game.mvp.model.ShouyouListBean.ShouyouServerInfo;
import com.telnovel.game.mvp.model.ShouyouListBean.ShouyouTestInfo;
import com.telnovel.game.mvp.model.ShouyouListBean.ShouyouYearGame;
import com.telnovel.game.mvp.model.ShouyouListBean.ShouyouYearGameList;
import com.telnovel.game.ui.activity.CollectionDetailActivity;
import com.telnovel.game.ui.activity.CollectionListActivity;
import com.telnovel.game.ui.activity.NewsDetailActivity;
import com.telnovel.game.ui.activity.NewsListActivity;
import com.telnovel.game.ui.activity.ShouYouGameDetailActivity;
import com.telnovel.game.ui.activity.ShouYouTestListActivity;
import com.telnovel.game.ui.activity.ShouyouRankActivity;
import com.telnovel.game.ui.activity.ShouyouServerListActivity;
import com.telnovel.game.ui.adapter.base.BaseAdapter.BaseHolder;
import com.telnovel.game.ui.adapter.base.TypeAdapter;
import com.telnovel.game.ui.adapter.holder.CollectionHolder.CollectionHomeItemHolder;
import com.telnovel.game.ui.adapter.holder.CollectionHolder.HomeCollectionListHolder;
import com.telnovel.game.ui.adapter.holder.HomeSyouRecommendHolder;
import com.telnovel.game.ui.adapter.holder.HomeSyouRecommendHolder.HomeSyouRecommendListHolder;
import com.telnovel.game.ui.adapter.holder.NewsItemHolder;
import com.telnovel.game.ui.adapter.holder.NewsItemHolder.NewsItemNormalTitleHolder;
import com.telnovel.game.ui.adapter.holder.NewsItemHolder.NewsItemTitleHolder;
import com.telnovel.game.ui.adapter.holder.ShouyouDailySpecialHolder;
import com.telnovel.game.ui.adapter.holder.ShouyouListHolder;
import com.telnovel.game.ui.adapter.holder.ShouyouListHolder.HomeSyouServerHolder;
import com.telnovel.game.ui.adapter.holder.ShouyouListHolder.HomeSyouTestHolder;
import com.telnovel.game.ui.adapter.holder.ShouyouListHolder.ShouyouRankHolder;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.DimenUtils;
import com.telnovel.game.util.DownurlParser;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.util.PreferenceHelper;
import com.telnovel.game.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The context field, getContext2() and getItem() used below are not declared here and come from
 * TypeAdapter.
 */
public class HomeSyouAdapter extends TypeAdapter {
    /**
     * Text colours of a normal news title as the layout inflated them. bindNewsNormal captures
     * them once, before it has set any grey, so that an unvisited title on a reused holder can be
     * put back to them. The field is null until the first normal news row is bound.
     */
    private ColorStateList normalTitleColors;

    public HomeSyouAdapter(Context context) {
        super(context);
    }

    /**
     * Returns the even code from resolveViewType when the entry above has the same kind, and that
     * code minus one when the entry starts a run or sits at position 0. For example, flattened
     * entries headline, headline, normal news give 1 at position 0, 2 at position 1 and 3 at
     * position 2, so the first normal news row gets the "手游新闻" header. bindItem calls this again
     * to find which variant to bind, so both methods must agree.
     */
    @Override
    public int getItemType(int position) {
        int type = 0;
        Object item = getItem(position);
        if (position == 0) {
            type = resolveViewType(item) - 1;
        } else {
            Object lastItem = getItem(position - 1);
            if (resolveViewType(item) == resolveViewType(lastItem)) {
                type = resolveViewType(item);
            } else {
                type = resolveViewType(item) - 1;
            }
        }
        return type;
    }

    /**
     * Maps each bean class to an even code. News splits into 2 when title1 is set (bound by
     * bindNewsTitle) and 4 when it is empty (bound by bindNewsNormal), and anything else maps to
     * 0. The codes must stay even and distinct, because getItemType subtracts one for a section
     * head and both createItemHolder and bindItem switch on both values of each pair.
     */
    private int resolveViewType(Object item) {
        return item instanceof ShouyouListBean.ShouyouTestInfo ? 16 :
               item instanceof NewsItemBean ? (TextUtils.isEmpty(((NewsItemBean) item).getTitle1()) ? 4 : 2) :
               item instanceof ShouyouListBean.ShouyouServerInfo ? 18 :
               item instanceof ShouyouListBean.ShouyouYearGameList ? 6 :
               item instanceof CollectionlistBean ? 8 :
               item instanceof ShouyouListBean.ShouyouRank99 ? 10 :
               item instanceof ShouyouListBean.ShouyouRankAwait ? 12 :
               item instanceof ShouyouListBean.ShouyouRankRise ? 14 :
               item instanceof ShouyouDailySpecial ? 20 : 0;
    }

    /**
     * Builds the display list in a fixed section order, whatever the input order: news, today's
     * daily specials, non-empty recommend lists, collection lists, the three rank kinds, then test
     * and server entries taken from the first SyouyouServerTest. Putting each class into one
     * contiguous run is what lets getItemType give the head code only to the first entry of a
     * section. A null input returns null. Rank beans in the input are changed in place by
     * setPosition.
     */
    @Override
    protected List<Object> flattenData(List list) {
        if (list == null) return null;
        List<Object> datas = new ArrayList<>();
        for (Object t : list) {
            // News keeps its input order, so headline and normal news mixed in the input form
            // several runs, and each run gets its own head code.
            if (t instanceof NewsItemBean) {//先添加大图头条新闻
                datas.add(t);
            }
        }
        for (Object t : list) {
            if (t instanceof ShouyouDailySpecial) {//添加每日精选游戏
                // public_time is in seconds, and appending "000" turns it into milliseconds:
                // "1700000000" becomes 1700000000000 before formatting. An entry is kept only when
                // its formatted date equals today's. A non-numeric public_time makes parseLong
                // throw.
                if (CommonUtils.formatDate(Long.parseLong(((ShouyouDailySpecial) t).getPublic_time() + "000")).equals(CommonUtils.formatDate(System.currentTimeMillis()))) {
                    datas.add(t);
                }
            }
        }
        for (Object t : list) {
            if (t instanceof ShouyouListBean.ShouyouYearGameList) {//添加小编推荐
                // A list whose subList or datalist is null or empty is dropped here.
                // bindRecommendList relies on this, because it iterates getDatalist() with no null
                // check.
                if (((ShouyouListBean.ShouyouYearGameList) t).getSubList() != null && ((ShouyouListBean.ShouyouYearGameList) t).getSubList().getDatalist() != null && ((ShouyouListBean.ShouyouYearGameList) t).getSubList().getDatalist().size() > 0) {
                    datas.add(t);
                }
            }
        }
        for (Object t : list) {
            if (t instanceof CollectionlistBean) {//添加游戏专题
                datas.add(t);
            }
        }
        // Each rank kind numbers its own entries from 0 in input order. The rank bind methods read
        // this number back to colour the first three red and to show position + 1.
        int count = 0;
        //添加排行榜
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof ShouyouListBean.ShouyouRank99) {
                ((ShouyouListBean.ShouyouRank99) list.get(i)).setPosition(count);
                datas.add(list.get(i));
                count++;
            }
        }
        // The counter is reset so that the await rank counts from 0 again, apart from the 99 rank.
        count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof ShouyouListBean.ShouyouRankAwait) {
                ((ShouyouListBean.ShouyouRankAwait) list.get(i)).setPosition(count);
                datas.add(list.get(i));
                count++;
            }
        }
        count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof ShouyouListBean.ShouyouRankRise) {
                ((ShouyouListBean.ShouyouRankRise) list.get(i)).setPosition(count);
                datas.add(list.get(i));
                count++;
            }
        }
        // These flags decide whether a placeholder entry with id "-1" is appended for an empty
        // test section or an empty server section.
        boolean isToayEmpty = false;
        boolean isServerEmpty = false;
        //添加开测开服
        for (Object t : list) {
            // Only the first SyouyouServerTest is used, because the break below ends the scan
            // after it.
            if (t instanceof ShouyouListBean.SyouyouServerTest) {
                if (((ShouyouListBean.SyouyouServerTest) t).getTest_list() != null && ((ShouyouListBean.SyouyouServerTest) t).getTest_list().size() > 0) {
                    for (ShouyouTestInfo shouyouTestInfo : ((ShouyouListBean.SyouyouServerTest) t).getTest_list()) {
                        datas.add(shouyouTestInfo);
                    }
                    isToayEmpty = false;
                } else {
                    isToayEmpty = true;
                }
                if (((ShouyouListBean.SyouyouServerTest) t).getServer_list() != null && ((ShouyouListBean.SyouyouServerTest) t).getServer_list().size() > 0) {
                    for (ShouyouServerInfo shouyouServerInfo : ((ShouyouListBean.SyouyouServerTest) t).getServer_list()) {
                        datas.add(shouyouServerInfo);
                    }
                    isServerEmpty = false;
                } else {
                    isServerEmpty = true;
                }
                break;
            }
            //尚未遇到开测开服数据时，两者都按空处理
            isToayEmpty = true;
            isServerEmpty = true;
        }
        // Trace for input [news, SyouyouServerTest with 3 tests and no servers]: the news entry
        // sets both flags true, and the server-test entry then sets the test flag false and the
        // server flag true, so 3 test entries and one server placeholder are appended. A non-empty
        // input with no SyouyouServerTest appends both placeholders. An empty input never enters
        // the loop, so it appends neither.
        if (isToayEmpty) {
            // ShouyouTestInfo is an inner class, so a throwaway ShouyouListBean serves as its
            // enclosing instance. The "-1" test_id is the value bindTestInfo checks to show the
            // no-data layout.
            ShouyouListBean t = new ShouyouListBean();
            ShouyouTestInfo tt = t.new ShouyouTestInfo();
            tt.setTest_id("-1");
            datas.add(tt);
        }
        // The server placeholder follows the test placeholder, and both come after every real test
        // and server entry. When tests are empty and servers are not, the test placeholder row
        // therefore comes after the server rows.
        if (isServerEmpty) {
            ShouyouListBean t = new ShouyouListBean();
            ShouyouServerInfo tt = t.new ShouyouServerInfo();
            tt.setServer_id("-1");
            datas.add(tt);
        }
        return datas;
    }

    /**
     * Recomputes the code from the position instead of receiving it, then casts the holder and obj
     * to the types createItemHolder built for that code. Odd codes pass true as the head flag.
     * Codes 7/8 and 19/20 bind the same way, because collection and daily special rows show their
     * header in both cases.
     */
    @Override
    protected void bindItem(BaseHolder holder, Object obj, int position) {
        int viewType = getItemType(position);
        switch (viewType) {
            case 1:
                NewsItemBean newsItemBean = (NewsItemBean) obj;
                // Only a news entry at the head of its run is marked top. The flag is stored on
                // the bean, so it stays set for later binds, and bindNewsTitle reads it.
                newsItemBean.setTop(true);
                bindNewsTitle((NewsItemTitleHolder) holder, newsItemBean);
                break;
            case 2:
                bindNewsTitle((NewsItemTitleHolder) holder, (NewsItemBean) obj);
                break;
            case 3:
                bindNewsNormal((NewsItemNormalTitleHolder) holder, (NewsItemBean) obj, true);
                break;
            case 4:
                bindNewsNormal((NewsItemNormalTitleHolder) holder, (NewsItemBean) obj, false);
                break;
            case 5:
                bindRecommendList((HomeSyouRecommendHolder) holder, (ShouyouYearGameList) obj, true);
                break;
            case 6:
                bindRecommendList((HomeSyouRecommendHolder) holder, (ShouyouYearGameList) obj, false);
                break;
            case 7:
            case 8:
                bindCollectionList((HomeCollectionListHolder) holder, (CollectionlistBean) obj);
                break;
            case 9:
                bindRank99((ShouyouRankHolder) holder, (ShouyouRank99) obj, true);
                break;
            case 10:
                bindRank99((ShouyouRankHolder) holder, (ShouyouRank99) obj, false);
                break;
            case 11:
                bindRankAwait((ShouyouRankHolder) holder, (ShouyouRankAwait) obj, true);
                break;
            case 12:
                bindRankAwait((ShouyouRankHolder) holder, (ShouyouRankAwait) obj, false);
                break;
            case 13:
                bindRankRise((ShouyouRankHolder) holder, (ShouyouRankRise) obj, true);
                break;
            case 14:
                bindRankRise((ShouyouRankHolder) holder, (ShouyouRankRise) obj, false);
                break;
            case 15:
                bindTestInfo((HomeSyouTestHolder) holder, (ShouyouTestInfo) obj, true);
                break;
            case 16:
                bindTestInfo((HomeSyouTestHolder) holder, (ShouyouTestInfo) obj, false);
                break;
            case 17:
                bindServerInfo((HomeSyouServerHolder) holder, (ShouyouServerInfo) obj, true);
                break;
            case 18:
                bindServerInfo((HomeSyouServerHolder) holder, (ShouyouServerInfo) obj, false);
                break;
            case 19:
            case 20:
                bindDailySpecial((ShouyouDailySpecialHolder) holder, (ShouyouDailySpecial) obj);
                break;
            default:
                break;

        }
    }

    /**
     * Fills a headline row from title1 and title2. title3 is set but hidden, and the top image is
     * hidden whichever way isTop reads. A click logs two analytics events, the second with title1
     * as its value, and then opens the article through openNews, which also records it as clicked.
     */
    private void bindNewsTitle(NewsItemTitleHolder newsItemTitleHolder, final NewsItemBean newsItemBean) {
        newsItemTitleHolder.getNewsitemTitle1().setText(newsItemBean.getTitle1());
        newsItemTitleHolder.getNewsitemTitle2().setText(newsItemBean.getTitle2());
        newsItemTitleHolder.getNewsitemTitle3().setVisibility(View.GONE);
        newsItemTitleHolder.getNewsitemTitle3().setText(newsItemBean.getTitle3());
        if (newsItemBean.isTop()) {
            newsItemTitleHolder.getNewsitemTopImg().setVisibility(View.GONE);
        } else {
            newsItemTitleHolder.getNewsitemTopImg().setVisibility(View.GONE);
        }
        bindTagView(newsItemTitleHolder.getNewsitemtitleTag(), newsItemBean.getTag());
        newsItemTitleHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.onEvent("2级手游首页每日头条2则");
                AnalyticsUtils.onEventWithValue("内容点击手游新闻", "具体标题", newsItemBean.getTitle1());
                openNews(newsItemBean);
            }
        });
    }

    /**
     * Binds a normal news row. It greys the title if the article was opened before, shows the
     * comment count, picks a cover and a play badge, and sets the tag. On a section head it also
     * shows the "手游新闻" title with a More link to NewsListActivity. hasMore is true only for code
     * 3, the first normal news row of a run.
     */
    private void bindNewsNormal(NewsItemNormalTitleHolder newsItemTitleHolder, final NewsItemBean newsItemBean, boolean hasMore) {
        //News 是否点击过
        if (normalTitleColors == null) {
            // Taken from the holder bound on the first call, before this method has set grey on
            // any holder, so it holds the layout's own colours.
            normalTitleColors = newsItemTitleHolder.getNewsitemNormalTitle().getTextColors();
        }
        // The key is "news_item_click" followed by the id, so id 123 reads "news_item_click123",
        // the same key openNews writes. The colour is set in both branches because holders are
        // reused and may still carry the other state.
        if (PreferenceHelper.getPrefs().getBoolean("news_item_click" + newsItemBean.getId(), false)) {
            newsItemTitleHolder.getNewsitemNormalTitle().setTextColor(context.getResources().getColor(R.color.news_title_gray));
        } else {
            newsItemTitleHolder.getNewsitemNormalTitle().setTextColor(normalTitleColors);
        }
        newsItemTitleHolder.getNewsitemNormalTitle().setText(newsItemBean.getTitle());
        newsItemTitleHolder.getNewsitemNormalTime().setVisibility(View.GONE);
        newsItemTitleHolder.getNewsitemNormalTime().setText(newsItemBean.getNts() + "");
        // A comment count that is empty or "0" after trimming shows an empty string, so a reused
        // holder does not keep an older count.
        if (!TextUtils.isEmpty(newsItemBean.getCommentNumber()) && !newsItemBean.getCommentNumber().trim().equals("0")) {
            newsItemTitleHolder.getNewsitemNormalComment().setText(newsItemBean.getCommentNumber());
        } else {
            newsItemTitleHolder.getNewsitemNormalComment().setText("");
        }

        // 处理封面
        String cover = null;
        // contentVpicList不为空时，取其第一个作为封面,并且显示播放标志
        if (newsItemBean.getContentVpicList() != null && newsItemBean.getContentVpicList().size() > 0) {
            // The first video picture becomes the cover and the play badge is shown. Otherwise the
            // cover comes from ImageUtils.getCoverImageUrl, and the badge is hidden when that
            // returns a URL.
            cover = newsItemBean.getContentVpicList().get(0);
            newsItemTitleHolder.getNewsitemNormalVideoPlay().setVisibility(View.VISIBLE);
        } else {
            String coverimgUrl = ImageUtils.getCoverImageUrl(newsItemBean);
            if (coverimgUrl != null) {
                cover = coverimgUrl;
                newsItemTitleHolder.getNewsitemNormalVideoPlay().setVisibility(View.GONE);
            }
        }
        // A GIF cover goes through buildResizedUrl with 88 dp converted to pixels and is shown
        // with displayBitmap. Every other cover, including a null one, goes through resizeUrl with
        // 88 and display. Both paths pass def_img_newspic as the default image.
        if (!TextUtils.isEmpty(cover) && cover.endsWith(".gif")) {
            int imgWidth = DimenUtils.dpToPx(88.0F);
            String gifcover = ImageUtils.buildResizedUrl(cover, imgWidth, false);
            ImageUtils.displayBitmap(context, newsItemTitleHolder.getNewsitemNormalImg(), gifcover, R.mipmap.def_img_newspic);
        } else {
            ImageUtils.display(context, newsItemTitleHolder.getNewsitemNormalImg(), ImageUtils.resizeUrl(cover, 88), R.mipmap.def_img_newspic);
        }

        bindTagView(newsItemTitleHolder.getNewsitemNormalTag(), newsItemBean.getTag());
        // Only the head row of a normal news run shows the section title and More link. Other rows
        // hide the whole more layout, so a reused head holder loses it.
        if (hasMore) {
            newsItemTitleHolder.getTitle().setText("手游新闻");
            newsItemTitleHolder.getMoreLayout().setVisibility(View.VISIBLE);
            newsItemTitleHolder.getMore().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsUtils.onEvent("2级手游首页新闻全部");
                    context.startActivity(new Intent(context, NewsListActivity.class));
                }
            });
        } else {
            newsItemTitleHolder.getMoreLayout().setVisibility(View.GONE);
        }
        // Logs the click with the title and opens the article. openNews stores the clicked flag,
        // so the title shows grey the next time this row is bound.
        newsItemTitleHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.onEvent("2级手游首页新闻内容");
                AnalyticsUtils.onEventWithValue("内容点击手游新闻", "具体标题", newsItemBean.getTitle());
                openNews(newsItemBean);
            }
        });
    }

    /**
     * Shows a tag badge with its own colour and background for the four known tags. "推广"
     * (promoted), "无标签" (no tag) and an empty tag hide the view. Any other text is shown with
     * the colour and background the view was inflated with.
     */
    private void bindTagView(TextView tagView, String tag) {
        if (!TextUtils.isEmpty(tag)) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(tag);
            // The view is reset to its inflated colour and background before any tag style is
            // applied. Without this, a reused view that last showed "精品" would keep that style for
            // an unknown tag.
            NewsListAdapter.restoreInflatedStyle(tagView);
            if (tag.equals("精品")) {
                tagView.setTextColor(context.getResources().getColor(R.color.news_tag_jingpin));
                tagView.setBackgroundResource(R.drawable.news_tag_jingpin);
            } else if (tag.equals("推荐")) {
                tagView.setTextColor(context.getResources().getColor(R.color.news_tag_tuijian));
                tagView.setBackgroundResource(R.drawable.news_tag_tuijian);
            } else if (tag.equals("原创")) {
                tagView.setTextColor(context.getResources().getColor(R.color.news_tag_yuanchuang));
                tagView.setBackgroundResource(R.drawable.news_tag_yuanchuang);
            } else if (tag.equals("独家")) {
                tagView.setTextColor(context.getResources().getColor(R.color.news_tag_dujia));
                tagView.setBackgroundResource(R.drawable.news_tag_dujia);
            } else if (tag.equals("推广")) {
                tagView.setVisibility(View.GONE);
            } else if (tag.equals("无标签")) {
                tagView.setVisibility(View.GONE);
            }
        } else {
            tagView.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the strip of collection cards only when the bean differs from the one last bound to
     * this holder, which is kept in the item view's tag. The same bean object returns at once. A
     * different bean with equal data also returns early, before the tag is updated, so the tag
     * still holds the older bean. Each non-null item becomes a CollectionHomeItemHolder card whose
     * click opens the collection detail.
     */
    private void bindCollectionList(HomeCollectionListHolder homeCollectionListHolder, final CollectionlistBean collectionlistBean) {
        if (homeCollectionListHolder.itemView.getTag() == collectionlistBean) return;
        if (collectionlistBean.getData() != null && collectionlistBean.getData().size() > 0) {
            // A list equal to the one this holder already shows makes this return early.
            Object shownBean = homeCollectionListHolder.itemView.getTag();
            if (shownBean instanceof CollectionlistBean && collectionlistBean.getData().equals(((CollectionlistBean) shownBean).getData())) return;
            homeCollectionListHolder.getHomesyouCollectionContentHL().setVisibility(View.VISIBLE);
            homeCollectionListHolder.getTitle().setText("游戏专题");
            homeCollectionListHolder.getMoreLayout().setVisibility(View.VISIBLE);
            if (homeCollectionListHolder.getHomesyouCollectionContent() != null) {
                // Old cards are removed before new ones are added. Without this, binding a reused
                // holder again would append a second set.
                homeCollectionListHolder.getHomesyouCollectionContent().removeAllViews();
            }
            for (final CollectionItemBean collectionItemBean : collectionlistBean.getData()) {
                // A card holder is created for every item, null ones included, but only non-null
                // items are added to the strip and bound.
                CollectionHomeItemHolder collectionChildHolderHome = new CollectionHomeItemHolder(LayoutInflater.from(getContext2()), homeCollectionListHolder.getHomesyouCollectionContent());
                if (collectionItemBean != null) {
                    homeCollectionListHolder.getHomesyouCollectionContent().addView(collectionChildHolderHome.itemView);
                    ImageUtils.display(context, collectionChildHolderHome.getHomeitemCollectionImg(), ImageUtils.resizeUrl(collectionItemBean.getThumb(), 107), R.mipmap.def_img_newspic);
                    collectionChildHolderHome.getHomeitemCollectionTitle().setText(collectionItemBean.getTitle());
                    collectionChildHolderHome.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openCollectionDetail(collectionItemBean);
                        }
                    });
                }
            }
            homeCollectionListHolder.getMore().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsUtils.onEvent("2级手游首页游戏专题全部");
                    context.startActivity(new Intent(context, CollectionListActivity.class));
                }
            });
        } else {
            // With no data, the whole root is hidden. A later bind with data shows it again.
            homeCollectionListHolder.getHomesyouCollectionContentHL().setVisibility(View.GONE);
        }
        // Tagging after the build makes the next bind with the same bean stop at the identity
        // check at the top. The tag is also set on the empty-data path.
        homeCollectionListHolder.itemView.setTag(collectionlistBean);
    }

    /**
     * Does nothing for a null item. Otherwise it logs the click and passes the collection's id and
     * title as the "collectionId" and "title" extras.
     */
    private void openCollectionDetail(CollectionItemBean collectionItemBean) {
        if (collectionItemBean != null) {
            AnalyticsUtils.onEvent("2级手游首页游戏专题点击");
            Intent intent = new Intent(context, CollectionDetailActivity.class);
            intent.putExtra("collectionId", collectionItemBean.getId());
            intent.putExtra("title", collectionItemBean.getTitle());
            context.startActivity(intent);
        }
    }

    /**
     * A daily special row always shows the title layout with the daily special string and hides
     * More, so codes 19 and 20 look the same. The picture is day_best_pic and the caption is
     * remark.
     */
    private void bindDailySpecial(ShouyouDailySpecialHolder shouyouDailySpecialHolder, ShouyouDailySpecial shouyouDailySpecial) {

        shouyouDailySpecialHolder.getTitleLayout().setVisibility(View.VISIBLE);
        shouyouDailySpecialHolder.getTitle().setText(context.getResources().getString(R.string.home_shouyou_daily_special));
        shouyouDailySpecialHolder.getMore().setVisibility(View.GONE);
        ImageUtils.display(context, shouyouDailySpecialHolder.getDailyImage(), shouyouDailySpecial.getDay_best_pic());
        shouyouDailySpecialHolder.getDailyTitle().setText(shouyouDailySpecial.getRemark());
        shouyouDailySpecialHolder.itemView.setOnClickListener(v -> openDailySpecialGame(shouyouDailySpecial, v));
    }

    /**
     * game_code is parsed only when the row is clicked. A non-numeric or empty code makes
     * Long.parseLong throw at that point.
     */
    void openDailySpecialGame(ShouyouDailySpecial shouyouDailySpecial, View v) {
        AnalyticsUtils.onEvent("2级手游首页每日精选游戏");
        Intent intent = new Intent(context, ShouYouGameDetailActivity.class);
        intent.putExtra("gamecode", Long.parseLong(shouyouDailySpecial.getGame_code()));
        context.startActivity(intent);
    }

    /**
     * Skips all work when the holder already shows this exact list object. The spacing row shows
     * only for the head code 5, and the title layout shows only when the list has a name. Children
     * are rebuilt from getSubList().getDatalist(), which flattenData guarantees is non-null and
     * non-empty, as one HomeSyouRecommendListHolder per game bound by bindRecommendGame.
     */
    private void bindRecommendList(HomeSyouRecommendHolder holder, final ShouyouYearGameList yearGameList, boolean hasHead) {
        if (holder.itemView.getTag() == yearGameList) return;
        if (hasHead) {
            holder.getSpacing().setVisibility(View.VISIBLE);
        } else {
            holder.getSpacing().setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(yearGameList.getName())) {
            holder.getTitleLayout().setVisibility(View.VISIBLE);
            holder.getTitle().setText(yearGameList.getName());
        } else {
            holder.getTitleLayout().setVisibility(View.GONE);
        }
        if (holder.getContent() != null) {
            // Cleared first so a reused holder does not keep the games of the previous list.
            holder.getContent().removeAllViews();
        }
        for (final ShouyouYearGame shouyouYearGame : yearGameList.getSubList().getDatalist()) {
            new HomeSyouRecommendHolder(LayoutInflater.from(getContext2()), holder.getContent());
            HomeSyouRecommendListHolder holderList = new HomeSyouRecommendListHolder(LayoutInflater.from(getContext2()), holder.getContent());
            holder.getContent().addView(holderList.itemView);
            bindRecommendGame(holderList, shouyouYearGame);
            holderList.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsUtils.onEvent("2级手游首页小编推荐图标");
                    Intent intent = new Intent(context, ShouYouGameDetailActivity.class);
                    // Opens the game detail with game_code parsed as a long under the "gamecode"
                    // extra, the key every game click in this adapter uses.
                    intent.putExtra("gamecode", Long.parseLong(shouyouYearGame.getGame_code()));
                    context.startActivity(intent);
                }
            });
        }
        // Stored so the identity check at the top can skip the next bind of this same list.
        holder.itemView.setTag(yearGameList);
    }

    /**
     * Binds one row of the 99 rank. It sets the header on the first row, a row click to the game
     * detail, the name, category, hot value as score, size, gift badge and rank number. It then
     * gives the bean to the download button as both subscribe and download model. bindRankAwait
     * and bindRankRise take the same steps and differ only in the title string and the score
     * field.
     */
    private void bindRank99(ShouyouRankHolder shouyouRankHolder, final ShouyouRank99 shouyouRank99, boolean hasHead) {
        final String title = context.getResources().getString(R.string.tab_shouyou_rank_99);
        bindRankHeader(shouyouRankHolder, hasHead, title);
        bindRankIcon(shouyouRankHolder, shouyouRank99.getGameId(), title);
        ImageUtils.displayRound(getContext2(), shouyouRankHolder.getIcon(), ImageUtils.resizeUrl(shouyouRank99.getPic(), 75));
        shouyouRankHolder.getName().setText(shouyouRank99.getGameName());
        shouyouRankHolder.getType().setText(shouyouRank99.getCategoryName());
        shouyouRankHolder.getScore().setText(shouyouRank99.getGameHot());
        // gameSize is a number string parsed as a long and passed to formatFileSize with 1. When
        // it is empty, the size and its separator line are both hidden. A non-empty value that is
        // not a number makes parseLong throw.
        if (!TextUtils.isEmpty(shouyouRank99.getGameSize())) {
            shouyouRankHolder.getSize().setVisibility(View.VISIBLE);
            shouyouRankHolder.getSize().setText(CommonUtils.formatFileSize(Long.parseLong(shouyouRank99.getGameSize()), 1));
            shouyouRankHolder.getVerticalLine().setVisibility(View.VISIBLE);
        } else {
            shouyouRankHolder.getSize().setVisibility(View.GONE);
            shouyouRankHolder.getVerticalLine().setVisibility(View.GONE);
        }


        // An isBindGift of 0 hides the gift badge, and any other value shows it, subject to the
        // giftAll flag checked at the end.
        if (shouyouRank99.getIsBindGift() == 0) {
            shouyouRankHolder.getGift().setVisibility(View.GONE);
        } else {
            shouyouRankHolder.getGift().setVisibility(View.VISIBLE);
        }

        // position is the 0-based index flattenData gave within this rank kind. Positions 0 to 2
        // show as 1 to 3 in red; position 4 shows "5" in grey.
        if (shouyouRank99.getPosition() < 3) {
            shouyouRankHolder.getRankNumber().setTextColor(getContext2().getResources().getColor(R.color.md_red_600));
            shouyouRankHolder.getRankNumber().setText((shouyouRank99.getPosition() + 1) + "");
        } else {

            shouyouRankHolder.getRankNumber().setTextColor(getContext2().getResources().getColor(R.color.passport_text_color_gray));
            shouyouRankHolder.getRankNumber().setText((shouyouRank99.getPosition() + 1) + "");
        }
        // statsPos is set before the bean reaches the download button, so the button gets the
        // position string for this rank: "2级手游首页" followed by the 99 rank title.
        shouyouRank99.setStatsPos("2级手游首页" + title);

        //订阅
        shouyouRankHolder.getDownload().setSubscribeModel(shouyouRank99);
        //下载
        shouyouRankHolder.getDownload().setDownloadModel(shouyouRank99);
        // The flags are applied last so that they override the gift and size visibility chosen
        // above from the bean.
        if (!FeatureFlags.giftAll) {
            shouyouRankHolder.getGift().setVisibility(View.GONE);
        }
        if (!FeatureFlags.gameAll) {
            shouyouRankHolder.getSize().setVisibility(View.GONE);
            shouyouRankHolder.getVerticalLine().setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as bindRank99 for the await rank, with expect shown as the score and the await
     * title used for the header, events and statsPos.
     */
    private void bindRankAwait(ShouyouRankHolder shouyouRankHolder, final ShouyouRankAwait shouyouRankAwait, boolean hasHead) {
        final String title = context.getResources().getString(R.string.tab_shouyou_rank_await);
        bindRankHeader(shouyouRankHolder, hasHead, title);
        bindRankIcon(shouyouRankHolder, shouyouRankAwait.getGameId(), title);
        ImageUtils.displayRound(getContext2(), shouyouRankHolder.getIcon(), ImageUtils.resizeUrl(shouyouRankAwait.getPic(), 75));
        shouyouRankHolder.getName().setText(shouyouRankAwait.getGameName());
        shouyouRankHolder.getType().setText(shouyouRankAwait.getCategoryName());
        shouyouRankHolder.getScore().setText(shouyouRankAwait.getExpect());
        if (!TextUtils.isEmpty(shouyouRankAwait.getGameSize())) {
            shouyouRankHolder.getSize().setVisibility(View.VISIBLE);
            shouyouRankHolder.getSize().setText(CommonUtils.formatFileSize(Long.parseLong(shouyouRankAwait.getGameSize()), 1));
            shouyouRankHolder.getVerticalLine().setVisibility(View.VISIBLE);
        } else {
            shouyouRankHolder.getSize().setVisibility(View.GONE);
            shouyouRankHolder.getVerticalLine().setVisibility(View.GONE);
        }
        if (shouyouRankAwait.getIsBindGift() == 0) {
            shouyouRankHolder.getGift().setVisibility(View.GONE);
        } else {
            shouyouRankHolder.getGift().setVisibility(View.VISIBLE);
        }
        if (shouyouRankAwait.getPosition() < 3) {
            shouyouRankHolder.getRankNumber().setTextColor(getContext2().getResources().getColor(R.color.md_red_600));
            shouyouRankHolder.getRankNumber().setText(shouyouRankAwait.getPosition() + 1 + "");
        } else {
            shouyouRankHolder.getRankNumber().setTextColor(getContext2().getResources().getColor(R.color.passport_text_color_gray));
            shouyouRankHolder.getRankNumber().setText(shouyouRankAwait.getPosition() + 1 + "");
        }
        shouyouRankAwait.setStatsPos("2级手游首页" + title);

        //订阅
        shouyouRankHolder.getDownload().setSubscribeModel(shouyouRankAwait);

        //下载
        shouyouRankHolder.getDownload().setDownloadModel(shouyouRankAwait);
        if (!FeatureFlags.giftAll) {
            shouyouRankHolder.getGift().setVisibility(View.GONE);
        }
        if (!FeatureFlags.gameAll) {
            shouyouRankHolder.getSize().setVisibility(View.GONE);
            shouyouRankHolder.getVerticalLine().setVisibility(View.GONE);
        }

    }

    /**
     * Same steps as bindRank99 for the rise rank, with weekDownCount shown as the score and the
     * rise title used for the header, events and statsPos.
     */
    private void bindRankRise(ShouyouRankHolder shouyouRankHolder, final ShouyouRankRise shouyouRankRise, boolean hasHead) {
        final String title = context.getResources().getString(R.string.tab_shouyou_rank_rise);
        bindRankHeader(shouyouRankHolder, hasHead, title);
        bindRankIcon(shouyouRankHolder, shouyouRankRise.getGameId(), title);
        ImageUtils.displayRound(getContext2(), shouyouRankHolder.getIcon(), ImageUtils.resizeUrl(shouyouRankRise.getPic(), 75));
        shouyouRankHolder.getName().setText(shouyouRankRise.getGameName());
        shouyouRankHolder.getType().setText(shouyouRankRise.getCategoryName());
        shouyouRankHolder.getScore().setText(shouyouRankRise.getWeekDownCount());
        if (!TextUtils.isEmpty(shouyouRankRise.getGameSize())) {
            shouyouRankHolder.getSize().setVisibility(View.VISIBLE);
            shouyouRankHolder.getSize().setText(CommonUtils.formatFileSize(Long.parseLong(shouyouRankRise.getGameSize()), 1));
            shouyouRankHolder.getVerticalLine().setVisibility(View.VISIBLE);
        } else {
            shouyouRankHolder.getSize().setVisibility(View.GONE);
            shouyouRankHolder.getVerticalLine().setVisibility(View.GONE);
        }
        if (shouyouRankRise.getIsBindGift() == 0) {
            shouyouRankHolder.getGift().setVisibility(View.GONE);
        } else {
            shouyouRankHolder.getGift().setVisibility(View.VISIBLE);
        }
        if (shouyouRankRise.getPosition() < 3) {
            shouyouRankHolder.getRankNumber().setTextColor(getContext2().getResources().getColor(R.color.md_red_600));
            shouyouRankHolder.getRankNumber().setText(shouyouRankRise.getPosition() + 1 + "");
        } else {
            shouyouRankHolder.getRankNumber().setTextColor(getContext2().getResources().getColor(R.color.passport_text_color_gray));
            shouyouRankHolder.getRankNumber().setText(shouyouRankRise.getPosition() + 1 + "");
        }
        shouyouRankRise.setStatsPos("2级手游首页" + title);
        //订阅
        shouyouRankHolder.getDownload().setSubscribeModel(shouyouRankRise);

        //下载
        shouyouRankHolder.getDownload().setDownloadModel(shouyouRankRise);
        if (!FeatureFlags.giftAll) {
            shouyouRankHolder.getGift().setVisibility(View.GONE);
        }
        if (!FeatureFlags.gameAll) {
            shouyouRankHolder.getSize().setVisibility(View.GONE);
            shouyouRankHolder.getVerticalLine().setVisibility(View.GONE);
        }
    }

    /**
     * Shows the title and a More link on the first row of a rank run and hides the more layout on
     * other rows. All three rank titles open the same ShouyouRankActivity; only the logged event
     * name, built from the title, differs.
     */
    private void bindRankHeader(ShouyouRankHolder shouyouRankHolder, boolean hasHead, final String title) {
        if (hasHead) {
            shouyouRankHolder.getMoreLayout().setVisibility(View.VISIBLE);
            shouyouRankHolder.getTitle().setText(title);
            shouyouRankHolder.getMore().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsUtils.onEvent("2级手游首页" + title + "全部");
                    Intent intent = new Intent(context, ShouyouRankActivity.class);
                    context.startActivity(intent);
                }
            });
        } else {
            shouyouRankHolder.getMoreLayout().setVisibility(View.GONE);
        }
    }

    /**
     * Sets the click on the whole row, not just the icon, to open the game detail. gameId is
     * parsed as a long only on click, so a bad id fails at click time rather than during the bind.
     */
    private void bindRankIcon(ShouyouRankHolder shouyouRankHolder, final String gameId, final String title) {
        shouyouRankHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.onEvent("2级手游首页" + title + "图标");
                Intent intent = new Intent(getContext2(), ShouYouGameDetailActivity.class);
                intent.putExtra("gamecode", Long.parseLong(gameId));
                context.startActivity(intent);
            }
        });
    }

    /**
     * Binds one game inside a recommend list. When the game has a download entry with platform
     * "1", that entry's app and subscribe parts get the game's logo and name, its statsPos is set,
     * and it becomes both the subscribe and the download model. Otherwise a subscribe-only model
     * is built and the download model is an empty AppBean.
     */
    private void bindRecommendGame(HomeSyouRecommendListHolder holder, final ShouyouYearGame shouyouYearGame) {
        ImageUtils.displayRound(context, holder.getIcon(), ImageUtils.resizeUrl(shouyouYearGame.getInfo_logo(), 70), R.mipmap.def_round_icon);
        holder.getName().setText(shouyouYearGame.getInfo_chname());

        InfoDownurlBean model = findAndroidDownurl(shouyouYearGame.getInfo_downurl());
        if (model != null) {
            // A failure while formatting the size is caught and shown as "0M", so the rest of the
            // bind still runs.
            try {
                holder.getSize().setText(CommonUtils.formatFileSize(model.getDown_info_size(), 1));
            } catch (Exception e) {
                e.printStackTrace();
                holder.getSize().setText("0M");
            }

            // getApp() and getSub() are used with no null check, so a matched download entry must
            // carry both or this throws NullPointerException.
            AppBean appBeant = model.getApp();
            appBeant.setPic(shouyouYearGame.getInfo_logo());
            appBeant.setGameName(shouyouYearGame.getInfo_chname());
            model.setApp(appBeant);

            SubscribeBean subscribeBeant = model.getSub();
            subscribeBeant.setName(shouyouYearGame.getInfo_chname());
            model.setSub(subscribeBeant);

            model.setStatsPos("2级手游首页小编推荐");

            //订阅
            holder.getDownloadButton().setSubscribeModel(model);
            //下载
            holder.getDownloadButton().setDownloadModel(model);

        } else {
            InfoDownurlBean subModel = new InfoDownurlBean();
            SubscribeBean subscribeBean = new SubscribeBean();
            // An empty game_code becomes code 0, and a non-empty one must parse as a long. Type 1
            // and a position string follow the same pattern as the subscribe-only models in
            // bindTestInfo and bindServerInfo.
            subscribeBean.setCode(TextUtils.isEmpty(shouyouYearGame.getGame_code()) ? 0 : Long.parseLong(shouyouYearGame.getGame_code()));
            subscribeBean.setName(shouyouYearGame.getInfo_chname());
            subscribeBean.setType(1);
            subscribeBean.setSubscribePosition("2级手游首页小编推荐");
            subModel.setSub(subscribeBean);
            //订阅
            holder.getDownloadButton().setSubscribeModel(subModel);
            //下载
            AppBean appBeant = new AppBean();
            holder.getDownloadButton().setDownloadModel(appBeant);
        }
        // With gameAll off, the size is hidden even when a download entry supplied it.
        if (!FeatureFlags.gameAll) {
            holder.getSize().setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first non-null entry whose info_platform is "1", or null for a null, empty or
     * unmatched list. For example, entries with platforms "2" then "1" return the second. equals
     * is called on info_platform, so it must not be null on a non-null entry.
     */
    private InfoDownurlBean findAndroidDownurl(List<InfoDownurlBean> downurls) {
        if (downurls == null || downurls.size() == 0) return null;
        for (InfoDownurlBean downurl : downurls) {
            if (downurl != null && downurl.getInfo_platform().equals("1")) {
                return downurl;
            }
        }
        return null;
    }

    /**
     * Binds a today's-test row in one of three forms: the no-data placeholder for test_id "-1", a
     * banner when test_order is above 100, or a normal row with date, time, status, alarm clock
     * and download button. Only entries whose test_recommend is "1" get the banner or the normal
     * form. The whole-row click opens the game detail and logs an event only on the head row.
     */
    private void bindTestInfo(HomeSyouTestHolder homeSyouTestHolder, final ShouyouTestInfo shouyouTestInfo, boolean hasHead) {
        // The flattenData placeholder shows the no-data view with the section title and a More
        // link to openAllTests. It returns before reading any field the placeholder leaves unset.
        if (shouyouTestInfo.getTest_id().equals("-1")) {//今日开测空数据占位
            homeSyouTestHolder.getNoData().setVisibility(View.VISIBLE);
            homeSyouTestHolder.getContentNormal().setVisibility(View.GONE);
            homeSyouTestHolder.getMoreLayout().setVisibility(View.VISIBLE);
            homeSyouTestHolder.getTitle().setText("今日开测");
            homeSyouTestHolder.getMore().setOnClickListener(this::openAllTests);
            return;
        }
        homeSyouTestHolder.getNoData().setVisibility(View.GONE);
        // An entry whose test_recommend is empty or not "1" returns here after hiding only the
        // no-data view. The rest of the holder, and its row click, stay as the last bind left
        // them.
        if (TextUtils.isEmpty(shouyouTestInfo.getTest_recommend())) return;
        if (!shouyouTestInfo.getTest_recommend().equals("1")) return;
        boolean isBig = false;
        // A test_order above 100 selects the banner: "150" gives the banner and "20" gives the
        // normal row. A missing or non-numeric value is caught and gives the normal row.
        try {
            if (Integer.parseInt(shouyouTestInfo.getTest_order()) > 100) {
                isBig = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isBig = false;
        }
        // The head row shows the section title and a More link to the test list. Other rows hide
        // the spacing and the more layout.
        if (hasHead) {
            homeSyouTestHolder.getMoreLayout().setVisibility(View.VISIBLE);
            homeSyouTestHolder.getTitle().setText("今日开测");
            homeSyouTestHolder.getMore().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsUtils.onEvent("2级手游首页今日开测全部");
                    context.startActivity(new Intent(context, ShouYouTestListActivity.class));
                }
            });
        } else {
            homeSyouTestHolder.getSpacing().setVisibility(View.GONE);
            homeSyouTestHolder.getMoreLayout().setVisibility(View.GONE);
        }
        if (isBig) {
            homeSyouTestHolder.getContentNormal().setVisibility(View.GONE);
            homeSyouTestHolder.getContentBanner().setVisibility(View.VISIBLE);
            ImageUtils.display(context, homeSyouTestHolder.getBannerImg(), shouyouTestInfo.getApp_pic(), R.mipmap.def_jiongtu);
            if (!TextUtils.isEmpty(shouyouTestInfo.getGame_name())) {
                homeSyouTestHolder.getBannerTitle().setVisibility(View.VISIBLE);
                homeSyouTestHolder.getBannerTitle().setText(shouyouTestInfo.getGame_name());
            } else {
                homeSyouTestHolder.getBannerTitle().setVisibility(View.GONE);
            }
            // test_stime is in seconds and is multiplied by 1000 for the formatters. The banner
            // line is the month-day time, a space, then the status name.
            homeSyouTestHolder.getBannerTime().setText(CommonUtils.formatMonthDayTime(Long.valueOf(shouyouTestInfo.getTest_stime()) * 1000) + " " + shouyouTestInfo.getTest_status_name());
        } else {
            homeSyouTestHolder.getContentNormal().setVisibility(View.VISIBLE);
            homeSyouTestHolder.getContentBanner().setVisibility(View.GONE);
            homeSyouTestHolder.getDay().setText(CommonUtils.formatMonthDaySlash(Long.valueOf(shouyouTestInfo.getTest_stime()) * 1000));
            homeSyouTestHolder.getTime().setText(CommonUtils.formatHourMinute(Long.valueOf(shouyouTestInfo.getTest_stime()) * 1000));
            homeSyouTestHolder.getState().setText(shouyouTestInfo.getTest_status_name());
            homeSyouTestHolder.getName().setText(shouyouTestInfo.getGame_name());
            homeSyouTestHolder.getType().setText(shouyouTestInfo.getInfo_type_name());
            homeSyouTestHolder.getCompany().setText(shouyouTestInfo.getRel_company_name());
            ImageUtils.displayRound(context, homeSyouTestHolder.getIcon(), shouyouTestInfo.getInfo_logo(), R.mipmap.def_round_icon);
            // A gift_count that fails to parse is caught by the empty catch, and the gift badge
            // keeps whatever visibility it had.
            try {
                if (Integer.parseInt(shouyouTestInfo.getGift_count()) > 0) {
                    homeSyouTestHolder.getGift().setVisibility(View.VISIBLE);
                } else {
                    homeSyouTestHolder.getGift().setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
            // A start time already in the past disables the clock and sets no listener. Otherwise
            // the clock shows whether AlarmScheduler holds an alarm for this test id, and the
            // bean's warn flag mirrors that state so the click handler knows whether to cancel or
            // schedule.
            if (Long.valueOf(shouyouTestInfo.getTest_stime()) * 1000 < System.currentTimeMillis()) {
                homeSyouTestHolder.getClock().showDisabledState();
            } else {
                if (AlarmScheduler.getInstance().hasTestWarn(Long.valueOf(shouyouTestInfo.getTest_id()))) {
                    homeSyouTestHolder.getClock().showSelectedState();
                    shouyouTestInfo.setWarn(true);
                } else {
                    homeSyouTestHolder.getClock().showUnSelectedState();
                    shouyouTestInfo.setWarn(false);
                }
                homeSyouTestHolder.getClock().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The handler reads the bean's flag, which was set during the bind and is
                        // flipped after each toggle, instead of asking AlarmScheduler again.
                        if (shouyouTestInfo.isWarn()) {
                            ToastUtils.showToast("取消提醒");
                            AlarmScheduler.getInstance().cancelTestAlarm(getContext2(), Long.valueOf(shouyouTestInfo.getTest_id()));
                            homeSyouTestHolder.getClock().showUnSelectedState();
                            shouyouTestInfo.setWarn(false);
                        } else {
                            AnalyticsUtils.onEventWithValue("2级手游首页今日开测提醒", "具体游戏名", shouyouTestInfo.getGame_name());
                            ToastUtils.showToast("添加提醒");
                            // scheduleTestAlarm receives test_stime as the raw parsed value,
                            // together with the test id and the game code, each parsed as a long.
                            AlarmScheduler.getInstance().scheduleTestAlarm(getContext2(), Long.valueOf(shouyouTestInfo.getTest_stime()), Long.valueOf(shouyouTestInfo.getTest_id()), Long.valueOf(shouyouTestInfo.getGame_code()), shouyouTestInfo.getGame_name(), true);
                            homeSyouTestHolder.getClock().showSelectedState();
                            shouyouTestInfo.setWarn(true);
                        }
                    }
                });
            }
            // When DownurlParser.parse returns a model, the game's name and logo are copied into
            // it and it becomes both the subscribe and the download model, with downloading turned
            // on.
            InfoDownurlBean appModel = DownurlParser.parse(shouyouTestInfo.getInfo_downurl());

            if (appModel != null) {

                AppBean appBeant = appModel.getApp();
                appBeant.setGameName(shouyouTestInfo.getGame_name());
                appBeant.setPic(shouyouTestInfo.getInfo_logo());
                appModel.setApp(appBeant);

                SubscribeBean subscribeBeant = appModel.getSub();
                subscribeBeant.setName(shouyouTestInfo.getGame_name());
                appModel.setSub(subscribeBeant);

                appModel.setStatsPos("2级手游首页今日开测");
                homeSyouTestHolder.getDownload().setCanDownload(true);//此处为可下载应用
                //订阅
                homeSyouTestHolder.getDownload().setSubscribeModel(appModel);

                //下载
                homeSyouTestHolder.getDownload().setDownloadModel(appModel);
            } else {
                // Without a parsed model, a subscribe-only model is built and downloading is
                // turned off. Unlike bindRecommendGame there is no empty check, so game_code must
                // parse as a long here.
                InfoDownurlBean subModel = new InfoDownurlBean();
                SubscribeBean subscribeBean = new SubscribeBean();
                subscribeBean.setCode(Long.valueOf(shouyouTestInfo.getGame_code()));
                subscribeBean.setName(shouyouTestInfo.getGame_name());
                subscribeBean.setType(1);
                subscribeBean.setSubscribePosition("2级手游首页今日开测");
                subModel.setSub(subscribeBean);
                homeSyouTestHolder.getDownload().setCanDownload(false);//此处为不可下载应用
                //订阅
                homeSyouTestHolder.getDownload().setSubscribeModel(subModel);

            }

            // The giftAll flag overrides the gift badge set from gift_count.
            if (!FeatureFlags.giftAll) {
                homeSyouTestHolder.getGift().setVisibility(View.GONE);
            }
        }
        // The row click is set for the banner and the normal form alike. Only the head row logs
        // the banner event before opening the game detail.
        homeSyouTestHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasHead) {
                    AnalyticsUtils.onEvent("2级手游首页今日开测大图");
                }
                Intent intent = new Intent(context, ShouYouGameDetailActivity.class);
                intent.putExtra("gamecode", Long.parseLong(shouyouTestInfo.getGame_code()));
                context.startActivity(intent);
            }
        });
    }

    /**
     * Target of the placeholder row's More link. It logs the same event and opens the same list as
     * the More link on a real head row.
     */
    void openAllTests(View v) {
        AnalyticsUtils.onEvent("2级手游首页今日开测全部");
        context.startActivity(new Intent(context, ShouYouTestListActivity.class));
    }

    /**
     * Binds a today's-server row, or for server_id "-1" the no-data placeholder with the section
     * title and a More link to openAllServers. A real row shows the server time, game and server
     * names, type, company, icon and gift badge, plus the head title on the first row. It also
     * gets an alarm clock toggle backed by AlarmScheduler's server alarms, a click to the game
     * detail, and a download button model built the way bindTestInfo builds it.
     */
    private void bindServerInfo(HomeSyouServerHolder homeSyouServerHolder, final ShouyouServerInfo shouyouServerInfo, boolean hasHead) {
        if (shouyouServerInfo.getServer_id().equals("-1")) {//处理开服空数据点位
            homeSyouServerHolder.getNoData().setVisibility(View.VISIBLE);
            homeSyouServerHolder.getContentLayout().setVisibility(View.GONE);
            homeSyouServerHolder.getMoreLayout().setVisibility(View.VISIBLE);
            homeSyouServerHolder.getTitle().setText("今日开服");
            homeSyouServerHolder.getMore().setOnClickListener(this::openAllServers);
            return;
        }
        homeSyouServerHolder.getNoData().setVisibility(View.GONE);
        homeSyouServerHolder.getContentLayout().setVisibility(View.VISIBLE);
        // server_time is in seconds and is multiplied by 1000 before formatting, so 1700000000
        // becomes 1700000000000 ms.
        homeSyouServerHolder.getDay().setText(CommonUtils.formatMonthDaySlash(Long.valueOf(shouyouServerInfo.getServer_time()) * 1000));
        homeSyouServerHolder.getTime().setText(CommonUtils.formatHourMinute(Long.valueOf(shouyouServerInfo.getServer_time()) * 1000));
        homeSyouServerHolder.getName().setText(shouyouServerInfo.getGame_name());
        homeSyouServerHolder.getServer().setText(shouyouServerInfo.getServer_name());
        homeSyouServerHolder.getType().setText(shouyouServerInfo.getInfo_type_name());
        homeSyouServerHolder.getCompany().setText(shouyouServerInfo.getRel_company_name());
        // The logo is requested through resizeUrl at 64, whereas test rows pass info_logo without
        // resizing.
        ImageUtils.displayRound(context, homeSyouServerHolder.getIcon(), ImageUtils.resizeUrl(shouyouServerInfo.getInfo_logo(), 64), R.mipmap.def_round_icon);
        // A non-numeric gift_count is caught by the empty catch and leaves the badge's visibility
        // unchanged.
        try {
            if (Integer.parseInt(shouyouServerInfo.getGift_count()) > 0) {
                homeSyouServerHolder.getGift().setVisibility(View.VISIBLE);
            } else {
                homeSyouServerHolder.getGift().setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        // The head row shows the section title and a More link to the server list. Other rows hide
        // the spacing and the more layout.
        if (hasHead) {
            homeSyouServerHolder.getMoreLayout().setVisibility(View.VISIBLE);
            homeSyouServerHolder.getTitle().setText("今日开服");
            homeSyouServerHolder.getMore().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsUtils.onEvent("2级手游首页今日开服全部");
                    context.startActivity(new Intent(context, ShouyouServerListActivity.class));
                }
            });
        } else {
            homeSyouServerHolder.getSpacing().setVisibility(View.GONE);
            homeSyouServerHolder.getMoreLayout().setVisibility(View.GONE);
        }
        // Same clock logic as the test rows, but keyed by server id through hasServeWarn,
        // cancelServeAlarm and scheduleServeAlarm, which also receives the server name. No toast
        // is shown on either toggle.
        if (Long.valueOf(shouyouServerInfo.getServer_time()) * 1000 < System.currentTimeMillis()) {
            homeSyouServerHolder.getClock().showDisabledState();
        } else {
            if (AlarmScheduler.getInstance().hasServeWarn(Long.valueOf(shouyouServerInfo.getServer_id()))) {
                homeSyouServerHolder.getClock().showSelectedState();
                shouyouServerInfo.setWarn(true);
            } else {
                homeSyouServerHolder.getClock().showUnSelectedState();
                shouyouServerInfo.setWarn(false);
            }
            homeSyouServerHolder.getClock().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shouyouServerInfo.isWarn()) {
                        AlarmScheduler.getInstance().cancelServeAlarm(getContext2(), Long.valueOf(shouyouServerInfo.getServer_id()));
                        homeSyouServerHolder.getClock().showUnSelectedState();
                        shouyouServerInfo.setWarn(false);
                    } else {
                        AnalyticsUtils.onEventWithValue("2级手游首页今日开服提醒", "具体游戏名", shouyouServerInfo.getGame_name());
                        AlarmScheduler.getInstance().scheduleServeAlarm(getContext2(), Long.valueOf(shouyouServerInfo.getServer_time()), Long.valueOf(shouyouServerInfo.getServer_id()), Long.valueOf(shouyouServerInfo.getGame_code()), shouyouServerInfo.getGame_name(), shouyouServerInfo.getServer_name(), true);
                        homeSyouServerHolder.getClock().showSelectedState();
                        shouyouServerInfo.setWarn(true);
                    }
                }
            });
        }
        if (!FeatureFlags.giftAll) {
            homeSyouServerHolder.getGift().setVisibility(View.GONE);
        }
        homeSyouServerHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShouYouGameDetailActivity.class);
                intent.putExtra("gamecode", Long.parseLong(shouyouServerInfo.getGame_code()));
                context.startActivity(intent);
            }
        });
        // Builds the button's model as bindTestInfo does, including the same "2级手游首页今日开测" stats
        // and subscribe position strings.
        InfoDownurlBean appModel = DownurlParser.parse(shouyouServerInfo.getInfo_downurl());
        if (appModel != null) {

            AppBean appBeant = appModel.getApp();
            appBeant.setGameName(shouyouServerInfo.getGame_name());
            appBeant.setPic(shouyouServerInfo.getInfo_logo());
            appModel.setApp(appBeant);

            SubscribeBean subscribeBeant = appModel.getSub();
            subscribeBeant.setName(shouyouServerInfo.getGame_name());
            appModel.setSub(subscribeBeant);

            appModel.setStatsPos("2级手游首页今日开测");
            homeSyouServerHolder.getDownload().setCanDownload(true);//此处为可下载应用
            //订阅
            homeSyouServerHolder.getDownload().setSubscribeModel(appModel);
            //下载
            homeSyouServerHolder.getDownload().setDownloadModel(appModel);
        } else {
            InfoDownurlBean subModel = new InfoDownurlBean();
            SubscribeBean subscribeBean = new SubscribeBean();
            subscribeBean.setCode(Long.valueOf(shouyouServerInfo.getGame_code()));
            subscribeBean.setName(shouyouServerInfo.getGame_name());
            subscribeBean.setType(1);
            subscribeBean.setSubscribePosition("2级手游首页今日开测");
            subModel.setSub(subscribeBean);
            homeSyouServerHolder.getDownload().setCanDownload(false);//此处为不可下载应用

            //订阅
            homeSyouServerHolder.getDownload().setSubscribeModel(subModel);
        }
    }

    /**
     * Target of the server placeholder row's More link. It logs the same event and opens the same
     * list as the More link on a real head row.
     */
    void openAllServers(View v) {
        AnalyticsUtils.onEvent("2级手游首页今日开服全部");
        context.startActivity(new Intent(context, ShouyouServerListActivity.class));
    }

    /**
     * Opens the article in NewsDetailActivity. The extras carry the channel from systemFeatures'
     * shounews tree, the id as NEWS_IDS, an empty NEWS_URI and request type 0. The clicked flag is
     * written with commit(), which is synchronous, before the activity starts, so bindNewsNormal
     * reads true on the next bind and greys the title.
     */
    public void openNews(NewsItemBean newsItemBean) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("CHANNEL_id", "" + FeatureFlags.systemFeatures.getShounewsTree());
        bundle.putString("NEWS_IDS", newsItemBean.getId() + "");
        bundle.putString("NEWS_URI", "");
        bundle.putInt("request_type", 0);
        intent.putExtras(bundle);
        PreferenceHelper.getEditor().putBoolean("news_item_click" + newsItemBean.getId(), true).commit();
        context.startActivity(intent);
    }

    /**
     * Creates one holder class for each odd/even pair of codes, so head and non-head rows of a
     * kind share a layout and the bind methods switch the head parts on or off. The six rank codes
     * 9 to 14 share ShouyouRankHolder. A code outside 1 to 20 leaves holder null.
     */
    @Override
    protected BaseHolder createItemHolder(ViewGroup container, int viewType) {
        BaseHolder holder = null;
        switch (viewType) {
            case 1:
            case 2:
                // Some holders are inner classes, so they are created through the getInstance() of
                // their enclosing holder class.
                holder = NewsItemHolder.getInstance().new NewsItemTitleHolder(LayoutInflater.from(getContext2()), container);
                break;
            case 3:
            case 4:
                holder = NewsItemHolder.getInstance().new NewsItemNormalTitleHolder(LayoutInflater.from(getContext2()), container);
                break;
            case 5:
            case 6:
                holder = new HomeSyouRecommendHolder(LayoutInflater.from(getContext2()), container);
                break;
            case 7:
            case 8:
                holder = new HomeCollectionListHolder(LayoutInflater.from(getContext2()), container);
                break;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                holder = ShouyouListHolder.getInstance().new ShouyouRankHolder(LayoutInflater.from(getContext2()), container);
                break;
            case 15:
            case 16:
                holder = ShouyouListHolder.getInstance().new HomeSyouTestHolder(LayoutInflater.from(getContext2()), container);
                break;
            case 17:
            case 18:
                holder = ShouyouListHolder.getInstance().new HomeSyouServerHolder(LayoutInflater.from(getContext2()), container);
                break;
            case 19:
            case 20:
                holder = new ShouyouDailySpecialHolder(LayoutInflater.from(getContext2()), container);
                break;
        }
        return holder;
    }
}
