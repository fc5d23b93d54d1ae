/*
 * Shows the download manager as an expandable list: parent rows are String section titles, and
 * child rows are either in-progress AppBean downloads or finished DownloadHistoryBean records. An
 * in-progress row shows its progress and speed, or a coloured label for its state. Speed comes
 * from three maps keyed by download id, which are sampled and updated each time such a row binds,
 * so the value reflects the change between two consecutive binds. A finished row shows a relative
 * date from formatDate together with the file size.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovel.game.bean.AppBean;
import com.telnovel.game.bean.DownloadHistoryBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.base.ExpandableAdapter;
import com.telnovel.game.ui.adapter.holder.ManagerDownloadingHolder;
import com.telnovel.game.ui.adapter.holder.ManagerTitleHolder;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.ImageUtils;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 正在下载列表
 */

public class DownloadingAdapter extends ExpandableAdapter {

    /**
     * Downloaded bytes per download id as of the previous bind; computeSpeed reads and then
     * overwrites it.
     */
    private HashMap<Long, Long> lastDownloadedSize = new HashMap<Long, Long>();

    /**
     * Time in milliseconds of the previous speed sample per download id.
     */
    private HashMap<Long, Long> lastSampleTime = new HashMap<Long, Long>();

    /**
     * Last non-zero speed in bytes per second per download id; it stays on screen while a sample
     * shows no growth.
     */
    private HashMap<Long, Long> lastSpeed = new HashMap<Long, Long>();

    public DownloadingAdapter(Context context) {
        super(context);
    }

    /**
     * The title must be a String; only the "已完成" section shows the clear control.
     */
    protected void bindTitle(ManagerTitleHolder genericHolder, Object title, int position) {
        ManagerTitleHolder holder = genericHolder;
        String name = (String) title;
        if (name.equals("已完成")) {
            holder.getManagerTitleClear().setVisibility(View.VISIBLE);
        } else {
            holder.getManagerTitleClear().setVisibility(View.GONE);
        }
        holder.getManagerTitleName().setText(name);
    }

    protected void bindDownloading(ManagerDownloadingHolder genericHolder, Object data, int position) {
        ManagerDownloadingHolder holder = genericHolder;
        if (data instanceof AppBean) {
            // 正在下载的游戏
            AppBean downLoad = (AppBean) data;
            holder.getDownloadTitle().setText(downLoad.getGameName());
            holder.getDownloadButton().setVisibility(View.VISIBLE);

            // INVISIBLE keeps the launch button's layout space, whereas GONE would not.
            holder.getLaunchButton().setVisibility(View.INVISIBLE);
            // 下载按钮
            holder.getDownloadButton().setDownloadModel(downLoad);
            // 状态text
            setStateText(holder.getDownloadSpeed(), downLoad);
            // 删除按钮
            holder.getDownloadDelete().setText("删除任务");
            ImageUtils.displayRound(getContext2(), holder.getDownloadIcon(), ImageUtils.resizeUrl2(downLoad.getPic(), 53));

            // 是否显示详情信息
            if (downLoad.getGameCode() == 0L || downLoad.getType() == 2 || downLoad.getType() == 0) {
                holder.getDownloadDetail().setVisibility(View.GONE);
            } else {
                holder.getDownloadDetail().setVisibility(View.VISIBLE);
            }

        } else if (data instanceof DownloadHistoryBean) {
            // 下载完成的游戏
            DownloadHistoryBean downLoadHis = (DownloadHistoryBean) data;
            holder.getDownloadTitle().setText(downLoadHis.getGameName());

            holder.getDownloadButton().setVisibility(View.INVISIBLE);
            holder.getLaunchButton().setVisibility(View.VISIBLE);
            // 删除记录
            holder.getDownloadDelete().setText("删除记录");
            ImageUtils.displayRound(getContext2(), holder.getDownloadIcon(), ImageUtils.resizeUrl2(downLoadHis.getPic(), 53));
            holder.getDownloadDetail().setVisibility(View.VISIBLE);

            // 是否显示详情信息
            if (downLoadHis.getGameCode() == 0L || downLoadHis.getDownloadType() == 2 || downLoadHis.getDownloadType() == 0) {
                holder.getDownloadDetail().setVisibility(View.GONE);
            } else {
                holder.getDownloadDetail().setVisibility(View.VISIBLE);
            }
            // A zero timestamp yields "未知", and a zero size yields an empty size string.
            String time = formatDate(downLoadHis.getDownloadTime());
            String fileSize = downLoadHis.getSize() == 0L ? "" : CommonUtils.formatFileSize(downLoadHis.getSize(), 1);
            holder.getDownloadSpeed().setText(time + "  " + fileSize);
        }
    }

    @Override
    protected void bindParentHolder(BaseAdapter.BaseHolder holder, Object title, int position) {
        bindTitle((ManagerTitleHolder) holder, title, position);
    }

    @Override
    protected void bindChildHolder(BaseAdapter.BaseHolder holder, Object child, int position) {
        bindDownloading((ManagerDownloadingHolder) holder, child, position);
    }

    private void setStateText(TextView view, AppBean downloading) {
        // 进度
        String progress = formatProgress(downloading);
        // 速度
        String speed = computeSpeed(downloading);
        // computeSpeed has already run, so the samples are updated in every state, not just the
        // downloading one. State 2 shows progress and speed. States 1, 64 and 128 all show "等待",
        // and an unknown state clears the text.
        switch (downloading.getDownloadState()) {
            case 2:
                view.setText(progress + "       " + speed);
                break;
            case 16:
                view.setText(Html.fromHtml("<font color = #ffac5c>下载失败</font>"));
                break;
            case 4:
                view.setText(Html.fromHtml("<font color = #ffac5c>暂停</font>"));
                break;
            case 1:
                view.setText(Html.fromHtml("<font color = #ffac5c>等待</font>"));
                break;
            case 64:
                view.setText(Html.fromHtml("<font color = #ffac5c>等待</font>"));
                break;
            case 8:
                view.setText(Html.fromHtml("<font color = #ffac5c>下载完成</font>"));
                break;
            case 128:
                view.setText(Html.fromHtml("<font color = #ffac5c>等待</font>"));
                break;
            case 32:
                view.setText(Html.fromHtml("<font color = #ffac5c>已安装</font>"));
                break;
            default:
                view.setText("");
        }
    }

    /**
     * 根据两次采样之间已下载的大小计算下载速度
     */
    private synchronized String computeSpeed(AppBean downloading) {
        // synchronized guards the three sample maps. A download seen for the first time has a
        // previous size of 0, so it yields no new speed. Example: 1,000,000 bytes, then 1,512,000
        // bytes 500 ms later, gives 512000 × 1000 / 500 = 1,024,000 B/s.
        long now = System.currentTimeMillis();
        long current = downloading.getDownloadedSize();
        long id = downloading.getDownloadId();

        long last = lastDownloadedSize.containsKey(id) ? lastDownloadedSize.get(id) : 0;
        long lastTime = lastSampleTime.containsKey(id) ? lastSampleTime.get(id) : System.currentTimeMillis();
        long lastSp = lastSpeed.containsKey(id) ? lastSpeed.get(id) : 0L;

        long speed = 0;
        // A zero interval is skipped to avoid dividing by zero.
        if (now - lastTime != 0L) {
            // When no earlier sample exists or the size did not grow, speed stays 0 and the
            // previous non-zero speed is reused.
            if (last != 0 && current > last) {
                long space = now - lastTime;
                speed = (current - last) * 1000 / (space);
            }
        }
        if (speed != 0) {
            lastSp = speed;
        }

        String sp = CommonUtils.formatFileSize(lastSp, 1);
        // Above 1024 the text ends in "B/s", from 1 to 1024 it ends in "/s", and at 0 it becomes
        // the fixed text "0KB/s".
        if (lastSp > 1024) {
            sp += "B/s";
        } else if (lastSp > 0) {
            sp += "/s";
        } else {
            sp = "0KB/s";
        }
        // The current sample is stored only after the speed is computed, so the next bind measures
        // against this one.
        lastDownloadedSize.put(id, current);
        lastSampleTime.put(id, now);
        lastSpeed.put(id, lastSp);
        return sp;
    }

    private String formatProgress(AppBean downloading) {
        // Nothing downloaded gives "0B" without a total; otherwise the text is "current/total",
        // both formatted with one decimal.
        long current = downloading.getDownloadedSize();
        long total = downloading.getSize();
        if (current == 0) {
            return "0B";
        }
        String currentStr = CommonUtils.formatFileSize(current, 1);
        String totalStr = CommonUtils.formatFileSize(total, 1);
        return currentStr + "/" + totalStr;
    }

    /**
     * 下载管理详情日期转换
     */
    public static String formatDate(long date) {
        // A zero date gives "未知". Otherwise today and yesterday are named, another day in the
        // current week gives its weekday, and anything else gives yyyy-MM-dd.
        String result;
        if (date == 0) {
            result = "未知";
        } else {
            // Days are counted by local calendar day (86400000 ms after adding the default time
            // zone offset), so "今天" and "昨天" follow the local date.
            long now = System.currentTimeMillis();
            long betweenDays = ((now + TimeZone.getDefault().getOffset(now)) / 86400000) - ((date + TimeZone.getDefault().getOffset(date)) / 86400000);
            if (betweenDays == 0) {
                result = "今天";
            } else if (betweenDays == 1) {
                result = "昨天";
            } else {
                // c1 holds the current time. Example: today is a Friday and the date is the
                // Tuesday of the same week, so DAY_OF_WEEK 3 − 1 = 2 gives "周二".
                Calendar c1 = Calendar.getInstance(Locale.CHINA);
                Calendar c2 = Calendar.getInstance(Locale.CHINA);
                c2.setTimeInMillis(date);
                // 这里解决,周日为每周第一天
                c2.setFirstDayOfWeek(Calendar.SUNDAY);
                // 同一周内，前几天显示为星期
                if (isSameWeek(c1, c2)) {
                    int dayOfWeek = c2.get(Calendar.DAY_OF_WEEK) - 1;
                    switch (dayOfWeek) {
                        case 0:
                            return "周日";
                        case 1:
                            return "周一";
                        case 2:
                            return "周二";
                        case 3:
                            return "周三";
                        case 4:
                            return "周四";
                        case 5:
                            return "周五";
                        case 6:
                            return "周六";
                        default:
                            break;
                    }
                }
                // Formats in the default time zone; java.sql.Date extends java.util.Date, so it
                // can be passed to SimpleDateFormat.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                return formatter.format(new Date(date));
            }
        }
        return result;
    }

    /**
     * 同一周内哈
     */
    private static boolean isSameWeek(Calendar c1, Calendar c2) {
        // Within one year, the two week numbers are compared. Across a year boundary they are
        // compared only when the earlier date is in December and the later one in January, since
        // those days can share a week number. All other year gaps give false.
        int subYear = c1.get(Calendar.YEAR) - c2.get(Calendar.YEAR);
        // subYear==0,说明是同一年
        if (subYear == 0) {
            return c1.get(Calendar.WEEK_OF_YEAR) == c2.get(Calendar.WEEK_OF_YEAR);
        }
        // 跨年时，十二月末和一月初可能处于同一周
        else if (subYear == 1 && c2.get(Calendar.MONTH) == 11 && c1.get(Calendar.MONTH) == 0) {
            return c1.get(Calendar.WEEK_OF_YEAR) == c2.get(Calendar.WEEK_OF_YEAR);
        }
        else if (subYear == -1 && c1.get(Calendar.MONTH) == 11) {
            return c1.get(Calendar.WEEK_OF_YEAR) == c2.get(Calendar.WEEK_OF_YEAR);
        }
        return false;
    }

    /**
     * Inflates from the parent's context rather than the adapter's.
     */
    protected ManagerTitleHolder newTitleHolder(ViewGroup parent, int viewType) {
        return new ManagerTitleHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    protected BaseAdapter.BaseHolder createChildHolder(ViewGroup parent, int childType) {
        // childType is ignored, so every child row uses the same holder.
        return newDownloadingHolder(parent, childType);
    }

    protected ManagerDownloadingHolder newDownloadingHolder(ViewGroup parent, int childType) {
        return new ManagerDownloadingHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    protected BaseAdapter.BaseHolder createParentHolder(ViewGroup parent, int parentType) {
        return newTitleHolder(parent, parentType);
    }
}
