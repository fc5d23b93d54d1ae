/*
 * Shows a strategy block with up to four category tabs over a vertical list of news items, plus a
 * toggle that reveals the rest of the list. setData builds the tabs and adapter once and shows the
 * first category. After that, tab selection and toggle clicks both rerun showCategoryNews, which
 * reads the shared selectedCategory and expanded fields to refill the adapter. In each path
 * setExpanded runs before showCategoryNews, because how many items are shown depends on the flag.
 * Long-clicks reported by the adapter open that news through the base class.
 */
package com.telnovel.game.ui.customview.strategy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.mvp.model.StrategyStyleBean;
import com.telnovel.game.mvp.model.StrategyStyleCategoryBean;
import com.telnovel.game.mvp.model.StrategyStyleNewsBean;
import com.telnovel.game.ui.adapter.StrategyEightAdapter;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;
import com.telnovel.game.ui.customview.CenterTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐攻略栏目类型：5
 */
public class StrategyStyle5 extends StrategyStyle implements TabLayout.OnTabSelectedListener,
        View.OnClickListener, ItemLongClickListener<StrategyStyleNewsBean> {
    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    private CenterTextView expandView;
    private StrategyEightAdapter adapter;

    /**
     * Whether every news item of the selected category is shown; false limits the grid to eight.
     * It changes only through setExpanded, so the arrow icon stays in step with it.
     */
    private boolean expanded = false;
    /**
     * Category whose news fills the grid. It is null until setData runs, and is later replaced
     * from tab tags.
     */
    private StrategyStyleCategoryBean selectedCategory;

    public StrategyStyle5(Context context) {
        super(context);
        init();
    }

    public StrategyStyle5(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StrategyStyle5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by all three constructors: inflates the common layout into this view and looks up its
     * children, so these fields are set before setData is called.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_strategy_style, this);

        tabLayout = (TabLayout) findViewById(R.id.style_tabLayout);
        recyclerView = (RecyclerView) findViewById(R.id.style_recyclerView);
        expandView = (CenterTextView) findViewById(R.id.style_expendView);
        expandView.setOnClickListener(this);

        // Four columns, so the collapsed limit of eight items fills exactly two rows.
        GridLayoutManager lm = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(lm);
    }

    @Override
    public void setData(StrategyStyleBean bean) {
        // A hidden bean returns here without changing visibility or building anything, so adapter
        // stays null.
        if (bean.isVisible()) {
            this.setVisibility(VISIBLE);
        } else {
            return;
        }

        List<StrategyStyleCategoryBean> categories = bean.getCategories();

        // 最多4个
        for (int i = 0; i < categories.size() && i < 4; i++) {
            // With six categories, only the first four get tabs, and the other two are never
            // reachable.
            TabLayout.Tab tab = createTab(categories.get(i));
            tabLayout.addTab(tab);
        }

        adapter = new StrategyEightAdapter(getContext());
        // The adapter reports item long-clicks to this view, which handles them in
        // onItemLongClick.
        adapter.setOnItemtClickListener(this);
        recyclerView.setAdapter(adapter);

        // Matches the first tab, which TabLayout selects when it is added. An empty category list
        // throws here.
        selectedCategory = categories.get(0);

        setExpanded(false);

        showCategoryNews(selectedCategory);

        // Registered last, so the automatic selection of the first tab during addTab does not call
        // onTabSelected and repeat the work above.
        tabLayout.setOnTabSelectedListener(this);
    }

    // 显示Category对应的News
    private void showCategoryNews(StrategyStyleCategoryBean category) {
        // Before setData there is no adapter. This check also keeps a toggle click from reaching
        // the null selectedCategory below.
        if (adapter == null) {
            return;
        }
        // The toggle appears only when something is hidden: with 8 items or fewer, both states
        // show the same list.
        if(category.getNewsList().size()<=8){
            expandView.setVisibility(GONE);
        }else {
            expandView.setVisibility(VISIBLE);
        }
        List<StrategyStyleNewsBean> showNewList = new ArrayList<>();

        // Example: with 11 items, collapsed shows items 0 to 7 and expanded shows all 11.
        if (expanded) {
            showNewList.addAll(category.getNewsList());
        } else {
            for (int i = 0; i < category.getNewsList().size() && i < 8; i++) {
                showNewList.add(category.getNewsList().get(i));
            }
        }

        // Clearing first means items from the previous tab or state never remain.
        adapter.clearData();
        adapter.addAll(showNewList);
    }

    private TabLayout.Tab createTab(StrategyStyleCategoryBean category) {
        // Inflated without a parent because TabLayout attaches the custom view itself.
        View tabCustomView = LayoutInflater.from(getContext()).inflate(
                R.layout.item_strategy_style_tab, null);

        TextView textView = (TextView) tabCustomView.findViewById(R.id.strategy_style_tab_text);
        textView.setText(category.getCategoryName());

        // The DUANYOU channel gets black text and its own background selector; every other channel
        // gets white text and the alternative background.
        if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU) {
            textView.setTextColor(getResources().getColorStateList(
                    R.color.selector_strategy_detail_text_black));
            tabCustomView.setBackgroundResource(R.drawable.selector_color_strategy_style);
        } else {
            textView.setTextColor(getResources().getColorStateList(
                    R.color.selector_strategy_detail_text_white));
            tabCustomView.setBackgroundResource(R.drawable.selector_color_strategy_style_sy);
        }

        // The category is kept as the tab tag and onTabSelected casts it back, so tabs must be
        // built here.
        TabLayout.Tab tab = tabLayout.newTab().setCustomView(tabCustomView).setTag(category);
        return tab;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        selectedCategory = (StrategyStyleCategoryBean) tab.getTag();

        // Every tab switch starts collapsed, whatever the previous tab's state was.
        setExpanded(false);

        showCategoryNews(selectedCategory);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View v) {
        // Flip the flag first, then redraw, so the item count follows the new state.
        setExpanded(!expanded);
        showCategoryNews(selectedCategory);
    }

    private void setExpanded(boolean isExpanded) {
        // Returns when the flag already matches, so the icon is swapped only on a real change.
        if (this.expanded == isExpanded) {
            return;
        }
        // Collapsing shows the down arrow and expanding shows the up arrow. setBounds is required
        // because setCompoundDrawables draws with the bounds as given.
        if (this.expanded) {
            Drawable drawable = getResources().getDrawable(R.mipmap.yys_arrow_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            expandView.setCompoundDrawables(null, null, drawable, null);
            this.expanded = false;
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.yys_arrow_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            expandView.setCompoundDrawables(null, null, drawable, null);
            this.expanded = true;
        }
    }

    @Override
    public void onItemLongClick(int position, View view, StrategyStyleNewsBean item) {
        // position and view are ignored; only the item is passed on.
        openNews(item);
    }
}
