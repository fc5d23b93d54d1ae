/*
 * Binds a list of test entries into rows and starts a new dated group wherever an entry's type
 * changes from the previous one. flattenData copies the list, getItemType chooses header rows (2)
 * or plain rows (1), createItemHolder inflates the matching holder, and bindItem dispatches to the
 * plain or header bind method. Both methods show the test start time, status and game fields, set
 * the reminder clock from AlarmScheduler by test id, and build the download button's model from
 * the parsed download URL. Taps reach the OnTestClickListener set through setClickListener.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.bean.SubscribeBean;
import com.telnovel.game.manager.AlarmScheduler;
import com.telnovel.game.mvp.model.InfoDownurlBean;
import com.telnovel.game.mvp.model.ShouyouListBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.base.TypeAdapter;
import com.telnovel.game.ui.adapter.holder.ShouyouListHolder;
import com.telnovel.game.ui.customview.warn.WarnButton;
import com.telnovel.game.ui.fragment.ShouyouTestFragment;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.DownurlParser;
import com.telnovel.game.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 内测消息的适配器
 */
public class ShouyouTestAdapter extends TypeAdapter {

    /**
     * The click handlers call this listener directly, so it has to be set before any row can be
     * tapped.
     */
    private OnTestClickListener clickListener;

    public ShouyouTestAdapter(Context context) {
        super(context);
    }

    /**
     * 设置点击事件监听
     */
    public void setClickListener(OnTestClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 平铺数据
     */
    @Override
    protected List<Object> flattenData(List data) {
        // A null list is returned as null, not as an empty list.
        if (data == null) {
            return null;
        } else {
            // Makes a copy of the list in the same order. Each element is cast to ShouyouTestInfo
            // by the loop, so an element of another class throws ClassCastException.
            List<Object> flattenedList = new ArrayList<>();
            for (ShouyouListBean.ShouyouTestInfo info : (List<ShouyouListBean.ShouyouTestInfo>) data) {
                flattenedList.add(info);
            }
            return flattenedList;
        }
    }

    /**
     * 绑定Holder
     */
    @Override
    protected void bindItem(BaseAdapter.BaseHolder viewHolder, Object object, int position) {
        // View type 2 binds header plus row and type 1 binds only the row; other values leave the
        // holder as it is. The casts depend on createItemHolder having built the matching holder
        // for that type.
        switch (getItemViewType(position)) {
            case 1:
                bindTestItem((ShouyouListHolder.ShouyouTestListHolder) viewHolder, (ShouyouListBean.ShouyouTestInfo) object);
                break;
            case 2:
                bindTestItemWithDate((ShouyouListHolder.ShouyouTestListWithDateHolder) viewHolder, (ShouyouListBean.ShouyouTestInfo) object);
                break;
            default:
                break;
        }
    }

    /**
     * 创建Holder
     */
    @Override
    protected BaseAdapter.BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        // Type 2 gets the holder with the date header; every other type gets the plain test row
        // holder.
        if (viewType == 2) {
            return ShouyouListHolder.getInstance().new ShouyouTestListWithDateHolder(LayoutInflater.from(getContext2()), parent);
        } else {
            return ShouyouListHolder.getInstance().new ShouyouTestListHolder(LayoutInflater.from(getContext2()), parent);
        }
    }

    /**
     * 判断View类型
     */
    @Override
    public int getItemType(int position) {
        // The first row always opens a group. A later row is a header only when its type differs
        // from the row above it. For example, types 2,2,3,1 give view types 2,1,2,2. Entries
        // therefore have to arrive grouped by type, or the same type gets more than one header.
        ShouyouListBean.ShouyouTestInfo currentInfo = (ShouyouListBean.ShouyouTestInfo) getItem(position);
        if (position == 0) {
            return 2;
        } else {
            ShouyouListBean.ShouyouTestInfo preInfo = (ShouyouListBean.ShouyouTestInfo) getItem(position - 1);
            if (preInfo.getType() == currentInfo.getType()) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    /**
     * The test start time is a string of seconds. It is parsed with Long.valueOf and multiplied by
     * 1000, so "120" becomes 120000 milliseconds, and a non-numeric value throws
     * NumberFormatException.
     */
    private void bindTestItem(final ShouyouListHolder.ShouyouTestListHolder holder, final ShouyouListBean.ShouyouTestInfo info) {
        holder.getDay().setText(CommonUtils.formatMonthDaySlash(Long.valueOf(info.getTest_stime()) * 1000));
        holder.getTime().setText(CommonUtils.formatHourMinute(Long.valueOf(info.getTest_stime()) * 1000));
        holder.getState().setText(info.getTest_status_name());
        holder.getName().setText(info.getGame_name());
        holder.getType().setText(info.getInfo_type_name());
        holder.getCompany().setText(info.getRel_company_name());
        ImageUtils.displayRound(context, holder.getIcon(), ImageUtils.resizeUrl(info.getInfo_logo(), 64));

        // The gift marker appears only when the entry has a gift and FeatureFlags.giftAll is on.
        // Every other case sets it to GONE, which also clears it on a recycled holder.
        if (info.isHasGift()) {
            if (FeatureFlags.giftAll) {
                holder.getGift().setVisibility(View.VISIBLE);
            } else {
                holder.getGift().setVisibility(View.GONE);
            }
        } else {
            holder.getGift().setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(info);
            }
        });

        // A start time already past disables the clock and attaches no new clock listener. A
        // future one shows whether AlarmScheduler has a reminder for this test id, and the entry's
        // warn flag is refreshed to match on each bind.
        if (Long.valueOf(info.getTest_stime()) * 1000 < System.currentTimeMillis()) {
            /**
             * 开测时间已过
             */
            holder.getClock().showDisabledState();

        } else {
            /**
             * 检查闹钟中是否有这个预约数据
             */
            if (AlarmScheduler.getInstance().hasTestWarn(Long.valueOf(info.getTest_id()))) {
                holder.getClock().showSelectedState();
                info.setWarn(true);
            } else {
                holder.getClock().showUnSelectedState();
                info.setWarn(false);
            }
            holder.getClock().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onWarnClick(info, holder.getClock());
                }
            });
        }

        /**
         * 下载模块
         */
        InfoDownurlBean downurlBean = DownurlParser.parse(info.getInfo_downurl());
        // A parsed download URL gets the game name and logo on its app part, the name on its
        // subscription part, and the test list's stats position. The same bean then drives both
        // the subscribe state and the download state. The parsed bean must carry non-null app and
        // subscription parts.
        if (downurlBean != null) {
            AppBean app = downurlBean.getApp();
            app.setGameName(info.getGame_name());
            app.setPic(info.getInfo_logo());
            downurlBean.setApp(app);
            SubscribeBean sub = downurlBean.getSub();
            sub.setName(info.getGame_name());
            downurlBean.setSub(sub);
            downurlBean.setStatsPos("2级手游测试表");
            holder.getDownload().setCanDownload(true);
            holder.getDownload().setSubscribeModel(downurlBean);
            holder.getDownload().setDownloadModel(downurlBean);
        } else {
            // Without a parsed URL, download is disabled and only a subscription is offered. It is
            // built from the game code via Long.valueOf, the name, type 1 and the test list's
            // position label.
            InfoDownurlBean bean = new InfoDownurlBean();
            SubscribeBean sub = new SubscribeBean();
            sub.setCode(Long.valueOf(info.getGame_code()));
            sub.setName(info.getGame_name());
            sub.setType(1);
            sub.setSubscribePosition("2级手游测试表");
            bean.setSub(sub);

            holder.getDownload().setCanDownload(false);
            holder.getDownload().setSubscribeModel(bean);
        }
    }

    /**
     * Binds a row that starts a group, with a header chosen by the entry's type. Type 1 shows
     * today's date from the device clock with ShouyouTestFragment.passedCount. Type 2 shows the
     * date of the test start time with todayCount. Any other type shows an empty date with
     * upcomingCount. These static counts are read when the row is bound.
     */
    private void bindTestItemWithDate(final ShouyouListHolder.ShouyouTestListWithDateHolder holder, final ShouyouListBean.ShouyouTestInfo info) {
        if (info.getType() == 1) {
            holder.getToday().setText("今日开测");
            holder.getDate().setText(CommonUtils.formatMonthDayChinese(System.currentTimeMillis()));
            holder.getCount().setText(String.valueOf(ShouyouTestFragment.passedCount));
            holder.getDateInfo().setText("款游戏今日开测");
        } else if (info.getType() == 2) {
            holder.getToday().setText("明日开测");
            holder.getDate().setText(CommonUtils.formatMonthDayChinese(Long.valueOf(info.getTest_stime()) * 1000));
            holder.getCount().setText(String.valueOf(ShouyouTestFragment.todayCount));
            holder.getDateInfo().setText("款游戏明日开测");
        } else {
            holder.getToday().setText("即将开测");
            holder.getDate().setText("");
            holder.getCount().setText(String.valueOf(ShouyouTestFragment.upcomingCount));
            holder.getDateInfo().setText("款游戏即将开测");
        }
        // Everything from here matches bindTestItem, so changes to the row part have to go into
        // both methods.
        holder.getDay().setText(CommonUtils.formatMonthDaySlash(Long.valueOf(info.getTest_stime()) * 1000));
        holder.getTime().setText(CommonUtils.formatHourMinute(Long.valueOf(info.getTest_stime()) * 1000));
        holder.getState().setText(info.getTest_status_name());
        holder.getName().setText(info.getGame_name());
        holder.getType().setText(info.getInfo_type_name());
        holder.getCompany().setText(info.getRel_company_name());
        ImageUtils.displayRound(context, holder.getIcon(), ImageUtils.resizeUrl(info.getInfo_logo(), 64));

        if (info.isHasGift()) {
            if (FeatureFlags.giftAll) {
                holder.getGift().setVisibility(View.VISIBLE);
            } else {
                holder.getGift().setVisibility(View.GONE);
            }
        } else {
            holder.getGift().setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(info);
            }
        });

        if (Long.valueOf(info.getTest_stime()) * 1000 < System.currentTimeMillis()) {
            /**
             * 开测时间已过
             */
            holder.getClock().showDisabledState();

        } else {
            /**
             * 检查闹钟中是否有这个预约数据
             */
            if (AlarmScheduler.getInstance().hasTestWarn(Long.valueOf(info.getTest_id()))) {
                holder.getClock().showSelectedState();
                info.setWarn(true);
            } else {
                holder.getClock().showUnSelectedState();
                info.setWarn(false);
            }
            holder.getClock().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onWarnClick(info, holder.getClock());
                }
            });

        }

        /**
         * 下载模块
         */
        InfoDownurlBean downurlBean = DownurlParser.parse(info.getInfo_downurl());
        if (downurlBean != null) {
            AppBean app = downurlBean.getApp();
            app.setGameName(info.getGame_name());
            app.setPic(info.getInfo_logo());
            downurlBean.setApp(app);

            SubscribeBean sub = downurlBean.getSub();
            sub.setName(info.getGame_name());
            downurlBean.setSub(sub);
            downurlBean.setStatsPos("2级手游测试表");

            holder.getDownload().setCanDownload(true);
            holder.getDownload().setSubscribeModel(downurlBean);
            holder.getDownload().setDownloadModel(downurlBean);
        } else {
            InfoDownurlBean dBean = new InfoDownurlBean();
            SubscribeBean sub = new SubscribeBean();
            sub.setCode(Long.valueOf(info.getGame_code()));
            sub.setName(info.getGame_name());
            sub.setType(1);
            sub.setSubscribePosition("2级手游测试表");
            dBean.setSub(sub);

            holder.getDownload().setCanDownload(false);
            holder.getDownload().setSubscribeModel(dBean);
        }
    }

    /**
     * Host callback. onItemClick fires for a tap anywhere on a row. onWarnClick fires for a tap on
     * the clock of a test whose start time had not passed at bind time, and it also receives that
     * clock button.
     */
    public interface OnTestClickListener {
        void onItemClick(ShouyouListBean.ShouyouTestInfo info);

        void onWarnClick(ShouyouListBean.ShouyouTestInfo info, WarnButton warnButton);
    }
}
