/*
 * Extends the news list with three extra row kinds: a carousel and a hot-picture row placed at the
 * top, and style rows spread between news items. After the parent flattens the data, flattenData
 * inserts marker objects. getItemType maps each marker class to a view type, createItemHolder
 * builds the matching holder, and bindItem routes each row to a binder that reads the image and
 * style lists given through the three setters. Those lists should be set before the data is
 * flattened, because the top rows are added only when their list is non-empty. One carousel
 * controller is shared across binds and released whenever the data changes.
 */
package com.telnovel.game.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.NewsItemBean;
import com.telnovel.game.mvp.model.StrategyFocusImg;
import com.telnovel.game.mvp.model.StrategyStyleBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.ListCarouselHolder;
import com.telnovel.game.ui.adapter.holder.NewsItemHolder;
import com.telnovel.game.ui.adapter.holder.StrategyHotItemHolder;
import com.telnovel.game.ui.adapter.holder.StrategyListStyleHolder;
import com.telnovel.game.ui.customview.CarouselController;
import com.telnovel.game.ui.customview.strategy.StrategyStyle;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.util.ScreenUtils;
import com.telnovel.game.util.StrategyIntents;

import java.util.Iterator;
import java.util.List;

public class StrategyNewsListAdapter extends NewsListAdapter {
    /**
     * Used to build the carousel controller and to launch focus-image screens.
     */
    private Activity activity;

    private List<StrategyFocusImg> carouselImages;
    private List<StrategyFocusImg> hotImages;
    private List<StrategyStyleBean> styleList;

    /**
     * Created on the first carousel bind that has images and reused after that; onDataChanged
     * releases it.
     */
    private CarouselController carouselView;

    public StrategyNewsListAdapter(Activity context) {
        super(context);

        this.activity = context;
    }

    // 11: carousel, 12: hot pictures, 13: style row
    @Override
    public int getItemType(int position) {
        Object rawData = getItem(position);
        if (rawData instanceof CarouselItem) {
            return 11;
        } else if (rawData instanceof HotItem) {
            return 12;
        } else if (rawData instanceof StyleItem) {
            return 13;
        } else {
            return super.getItemType(position);
        }
    }

    public void setCarouselImages(List<StrategyFocusImg> imgs) {
        this.carouselImages = imgs;
    }

    public void setHotImages(List<StrategyFocusImg> hotImages) {
        this.hotImages = hotImages;
    }

    public void setStyleList(List<StrategyStyleBean> list) {
        styleList = list;
    }

    @Override
    protected List<Object> flattenData(List data) {
        // Starts from the parent's flattened rows; a null result is passed through unchanged.
        List<Object> result = super.flattenData(data);
        if (result == null) {
            return null;
        } else {
            // Number of NewsItemBean objects in getData(). It sets where the first style row lands
            // and is used to number each style row.
            int newsCount = countNewsItems();

            final int newsInterval = 5;

            // the extra step of the loop skips the style row just inserted
            for (int i = newsCount % newsInterval; i < result.size(); i++) {
                // Together with the loop's own increment, each pass moves i forward by six.
                // Worked: with 12 news items the start is 12 % 5 = 2, so the first pass tests
                // index 7 and the next pass tests index 13.
                i += newsInterval;
                if (i < data.size()) {
                    // A row is inserted only while i is below the size of the incoming data list,
                    // not the growing result. Its order is (newsCount + i) / 5 + 3; for 12 news
                    // items and i = 7 that is 19 / 5 + 3 = 6, and findStyleBean later looks for
                    // the style bean with that order.
                    result.add(i, new StyleItem((newsCount + i) / newsInterval + 3));
                }
            }

            // Inserted at index 0 before the carousel, so when both appear the carousel ends up
            // first and the hot row second. The row is skipped when containsType(12) reports one
            // already present.
            if (hotImages != null && hotImages.size() > 0 && !containsType(12)) {
                result.add(0, new HotItem());
            }

            if (carouselImages != null && carouselImages.size() > 0
                    && !containsType(11)) {
                result.add(0, new CarouselItem());
            }

            return result;
        }
    }

    /**
     * Returns 0 for a null or empty list; otherwise it counts only NewsItemBean entries and
     * ignores every other row object.
     */
    private int countNewsItems() {
        List data = getData();
        if (data == null || data.size() == 0) {
            return 0;
        } else {
            int count = 0;
            for (Object rawData : data) {
                if (rawData instanceof NewsItemBean) {
                    ++count;
                }
            }

            return count;
        }
    }

    @Override
    protected void bindItem(BaseAdapter.BaseHolder holder, Object data, int position) {
        // Dispatches on the same type codes as getItemType, so each cast matches the holder that
        // createItemHolder built for that type.
        switch (getItemType(position)) {
            case 11:
                bindCarousel((ListCarouselHolder) holder);
                break;

            case 12:
                bindHotItem((StrategyHotItemHolder) holder);
                break;

            case 13:
                bindStyleItem((StrategyListStyleHolder) holder, (StyleItem) data);
                break;

            default:
                super.bindItem(holder, data, position);
        }
    }

    private void bindCarousel(ListCarouselHolder holder) {
        // Only a bind that finds a non-empty image list and no existing controller creates one;
        // later binds keep the existing controller.
        if (carouselImages != null && carouselImages.size() != 0 && carouselView == null) {
            carouselView = new CarouselController(this.activity, holder.getCarouselView());
            carouselView.setItems(carouselImages);
        }
    }

    private void bindHotItem(final StrategyHotItemHolder holder) {
        // Nothing is changed when the list is empty, and at most the first two images are shown.
        if (hotImages == null || hotImages.size() == 0) {
            return;
        }

        holder.getHotContainer1().setVisibility(View.VISIBLE);
        holder.getHotTxt1().setText(hotImages.get(0).getDescription());
        holder.getHotImg1().setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.getHotImg1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFocusImg(hotImages.get(0));
            }
        });

        // A single image uses the default resize; with two or more, each image is resized to half
        // the screen width.
        String coverUrl = hotImages.size() == 1 ? //
                ImageUtils.resizeUrl(hotImages.get(0).getPicUrl()) //
                : ImageUtils.resizeUrl2(hotImages.get(0).getPicUrl(),
                ScreenUtils.getScreenWidth(context) / 2);
        ImageUtils.displayBitmap(context, holder.getHotImg1(), coverUrl,
                R.mipmap.def_img_newspic);

        // With one image the second slot is hidden, since a recycled holder may have left it
        // visible.
        if (hotImages.size() == 1) {
            holder.getHotContainer2().setVisibility(View.GONE);
            return;
        }

        holder.getHotContainer2().setVisibility(View.VISIBLE);
        holder.getHotTxt2().setText(hotImages.get(1).getDescription());
        holder.getHotImg2().setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.getHotImg2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFocusImg(hotImages.get(1));
            }
        });
        ImageUtils.displayBitmap(context, holder.getHotImg2(),
                ImageUtils.resizeUrl2(hotImages.get(1).getPicUrl(),
                        ScreenUtils.getScreenWidth(context) / 2), R.mipmap.def_img_newspic);
    }

    private void bindStyleItem(StrategyListStyleHolder holder, StyleItem data) {
        // Tag identity (==) marks the StyleItem already drawn into this holder, so rebinding the
        // same row skips rebuilding its view.
        if (holder.itemView.getTag() == data) {
            return;
        }

        // Cleared up front so that any early return below leaves an empty container and no stale
        // tag.
        holder.getStyleListContainer().removeAllViews();
        holder.itemView.setTag(null);

        if (styleList == null || styleList.size() == 0) {
            return;
        }

        StrategyStyleBean style = findStyleBean(data.order);
        if (style == null || !style.isVisible()) {
            return;
        }

        // The tag is set only when a view was created, so a failed create is tried again on the
        // next bind.
        StrategyStyle view = StrategyStyle.create(getContext2(), style);
        if (view != null) {
            holder.getStyleListContainer().addView(view);
            holder.itemView.setTag(data);
        }
    }

    /**
     * Linear search that returns the first bean whose style order equals order, or null when none
     * matches or the list is null or empty.
     */
    private StrategyStyleBean findStyleBean(int order) {
        StrategyStyleBean style = null;
        if (styleList != null && styleList.size() != 0) {
            for (StrategyStyleBean item : styleList) {
                if (item.getStyleOrder() == order) {
                    style = item;
                    break;
                }
            }
        }
        return style;
    }

    @Override
    protected void bindNormal(NewsItemHolder.NewsItemNormalHolder holder, NewsItemBean data
    ) {
        super.bindNormal(holder, data);
        // Forces the time field visible after the parent has bound the row.
        holder.getNewsitemNormalTime().setVisibility(View.VISIBLE);
    }

    private void openFocusImg(StrategyFocusImg focus) {
        // A null intent from StrategyIntents means nothing is opened.
        Intent intent = StrategyIntents.createFocusImgIntent(activity, focus);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    @Override
    protected BaseAdapter.BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        // Any type other than the three added here is built by NewsListAdapter.
        switch (viewType) {
            case 11:
                return new ListCarouselHolder(LayoutInflater.from(getContext2()), parent);

            case 12:
                return new StrategyHotItemHolder(LayoutInflater.from(getContext2()), parent);

            case 13:
                return new StrategyListStyleHolder(LayoutInflater.from(getContext2()), parent);

            default:
                return super.createItemHolder(parent, viewType);
        }
    }

    @Override
    public void onDataChanged() {
        // Releases the current carousel controller, if any, before the parent handles the change.
        if (carouselView != null) {
            carouselView.release();
        }

        super.onDataChanged();
    }

    /**
     * Empty marker rows: only their class matters, and getItemType identifies them with
     * instanceof.
     */
    private class CarouselItem {
    }

    private class HotItem {
    }

    /**
     * Marker for one style row; order is the value findStyleBean matches against getStyleOrder.
     */
    private class StyleItem {
        int order;

        public StyleItem(int order) {
            this.order = order;
        }
    }
}
