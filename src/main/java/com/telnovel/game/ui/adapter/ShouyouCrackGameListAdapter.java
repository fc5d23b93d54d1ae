/*
 * Binds rows of games to pick for download: the name, the version, a download button that
 * refreshes its own state, and a version note. A long note collapses to one line and shows an
 * expand view. Whether a note is long can only be judged after layout, so a one-shot global layout
 * listener measures the text view and estimates the line count from its width.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.ShouYouCrackGameBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.ShouyouCrackGameListHolder;
import com.telnovel.game.util.DimenUtils;

public class ShouyouCrackGameListAdapter extends BaseAdapter {

    @Override
    protected void bindItem(BaseHolder holder, Object data, int position) {
        bindCrackGame((ShouyouCrackGameListHolder) holder, (ShouYouCrackGameBean) data, position);
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int type) {
        return newCrackGameHolder(parent, type);
    }

    public ShouyouCrackGameListAdapter(Context context) {
        super(context);
    }

    protected void bindCrackGame(final ShouyouCrackGameListHolder holder, ShouYouCrackGameBean bean, int position) {
        // Each bind writes the stats position label into the bean.
        bean.setStatsPos("选择下载的游戏页下载");
        holder.getTvGameName().setText(bean.getGameName());
        holder.getTvVersion().setText("版本：" + bean.getDown_info_version());
        holder.getDownloadButton().setDownloadModel(bean);
        holder.getDownloadButton().setSubscribeModel(bean);
        holder.getDownloadButton().setAutoRefresh(true); //刷新状态的一些逻辑

        // With no note, only the expand view is hidden; the intro text is left unset.
        if (TextUtils.isEmpty(bean.getDown_intro())) { //没有版本说明

            holder.getExpandView().setVisibility(View.GONE);

        } else {

            // Copied into a final local so the listener can read it.
            final String intro = bean.getDown_intro();
            holder.getTvIntro().setText("版本说明：" + bean.getDown_intro());
            holder.getTvIntro().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first call, so it measures once per bind
                    // rather than on every layout pass.
                    holder.getTvIntro().getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    // The estimate assumes each character takes 15 sp of width. A 600 px view at
                    // 45 px per character holds 13 characters, and a 20-character note gives
                    // round(20 / 13) = 2 lines. A width under one character makes count 0; the
                    // float division then gives infinity, and Math.round returns
                    // Integer.MAX_VALUE, so the note counts as long.
                    int count = holder.getTvIntro().getMeasuredWidth() / DimenUtils.spToPx(15f);
                    int lines = Math.round((float) intro.length() / (float) count);

                    // An estimate of one line or less, including a note that rounds down from 1.4
                    // lines, is shown in full with 10 dp padding on every side and no ellipsis.
                    if (lines <= 1) {
                        holder.getExpandView().setVisibility(View.GONE);
                        holder.getTvIntro().setPadding(getContext2().getResources().getDimensionPixelSize(R.dimen.dimen_10dp), getContext2().getResources().getDimensionPixelSize(R.dimen.dimen_10dp), getContext2().getResources().getDimensionPixelSize(R.dimen.dimen_10dp), getContext2().getResources().getDimensionPixelSize(R.dimen.dimen_10dp));
                        holder.getTvIntro().setEllipsize(null);
                    } else {
                        // Longer notes are cut to one line ending in an ellipsis, and the expand
                        // view is shown.
                        holder.getExpandView().setVisibility(View.VISIBLE);
                        holder.getTvIntro().setEllipsize(TextUtils.TruncateAt.END);
                        holder.getTvIntro().setMaxLines(1);
                    }

                }
            });
        }

    }

    protected ShouyouCrackGameListHolder newCrackGameHolder(ViewGroup parent, int type) {
        return new ShouyouCrackGameListHolder(LayoutInflater.from(this.getContext2()), parent);
    }
}
