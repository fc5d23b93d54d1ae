/*
 * Holds one comment row. It inflates item_comment_list without attaching it, binds the five views
 * through ButterKnife in the single-view constructor, and hands them out through getters so
 * adapters outside this package can fill them.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;

/**
 * 用户头像,名称,地址以及内容。
 */
public class CommentHolder extends BaseAdapter.BaseHolder {
    /**
     * Binding runs once here, after super(view); both constructors reach it, so the fields are set
     * before any getter can be called.
     */
    public CommentHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * attachToRoot false keeps the new row out of parent, which only supplies layout parameters.
     */
    public CommentHolder(LayoutInflater layout, ViewGroup parent) {
        this(layout.inflate(R.layout.item_comment_list, parent, false));
    }

    @Bind(R.id.tv_comment_author)
    TextView mCommentAuthor;// 用户昵称

    @Bind(R.id.tv_comment_address)
    TextView mCommentAddress;// 用户所在区域

    @Bind(R.id.tv_comment_time)
    TextView mCommentTime;// 回复时间

    @Bind(R.id.tv_comment_content)
    TextView mCommentContent;// 评论内容

    @Bind(R.id.iv_user_icon)
    ImageView mUserIcon;// 用户头像

    // 用户昵称
    public TextView getCommentAuthor() {
        return mCommentAuthor;
    }

    // 用户所在区域
    public TextView getCommentAddress() {
        return mCommentAddress;
    }

    // 回复时间
    public TextView getCommentTime() {
        return mCommentTime;
    }

    // 评论内容
    public TextView getCommentContent() {
        return mCommentContent;
    }

    // 用户头像
    public ImageView getUserIcon() {
        return mUserIcon;
    }
}
