/*
 * Lists upcoming game server openings, grouped by dateType, where 1 means today. getItemType marks
 * the first row of each run of equal dateType as type 2. createItemHolder then builds a holder
 * with a date header for type 2 and a plain row holder for type 1, and bindItem dispatches to the
 * matching bind method. Header rows show counts taken from static fields of NewGameServerFragment
 * and, for today, the device's current date. Every bound model gets a fixed stats position before
 * it is given to the subscribe button.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.base.TypeAdapter;
import com.telnovel.game.ui.adapter.holder.NewGameListHolder;
import com.telnovel.game.ui.fragment.NewGameServerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 新游开服页面
 */

public class NewGameServerAdapter extends TypeAdapter {

    public NewGameServerAdapter(Context context) {
        super(context);
    }

    private void bindServerItem(NewGameListHolder.NewGameServerListHolder holder, NewGameBean.NewGameServerInfo model) {
        holder.getNameView().setText(model.getGameName());
        holder.getTimeView().setText(model.getOnlineTime());
        holder.getServerView().setText(model.getServerName());
        // Company name and logo are set only when present; otherwise they are reset so the recycled
        // holder does not keep the previous item's values.
        if (model.getCompanyInfo() != null) {
            holder.getCompanyView().setText(model.getCompanyInfo().getName());
        } else {
            holder.getCompanyView().setText("");
        }
        // A null logo is passed on as a null URL, so the image loader shows only the placeholder
        // rather than keeping the previous row's icon.
        if (model.getGameLogo() != null) {
            ImageUtils.display(context, holder.getIconImage(), ImageUtils.resizeUrl(model.getGameLogo(), 101), R.mipmap.def_img_newspic);
        } else {
            ImageUtils.display(context, holder.getIconImage(), null, R.mipmap.def_img_newspic);
        }
        // The gift icon is visible only when the gift count is positive and FeatureFlags.giftAll
        // is on. The row is otherwise forced to GONE.
        if (model.getGiftCount() > 0) {
            if (FeatureFlags.giftAll) {
                holder.getGiftImage().setVisibility(View.VISIBLE);
            } else {
                holder.getGiftImage().setVisibility(View.GONE);
            }
        } else {
            holder.getGiftImage().setVisibility(View.GONE);
        }


        // Set before setSubscribeModel so the button's model carries this list's stats position.
        model.setStatsPos("2级端游开服表");
        holder.getSubscribeButton().setSubscribeModel(model);
    }

    /**
     * Binds a row that opens a new date group. It fills the header from the model's dateType and
     * then sets the same row fields as bindServerItem.
     */
    private void bindServerItemWithDate(NewGameListHolder.NewGameServerListWithDateHolder holder, NewGameBean.NewGameServerInfo model) {
        // 日期类型 1 表示今日
        if (model.getDateType() == 1) {
            holder.getDateInfoView().setText("今日开服");
            // The header date comes from the device clock at bind time, not from the model.
            holder.getDateView().setText(CommonUtils.formatMonthDayChinese(System.currentTimeMillis()));
            // The counts come from fragment-wide static fields, so every header of the same kind
            // shows the same number.
            holder.getCountView().setText(NewGameServerFragment.recentCount + "");
            holder.getTodayView().setText("款游戏今日开服");
        } else {
            holder.getDateInfoView().setText("即将开服");
            // Upcoming groups have no single date, so the field is cleared to avoid a recycled
            // value.
            holder.getDateView().setText("");
            holder.getCountView().setText(NewGameServerFragment.olderCount + "");
            holder.getTodayView().setText("款游戏即将开服");
        }

        holder.getNameView().setText(model.getGameName());

        holder.getTimeView().setText(model.getOnlineTime());
        holder.getServerView().setText(model.getServerName());
        if (model.getCompanyInfo() != null) {
            holder.getCompanyView().setText(model.getCompanyInfo().getName());
        } else {
            holder.getCompanyView().setText("");
        }
        if (model.getGameLogo() != null) {
            ImageUtils.display(context, holder.getIconImage(), ImageUtils.resizeUrl(model.getGameLogo(), 101), R.mipmap.def_img_newspic);
        } else {
            ImageUtils.display(context, holder.getIconImage(), null, R.mipmap.def_img_newspic);
        }
        if (model.getGiftCount() > 0) {
            if (FeatureFlags.giftAll) {
                holder.getGiftImage().setVisibility(View.VISIBLE);
            } else {
                holder.getGiftImage().setVisibility(View.GONE);
            }
        } else {
            holder.getGiftImage().setVisibility(View.GONE);
        }

        model.setStatsPos("2级端游开服表");
        holder.getSubscribeButton().setSubscribeModel(model);
    }

    @Override
    protected void bindItem(BaseAdapter.BaseHolder holder, Object model, int position) {
        // Dispatches on the type computed for this position. Types other than 1 or 2 bind nothing.
        switch (getItemViewType(position)) {
            case 1:
                bindServerItem((NewGameListHolder.NewGameServerListHolder) holder, ((NewGameBean.NewGameServerInfo) model));
                break;
            case 2:
                bindServerItemWithDate((NewGameListHolder.NewGameServerListWithDateHolder) holder, (NewGameBean.NewGameServerInfo) model);
                break;
        }
    }

    @Override
    protected BaseAdapter.BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        // Both holders are inner classes of NewGameListHolder, so they are created through its
        // shared instance. Any viewType other than 2 gets the plain holder.
        return (viewType == 2) ? NewGameListHolder.getInstance().new NewGameServerListWithDateHolder(LayoutInflater.from(getContext2()), parent) :
                NewGameListHolder.getInstance().new NewGameServerListHolder(LayoutInflater.from(getContext2()), parent);
    }

    @Override
    public int getItemType(int position) {
        // Compares each row's dateType with the previous row's. For example, dateTypes [1,1,2,2]
        // give types [2,1,2,1]. A header appears once per group only if the data is ordered by
        // dateType.
        Object model = getItem(position);
        int modelType = 1;
        if (position == 0) {
            modelType = 2;
        } else {
            NewGameBean.NewGameServerInfo preModel = (NewGameBean.NewGameServerInfo) getItem(position - 1);
            if (preModel.getDateType() != ((NewGameBean.NewGameServerInfo) model).getDateType()) {
                modelType = 2;
            }
        }
        return modelType;
    }

    @Override
    protected List<Object> flattenData(List data) {
        List<Object> flattenList;
        if (data == null) {
            flattenList = null;
        } else {
            flattenList = new ArrayList<Object>();
            List<NewGameBean.NewGameServerInfo> list = (List<NewGameBean.NewGameServerInfo>) data;
            for (NewGameBean.NewGameServerInfo model : list) {
                flattenList.add(model);
            }
        }
        return flattenList;
    }

}
