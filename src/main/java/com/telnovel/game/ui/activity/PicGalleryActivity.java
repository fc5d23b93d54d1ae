/*
 * Shows a swipeable full-screen gallery of the pictures passed in the intent under "allpic",
 * starting at "initIndex", with a page counter, a share popup and a comment count. onCreate runs
 * initData, initViewPager and initSharePopup in that order, and onResume creates or reloads the
 * comment view keyed by "gamecode".
 */
package com.telnovel.game.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.PicturesBean;
import com.telnovel.game.ui.base.BaseActivity;
import com.telnovel.game.ui.customview.CommentView;
import com.telnovel.game.ui.customview.HackyViewPager;
import com.telnovel.game.ui.fragment.ImageDetailFragment;
import com.telnovel.game.ui.popup.SharePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class PicGalleryActivity extends BaseActivity {

	@Bind(R.id.ivPicShare)
	ImageView ivPicShare;
	@Bind(R.id.tv_currentIndex)
	TextView tvCurrentIndex;
	@Bind(R.id.tv_totalPages)
	TextView tvTotalPages;
	@Bind(R.id.tv_comment_count)
	TextView tvCommentCount;
	@Bind(R.id.viewpager)
	HackyViewPager viewpager;

	private List<PicturesBean> mPicList;
	private PicturesBean mCurrentPic;
	private CommentView mCommentView;
	private int mGameCode;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pic_gallery;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		// Status bar colouring needs API 21 or higher; older devices keep the theme colour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(getResources().getColor(R.color.black));
		}

		initData();
        initViewPager();
		initSharePopup();
    }

	private ArrayList<View> mPageViews = new ArrayList<View>();
	private SharePopupWindow mSharePopup = null;

	/**
	 * A missing picture list finishes the activity, but onCreate still goes on, which is why
	 * initViewPager checks for null again.
	 */
	private void initData() {
		Intent intent = getIntent();
		mGameCode = intent.getIntExtra("gamecode", 0);
		mPicList = (List<PicturesBean>) intent.getSerializableExtra("allpic");
		if (mPicList == null){
			finish();
		}else{
			tvTotalPages.setText(String.valueOf(mPicList.size()));
			tvCurrentIndex.setText("1");
		}
	}

	private void initSharePopup(){
		mSharePopup = new SharePopupWindow(this);
		mSharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				ivPicShare.setVisibility(View.VISIBLE);
			}
		});
	}

    private void initViewPager() {
        // The adapter reports zero pages when the list is null.
        PicPagerAdapter adapter = new PicPagerAdapter(getSupportFragmentManager(),mPicList);
        viewpager.setAdapter(adapter);
		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Keeps mCurrentPic in step with swipes and shows the position counted from 1.
				mCurrentPic = mPicList.get(position);
				tvCurrentIndex.setText(String.valueOf(position+1));
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// 没有图片时页面已结束
		if (mPicList == null) {
			return;
		}

		// Defaults to the first picture; for example, initIndex 3 selects the fourth page and
		// shows "4".
		int initIndex = getIntent().getIntExtra("initIndex",0);
		mCurrentPic = mPicList.get(initIndex);
		tvCurrentIndex.setText(String.valueOf(initIndex+1));
		viewpager.setCurrentItem(initIndex);
    }


	/**
	 * The first call builds the CommentView with an object code made of the game code and a fixed
	 * suffix; later calls, on each resume, only reload its comments.
	 */
	private void initComment(int gameCode){
		if (mCommentView == null){
			String objCode = String.valueOf(gameCode)+"_pic_20160901";
			mCommentView = new CommentView(this,objCode,tvCommentCount);
		}else{
			mCommentView.loadComments();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		initComment(mGameCode);
	}

	@OnClick({ R.id.pic_gallery_back, R.id.ivPicShare })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.pic_gallery_back:
				finish();
				break;
			case R.id.ivPicShare:

				// Hides the share icon while the popup is open; the dismiss listener set in
				// initSharePopup shows it again.
				if (!mSharePopup.isShowing()){
					ivPicShare.setVisibility(View.GONE);
					mSharePopup.showAtLocation((View) findViewById(R.id.ivPicShare), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}

				break;
			default:
				break;
		}
	}

	/**
	 * Builds each page as an ImageDetailFragment from the picture's path; pages are created on
	 * demand as the user swipes.
	 */
	private class PicPagerAdapter extends FragmentStatePagerAdapter{

		public List<PicturesBean> mPics;

		public PicPagerAdapter(FragmentManager fm,List<PicturesBean> pics) {
			super(fm);
			mPics = pics;
		}

		@Override
		public Fragment getItem(int position) {
			return ImageDetailFragment.newInstance(mPics.get(position).getPath());
		}

		@Override
		public int getCount() {
			return mPics == null ? 0 : mPics.size();
		}
	}
}
