/*
 * Builds a block that lists videos related to one channel. The constructor inflates the layout,
 * binds its views and immediately asks a VideoPresenter for videos keyed by the channel id. When a
 * non-empty result arrives, the title bar and table are shown and handed to a VideoGridAdapter;
 * otherwise both are hidden. Detaching from the window cancels the presenter, and tapping the more
 * label opens VideoListActivity for the same channel.
 */
package com.telnovel.game.ui.customview;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnovel.game.R;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.ChannelBean;
import com.telnovel.game.mvp.model.Video;
import com.telnovel.game.mvp.presenter.VideoPresenter;
import com.telnovel.game.ui.activity.VideoListActivity;
import com.telnovel.game.ui.adapter.VideoGridAdapter;
import com.telnovel.game.util.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

public class RelatedVideoView extends RelativeLayout {
    private View rootView;
    private Context context;
    @Bind(R.id.rl_title_bar)
    RelativeLayout mTitleBar;
    @Bind(R.id.tv_more)
    TextView moreTv;
    @Bind(R.id.tl_table)
    TableLayout mVideoTable;
    private VideoPresenter presenter = new VideoPresenter();
    private VideoGridAdapter videoAdapter;
    /**
     * Passed as a string to the presenter query but parsed as an integer when the list screen is
     * opened, so it must hold a decimal number or onMoreClick throws NumberFormatException.
     */
    private String channelId;

    public RelatedVideoView(Context context,String channelId) {
        super(context);
        this.context = context;
        this.channelId = channelId;
        // initView must run before loadVideos because the success callback touches mTitleBar and
        // mVideoTable, which are only set by the ButterKnife bind inside initView.
        initView();
        loadVideos();
    }


    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_relate_video, this);
        // Inflating with this view as the parent returns this view itself, so these LinearLayout
        // params are applied to RelatedVideoView, filling the parent's width and wrapping its
        // height.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(param);
        ButterKnife.bind(this, rootView);
    }


    private void loadVideos() {
        presenter.setType(7);
        presenter.loadVideoByKey(new DataCallback<Video>() {
            @Nullable
            @Override
            public void onSuccess(List<Video> data) {
                // A null or empty list hides both the title bar and the table instead of leaving a
                // title above an empty table. The list is cast to ArrayList for the adapter, so
                // the presenter must deliver an ArrayList or this throws ClassCastException.
                if(data != null && data.size() > 0){
                    mTitleBar.setVisibility(VISIBLE);
                    mVideoTable.setVisibility(VISIBLE);
                    videoAdapter = new VideoGridAdapter(2,mVideoTable, (ArrayList<Video>) data,context);
                }else{
                    mTitleBar.setVisibility(GONE);
                    mVideoTable.setVisibility(GONE);
                }
            }

            @Override
            public void onCache(long time, List<Video> data) {

            }

            @Override
            public void onFail(int code, String message) {

            }
        }, channelId, false);
    }



    @Override
    protected void onDetachedFromWindow() {
        presenter.cancel();
        super.onDetachedFromWindow();
    }

    @OnClick(R.id.tv_more)
    public void onMoreClick(View view) {
        AnalyticsUtils.onEvent("详情页视频更多");
        Intent intent = new Intent(getContext(), VideoListActivity.class);
        ChannelBean channelBean = new ChannelBean();
        channelBean.setId(Integer.parseInt(channelId));
        channelBean.setChannelType(8);
        intent.putExtra("channel", channelBean);
        intent.putExtra("TITLE", "相关视频");
        getContext().startActivity(intent);
    }

}
