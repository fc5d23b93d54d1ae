/*
 * View holder for the share row of a detail page, with one TextView per share target inflated from
 * jiong_detail_share. It only binds the views and hands them out; labels and click handling come
 * from whoever calls the getters. Construction runs ButterKnife.bind, which assigns the annotated
 * fields through JiongDetailShareHolder$$ViewBinder.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;

/**
 * File Name: JiongDetailShareHolder.java
 * Description: 详情页-分享到部分
 */
public class JiongDetailShareHolder extends BaseAdapter.BaseHolder
{
    /**
     * 分享到微信
     */
    @Bind(R.id.share_wechat)
    TextView shareWechat;
    /**
     * 分享到朋友圈
     */
    @Bind(R.id.share_moment)
    TextView shareMoment;
    /**
     * 分享到微博
     */
    @Bind(R.id.share_weibo)
    TextView shareWeibo;
    /**
     * 分享到QQ
     */
    @Bind(R.id.share_QQ)
    TextView shareQQ;
    /**
     * 分享到Qzone
     */
    @Bind(R.id.share_QZone)
    TextView shareQZone;

    public JiongDetailShareHolder(LayoutInflater inflater, ViewGroup viewGroup)
    {
        // attachToRoot is false so inflate returns the row view itself; the parent only provides
        // layout parameters.
        this(inflater.inflate(R.layout.jiong_detail_share, viewGroup, false));
    }

    public JiongDetailShareHolder(View itemView)
    {
        super(itemView);
        // The getters return null until this line has bound the fields.
        ButterKnife.bind(this, itemView);
    }

    public TextView getShareWechat()
    {
        return shareWechat;
    }

    public TextView getShareMoment()
    {
        return shareMoment;
    }

    public TextView getShareWeibo()
    {
        return shareWeibo;
    }

    public TextView getShareQQ()
    {
        return shareQQ;
    }

    public TextView getShareQZone()
    {
        return shareQZone;
    }
}
