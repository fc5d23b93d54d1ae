package com.telnovel.game.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.telnovel.game.R;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.mvp.model.StrategyFocusImg;
import com.telnovel.game.mvp.model.StrategyInfo;
import com.telnovel.game.ui.base.ToolbarActivity;
import com.telnovel.game.ui.customview.CarouselController;
import com.telnovel.game.ui.fragment.StrategyNewsListFragment;
import com.telnovel.game.util.StrategyIntents;
import com.synnapps.carouselview.CarouselView;

import java.io.Serializable;
import java.util.List;

/**
 * Desc:攻略页新闻
 */
public class StrategyNewsListActivity extends ToolbarActivity implements AppBarLayout.OnOffsetChangedListener {

    @Bind(R.id.carouselView)
    CarouselView mCarouselView;

    @Bind(R.id.toolbar_shadow)
    View mToolbarShadow;

    @Bind(R.id.app_bar)
    AppBarLayout appBar;

    private CarouselController carouselHelper;
    private boolean toolbarDark = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_strategy_news;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        String title = getIntent().getStringExtra("strategy_name");
        toolbar.setTitle(TextUtils.isEmpty(title) ? "新闻" : title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCarousel();
        appBar.addOnOffsetChangedListener(this);
        if (savedInstanceState == null) {
            addFragment();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCarouselView.playCarousel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCarouselView.playCarousel();
    }

    private void addFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        Fragment fragment = createFragment();
        if (fragment != null) {
            ft.add(R.id.frameLayout, fragment).commitAllowingStateLoss();
        }
    }

    protected Fragment createFragment() {
        int strategyId = getIntent().getIntExtra("strategy_id", 0);
        int menuId = getIntent().getIntExtra("strategy_menu_id", 0);
        StrategyInfo strategyInfo = (StrategyInfo) getIntent().getSerializableExtra("strategy_info");
        boolean hasCarousel = getIntent().getBooleanExtra("request_support_carousel", false);
        StrategyNewsListFragment strategyGroupFragment = new StrategyNewsListFragment();
        Bundle args = new Bundle();
        args.putInt("strategy_id", strategyId);
        args.putInt("menu_id", menuId);
        if (strategyInfo != null && hasCarousel) {
            List<StrategyFocusImg> promotionImgs = StrategyIntents.getFocusImagesOfType1(strategyInfo);
            args.putSerializable("strategy_hot", (Serializable) promotionImgs);
        }

        strategyGroupFragment.setArguments(args);
        return strategyGroupFragment;
    }

    @Override
    public String statsPage() {
        String name = getIntent().getStringExtra("strategy_menu_name");
        return TextUtils.isEmpty(name) ? null : "攻略详情页分类" + name;
    }

    private void initCarousel() {
        boolean hasCarousel = getIntent().getBooleanExtra("request_support_carousel", false);
        StrategyInfo strategyInfo = (StrategyInfo) getIntent().getSerializableExtra("strategy_info");
        List<StrategyFocusImg> promotionImgs = StrategyIntents.getFocusImagesOfType0(strategyInfo);

        carouselHelper = new CarouselController(this, mCarouselView);
        if (promotionImgs != null && promotionImgs.size() > 0 && hasCarousel) {
            carouselHelper.setItems(promotionImgs);
        } else {
            mToolbarShadow.setVisibility(View.GONE);
            mCarouselView.setVisibility(View.GONE);
        }
    }

    public boolean hasCarousel() {
        boolean hasCarousel = getIntent().getBooleanExtra("request_support_carousel", false);
        StrategyInfo strategyInfo = (StrategyInfo) getIntent().getSerializableExtra("strategy_info");
        List<StrategyFocusImg> promotionImgs = StrategyIntents.getFocusImagesOfType0(strategyInfo);

        if (promotionImgs != null && promotionImgs.size() > 0 && hasCarousel) {
            return true;
        }
        return false;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (MainApplication.getChannel() == MainApplication.ChannelType.SHOYOU) {
            //手游频道使用默认样式
            return;
        }

        Toolbar toolbar = getToolbar();
        if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
            //折叠
            if (toolbarDark) {
                toolbar.setTitleTextColor(Color.BLACK);
                toolbar.setNavigationIcon(R.mipmap.back_black);
                toolbarDark = false;
            }
        } else {
            if (!toolbarDark) {
                toolbar.setTitleTextColor(Color.WHITE);
                toolbar.setNavigationIcon(R.mipmap.back_white);
                toolbarDark = true;
            }
        }

    }

    @Override
    protected void onDestroy() {
        carouselHelper.release();
        super.onDestroy();
    }
}
