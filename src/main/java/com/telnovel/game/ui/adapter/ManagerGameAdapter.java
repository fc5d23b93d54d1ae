/*
 * Fills a single-type list in which createItemHolder inflates a ManagerGameHolder and bindItem
 * casts each row to AppBean and sets its name, version, size and round icon. It also decides
 * whether the detail view shows.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.bean.AppBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.ManagerGameHolder;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.ImageUtils;

/**
 * 游戏中心管理
 */
public class ManagerGameAdapter extends BaseAdapter {
    public ManagerGameAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(BaseHolder viewHolder, Object bean, int position) {
        ManagerGameHolder tmpHolder = (ManagerGameHolder) viewHolder;
        bindManagerItem(tmpHolder, (AppBean) bean, position);
    }

    protected void bindManagerItem(final ManagerGameHolder holder, final AppBean bean, int position) {
        // A null or empty local version becomes the empty string.
        String localVersion = TextUtils.isEmpty(bean.getLocalVersion()) ? "" : bean.getLocalVersion();
        // A size of 0 shows nothing; any other size goes to formatFileSize with 1 as the second
        // argument.
        String fileSize = bean.getSize() == 0 ? "" : CommonUtils.formatFileSize(bean.getSize(), 1);
        holder.getGameName().setText(bean.getGameName());
        holder.getGameVersion().setText(localVersion);
        holder.getGameVersion().setText("");
        holder.getGameSize().setText(fileSize);
        ImageUtils.displayRound(getContext2(),holder.getGameIcon(), ImageUtils.resizeUrl(bean.getPic(),53));
        // The detail view hides when the game code is 0 or the type is 0 or 2. For example type 1
        // with game code 5 shows it.
        if (bean.getGameCode() == 0 || bean.getType() == 2
                || bean.getType() == 0) {
            holder.getGameDetail().setVisibility(View.GONE);
        } else {
            holder.getGameDetail().setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createManagerHolder(parent, viewType);
    }

    protected ManagerGameHolder createManagerHolder(ViewGroup parent, int viewType) {
        // Inflates from the parent's context, while the other adapters here use getContext2.
        return new ManagerGameHolder(LayoutInflater.from(parent.getContext()), parent);
    }
}
