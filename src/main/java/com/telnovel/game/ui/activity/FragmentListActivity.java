/*
 * Hosts a screen with a tab strip over a pager of two fragments and an image carousel above them.
 * onCreate first builds the pager from fresh fragment instances and links the tabs to it. It then
 * fills the carousel with three fixed image URLs and asks the presenter for games, adding the
 * first returned game as an extra slide. The carousel controller is created in initCarousel and
 * released in onDestroy, so it must exist before any callback touches it. Toolbar menu and search
 * clicks come in through one handler.
 */
package com.telnovel.game.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.telnovel.game.R;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.MobileGameBean;
import com.telnovel.game.mvp.presenter.MobileGamePresenter;
import com.telnovel.game.ui.adapter.FragmentAdapter;
import com.telnovel.game.ui.base.ToolbarActivity;
import com.telnovel.game.ui.customview.CarouselController;
import com.telnovel.game.ui.fragment.GameSetFragment;
import com.telnovel.game.ui.fragment.NineListFragment;
import com.telnovel.game.util.LogUtils;
import com.synnapps.carouselview.CarouselView;

import java.util.ArrayList;
import java.util.List;

public class FragmentListActivity extends ToolbarActivity {

    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.carouselView)
    CarouselView mCarouselView;

    /**
     * Filled by createFragments, which appends rather than replaces, so building the pager twice
     * would list each fragment twice.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Holds a mix of URL strings and a MobileGameBean, which is why it is typed as Object.
     */
    private List<Object> carouselItems = new ArrayList<>();
    private CarouselController carouselController;

    MobileGamePresenter gamePresenter = new MobileGamePresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewPager();
        initCarousel();
    }

    private void initViewPager() {
        // The child fragment manager is not used; the pages belong to this activity's support
        // fragment manager.
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), createFragments()));
        // Called after the adapter is set, so the tab titles come from the adapter's pages.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private List<Fragment> createFragments() {
        fragments.add(new GameSetFragment());
        fragments.add(new NineListFragment());
        return fragments;
    }

    private void initCarousel() {
        carouselItems.add("http://pic.portal.example/sdnsoe/YWxqaGBf/pic/cms/2016/07/28/10008084_1032_422.jpg");
        carouselItems.add("http://i1.imgcdn.example/sdnsoe/YWxqaGBf/pic/ad/2016/07/29/1643.jpg?1469762315229");
        carouselItems.add("http://i1.imgcdn.example/sdnsoe/YWxqaGBf/pic/ad/2016/07/27/1640.jpg?1469610765084");

        // Built after the three URLs are added, and before loadGames, so the network callback
        // always finds a controller.
        carouselController = new CarouselController(this, mCarouselView);

        carouselController.setItems(carouselItems);

        loadGames();
    }

    private void loadGames() {
        // Only the first element of a result is ever used; the final false is passed through
        // unchanged to the presenter.
        gamePresenter.loadGamesPageSized(1, 1, new DataCallback<MobileGameBean>() {

            @Override
            public void onSuccess(@Nullable List<MobileGameBean> results) {
                if (results != null && results.size() > 0) {
                    LogUtils.info("onSuccess:" + results.get(0));
                    // Appends to the same list already given to the controller, then calls
                    // setItems again so the carousel shows four items. A second success would
                    // append another item.
                    carouselItems.add(results.get(0));
                    carouselController.setItems(carouselItems);
                }
            }

            @Override
            public void onCache(long cacheTime, List<MobileGameBean> results) {
                // Cached results are only logged and never reach the carousel.
                LogUtils.info("onCache:" + results);
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the carousel keeps just the three fixed images.
                LogUtils.info("onFail:" + code + ":" + msg);
            }
        }, false);
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, while the view it drives is still attached.
        carouselController.release();
        super.onDestroy();
    }

    @OnClick({R.id.trans_toolbar_menu, R.id.trans_toolbar_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.trans_toolbar_menu:
                // getParent is non-null only when this activity is embedded in another activity;
                // opened on its own, the menu click does nothing.
                Activity parent = getParent();
                if (parent instanceof MainActivity) {
                    ((MainActivity) parent).refreshDrawer();
                }
                break;
            case R.id.trans_toolbar_search:
                Intent search = new Intent(this, SearchActivity.class);
                startActivity(search);
                break;
        }
    }
}
