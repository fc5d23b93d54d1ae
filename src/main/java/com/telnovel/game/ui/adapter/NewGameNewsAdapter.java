/*
 * Shows a plain list of news items, reusing the news row holder from the detail page and setting
 * only the title and the date; it wires no clicks of its own.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.NewGameDetailHolder;
import com.telnovel.game.util.CommonUtils;

public class NewGameNewsAdapter  extends BaseAdapter{
    public NewGameNewsAdapter(Context context) {
        super(context);
    }
    @Override
    protected void bindItem(BaseHolder holder, final Object t, int position) {
        bindNewsHolder((NewGameDetailHolder.NewGameDetailNewsHolder) holder, (NewGameBean.NewGameNewsBean)t, position);
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int type) {
        return createNewsHolder(parent, type);
    }

    /**
     * Datetime is in seconds and is multiplied by 1000 into milliseconds before formatting.
     */
    protected void bindNewsHolder(NewGameDetailHolder.NewGameDetailNewsHolder holder, final NewGameBean.NewGameNewsBean t, int position) {
        holder.getTitle().setText(t.getTitle());
        holder.getDate().setText(CommonUtils.formatMonthDaySlash(t.getDatetime() * 1000L));
    }

    /**
     * Builds the inner holder through the shared NewGameDetailHolder instance, the same way the
     * detail page does.
     */
    protected NewGameDetailHolder.NewGameDetailNewsHolder createNewsHolder(ViewGroup parent, int type) {
        return NewGameDetailHolder.getInstance().new NewGameDetailNewsHolder(LayoutInflater.from(getContext2()),parent);
    }
}
