/*
 * Turns a mixed list of game data into rows of three kinds: a grid of category tags, game sets
 * each shown as a horizontal strip of games, and a row of collection thumbnails. flattenData fixes
 * the row order, and getItemType maps each row's class to a type code. createItemHolder and
 * bindItem use the same codes to pick a holder and a bind method. Each bind method stores the
 * bound object in the row view's tag and returns early when that same object comes back, so
 * scrolling does not rebuild rows. Taps log an analytics event and start an activity through the
 * adapter's context.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.mvp.model.CollectionlistBean;
import com.telnovel.game.mvp.model.GameCategoryBean;
import com.telnovel.game.mvp.model.GameCategorySet;
import com.telnovel.game.mvp.model.GameSetBean;
import com.telnovel.game.mvp.model.MobileGameBean;
import com.telnovel.game.ui.activity.CollectionDetailActivity;
import com.telnovel.game.ui.activity.CollectionListActivity;
import com.telnovel.game.ui.activity.GameCategoryListActivity;
import com.telnovel.game.ui.activity.ShouYouGameDetailActivity;
import com.telnovel.game.ui.adapter.base.TypeAdapter;
import com.telnovel.game.ui.adapter.holder.CollectionHolder;
import com.telnovel.game.ui.adapter.holder.HomeSyouRecommendHolder;
import com.telnovel.game.ui.adapter.holder.ShouyouCategoryContainerHolder;
import com.telnovel.game.ui.adapter.holder.ShouyouCategoryItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 手游频道首页二级页adapter
 */
public class ShouyouGameAdapter extends TypeAdapter {

    public ShouyouGameAdapter(Context context) {
        super(context);
    }

    /**
     * These codes must match the cases in createItemHolder and bindItem. Any other object class
     * maps to 0, which falls to the default case of both switches.
     */
    @Override
    public int getItemType(int position) {
        Object item = getItem(position);
        if (item instanceof GameCategorySet) {
            return 0x01;
        } else if (item instanceof GameSetBean) {
            return 0x02;
        } else if (item instanceof CollectionlistBean) {
            return 0x03;
        }
        return 0x0;
    }

    @Override
    protected List<Object> flattenData(List data) {
        // A null list stays null rather than becoming empty.
        if (data == null) {
            return null;
        }
        // Only game sets, the first collection list and the first category set are kept, and every
        // other item is dropped. All game sets keep their original order.
        List<Object> flattenData = new ArrayList<Object>();
        for (Object rawItem : data) {
            if (rawItem instanceof GameSetBean) {
                flattenData.add(rawItem);
            }
        }
        // The first collection list goes in at index 2, or at the end when there are fewer than
        // three game sets. For example, [A, B, C] becomes [A, B, Col, C], while [A] becomes [A,
        // Col].
        for (Object rawItem : data) {
            if (rawItem instanceof CollectionlistBean) {
                if (flattenData.size() <= 2) {
                    flattenData.add(rawItem);
                } else {
                    flattenData.add(2, rawItem);
                }
                break;
            }
        }
        // The category set is handled last, so inserting it at index 0 shifts everything else
        // down. [A, B, Col, C] becomes [Cat, A, B, Col, C], which puts the collection row fourth
        // on screen.
        for (Object rawItem : data) {
            if (rawItem instanceof GameCategorySet) {
                flattenData.add(0, rawItem);
                break;
            }
        }
        return flattenData;
    }

    @Override
    protected void bindItem(BaseHolder holder, Object item, int position) {
        // The type is computed from the position, not from the item, so the casts below rely on
        // item being the entry at that position.
        int type = getItemType(position);
        switch (type) {
            case 0x01: {
                bindCategory((ShouyouCategoryContainerHolder) holder, (GameCategorySet) item);
                break;
            }
            case 0x02: {
                bindRecommend((HomeSyouRecommendHolder) holder, (GameSetBean) item);
                break;
            }
            case 0x03: {
                bindCollectionList((CollectionHolder.HomeCollectionListHolder) holder, (CollectionlistBean) item);
                break;
            }
            default: {
                break;
            }
        }
    }

    private void bindCategory(ShouyouCategoryContainerHolder holder, GameCategorySet item) {
        // This is an identity check, not equals. Only the very same object already bound to this
        // view skips the rebuild, and a new object with equal contents is laid out again. The tag
        // is set only at the end, after all rows have been added.
        if (holder.itemView.getTag() == item) {
            return;
        }
        // Rows are inflated fresh on every rebuild, so the old rows must be cleared first or they
        // would pile up.
        holder.getContainer().removeAllViews();
        // Tags are laid out two per row. With five tags, i takes 0, 2 and 4. At i = 4 there is no
        // fifth-plus-one tag, so the second slot of the last row is made INVISIBLE, which keeps
        // its space and leaves the first tag aligned with the rows above.
        for (int i = 0; i < item.getList().size(); i += 2) {
            ShouyouCategoryItemHolder itemHolder = new ShouyouCategoryItemHolder(LayoutInflater.from(getContext2()), holder.getContainer());

            final GameCategoryBean firstBean = item.getList().get(i);
            itemHolder.getFirstTag().setText(firstBean.getTag_name());
            // Each lambda captures its own bean, so every tag opens the category it displays.
            itemHolder.getFirstTag().setOnClickListener(
                    view -> onFirstCategoryClick(firstBean, view));

            if ((i + 1) >= item.getList().size()) {
                itemHolder.getSecondTag().setVisibility(View.INVISIBLE);
                holder.getContainer().addView(itemHolder.itemView);
            } else {
                final GameCategoryBean secondBean = item.getList().get(i + 1);
                itemHolder.getSecondTag().setText(secondBean.getTag_name());
                itemHolder.getSecondTag().setOnClickListener(
                        view -> onSecondCategoryClick(secondBean, view));
                holder.getContainer().addView(itemHolder.itemView);
            }
        }
        holder.itemView.setTag(item);
    }

    void onSecondCategoryClick(GameCategoryBean secondBean, View view) {
        openCategory(secondBean);
    }

    void onFirstCategoryClick(GameCategoryBean firstBean, View view) {
        openCategory(firstBean);
    }

    private void bindRecommend(HomeSyouRecommendHolder holder, GameSetBean item) {
        if (holder.itemView.getTag() == item) {
            return;
        }
        holder.getTitle().setText(item.getName());
        // The content view is hidden and the strip is shown explicitly, so a recycled holder
        // always ends up with the same visibility.
        holder.getContent().setVisibility(View.GONE);

        holder.getRecyclerView().setVisibility(View.VISIBLE);
        // A new layout manager and a new nested adapter are built for each newly bound game set,
        // with its footer hidden, so the strip never shows games from an earlier set.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false);
        holder.getRecyclerView().setLayoutManager(layoutManager);
        ShouyouGameRcmdAdapter recAdapter = new ShouyouGameRcmdAdapter(context);
        recAdapter.setFooterState(FooterViewHolder.STATE_INVISIBLE);
        holder.getRecyclerView().setAdapter(recAdapter);
        recAdapter.addAll(item.getDatalist());

        // Only taps on the icon view open the game detail. The listener receives the tapped item
        // as an Object and casts it to MobileGameBean.
        recAdapter.registerViewClickListener(R.id.recommend_icon,
                (pos, view, game) -> onRecommendIconClick(pos, view, (MobileGameBean) game));
        holder.itemView.setTag(item);
    }

    void onRecommendIconClick(int pos, View view, MobileGameBean item) {
        openGameDetail(item);
    }

    private void bindCollectionList(CollectionHolder.HomeCollectionListHolder holder, CollectionlistBean item) {
        if (holder.itemView.getTag() == item) {
            return;
        }
        // As with the category grid, the children are rebuilt from scratch: one thumbnail cell per
        // collection item, then one trailing cell that opens the full collection list.
        holder.getHomesyouCollectionContent().removeAllViews();
        for (CollectionlistBean.CollectionItemBean collectionItem : item.getData()) {
            // Collections
            CollectionHolder.CollectionHomeItemHolder collectionHolder =
                    new CollectionHolder.CollectionHomeItemHolder(LayoutInflater.from(getContext2()),
                            holder.getHomesyouCollectionContent());
            holder.getHomesyouCollectionContent().addView(collectionHolder.itemView);

            // Bind item data
            ImageUtils.display(context, collectionHolder.getHomeitemCollectionImg(),
                    ImageUtils.resizeUrl(collectionItem.getThumb(), 107), R.mipmap.def_img_newspic);

            // The enhanced-for variable is effectively final, so each cell's listener opens its
            // own collection item.
            collectionHolder.itemView.setOnClickListener(view -> onCollectionItemClick(collectionItem, view));
        }
        // More item to view all collections
        CollectionHolder.CollectionItemMoreHolder collectionHolder =
                new CollectionHolder.CollectionItemMoreHolder(LayoutInflater.from(getContext2()),
                        holder.getHomesyouCollectionContent());
        collectionHolder.getHomeitemCollectionMore().setOnClickListener(view -> onMoreCollectionClick(view));
        holder.getHomesyouCollectionContent().addView(collectionHolder.itemView);

        holder.itemView.setTag(item);
    }

    void onCollectionItemClick(CollectionlistBean.CollectionItemBean collectionItem, View view) {
        openCollectionDetail(collectionItem);
    }

    void onMoreCollectionClick(View view) {
        openCollectionList();
    }

    private void openCollectionDetail(CollectionlistBean.CollectionItemBean colection) {
        // A null item is ignored, so no event is logged and nothing opens.
        if (colection != null) {
            AnalyticsUtils.onEvent("2级手游分类专题点击");
            Intent intent = new Intent(context, CollectionDetailActivity.class);
            intent.putExtra("collectionId", colection.getId());
            intent.putExtra("title", colection.getTitle());
            context.startActivity(intent);
        }
    }

    private void openGameDetail(MobileGameBean bean) {
        AnalyticsUtils.onEvent("2级手游分类小编推荐点击图标");
        Intent intent = new Intent(context, ShouYouGameDetailActivity.class);
        intent.putExtra("gamecode", bean.getGameId());
        context.startActivity(intent);
    }

    /**
     * The tag type decides the target. "3" opens a collection detail using the remark as the
     * collection id, "2" opens the category list filtered by status, and any other value opens
     * that list filtered by type. In every branch the remark must parse as an int, or
     * Integer.parseInt throws NumberFormatException.
     */
    private void openCategory(GameCategoryBean bean) {
        String categoryName = bean.getTag_name();
        AnalyticsUtils.onEventWithValue("2级手游分类热门标签", "具体热门标签", categoryName);
        // The string literal is the receiver of equals, so a null tag type falls through to the
        // last branch without a NullPointerException.
        if ("3".equals(bean.getTag_type())) {
            Intent intent = new Intent(context, CollectionDetailActivity.class);
            intent.putExtra("collectionId", Integer.parseInt(bean.getRemark()));
            intent.putExtra("title", categoryName);
            context.startActivity(intent);
        } else if ("2".equals(bean.getTag_type())) {
            // Status
            Intent intent = new Intent(context, GameCategoryListActivity.class);
            intent.putExtra("category_status", Integer.parseInt(bean.getRemark()));
            intent.putExtra("category_name", categoryName);
            context.startActivity(intent);
        } else {
            // Type
            Intent intent = new Intent(context, GameCategoryListActivity.class);
            intent.putExtra("category_type", Integer.parseInt(bean.getRemark()));
            intent.putExtra("category_name", categoryName);
            context.startActivity(intent);
        }
    }

    private void openCollectionList() {
        AnalyticsUtils.onEvent("2级手游分类专题全部");
        Intent intent = new Intent(context, CollectionListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int type) {
        // These cases mirror the codes returned by getItemType.
        switch (type) {
            case 0x01: {
                return new ShouyouCategoryContainerHolder(
                        LayoutInflater.from(getContext2()), parent);
            }
            case 0x02: {
                return new HomeSyouRecommendHolder(LayoutInflater.from(getContext2()), parent);
            }
            case 0x03: {
                return new CollectionHolder.HomeCollectionListHolder(
                        LayoutInflater.from(getContext2()), parent);
            }
            default: {
                return null;
            }
        }
    }
}
