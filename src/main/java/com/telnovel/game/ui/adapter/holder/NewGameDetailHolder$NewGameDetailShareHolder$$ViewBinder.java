/*
 * Binds the five share TextViews of a NewGameDetailShareHolder and clears them on unbind. Every
 * lookup is required, so the share layout must provide all five ids.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;

/**
 * 新游详情分享 绑定
 */
public class NewGameDetailHolder$NewGameDetailShareHolder$$ViewBinder<T extends NewGameDetailHolder.NewGameDetailShareHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Ids here use the share_ prefix rather than newgame_detail_, while the description
        // strings quote the holder's field names. An error message therefore names the field, not
        // the id.
        view = finder.findRequiredView(source, R.id.share_weibo, "field 'newgame_detail_share_weibo'");
        target.newgame_detail_share_weibo = finder.castView(view, R.id.share_weibo, "field 'newgame_detail_share_weibo'");
        view = finder.findRequiredView(source, R.id.share_wechat, "field 'newgame_detail_share_wechat'");
        target.newgame_detail_share_wechat = finder.castView(view, R.id.share_wechat, "field 'newgame_detail_share_wechat'");
        // The id is share_moment but the field is newgame_detail_share_moments. The cast to
        // TextView applies here as it does for the other four.
        view = finder.findRequiredView(source, R.id.share_moment, "field 'newgame_detail_share_moments'");
        target.newgame_detail_share_moments = finder.castView(view, R.id.share_moment, "field 'newgame_detail_share_moments'");
        view = finder.findRequiredView(source, R.id.share_QQ, "field 'newgame_detail_share_QQ'");
        target.newgame_detail_share_QQ = finder.castView(view, R.id.share_QQ, "field 'newgame_detail_share_QQ'");
        view = finder.findRequiredView(source, R.id.share_QZone, "field 'newgame_detail_share_QZone'");
        target.newgame_detail_share_QZone = finder.castView(view, R.id.share_QZone, "field 'newgame_detail_share_QZone'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field makes the holder's getShare getters return null after unbind.
        target.newgame_detail_share_weibo = null;
        target.newgame_detail_share_wechat = null;
        target.newgame_detail_share_moments = null;
        target.newgame_detail_share_QQ = null;
        target.newgame_detail_share_QZone = null;
    }
}
