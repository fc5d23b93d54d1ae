/*
 * A single headline section. setData takes the first news item of the first category, shows its
 * title and attaches the listener built by Style2ClickListener.create(this) to the headline.
 * onHeadlineClick opens whichever item the last setData stored.
 */
package com.telnovel.game.ui.customview.strategy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.StrategyStyleBean;
import com.telnovel.game.mvp.model.StrategyStyleNewsBean;

/**
 * 单一大标题
 */
public class StrategyStyle2 extends StrategyStyle {

    private RelativeLayout headlineLayout;
    private TextView headlineView;
    private StrategyStyleNewsBean news;

    public StrategyStyle2(Context context) {
        super(context);
        init();
    }

    public StrategyStyle2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StrategyStyle2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void setData(StrategyStyleBean bean) {
        if (bean.isVisible()) {
            setVisibility(VISIBLE);
            // The bean must have at least one category whose news list has at least one item;
            // otherwise get(0) throws an IndexOutOfBoundsException.
            news = bean.getCategories().get(0).getNewsList().get(0);
            headlineLayout.setVisibility(VISIBLE);
            headlineView.setText(news.getTitle());
            headlineView.setOnClickListener(Style2ClickListener.create(this));
        }
    }

    /**
     * Package-private, so classes in this package can call it. It relies on setData having stored
     * news first.
     */
    void onHeadlineClick(View v) {
        openNews(news);
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_strategy_style2, this);
        headlineView = (TextView) findViewById(R.id.headlineView);
        headlineLayout = (RelativeLayout) findViewById(R.id.headlineLayout);
    }
}
