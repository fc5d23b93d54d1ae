/*
 * A topic recommendation section with three fixed slots and a "more" link. setData fills slot n
 * with news item n when the list has more than n entries, and gives each slot's image a click
 * listener from its own factory class. The package-private on…Click methods open a single news
 * item or the topic list, and they can be called from listener classes in this package. A fourth
 * item or more shows moreView. openSubjectList launches StrategyNewsListActivity with the strategy
 * and menu ids that setData saved.
 */
package com.telnovel.game.ui.customview.strategy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.StrategyStyleBean;
import com.telnovel.game.mvp.model.StrategyStyleNewsBean;
import com.telnovel.game.ui.activity.StrategyNewsListActivity;
import com.telnovel.game.util.DimenUtils;
import com.telnovel.game.util.ImageUtils;

import java.util.List;

/**
 * 专题推荐
 */
public class StrategyStyle4 extends StrategyStyle {

    private TextView title;
    private TextView moreView;
    private LinearLayout subject1Layout;
    private TextView subject1Title;
    private ImageView subject1Image;
    private LinearLayout subject2Layout;
    private TextView subject2Title;
    private ImageView subject2Image;
    private LinearLayout subject3Layout;
    private TextView subject3Title;
    private ImageView subject3Image;


    /**
     * strategyId and menuId are saved in setData and read only by openSubjectList. Before setData
     * they are 0.
     */
    private int strategyId;
    private int menuId;
    private List<StrategyStyleNewsBean> newsList;

    public StrategyStyle4(Context context) {
        super(context);
        initViews();
    }

    public StrategyStyle4(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StrategyStyle4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Slots are made visible only in setData. Their starting visibility comes from the layout
     * file.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_strategy_style4, this);
        title = (TextView) findViewById(R.id.title);
        moreView = (TextView) findViewById(R.id.more);
        subject1Layout = (LinearLayout) findViewById(R.id.subject_layout_1);
        subject1Title = (TextView) findViewById(R.id.subject_title_1);
        subject1Image = (ImageView) findViewById(R.id.subject_image_1);
        subject2Layout = (LinearLayout) findViewById(R.id.subject_layout_2);
        subject2Title = (TextView) findViewById(R.id.subject_title_2);
        subject2Image = (ImageView) findViewById(R.id.subject_image_2);
        subject3Layout = (LinearLayout) findViewById(R.id.subject_layout_3);
        subject3Title = (TextView) findViewById(R.id.subject_title_3);
        subject3Image = (ImageView) findViewById(R.id.subject_image_3);
    }

    @Override
    public void setData(StrategyStyleBean bean) {
        if(bean.isVisible()) {
            setVisibility(VISIBLE);
            strategyId = bean.getStrategyId();
            // Assumes at least one category exists. Both the news list and menuId come from that
            // first category.
            newsList = bean.getCategories().get(0).getNewsList();
            menuId = bean.getCategories().get(0).getMenuId();
            // The checks build on each other. For example, 2 items show slots 1 and 2, and slot 3
            // and more keep their layout visibility, while 5 items show all three slots plus more.
            if (newsList.size() > 0) {
                subject1Layout.setVisibility(VISIBLE);
                StrategyStyleNewsBean news = newsList.get(0);
                subject1Title.setText(news.getTitle());
                // Only the image gets a click listener. The title and the surrounding layout do
                // not respond to taps.
                subject1Image.setOnClickListener(Style4NewsOpenListener.create(this, news));
                // Loads the resized picture URL. def_img_newspic is passed as the default image.
                ImageUtils.display(getContext(), subject1Image, buildPicUrl(news), R.mipmap.def_img_newspic);
            }
            if (newsList.size() > 1) {
                subject2Layout.setVisibility(VISIBLE);
                StrategyStyleNewsBean news = newsList.get(1);
                subject2Title.setText(news.getTitle());
                subject2Image.setOnClickListener(Style4NewsShareListener.create(this, news));
                ImageUtils.display(getContext(), subject2Image, buildPicUrl(news), R.mipmap.def_img_newspic);
            }
            if (newsList.size() > 2) {
                subject3Layout.setVisibility(VISIBLE);
                StrategyStyleNewsBean news = newsList.get(2);
                subject3Title.setText(news.getTitle());
                subject3Image.setOnClickListener(Style4NewsDetailListener.create(this, news));
                ImageUtils.display(getContext(), subject3Image, buildPicUrl(news), R.mipmap.def_img_newspic);
            }
            // More is shown only when items exist beyond the three slots.
            if(newsList.size() > 3) {
                moreView.setVisibility(VISIBLE);
                moreView.setOnClickListener(Style4ClickListener.create(this));
            }
        }
    }

    void onSubject2Click(StrategyStyleNewsBean news, View v) {
        openNews(news);
    }

    void onSubject1Click(StrategyStyleNewsBean news, View v) {
        openNews(news);
    }

    void onSubject3Click(StrategyStyleNewsBean news, View v) {
        openNews(news);
    }

    void onMoreClick(View v) {
        openSubjectList();
    }

    private String buildPicUrl(StrategyStyleNewsBean news) {
        // Every slot uses the same size: 67dp converted to pixels by DimenUtils, passed with the
        // picture URL to ImageUtils.resizeUrl2.
        return ImageUtils.resizeUrl2(news.getPicUrl(), DimenUtils.dpToPx(67.0F));
    }

    /**
     * 进入新闻专题
     */
    public void openSubjectList() {
        Intent intent = new Intent(getContext(), StrategyNewsListActivity.class);
        Bundle bundle = new Bundle();
        // The title is fixed. The two ids are autoboxed to Integer by putSerializable, so the
        // receiving activity must read them under these same keys.
        bundle.putSerializable("strategy_name", "专题推荐");
        bundle.putSerializable("strategy_id", strategyId);
        bundle.putSerializable("strategy_menu_id", menuId);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }
}
