/*
 * Pages through the opinions posted on one news item. Tapping a row likes that opinion, and the
 * send button opens the publishing screen. The news id, title, URL and channel number arrive as
 * Intent extras and are read before the PageActivity setup, since loadData and openPublish rely on
 * them. PageActivity handles paging, adapter creation and result delivery. This class supplies the
 * opinion request, turns auto loading off and overrides onSuccess to refresh the summary line. Two
 * presenters handle loading and liking, and both are released in onDestroy.
 */
package com.telnovel.game.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telnovel.game.R;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.OpinionBean;
import com.telnovel.game.mvp.presenter.ActionPresenter;
import com.telnovel.game.mvp.presenter.OpinionPresenter;
import com.telnovel.game.ui.adapter.OpinionListAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageActivity;
import com.telnovel.game.util.ToastUtils;

import java.util.List;

public class OpinionListActivity extends PageActivity<OpinionBean> {
    @Bind(R.id.tv_send)
    TextView mSendComment;
    @Bind(R.id.tvAllopinion)
    TextView tvAllopinion;
    private OpinionPresenter opinionModel = new OpinionPresenter();
    private ActionPresenter opinionLikeModel = new ActionPresenter();
    private String newsId;
    private String newsTitle;
    private String newsUrl;
    /**
     * These four fields are copied from the Intent in onCreate and passed unchanged to
     * OpinionPublishActivity.
     */
    private String newsChannelNo;

    @Override
    protected BaseAdapter createAdapter() {
        OpinionListAdapter adapter = new OpinionListAdapter(this);
        // A tap on any row is treated as a like request for that row's opinion.
        adapter.setOnItemtClickListener(this::onItemClick);
        return adapter;
    }

    void onItemClick(int position, View adapterView, Object data) {
        System.out.println("position is " + position);
        if (data instanceof OpinionBean) {
            OpinionBean opinionBean = (OpinionBean) data;
            String id = opinionBean.getId();
            likeOpinion(id, position);
        }
    }

    private void likeOpinion(String opinionId, final int position) {

        // Both callbacks find the opinion by the position captured at tap time, so the adapter
        // data must keep its order until the reply arrives.
        opinionLikeModel.checkStatus(new DataCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable List<Boolean> data) {
                // A non-empty reply marks the opinion as liked and adds one to its count, for
                // example 5 becomes 6, then redraws the list.
                if (data != null && data.size() > 0) {
                    OpinionBean opinionBean = (OpinionBean) getAdapter().getData().get(position);
                    opinionBean.setLike(true);
                    opinionBean.setOpinionNum(opinionBean.getOpinionNum() + 1);
                    getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onCache(long lastTime, List<Boolean> cachedData) {

            }

            @Override
            public void onFail(int code, String message) {
                OpinionBean opinionBean = (OpinionBean) getAdapter().getData().get(position);
                // On failure the opinion is still shown as liked. Its count rises by one only if
                // it was not already liked, and the server's message is shown as a toast.
                if (!opinionBean.isLike()) {
                    opinionBean.setOpinionNum(opinionBean.getOpinionNum() + 1);
                    opinionBean.setLike(true);
                    getAdapter().notifyDataSetChanged();
                }
                ToastUtils.showToast(message);

            }
        }, opinionId, false);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opiniion_list;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("全部观点");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so newsId is already set if the base setup
        // calls loadData.
        if (getIntent() != null) {
            newsId = getIntent().getStringExtra("news_id");
            newsTitle = getIntent().getStringExtra("news_title");
            newsUrl = getIntent().getStringExtra("news_url");
            newsChannelNo = getIntent().getStringExtra("news_channelNo");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadData(int page, DataCallback callback, boolean fromCache) {
        // Requests the given page for this news id with a page size of 20.
        opinionModel.loadOpinions(callback, newsId,
                String.valueOf(page), "20", false);
        if (adapter != null) {
            // a partial page means there is nothing more to load
            boolean noMore = adapter.getDataCount() % 20 != 0;
            if (noMore) {
                adapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_THE_END);
            }
        }
    }

    @Override
    protected boolean isAutoLoad() {
        return false;
    }

    @OnClick(R.id.tv_send)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                // Without a news id there is nothing to post against, so the tap is ignored.
                if (!TextUtils.isEmpty(newsId)) {
                    openPublish();
                }

                break;
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Returning null supplies no divider decoration for the list.
        return null;
    }

    private void openPublish() {
        Intent intent = new Intent(this, OpinionPublishActivity.class);
        intent.putExtra("for_news", false);
        intent.putExtra("news_id", newsId);
        intent.putExtra("news_title", newsTitle);
        intent.putExtra("news_url", newsUrl);
        intent.putExtra("news_channelNo", newsChannelNo);
        startActivity(intent);
    }


    @Nullable
    @Override
    public void onSuccess(List<OpinionBean> data) {
        // After the base class has handled the page, the summary line is rebuilt as HTML with the
        // presenter's value in red bold.
        super.onSuccess(data);
        String text = "看完有何感觉？已经有<font color=\"red\"><strong>" + opinionModel.getPraisingTotal() + "</strong></font>人表态";
        tvAllopinion.setText(Html.fromHtml(text));
    }

    @Override
    protected void onDestroy() {
        // Both presenters are released before the base teardown.
        opinionModel.cancel();
        opinionLikeModel.cancel();
        super.onDestroy();
    }

    @Override
    public String statsPage() {
        return "全部观点页";
    }
}
