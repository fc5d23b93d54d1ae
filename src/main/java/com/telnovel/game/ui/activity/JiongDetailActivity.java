/*
 * Shows the detail items of one entry with a comment bar, opened either from a list entry or from
 * a push message. readIntent works out the source and sets detailId and topicName. createAdapter
 * then builds a CommentView keyed on detailId and wires the share and gallery clicks. loadDetail
 * requests the items with this activity as the callback, and onSuccess appends them and reloads
 * comments, which onResume also does. Share actions need the list entry, so they do nothing for
 * push openings.
 */
package com.telnovel.game.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.telnovel.game.R;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.JiongDetailBean;
import com.telnovel.game.mvp.model.JiongListBean;
import com.telnovel.game.mvp.presenter.JiongDetailPresenter;
import com.telnovel.game.ui.adapter.JiongDetaiAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.ScrollActivity;
import com.telnovel.game.ui.customview.CommentView;
import com.telnovel.game.ui.customview.RecycleViewDivider;
import com.telnovel.game.util.NetworkUtils;
import com.telnovel.game.util.ShareHelper;
import com.telnovel.game.util.ToastUtils;
import com.telnovel.game.xinge.push.PushHelper;
import com.telnovel.game.xinge.push.XinGePushReceiver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JiongDetailActivity extends ScrollActivity implements DataCallback<JiongDetailBean> {

    /**
     * Set only for list openings; null marks a push opening, which also skips the title text and
     * sharing.
     */
    private JiongListBean listBean = null;
    private String detailId = null;
    private boolean isFromPush = false;//come from push task
    JiongDetailPresenter detailRequest = new JiongDetailPresenter();
    /**
     * Detail replies arrive in this activity's own onSuccess, onCache and onFail.
     */
    DataCallback<JiongDetailBean> detailCallback = this;
    @Bind(R.id.jiongDetailTitle)
    TextView jiongDetailTitle;
    @Bind(R.id.tv_comment_count)
    TextView tvCommentCount;
    private String topicName = "";

    private CommentView commentView = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so that detailId and topicName are already set if base
        // creation calls createAdapter or setupToolbar, which read them.
        readIntent();
        super.onCreate(savedInstanceState);
        // Needs the TextViews bound, so it follows super.onCreate; the empty state shown next
        // stays until onSuccess hides it.
        applyThemeAndTitle();
        showEmpty();
        loadDetail();
    }


    private void readIntent() {
        Intent intent = getIntent();
        // A list opening passes a serialized JiongListBean, whose ID becomes detailId. Without one
        // the intent is treated as a push, and the title comes from extra t and the id from the
        // push content key.
        this.listBean = (JiongListBean) intent.getSerializableExtra("jiongdetail");
        topicName = getIntent().getStringExtra("topname");
        if (listBean != null) {
            isFromPush = false;
            detailId = String.valueOf(listBean.getID());
        } else {
            isFromPush = true;
            topicName = intent.getStringExtra("t");
            detailId = intent.getStringExtra(XinGePushReceiver.contentKey);
        }


    }

    /**
     * The DUANYOU channel gets its own counter drawable with black text; every other channel gets
     * white text.
     */
    private void applyThemeAndTitle() {
        //设置评论按钮和bg的背景颜色
        if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU) {
            tvCommentCount.setBackgroundResource(R.drawable.btn_dy_comment_count);
            tvCommentCount.setTextColor(Color.BLACK);
        } else {
            tvCommentCount.setBackgroundResource(R.drawable.btn_comment_count);
            tvCommentCount.setTextColor(Color.WHITE);
        }

        if (listBean != null) {
            jiongDetailTitle.setText(listBean.getTitle());
        }
    }

    @Override
    public void onReload() {
        super.onReload();
        reloadDetail();
    }

    private void reloadDetail() {
        loadDetail();
    }

    public void loadDetail() {
        // Offline, it shows a toast and the content without sending a request. Online with an
        // empty detailId nothing is requested; otherwise detailId must parse as an int, such as
        // 123.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            ToastUtils.showToast(getString(R.string.no_net));
            showContent();
        } else {
            if (!TextUtils.isEmpty(detailId)) {
                int id = Integer.valueOf(detailId);
                detailRequest.loadDetail(detailCallback, id, false);
            }

        }

    }

    @Override
    protected BaseAdapter createAdapter() {
        // The comment view is made before the adapter, which holds it. Its topic id is the id plus
        // a fixed suffix, so 123 gives 123_1_92055, and String.valueOf turns a null id into the
        // text null.
        initCommentView(String.valueOf(detailId));
        JiongDetaiAdapter jiongDetaiAdapter = new JiongDetaiAdapter(this, commentView);

        // Each action shares the entry with its own type code (rank 1, album 2, favorite 3, gift
        // 4, setting 5); tapping a detail item opens the gallery.
        jiongDetaiAdapter.setListener(new JiongDetaiAdapter.ItemActionListener() {
            @Override
            public void onAlbumClick() {
                reportShare(2);
            }

            @Override
            public void onFavoriteClick() {
                reportShare(3);
            }

            @Override
            public void onRankClick() {
                reportShare(1);
            }

            @Override
            public void onGiftClick() {
                reportShare(4);
            }

            @Override
            public void onSettingClick() {
                reportShare(5);
            }

            @Override
            public void onDetailClick(JiongDetailBean bean, int position) {
                openGallery(bean, position);
            }
        });
        return jiongDetaiAdapter;
    }

    private void openGallery(JiongDetailBean bean, int postion) {
        // The gallery gets only the JiongDetailBean items from the adapter, plus the tapped
        // position as its start index.
        List<JiongDetailBean> list = new ArrayList<JiongDetailBean>();
        for (Object o : adapter.getData()) {
            if (o instanceof JiongDetailBean) {
                list.add((JiongDetailBean) o);
            }
        }

        Intent intent = new Intent(getApplicationContext(), AlbumGalleryActivity.class);
        intent.putExtra("initIndex", postion);
        intent.putExtra("allphone", (Serializable) list);
        startActivity(intent);
    }

    private void reportShare(int type) {
        if (listBean != null) {
            // Falls back to the big cover when the middle cover is empty or is the literal text
            // null.
            String tempCover = listBean.getMiddleCover();
            if (TextUtils.isEmpty(tempCover) || tempCover.equalsIgnoreCase("null")) {
                tempCover = listBean.getBigCover();
            }
            ShareHelper.shareJiong(this, String.valueOf(detailId), "", listBean.getTitle(), tempCover, type);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiong_detail;
    }

    @Override
    public void onLoadMore(int nextPageId) {

    }

    @Override
    protected void onResume() {
        // Comments reload every time the activity returns to the foreground; before the adapter
        // exists, commentView is null and nothing happens.
        super.onResume();
        refreshComments();
    }

    private void initCommentView(String size) {
        // The view is created only once, so later calls keep the first topic id.
        if (commentView == null) {
            String topicId = size + "_1_92055";
            commentView = new CommentView(this, topicId, tvCommentCount);
        }
    }

    private void refreshComments() {
        if (commentView != null) {
            commentView.loadComments();
        }
    }

    @Override
    public void onErrorClick() {
        // Retrying after an error goes through onReload, which requests the detail again.
        super.onErrorClick();
        onReload();
    }

    @Nullable
    @Override
    public void onSuccess(List<JiongDetailBean> result) {
        jiongDetailTitle.setVisibility(View.VISIBLE);
        refreshComments();
        showEmpty();
        getAdapter().addAll(result);
    }

    /**
     * Cached replies are ignored; only network results fill the list.
     */
    @Override
    public void onCache(long lastTime, List<JiongDetailBean> result) {

    }

    @Override
    public void onFail(int errCode, String errMsg) {
        handleLoadStatus(errCode);
    }

    @Override
    public boolean getRefreshEnabled() {
        return false;
    }

    @Override
    public boolean getLoadMoreEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        detailRequest.cancel();
        super.onDestroy();
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // Uses the topic name from the intent, or the fixed detail title when none came.
        if (TextUtils.isEmpty(topicName)) {
            toolbar.setTitle("囧图详情");
        } else {
            toolbar.setTitle(topicName);
        }

    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new RecycleViewDivider(this, RecycleViewDivider.Orientation.VERTICAL, 0, getResources().getColor(R.color.grey));
    }

    @Override
    public void onBackPressed() {
        // When the PUSH_TYPE extra holds the value PUSH_TYPE, Back calls PushHelper.restartToGuide
        // instead of just closing this screen.
        if ("PUSH_TYPE".equals(getIntent().getStringExtra("PUSH_TYPE"))) {
            PushHelper.restartToGuide(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public String statsPage() {
        return "组图图集页";
    }
}
