/*
 * Binds CommentBean entries into CommentHolder rows via BaseAdapter's createItemHolder and
 * bindItem hooks, which cast and hand off to createCommentHolder and bindComment. Each row shows
 * the comment text and its formatted creation time. It shows or hides the avatar, nickname and IP
 * location depending on whether the commenter's passport data and location are present.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.CommentBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.CommentHolder;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.DimenUtils;
import com.telnovel.game.util.ImageUtils;

public class CommentListAdapter extends BaseAdapter {

    public CommentListAdapter(Context context) {
        super(context);
    }

    protected void bindComment(CommentHolder holder, CommentBean item, int position) {
        holder.getCommentContent().setText(item.getContent());
        holder.getCommentTime().setText(CommonUtils.formatDateSecond(item.getCreate_time()));
        // An empty avatar URL hides the icon without loading anything. Every optional field sets
        // visibility in both branches, so a reused holder does not keep the previous comment's
        // state.
        if (TextUtils.isEmpty(item.getPassport().getImg_url())) {
            holder.getUserIcon().setVisibility(View.GONE);
        } else {
            // The URL is lowercased and searched for ".gif" anywhere, so "a.GIF?w=1" goes to
            // displayRoundCorner. Other URLs go to display with 15dp converted to pixels and
            // shape_default_img.
            if (item.getPassport().getImg_url().toLowerCase().contains(".gif")) {
                ImageUtils.displayRoundCorner(context, holder.getUserIcon(), item.getPassport().getImg_url());
            } else {
                ImageUtils.display(context, holder.getUserIcon(), item.getPassport().getImg_url(), DimenUtils.dpToPx(15.0F), R.drawable.shape_default_img);
            }

            holder.getUserIcon().setVisibility(View.VISIBLE);
        }

        // An empty nickname hides the author view rather than showing it blank.
        if (TextUtils.isEmpty(item.getPassport().getNickname())) {
            holder.getCommentAuthor().setVisibility(View.GONE);
        } else {
            holder.getCommentAuthor().setVisibility(View.VISIBLE);
            holder.getCommentAuthor().setText(item.getPassport().getNickname());
        }

        if (TextUtils.isEmpty(item.getIp_location())) {
            holder.getCommentAddress().setVisibility(View.GONE);
        } else {
            holder.getCommentAddress().setVisibility(View.VISIBLE);
            // The location is wrapped in full-width brackets, so "X" is shown as "【X】".
            holder.getCommentAddress().setText("【" + item.getIp_location() + "】");
        }
    }

    protected CommentHolder createCommentHolder(ViewGroup parent, int viewType) {
        return new CommentHolder(LayoutInflater.from(getContext2()), parent);
    }

    @Override
    protected void bindItem(BaseHolder holder, Object item, int position) {
        bindComment((CommentHolder) holder,(CommentBean)item,position);
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createCommentHolder(parent,viewType);
    }
}
