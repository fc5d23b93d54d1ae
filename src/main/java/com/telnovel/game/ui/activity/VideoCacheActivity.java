/*
 * Shows cached videos in two tabs, the loading fragment as page 0 and the done fragment as page 1,
 * with a delete mode driven through EventBus codes. Clicks and back presses only post
 * codes; onEvent enters delete mode on 30001, leaves it and clears the count on 30002, and
 * refreshes the delete label from the static selectedCount on 30010. The bottom buttons post
 * different codes depending on which page was last scrolled.
 */
package com.telnovel.game.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.telnovel.game.R;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.manager.EventBus;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.ui.adapter.FragmentAdapter;
import com.telnovel.game.ui.base.ToolbarActivity;
import com.telnovel.game.ui.fragment.VideoCacheDoneFragment;
import com.telnovel.game.ui.fragment.VideoCacheLoadingFragment;
import com.telnovel.game.util.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoCacheActivity extends ToolbarActivity {

    @Bind(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.iv_video_del)
    ImageView mVideoDel;
    @Bind(R.id.layout_video_bottom)
    LinearLayout mVideoBottomLayout;
    @Bind(R.id.tv_video_bottom_all)
    TextView mVideoBottomAll;
    @Bind(R.id.tv_video_bottom_del)
    TextView mVideoBottomDel;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Index of the page last reported by onPageScrolled; decides which code the bottom buttons
     * post.
     */
    private int currentPage;
    /**
     * Changed only in onEvent; the click and back handlers read it but only post codes.
     */
    private int mode = 0;//0：默认模式 1：删除模式

    /**
     * Static, so it outlives this instance; reset in onCreate and on code 30002, and read on 30010
     * to build the label.
     */
    public static int selectedCount = 0;

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle("视频缓存");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_cache;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears any count left by an earlier instance, since the static value survives across
        // activities.
        selectedCount = 0;
        initViewPager();
    }

    private void initViewPager() {

        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), createFragments()));
        mTabLayout.setViewPager(mViewPager);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires many times during one swipe and position is the leftmost
                // visible page, so currentPage follows the drag and 30002 is posted repeatedly;
                // each repeat just sets the same fields again in onEvent.
                currentPage = position;
                // leave delete mode when the page moves
                EventBus.getInstance().postEventCode(30002);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private List<Fragment> createFragments() {
        // Insertion order sets the page indices that the currentPage checks below rely on: loading
        // is 0, done is 1.
        Fragment loadingFragment = new VideoCacheLoadingFragment();
        Fragment doneFragment = new VideoCacheDoneFragment();

        fragments.add(loadingFragment);
        fragments.add(doneFragment);

        return fragments;
    }

    @OnClick(R.id.tv_video_bottom_all)
    void video_bottom_all(View view) {
        // Page 0 posts 30007, any other page 30009; e.g. after swiping to the done tab currentPage
        // is 1 and 30009 is sent.
        if (currentPage == 0) {
            EventBus.getInstance().postEventCode(30007);
        } else {
            EventBus.getInstance().postEventCode(30009);
        }
    }

    @OnClick(R.id.tv_video_bottom_del)
    void video_bottom_del(View view) {
        // Same page split as the select-all button: 30006 on page 0, 30008 otherwise.
        if (currentPage == 0) {
            EventBus.getInstance().postEventCode(30006);
        } else {
            EventBus.getInstance().postEventCode(30008);
        }
    }

    @OnClick(R.id.iv_video_del)
    void video_del() {
        // Logged on every tap, in either mode.
        AnalyticsUtils.onEvent("用户中心视频缓存删除点击");
        // Works as a toggle: in default mode it asks to enter delete mode, in delete mode to leave
        // it.
        if (mode == 0) {
            EventBus.getInstance().postEventCode(30001);
        } else if (mode == 1) {
            EventBus.getInstance().postEventCode(30002);
        }
    }

    @Override
    public void onBackPressed() {

        // In delete mode back only posts the leave code, so the first press exits delete mode and
        // a second press closes the screen.
        if (mode == 1) {
            EventBus.getInstance().postEventCode(30002);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event.what == 30001) {
            // enter delete mode
            if (MainApplication.ChannelType.SHOYOU == MainApplication.getChannel()) {
                mVideoDel.setImageResource(R.mipmap.btn_sub_white_nav);
            } else {
                mVideoDel.setImageResource(R.mipmap.btn_sub_nav);
            }
            mode = 1;
            mVideoBottomLayout.setVisibility(View.VISIBLE);
        } else if (event.what == 30002) {
            // back to default mode
            if (MainApplication.ChannelType.SHOYOU == MainApplication.getChannel()) {
                mVideoDel.setImageResource(R.mipmap.btn_del_white_nav);
            } else {
                mVideoDel.setImageResource(R.mipmap.btn_del_nav);
            }
            mode = 0;
            // Label and count reset together so the next delete mode starts at the plain label
            // with 0 selected.
            mVideoBottomDel.setText("删除");
            selectedCount = 0;
            mVideoBottomLayout.setVisibility(View.GONE);
        } else if (event.what == 30010) {
            // selection count changed
            if (selectedCount > 0) {
                mVideoBottomDel.setText("删除（" + selectedCount + "）");
            } else {
                mVideoBottomDel.setText("删除");
            }
        }
    }

    @Override
    public String statsPage() {
        return "用户中心视频缓存";
    }
}
