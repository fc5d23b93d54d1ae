/*
 * Lists upcoming game tests, grouped by dateType, where 1 means today. The first row of each run
 * of equal dateType gets type 2 and a header holder, and all other rows get type 1 and a plain
 * holder. bindItem dispatches to the matching bind method. Rows show the first entry of the
 * model's test info: its time, type and whether an activation key is needed. They also show a star
 * rating scaled to a percentage and a gift icon governed by FeatureFlags.giftAll. Header counts
 * are read from static fields of NewGameTestFragment.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.telnovel.game.ui.fragment.NewGameTestFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 新游开测页面
 */

public class NewGameTestAdapter extends TypeAdapter {

    public NewGameTestAdapter(Context context) {
        super(context);
    }

    private void bindTestItem(NewGameListHolder.NewGameTestListHolder holder, NewGameBean.NewGameTestInfo model) {
        holder.getNameView().setText(model.getGameName());
        // Only the first test entry is shown, so getTestInfo must be non-empty. The time string is
        // parsed as a long and multiplied by 1000 before formatting, for example "1600" becomes
        // 1600000. Non-numeric text makes Long.valueOf throw.
        holder.getTimeView().setText(CommonUtils.formatDateMinute(Long.valueOf(model.getTestInfo().get(0).getTestTime()) * 1000L));

        holder.getInfoView().setText(model.getTestInfo().get(0).getTestType());
        holder.getNeedKeyView().setText(model.getTestInfo().get(0).isNeedKey() ? "需要激活码" : "无需激活码");

        // Scales the star level by 20 and truncates, for example 4.5 becomes 90 and 3.33 becomes
        // 66.
        holder.getStarView().setRate((int) (model.getStarLevel() * 20.0));

        // TextUtils.isEmpty covers both null and "", so an absent large logo falls back to the
        // regular logo.
        String url = TextUtils.isEmpty(model.getLargeLogo()) ? model.getLogo() : model.getLargeLogo();
        ImageUtils.display(context, holder.getIconImage(), ImageUtils.resizeUrl(url, 101), R.mipmap.def_img_newspic);
        // The gift icon needs both a positive gift count and the feature flag. The row is
        // otherwise hidden.
        if (model.getGiftCount() > 0) {
            if (FeatureFlags.giftAll) {
                holder.getGiftImage().setVisibility(View.VISIBLE);
            } else {
                holder.getGiftImage().setVisibility(View.GONE);
            }
        } else {
            holder.getGiftImage().setVisibility(View.GONE);
        }

        model.setStatsPos("2级端游测试表");
        holder.getSubscribeButton().setSubscribeModel(model);
    }

    /**
     * Binds a group's first row. It fills the date header from dateType, then the same test fields
     * as bindTestItem, which likewise read the first test entry.
     */
    private void bindTestItemWithDate(NewGameListHolder.NewGameTestListWithDateHolder holder, NewGameBean.NewGameTestInfo model) {
        // 日期类型 1 表示今日
        if (model.getDateType() == 1) {
            holder.getDateInfoView().setText("今日开测");
            // Today's header shows the device's current date at bind time. Its count is the
            // fragment's shared static value.
            holder.getDateView().setText(CommonUtils.formatMonthDayChinese(System.currentTimeMillis()));
            holder.getCountView().setText(NewGameTestFragment.recentCount + "");
            holder.getTodayView().setText("款游戏今日开测");

        } else {
            holder.getDateInfoView().setText("即将开测");
            holder.getDateView().setText("");
            holder.getCountView().setText(NewGameTestFragment.olderCount + "");
            holder.getTodayView().setText("款游戏即将开测");
        }

        holder.getNameView().setText(model.getGameName());
        holder.getTimeView().setText(CommonUtils.formatDateMinute(Long.valueOf(model.getTestInfo().get(0).getTestTime()) * 1000L));
        holder.getInfoView().setText(model.getTestInfo().get(0).getTestType());
        holder.getNeedKeyView().setText(model.getTestInfo().get(0).isNeedKey() ? "需要激活码" : "无需激活码");
        holder.getStarView().setRate((int) (model.getStarLevel() * 20.0));

        // Header rows use getLogo directly, without the large-logo preference applied to plain
        // rows.
        ImageUtils.display(context, holder.getIconImage(), ImageUtils.resizeUrl(model.getLogo(), 101), R.mipmap.def_img_newspic);
        if (model.getGiftCount() > 0) {
            if (FeatureFlags.giftAll) {
                holder.getGiftImage().setVisibility(View.VISIBLE);
            } else {
                holder.getGiftImage().setVisibility(View.GONE);
            }
        } else {
            holder.getGiftImage().setVisibility(View.GONE);
        }
        model.setStatsPos("2级端游测试表");
        holder.getSubscribeButton().setSubscribeModel(model);
    }

    @Override
    protected void bindItem(BaseAdapter.BaseHolder holder, Object model, int position) {
        // Chooses the bind method from the computed type. Any other value leaves the holder
        // unbound.
        switch (getItemViewType(position)) {
            case 1:
                bindTestItem((NewGameListHolder.NewGameTestListHolder) holder, ((NewGameBean.NewGameTestInfo) model));
                break;
            case 2:
                bindTestItemWithDate((NewGameListHolder.NewGameTestListWithDateHolder) holder, (NewGameBean.NewGameTestInfo) model);
                break;
        }
    }

    @Override
    protected BaseAdapter.BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        // viewType 2 gets the holder with a date header and every other value gets the plain one.
        // Both are created through the shared NewGameListHolder instance.
        return (viewType == 2) ? NewGameListHolder.getInstance().new NewGameTestListWithDateHolder(LayoutInflater.from(getContext2()), parent) :
                NewGameListHolder.getInstance().new NewGameTestListHolder(LayoutInflater.from(getContext2()), parent);
    }

    @Override
    public int getItemType(int position) {
        Object model = getItem(position);
        int modelType = 1;
        if (position == 0) {
            modelType = 2;
        } else {
            NewGameBean.NewGameTestInfo preModel = (NewGameBean.NewGameTestInfo) getItem(position - 1);
            if (preModel.getDateType() != ((NewGameBean.NewGameTestInfo) model).getDateType()) {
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
            List<NewGameBean.NewGameTestInfo> list = (List<NewGameBean.NewGameTestInfo>) data;
            for (NewGameBean.NewGameTestInfo model : list) {
                flattenList.add(model);
            }
        }
        return flattenList;
    }


}
