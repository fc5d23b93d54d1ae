/*
 * An expandable list of categories. setData shows at most the first four categories in a vertical
 * RecyclerView through EntranceListAdapter, and shows an expand bar only when more categories
 * exist. Each click on expandView switches the adapter between the short list and the full list
 * and swaps the arrow icon. Tag clicks inside the adapter come back through onTagClick and open
 * the news detail through the base class's openNews.
 */
package com.telnovel.game.ui.customview.strategy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.StrategyStyleBean;
import com.telnovel.game.mvp.model.StrategyStyleCategoryBean;
import com.telnovel.game.mvp.model.StrategyStyleNewsBean;
import com.telnovel.game.ui.adapter.EntranceListAdapter;
import com.telnovel.game.ui.adapter.EntranceTagAdapter;
import com.telnovel.game.ui.customview.CenterTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可展开的入口列表
 */
public class StrategyStyle1 extends StrategyStyle implements View.OnClickListener, EntranceTagAdapter.OnTagClickListener {

    private RelativeLayout expandLayout;
    private CenterTextView expandView;

    private RecyclerView entranceList;
    private EntranceListAdapter adapter;

    /**
     * categories holds the full list from the bean, and visibleCategories holds its first four
     * items. The adapter is given one or the other depending on expanded.
     */
    private List<StrategyStyleCategoryBean> categories;
    private List<StrategyStyleCategoryBean> visibleCategories;
    /**
     * True while the adapter holds the full list. It is reset to false on each setData, because a
     * new adapter always starts with the short list.
     */
    private boolean expanded = false;

    public StrategyStyle1(Context context) {
        super(context);
        // The base constructor has already hidden the view. This step inflates the section layout
        // into this frame and wires the expand click.
        init();
    }

    public StrategyStyle1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StrategyStyle1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_strategy_style1, this);
        entranceList = (RecyclerView) findViewById(R.id.entranceView);
        expandView = (CenterTextView) findViewById(R.id.expandView);
        expandView.setOnClickListener(this);
        expandLayout = (RelativeLayout) findViewById(R.id.expandLayout);
    }

    @Override
    public void setData(StrategyStyleBean bean) {
        // For an invisible bean, nothing is inflated into the list and the view stays hidden.
        if (bean.isVisible()) {
            setVisibility(VISIBLE);
            categories = bean.getCategories();
            visibleCategories = new ArrayList<>();
            int count = 0;
            // Copies at most four categories. For example, 6 categories give 4 visible plus the
            // expand bar, and 3 categories give all 3 with the bar hidden.
            for(int i = 0; i < categories.size(); ++i){
                if(i < 4){
                    visibleCategories.add(categories.get(i));
                }else{
                    break;
                }
            }
            count = visibleCategories.size();
            expandLayout.setVisibility(VISIBLE);
            // Equal sizes mean nothing is cut off, so the expand bar is hidden and the click
            // toggle is unreachable.
            if(visibleCategories.size() == categories.size()){
                expandLayout.setVisibility(GONE);
            }else{
                count++;
            }
            // 设置默认展开状态
            expanded = false;

            LinearLayoutManager ll = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            // A new adapter is created on each call, so earlier expanded state on the old adapter
            // cannot leak into the new one.
            adapter = new EntranceListAdapter(getContext());
            adapter.setListener(this);
            adapter.setCategories(visibleCategories);
            entranceList.setAdapter(adapter);
            entranceList.setLayoutManager(ll);
            entranceList.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onTagClick(View view, StrategyStyleNewsBean item) {
        openNews(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.expandView:
                // When expanded, it collapses back to the first four with a down arrow. Otherwise
                // it shows every category with an up arrow.
                if(expanded){
                    adapter.setCategories(visibleCategories);
                    Drawable arrow_down = getResources().getDrawable(R.mipmap.yys_arrow_down);
                    // setCompoundDrawables draws a drawable only with explicit bounds, so the
                    // bounds are set to the drawable's own minimum size first.
                    arrow_down.setBounds(0,0,arrow_down.getMinimumWidth(),arrow_down.getMinimumHeight());
                    expandView.setCompoundDrawables(null, null, arrow_down, null);
                    expanded = false;
                }else{
                    adapter.setCategories(categories);
                    Drawable arrow_up =getResources().getDrawable(R.mipmap.yys_arrow_up);
                    arrow_up.setBounds(0,0,arrow_up.getMinimumWidth(),arrow_up.getMinimumHeight());
                    expandView.setCompoundDrawables(null, null, arrow_up, null);
                    expanded = true;
                }
                break;
        }
    }
}
