/*
 * Lists favourite articles with an optional edit mode. When selectionMode is on, each row shows a
 * check icon that mirrors that FavoriteNews item's select flag. Leaving the mode resets every flag
 * in the base class's data. GIF pictures and other pictures are loaded by different ImageUtils
 * calls.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.FavoriteBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.FavoriteHolder;
import com.telnovel.game.util.DimenUtils;
import com.telnovel.game.util.ImageUtils;

import java.util.List;

/**
 * 收藏文章
 */
public class FavoriteNewsAdapter extends BaseAdapter {

    /**
     * When true, rows show the check icon; setSelectionMode toggles it.
     */
    private boolean selectionMode = false;

    @Override
    protected void bindItem(BaseHolder genericHolder, Object item, int position) {
        // The base data list must hold only FavoriteNews items, since each one is cast here.
        bindNews((FavoriteHolder.FavoriteNewsHolder) genericHolder, (FavoriteBean.FavoriteNews) item, position);
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createNewsHolder(parent, viewType);
    }

    public FavoriteNewsAdapter(Context context) {
        super(context);
    }

    /**
     * The check icon is GONE outside edit mode. A ".gif" URL is loaded through displayBitmap with
     * a size of 88dp converted to pixels. Any other URL is resized to 64 and loaded through
     * display, and both fall back to the default news picture.
     */
    protected void bindNews(FavoriteHolder.FavoriteNewsHolder holder, FavoriteBean.FavoriteNews item, int position) {
        if (selectionMode) {// 选择状态
            holder.getFavoriteNewsCheck().setVisibility(View.VISIBLE);
            if (item.isSelect()) {// 选中
                holder.getFavoriteNewsCheck().setImageResource(R.mipmap.btn_checked);
            } else {// 不选中
                holder.getFavoriteNewsCheck().setImageResource(R.mipmap.btn_unchecked);
            }
        } else {// 正常状态
            holder.getFavoriteNewsCheck().setVisibility(View.GONE);
        }

        //加载固定尺寸大小的图片
        if (!TextUtils.isEmpty(item.getPicUrl()) && item.getPicUrl().endsWith(".gif")) {
            //gif显示原图
            ImageUtils.displayBitmap(getContext2(), holder.getFavoriteNewsImage(), ImageUtils.buildResizedUrl(item.getPicUrl(), DimenUtils.dpToPx(88f), false), R.mipmap.def_img_newspic);
        } else {
            //加载固定尺寸大小的图片
            ImageUtils.display(getContext2(), holder.getFavoriteNewsImage(), ImageUtils.resizeUrl(item.getPicUrl(), 64), R.mipmap.def_img_newspic);
        }
        holder.getFavoriteNewsTitle().setText(item.getTitle());
    }

    protected FavoriteHolder.FavoriteNewsHolder createNewsHolder(ViewGroup parent, int viewType) {
        // FavoriteNewsHolder is an inner class, so it is created from the FavoriteHolder instance
        // returned by getInstance.
        return FavoriteHolder.getInstance(). new FavoriteNewsHolder(LayoutInflater.from(getContext2()), parent);
    }

    /**
     * 设置编辑模式
     */
    public void setSelectionMode(boolean selected) {
        // Leaving edit mode clears every item's select flag, so re-entering it starts with nothing
        // checked; the loop assumes data holds FavoriteNews items.
        selectionMode = selected;
        notifyDataSetChanged();
        //不是编辑模式,清除选择结果
        if (!selected && null != data) {
            for (FavoriteBean.FavoriteNews news : (List<FavoriteBean.FavoriteNews>) data) {
                news.setSelect(false);
            }
        }
    }

    /**
     * 重新绑定数据
     */
    public void refresh() {
        // Rebinds every row, for example after select flags are changed outside the adapter.
        notifyDataSetChanged();
    }

}
