package com.telnovel.game.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.telnovel.game.R;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.CommentCountBean;
import com.telnovel.game.mvp.model.NewsItemBean;
import com.telnovel.game.mvp.presenter.CommentCountPresenter;
import com.telnovel.game.ui.adapter.StrategyNewsListAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.ScrollActivity;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.NewsKeyUtils;
import com.telnovel.game.util.PreferenceHelper;

import java.util.List;

/**
 * 专题新闻
 */
public class StrategySubjectsActivity extends ScrollActivity implements DataCallback<CommentCountBean> {

    private CommentCountPresenter commentPresenter = new CommentCountPresenter();

    private List<NewsItemBean> subjects;

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle("专题推荐");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        subjects = (List<NewsItemBean>) getIntent().getSerializableExtra("request_subjects");
        if (subjects == null || subjects.size() == 0) {
            finish();
            return;
        }
        showEmpty();
        getAdapter().addAll(subjects);
        requestComments();
    }

    private void requestComments() {
        String key = "";
        for (NewsItemBean newsItem : subjects) {
            key += NewsKeyUtils.buildNewsKey(newsItem);
            key += ",";
        }
        if (!TextUtils.isEmpty(key)) {
            key = key.substring(0, key.length() - 1);
        }
        commentPresenter.loadCommentCount(this, key);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        commentPresenter.cancel();
    }

    @Override
    protected BaseAdapter createAdapter() {
        StrategyNewsListAdapter adapter = new StrategyNewsListAdapter(this);
        adapter.setOnItemtClickListener((position, v, item) -> onItemClick(position, v, item));
        return adapter;
    }

    public void onItemClick(int position, View v, Object item) {
        if (item instanceof NewsItemBean) {
            NewsItemBean news = (NewsItemBean) item;

            if (news.getNewsClass().equals("1") || news.getNewsClass().equals("2")) {
                // 新闻
                Intent intent = new Intent(this, NewsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("CHANNEL_id", news.getNewsChannel());
                bundle.putString("NEWS_IDS", "" + news.getId());
                bundle.putString("NEWS_URI", "");
                bundle.putInt("request_type", 2);
                intent.putExtras(bundle);
                // 统计
                AnalyticsUtils.onEventWithValue("详情页攻略详情页内容", "具体内容", news.getTitle());
                startActivity(intent);
            } else if (news.getNewsClass().equals("3")) {
                // 论坛
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("IS_FOR_BBS", true);
                intent.putExtra("url_address", news.getNewsUrl());
                intent.putExtra("title", "有料社区");
                intent.putExtra("url_domain", ".portal.example");
                intent.putExtra("pageStatistics", "有料社区");
                startActivity(intent);
            }
            PreferenceHelper.getEditor().putBoolean("news_item_click" + news.getId(), true).commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_page;
    }

    @Override
    public boolean getRefreshEnabled() {
        return false;
    }

    @Override
    public boolean getLoadMoreEnabled() {
        return false;
    }

    @Nullable
    @Override
    public void onSuccess(List<CommentCountBean> data) {
        for (NewsItemBean news : subjects) {
            String key = NewsKeyUtils.buildNewsKey(news);
            for (CommentCountBean ccb : data) {
                if (key.equals(ccb.getSid())) {
                    news.setCommentNumber("" + ccb.getComments());
                }
            }
        }
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onCache(long timestamp, List<CommentCountBean> data) {

    }

    @Override
    public void onFail(int code, String msg) {

    }
}
