/*
 * Shows saved favorites in two tabs, videos at page 0 and news at page 1, with an edit mode shared
 * by both. Clicks, page scrolls and back presses only post numeric codes on the app EventBus.
 * onEvent handles code 20002 by entering edit mode and 20001 by leaving it: it swaps the header
 * icon, shows or hides the bottom bar and resets the counter. The bottom buttons post a different
 * code depending on currentPage. Code 20007 copies the static selectedCount into the delete label.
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
import com.telnovel.game.ui.fragment.FavoriteNewsFragment;
import com.telnovel.game.ui.fragment.FavoriteVideoFragment;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends ToolbarActivity {

	@Bind(R.id.tabLayout)
	SlidingTabLayout tabLayout;
	@Bind(R.id.viewPager)
	ViewPager viewPager;
	@Bind(R.id.favorite_news_del)
	ImageView favorite_news_del;
	@Bind(R.id.favorite_bottom_ll)
	LinearLayout favorite_bottom_ll;
	@Bind(R.id.favorite_bottom_del)
	TextView favorite_bottom_del;

	/**
	 * Page index last reported by onPageScrolled; it starts at 0, the video tab.
	 */
	private int currentPage;
	/**
	 * 0 is browsing and 1 is editing. Only onEvent changes it, on codes 20002 and 20001, so a
	 * click alters the mode only after that code is handled.
	 */
	private int editMode = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_favorite;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViewPager();
	}

	private void initViewPager() {
		viewPager.setAdapter(
				new FragmentAdapter(getSupportFragmentManager(), buildFragments()));
		tabLayout.setViewPager(viewPager);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// position is the first page currently on screen, so while dragging from page 1
				// back toward page 0 it already reads 0. Every call also posts 20001, the code
				// onEvent uses to leave edit mode, so any swipe ends editing.
				currentPage=position;
				EventBus.getInstance().postEventCode(20001);
			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@OnClick(R.id.favorite_bottom_all)
	void favorite_bottom_all(){
		// Only page 1 posts 20005; page 0 and any other value post 20006.
		if(currentPage==1){
			EventBus.getInstance().postEventCode(20005);
		}else{
			EventBus.getInstance().postEventCode(20006);
		}
	}
	@OnClick(R.id.favorite_bottom_del)
	void favorite_bottom_del(){
		// Same split as select-all: 20003 on page 1, 20004 otherwise.
		if(currentPage==1){
			EventBus.getInstance().postEventCode(20003);
		}else{
			EventBus.getInstance().postEventCode(20004);
		}
	}

	/**
	 * Filled once by buildFragments; a list index here is the pager page that currentPage is
	 * compared with.
	 */
	private List<Fragment> fragments = new ArrayList<>();

	private List<Fragment> buildFragments() {
		fragments.add(new FavoriteVideoFragment());
		fragments.add(new FavoriteNewsFragment());
		return fragments;
	}

	@OnClick(R.id.favorite_news_del)
	void favorite_news_del() {

        // The header icon toggles the mode: in browsing it posts 20002, in editing 20001. Any
        // other editMode value posts nothing.
        if (editMode == 0){
		EventBus.getInstance().postEventCode(20002);
        }else if(editMode ==1){
            EventBus.getInstance().postEventCode(20001);
        }
	}

	/**
	 * Public and static, so the count outlives this instance and other classes can set it. onEvent
	 * resets it to 0 on 20001 and only displays it on 20007.
	 */
	public static int selectedCount=0;
	@Override
	public void onEvent(Event event) {
		super.onEvent(event);
		if (event.what == 20002) {//删除按钮
			
			// 显示编辑界面
		    if (MainApplication.ChannelType.SHOYOU == MainApplication.getChannel()) {
                favorite_news_del.setImageResource(R.mipmap.btn_sub_white_nav);
            }else{
                favorite_news_del.setImageResource(R.mipmap.btn_sub_nav);

            }
			editMode =1;
			favorite_bottom_ll.setVisibility(View.VISIBLE);
		} else if (event.what == 20001) {//完成按钮
		    if (MainApplication.ChannelType.SHOYOU == MainApplication.getChannel()) {
                favorite_news_del.setImageResource(R.mipmap.btn_del_white_nav);
            }else{
                favorite_news_del.setImageResource(R.mipmap.btn_del_nav);
            }
			editMode =0;
			// Label and count are reset together, so the next edit session starts from zero.
			favorite_bottom_del.setText("删除");
			selectedCount=0;
			favorite_bottom_ll.setVisibility(View.GONE);
		} else if (event.what == 20007) {
			// Example: with selectedCount at 3 the label reads 删除（3）.
			favorite_bottom_del.setText("删除（"+selectedCount+"）");
		}
	}

    @Override
    public void onBackPressed() {
        // While editing, back posts 20001 instead of closing; once onEvent has handled it,
        // editMode is 0 and the next back press closes the screen.
        if (editMode ==1){
            EventBus.getInstance().postEventCode(20001);
        }else{
            super.onBackPressed();
        }
    }

    @Override
	protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("资讯收藏");
    }
}
