/*
 * Binds a list of server-opening entries into rows and inserts a date header wherever an entry's
 * type differs from the entry before it. flattenData copies the incoming list, getItemType marks
 * header rows (view type 2) and plain rows (view type 1), createItemHolder inflates the matching
 * holder, and bindItem sends each position to one of two bind methods. Both bind methods fill the
 * same game fields, set the reminder clock from AlarmScheduler and the entry's server time, and
 * set up the download button from the parsed download URL. Taps go to the OnServerClickListener
 * the host sets.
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
import com.telnovel.game.ui.fragment.ShouyouServerFragment;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.DownurlParser;
import com.telnovel.game.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ShouyouServerAdapter extends TypeAdapter {

    /**
     * Receives row taps and clock taps. It must be set before any row is tapped, because the click
     * handlers call it without a null check.
     */
    private OnServerClickListener clickListener;

    public ShouyouServerAdapter(Context context) {
        super(context);
    }

    /**
     * 设置点击事件监听
     */
    public void setClickListener(OnServerClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 平铺数据
     */
    @Override
    protected List<Object> flattenData(List data) {
        // A null list comes back as null, not as an empty list.
        if (data == null) {
            return null;
        } else {
            // Copies the entries one by one in the same order. The loop casts each element to
            // ShouyouServerInfo, so an element of any other class throws ClassCastException here.
            List<Object> flattenedList = new ArrayList<>();
            for (ShouyouListBean.ShouyouServerInfo info : (List<ShouyouListBean.ShouyouServerInfo>) data) {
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
        // Type 2 gets the header binding and type 1 the plain binding; any other value binds
        // nothing. The holder cast only holds because createItemHolder built the matching holder
        // class for the same type.
        switch (getItemViewType(position)) {
            case 1:
                bindServerItem((ShouyouListHolder.ShouyouServerListHolder) viewHolder, (ShouyouListBean.ShouyouServerInfo) object);
                break;
            case 2:
                bindServerItemWithDate((ShouyouListHolder.ShouyouServerListWithDateHolder) viewHolder, (ShouyouListBean.ShouyouServerInfo) object);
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
        // Only type 2 gets the holder with the date header; any other type, 1 included, gets the
        // plain row holder. The holders are created with new on the shared ShouyouListHolder
        // instance because they are inner classes of it.
        if (viewType == 2) {
            return ShouyouListHolder.getInstance().new ShouyouServerListWithDateHolder(LayoutInflater.from(getContext2()), parent);
        } else {
            return ShouyouListHolder.getInstance().new ShouyouServerListHolder(LayoutInflater.from(getContext2()), parent);
        }
    }

    /**
     * 判断View类型
     */
    @Override
    public int getItemType(int position) {
        // Row 0 always starts a group. After that, a row is a header (2) only when its type
        // differs from the previous row's type. For example, types 1,1,2,3,3 give view types
        // 2,1,2,2,1. The list must arrive grouped by type, or one type will get several headers.
        ShouyouListBean.ShouyouServerInfo currentInfo = (ShouyouListBean.ShouyouServerInfo) getItem(position);
        if (position == 0) {
            return 2;
        } else {
            ShouyouListBean.ShouyouServerInfo preInfo = (ShouyouListBean.ShouyouServerInfo) getItem(position - 1);
            if (preInfo.getType() == currentInfo.getType()) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    /**
     * The server time is a string of seconds. Long.valueOf parses it and the result is multiplied
     * by 1000 to get milliseconds, so "90" becomes 90000. A non-numeric string throws
     * NumberFormatException.
     */
    private void bindServerItem(final ShouyouListHolder.ShouyouServerListHolder holder, final ShouyouListBean.ShouyouServerInfo info) {
        holder.getDay().setText(CommonUtils.formatMonthDaySlash(Long.valueOf(info.getServer_time()) * 1000));
        holder.getTime().setText(CommonUtils.formatHourMinute(Long.valueOf(info.getServer_time()) * 1000));
        holder.getName().setText(info.getGame_name());
        holder.getServer().setText(info.getServer_name());
        holder.getType().setText(info.getInfo_type_name());
        holder.getCompany().setText(info.getRel_company_name());

        // The logo URL goes through ImageUtils.resizeUrl with size 64 and is drawn with rounded
        // display.
        ImageUtils.displayRound(context, holder.getIcon(), ImageUtils.resizeUrl(info.getInfo_logo(), 64));

        // The gift marker shows only when the entry has a gift and FeatureFlags.giftAll is on.
        // Every other case hides it, which also resets a recycled holder.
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
        // When the opening time has already passed, the clock is disabled and no new clock
        // listener is attached. Otherwise the clock shows whether AlarmScheduler holds a reminder
        // for this server id, and the entry's warn flag is set to match on every bind.
        if (Long.valueOf(info.getServer_time()) * 1000 < System.currentTimeMillis()) {
            /**
             * 开服时间已过
             */
            holder.getClock().showDisabledState();

        } else {
            /**
             * 检查闹钟中是否有这个预约数据
             */
            if (AlarmScheduler.getInstance().hasServeWarn(Long.valueOf(info.getServer_id()))) {
                holder.getClock().showSelectedState();
                info.setWarn(true);
            } else {
                holder.getClock().showUnSelectedState();
                info.setWarn(false);
            }
            holder.getClock().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clock button is handed to the listener together with the entry.
                    clickListener.onWarnClick(info, holder.getClock());
                }
            });

        }

        /**
         * 下载模块
         */
        InfoDownurlBean downurlBean = DownurlParser.parse(info.getInfo_downurl());
        // When the download URL parses, its app and subscription parts get this entry's game name
        // and logo and the stats position is set. The same bean is then used as both the subscribe
        // model and the download model. getApp and getSub must not return null on a parsed bean.
        if (downurlBean != null) {
            AppBean app = downurlBean.getApp();
            app.setGameName(info.getGame_name());
            app.setPic(info.getInfo_logo());
            downurlBean.setApp(app);

            SubscribeBean sub = downurlBean.getSub();
            sub.setName(info.getGame_name());
            downurlBean.setSub(sub);
            downurlBean.setStatsPos("2级手游开服表");

            holder.getDownload().setCanDownload(true);
            holder.getDownload().setSubscribeModel(downurlBean);
            holder.getDownload().setDownloadModel(downurlBean);
        } else {
            // When the URL does not parse, download is turned off. A bare subscription bean is
            // built from the game code (parsed with Long.valueOf), the name, subscription type 1
            // and the list's position label.
            InfoDownurlBean dBean = new InfoDownurlBean();
            SubscribeBean sub = new SubscribeBean();
            sub.setCode(Long.valueOf(info.getGame_code()));
            sub.setName(info.getGame_name());
            sub.setType(1);
            sub.setSubscribePosition("2级手游开服表");
            dBean.setSub(sub);

            holder.getDownload().setCanDownload(false);
            holder.getDownload().setSubscribeModel(dBean);
        }
    }

    /**
     * Fills a row that also carries a group header. The header depends on the entry's type. Type 1
     * shows today's date from the device clock and ShouyouServerFragment.passedCount. Type 2 shows
     * the date of the server time and todayCount. Any other type shows no date and upcomingCount.
     * These static counts are read at bind time.
     */
    private void bindServerItemWithDate(final ShouyouListHolder.ShouyouServerListWithDateHolder holder, final ShouyouListBean.ShouyouServerInfo info) {
        if (info.getType() == 1) {
            holder.getToday().setText("今日开服");
            holder.getDate().setText(CommonUtils.formatMonthDayChinese(System.currentTimeMillis()));
            holder.getCount().setText(String.valueOf(ShouyouServerFragment.passedCount));
            holder.getDateInfo().setText("款游戏今日开服");
        } else if (info.getType() == 2) {
            holder.getToday().setText("明日开服");
            holder.getDate().setText(CommonUtils.formatMonthDayChinese(Long.valueOf(info.getServer_time()) * 1000));
            holder.getCount().setText(String.valueOf(ShouyouServerFragment.todayCount));
            holder.getDateInfo().setText("款游戏明日开服");
        } else {
            holder.getToday().setText("即将开服");
            holder.getDate().setText("");
            holder.getCount().setText(String.valueOf(ShouyouServerFragment.upcomingCount));
            holder.getDateInfo().setText("款游戏即将开服");
        }
        // From here on the row part repeats bindServerItem, so a change to either method has to be
        // made to both.
        holder.getDay().setText(CommonUtils.formatMonthDaySlash(Long.valueOf(info.getServer_time()) * 1000));
        holder.getTime().setText(CommonUtils.formatHourMinute(Long.valueOf(info.getServer_time()) * 1000));
        holder.getName().setText(info.getGame_name());
        holder.getServer().setText(info.getServer_name());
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
        if (Long.valueOf(info.getServer_time()) * 1000 < System.currentTimeMillis()) {
            /**
             * 开服时间已过
             */
            holder.getClock().showDisabledState();

        } else {
            /**
             * 检查闹钟中是否有这个预约数据
             */
            if (AlarmScheduler.getInstance().hasServeWarn(Long.valueOf(info.getServer_id()))) {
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
            downurlBean.setStatsPos("2级手游开服表");

            holder.getDownload().setCanDownload(true);
            holder.getDownload().setSubscribeModel(downurlBean);
            holder.getDownload().setDownloadModel(downurlBean);
        } else {
            InfoDownurlBean dBean = new InfoDownurlBean();
            SubscribeBean sub = new SubscribeBean();
            sub.setCode(Long.valueOf(info.getGame_code()));
            sub.setName(info.getGame_name());
            sub.setType(1);
            sub.setSubscribePosition("2级手游开服表");
            dBean.setSub(sub);

            holder.getDownload().setCanDownload(false);
            holder.getDownload().setSubscribeModel(dBean);
        }
    }


    /**
     * Host callback. onItemClick fires for a tap anywhere on a row. onWarnClick fires for a tap on
     * the clock of an entry whose opening time had not passed at bind time, and it also receives
     * that clock button.
     */
    public interface OnServerClickListener {
        void onItemClick(ShouyouListBean.ShouyouServerInfo info);

        void onWarnClick(ShouyouListBean.ShouyouServerInfo info, WarnButton warnButton);
    }
}
