/*
 * Shows a single, non-paged list of game category groups. Each group row holds up to nine category
 * buttons, and every button shares one click handler. PageActivity asks loadData for content,
 * which is forwarded to the category request. A click reads the GameCategoryBean stored in the
 * button's tag and opens either a collection detail screen or a category list screen. It also logs
 * an analytics event, whose wording depends on whether the row is the first one.
 */
package com.telnovel.game.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.telnovel.game.R;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.GameCategoryBean;
import com.telnovel.game.mvp.presenter.GameCategorySetRequest;
import com.telnovel.game.ui.adapter.GameCategoryAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageActivity;
import com.telnovel.game.util.AnalyticsUtils;

public class GameCategoryActivity extends PageActivity {

    /**
     * Cancelled in onDestroy, so callbacks for requests still pending are not delivered after the
     * screen is gone.
     */
    private GameCategorySetRequest categoryPresenter = new GameCategorySetRequest();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_category;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Returning null supplies no divider or spacing decoration for the list.
        return null;
    }

    @Override
    protected BaseAdapter createAdapter() {
        GameCategoryAdapter adapter = new GameCategoryAdapter(this);
        // All nine button IDs map to the same handler, which tells them apart by the bean in the
        // view's tag rather than by ID.
        adapter.registerViewClickListener(R.id.game_category_1, this::onCategoryClick);
        adapter.registerViewClickListener(R.id.game_category_2, this::onCategoryClick);
        adapter.registerViewClickListener(R.id.game_category_3, this::onCategoryClick);
        adapter.registerViewClickListener(R.id.game_category_4, this::onCategoryClick);
        adapter.registerViewClickListener(R.id.game_category_5, this::onCategoryClick);
        adapter.registerViewClickListener(R.id.game_category_6, this::onCategoryClick);
        adapter.registerViewClickListener(R.id.game_category_7, this::onCategoryClick);
        adapter.registerViewClickListener(R.id.game_category_8, this::onCategoryClick);
        adapter.registerViewClickListener(R.id.game_category_9, this::onCategoryClick);
        return adapter;
    }

    void onCategoryClick(int index, View view, Object o) {
        // Clicks on anything other than a Button, or on a button with no tag, are ignored.
        if (view instanceof Button) {
            if (view.getTag() != null) {
                // The adapter is expected to store a GameCategoryBean in the tag; any other type
                // would throw ClassCastException here.
                GameCategoryBean bean = (GameCategoryBean) view.getTag();
                String tag_name = bean.getTag_name();

                // The remark field holds a number in every branch. A remark that is not numeric
                // throws NumberFormatException before any screen opens.
                if ("3".equals(bean.getTag_type())) { //专题
                    Intent intent = new Intent(GameCategoryActivity.this, CollectionDetailActivity.class);
                    intent.putExtra("collectionId", Integer.parseInt(bean.getRemark()));
                    intent.putExtra("title", tag_name);
                    startActivity(intent);
                } else if ("2".equals(bean.getTag_type())) { //分类
                    Intent intent = new Intent(GameCategoryActivity.this, GameCategoryListActivity.class);
                    // Type "2" passes the number as category_status, while any other type passes
                    // it as category_type. GameCategoryListActivity loads by status first, then by
                    // type.
                    intent.putExtra("category_status", Integer.parseInt(bean.getRemark()));
                    intent.putExtra("category_name", tag_name);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(GameCategoryActivity.this, GameCategoryListActivity.class);
                    intent.putExtra("category_type", Integer.parseInt(bean.getRemark()));
                    intent.putExtra("category_name", tag_name);
                    startActivity(intent);
                }
                // Row 0 logs one shared event with the tag name as its value, while the other rows
                // log an event whose name embeds the tag name.
                if (index == 0) {
                    AnalyticsUtils.onEventWithValue("2级手游分类热门标签",
                            "具体热门标签", tag_name);
                } else {
                    AnalyticsUtils.onEvent("2级手游分类" + tag_name + "标签");
                }
            }
        }
    }

    @Override
    protected void loadData(int page, DataCallback callback, boolean isRefresh) {
        categoryPresenter.loadCategorySets(page, callback, isRefresh);
    }

    @Override
    public boolean getLoadMoreEnabled() {
        // Disabled because the category sets arrive in a single page.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        categoryPresenter.cancel();
    }

    @Override
    public String statsPage() {
        return "手游分类首页";
    }
}
