/*
 * Holds a recommend section made of a titled header and a RecyclerView, plus a nested holder for
 * single recommend items. The outer holder inflates homesyou_recommend_list and the nested one
 * inflates homesyou_recommend_item. Each binds its own fields through its own ViewBinder and
 * exposes them through getters. The outer holder only hands out the RecyclerView; it sets no
 * adapter or layout manager on it.
 */
package com.telnovel.game.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.customview.download.SubscribeDownloadButton;

public class HomeSyouRecommendHolder extends BaseAdapter.BaseHolder {

    @Bind(R.id.spacing)
    View spacing;//间距
    @Bind(R.id.homesyou_recommend_title_layout)
    LinearLayout homesyouRecommendTitleLayout;//大标题栏
    @Bind(R.id.homesyou_recommend_title)
    TextView homesyouRecommendTitle;//大标题
    @Bind(R.id.homesyou_recommend_recyclerview)
    RecyclerView homesyouRecommendRecyclerview;//列表
    @Bind(R.id.homesyou_recommend_content)
    LinearLayout homesyouRecommendContent;//列表区域

    /**
     * attachToRoot is false so the holder wraps the section view rather than the container it will
     * be placed in.
     */
    public HomeSyouRecommendHolder(LayoutInflater inflater, ViewGroup container) {
        this(inflater.inflate(R.layout.homesyou_recommend_list, container, false));
    }

    public HomeSyouRecommendHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public View getSpacing() {
        return spacing;
    }

    public LinearLayout getTitleLayout() {
        return homesyouRecommendTitleLayout;
    }

    public TextView getTitle() {
        return homesyouRecommendTitle;
    }

    public RecyclerView getRecyclerView() {
        return homesyouRecommendRecyclerview;
    }

    public LinearLayout getContent() {
        return homesyouRecommendContent;
    }

    /**
     * Static, so an instance needs no outer HomeSyouRecommendHolder and can be created on its own;
     * its fields are filled by HomeSyouRecommendHolder$HomeSyouRecommendListHolder$$ViewBinder and
     * must stay non-private for it.
     */
    public static class HomeSyouRecommendListHolder extends BaseAdapter.BaseHolder {

        @Bind(R.id.recommend_icon)
        ImageView recommendIcon;//图标
        @Bind(R.id.recommend_name)
        TextView recommendName;//名称
        @Bind(R.id.recommend_size)
        TextView recommendSize;//大小
        @Bind(R.id.recommend_download_button)
        SubscribeDownloadButton recommendDownloadButton;//下载状态按钮

        public HomeSyouRecommendListHolder(LayoutInflater inflater, ViewGroup container) {
            this(inflater.inflate(R.layout.homesyou_recommend_item, container, false));
        }

        public HomeSyouRecommendListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public ImageView getIcon() {
            return recommendIcon;
        }

        public TextView getName() {
            return recommendName;
        }

        public TextView getSize() {
            return recommendSize;
        }

        public SubscribeDownloadButton getDownloadButton() {
            return recommendDownloadButton;
        }

    }
}
