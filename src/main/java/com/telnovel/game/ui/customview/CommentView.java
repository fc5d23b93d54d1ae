/*
 * A panel of comments for one contentId. The constructor inflates the layout into the view itself,
 * binds the child views, wires the adapter and click handlers, and starts loadComments at once. A
 * successful load fills an external count label, records topicId, and shows at most three comments
 * or an empty state. The count label and the more link both open CommentListActivity for that
 * topic once topicId is non-zero, and each logs its own analytics event.
 */
package com.telnovel.game.ui.customview;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.CommentLoadBean;
import com.telnovel.game.mvp.presenter.CommentLoadPresenter;
import com.telnovel.game.ui.activity.CommentListActivity;
import com.telnovel.game.ui.adapter.CommentListAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.util.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentView extends LinearLayout {

    /**
     * Package-visible, not private, because the generated binder assigns these fields directly.
     */
    @Bind(R.id.recyclerView)
    RecyclerView mCommentList;

    @Bind(R.id.tv_more_comment)
    TextView mMoreComment;

    @Bind(R.id.ll_empty_comment)
    LinearLayout mEmptyComment;

    private CommentListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private CommentLoadPresenter commentPresenter = new CommentLoadPresenter();

    private Context context;
    private long topicId;
    private String contentId;

    private String statCategory;// 外部统计数据 Category
    private String statAction;// 外部统计数据 Action
    private String statLabel;// 外部统计数据 Label
    private String moreClickEvent;// 点击更多回复埋点
    private TextView commentCountView;

    public CommentView(Context context, String contentId, TextView commentCountView){
        super(context);
        this.context = context;
        this.contentId = contentId;
        this.commentCountView = commentCountView;

        initView();
        setupList();
    }

    private void initView(){
        // With this as the root, the layout is attached to the view itself and the returned view
        // is this, so the layout params apply to CommentView.
        View v = LayoutInflater.from(context).inflate(R.layout.view_comment, this);
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, v);
    }

    private void setupList(){
        // The adapter exists before loadComments runs, so its callback has a target; the list is
        // given the adapter afterwards.
        adapter = new CommentListAdapter(context);
        loadComments();
        layoutManager =new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCommentList.setLayoutManager(layoutManager);
        mCommentList.setAdapter(adapter);
        mCommentList.setItemAnimator(new DefaultItemAnimator());

        commentCountView.setOnClickListener(v -> onTopicClick(v));
        mMoreComment.setOnClickListener(v -> onMoreClick(v));
    }

    void onTopicClick(View view) {
        // topicId is 0 until a load succeeds or setTopicId is called, so clicks before then do
        // nothing.
        if(topicId != 0){
            Intent intent = new Intent(context, CommentListActivity.class);
            intent.putExtra("topic_id", topicId);
            context.startActivity(intent);
            AnalyticsUtils.onEventWithValue(statCategory, statAction, statLabel);
        }
    }

    /**
     * 点击查看更多
     */
    void onMoreClick(View view) {
        if(topicId != 0){
            Intent intent = new Intent(context, CommentListActivity.class);
            intent.putExtra("topic_id", topicId);
            context.startActivity(intent);
            AnalyticsUtils.onEvent(moreClickEvent);
        }
    }


    public void loadComments() {

        commentPresenter.loadCommentDetail(new DataCallback<CommentLoadBean>() {
            @Nullable
            @Override
            public void onSuccess(List<CommentLoadBean> data) {
                commentCountView.setVisibility(VISIBLE);
                commentCountView.setClickable(true);
                commentCountView.setPadding(15,0,15,0);
                // Reads only the first bean, so data must hold at least one element. A total above
                // 9999, for example 12000, shows as "9999+" in a smaller size.
                if(data.get(0).getCmt_sum() > 9999){
                    commentCountView.setTextSize(10);
                    commentCountView.setText("9999+");
                }else{
                    commentCountView.setText(String.valueOf(data.get(0).getCmt_sum()));
                }

                //设置topic_id
                topicId = data.get(0).getTopic_id();
                setTopicId(topicId);

                if(data.get(0).getComments() != null && data.get(0).getComments().size() > 0){
                    // Previous comments are cleared so a repeated load replaces rather than
                    // appends.
                    if(null != adapter.getData()){
                        adapter.clearData();
                    }
                    adapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_INVISIBLE);
                    // Copies at most three comments: 5 returned gives 3 shown.
                    int size = data.get(0).getComments().size() > 3 ? 3 : data.get(0).getComments().size();
                    List list = new ArrayList<>();
                    for (int i = 0; i<size; i++){
                        list.add(data.get(0).getComments().get(i));
                    }
                    adapter.addAll(list);
                    adapter.notifyDataSetChanged();
                    mEmptyComment.setVisibility(GONE);
                    // The more link depends on the total count, not the list size; with three or
                    // fewer it keeps its current visibility.
                    if(data.get(0).getCmt_sum() > 3){
                        mMoreComment.setVisibility(VISIBLE);
                    }
                }else{
                    mEmptyComment.setVisibility(VISIBLE);
                    mMoreComment.setVisibility(GONE);
                }
            }

            // Cached results and failures leave every view as it is.
            @Override
            public void onCache(long time, List<CommentLoadBean> list) {
            }

            @Override
            public void onFail(int errorCode, String msg) {
            }

        }, "CHANGYAN_APP_ID", contentId, contentId, "20", false);
    }


    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    /**
     * Values logged with the count-label click; unset values are passed as null.
     */
    public void setStatParams(String category, String action, String label) {
        statCategory = category;
        statAction = action;
        statLabel = label;
    }

    /**
     * Event name logged by the more link.
     */
    public void setMoreClickEvent(String event) {
        moreClickEvent = event;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the presenter's work started by the constructor as the view leaves the window.
        commentPresenter.cancel();
        super.onDetachedFromWindow();
    }
}
