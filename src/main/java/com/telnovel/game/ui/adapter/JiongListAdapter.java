/*
 * Fills a single-type list in which createItemHolder inflates a JiongListHolder and bindItem casts
 * each row to JiongListBean and sets its title, cover image and count.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.JiongListBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.JiongListHolder;
import com.telnovel.game.util.ImageUtils;

public class JiongListAdapter extends BaseAdapter {

    public JiongListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(BaseAdapter.BaseHolder viewHolder, Object bean, int position) {
        JiongListHolder tmpHolder = (JiongListHolder) viewHolder;
        bindJiongItem(tmpHolder, (JiongListBean) bean, position);
    }

    protected void bindJiongItem(JiongListHolder holder, JiongListBean bean, final int position) {

        holder.getTvItemAlbumTitle().setText(bean.getTitle());

        // 先取中图,没有再取大图
        String coverUrl = bean.getMiddleCover();
        // The literal text "null", in any case, counts as missing. The cover falls back from
        // middle to big to the empty string; for example a middle cover of "NULL" and a big cover
        // of "b.jpg" gives "b.jpg".
        if (TextUtils.isEmpty(coverUrl) || coverUrl.equalsIgnoreCase("null")) {
            coverUrl = bean.getBigCover();
            if (TextUtils.isEmpty(coverUrl) || coverUrl.equalsIgnoreCase("null")) {
                coverUrl = "";
            }
        }

        ImageUtils.display(context, holder.getIvItemAlbumPic(), ImageUtils.resizeUrl(coverUrl), R.mipmap.def_jiongtu);

        // Ad items hide the whole count layout. Other items set the count and make the layout
        // visible again, which matters when a holder is reused.
        if (!bean.isAD()) {
            //正常显示数值
            holder.getTvItemAlbumCount().setText(bean.getCount() + "");
            holder.getTvItemAlbumCountLayout().setVisibility(View.VISIBLE);
        } else {
            //不显示数值
            holder.getTvItemAlbumCountLayout().setVisibility(View.GONE);
        }
    }

    @Override
    protected BaseAdapter.BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createJiongHolder(parent, viewType);
    }

    protected JiongListHolder createJiongHolder(ViewGroup parent, int viewType) {
        return new JiongListHolder(LayoutInflater.from(getContext2()), parent);
    }

}
