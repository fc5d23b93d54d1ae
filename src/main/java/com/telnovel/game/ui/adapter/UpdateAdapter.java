/*
 * Binds an expandable list of app updates: parent rows are section titles with a count, and child
 * rows show an AppBean's name, icon, size, version and download status. The base ExpandableAdapter
 * calls the four overrides, which forward to the title and update bind and create methods here. A
 * child row takes one of two layouts depending on whether its update is ignored. The status line
 * comes from updateStateText, which estimates download speed per download id from samples kept
 * across binds in three maps.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.base.ExpandableAdapter;
import com.telnovel.game.ui.adapter.holder.ManagerTitleHolder;
import com.telnovel.game.ui.adapter.holder.ManagerUpdateHolder;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.DimenUtils;
import com.telnovel.game.util.ImageUtils;

import java.util.HashMap;

public class UpdateAdapter extends ExpandableAdapter {

    /**
     * For each download id, these three maps hold the downloaded byte count, the time in
     * milliseconds and the speed from the previous bind. calcSpeedText reads and rewrites all
     * three together under the adapter's lock.
     */
    private HashMap<Long, Long> lastDownloadedSizes = new HashMap<Long, Long>();
    private HashMap<Long, Long> lastSampleTimes = new HashMap<Long, Long>();
    private HashMap<Long, Long> lastSpeeds = new HashMap<Long, Long>();

    /**
     * Read at bind time, so a new count shows only after the title rows are bound again.
     */
    private int updatableCount;
    private int otherCount;

    @Override
    protected void bindChildHolder(BaseAdapter.BaseHolder holder, Object object, int position) {
        bindUpdateHolder((ManagerUpdateHolder) holder, object, position);
    }

    @Override
    protected void bindParentHolder(BaseAdapter.BaseHolder holder, Object object, int position) {
        bindTitleHolder((ManagerTitleHolder) holder, object, position);
    }

    @Override
    protected BaseAdapter.BaseHolder createChildHolder(ViewGroup parent, int viewType) {
        return createUpdateHolder(parent, viewType);
    }

    @Override
    protected BaseAdapter.BaseHolder createParentHolder(ViewGroup parent, int viewType) {
        return createTitleHolder(parent, viewType);
    }

    public UpdateAdapter(Context context) {
        super(context);
    }

    public void setUpdatableCount(int count) {
        this.updatableCount = count;
    }

    public void setOtherCount(int count) {
        this.otherCount = count;
    }

    protected void bindTitleHolder(ManagerTitleHolder holder, Object object, int position) {
        String title = (String) object;
        holder.getManagerTitleCount().setVisibility(View.GONE);
        holder.getManagerTitleName().setText(title);
        // Only a title exactly equal to this literal shows updatableCount; any other title shows
        // otherCount.
        if (title.equals("可更新")) {
            holder.getManagerTitleCount().setText("" + updatableCount);
        } else {
            holder.getManagerTitleCount().setText("" + otherCount);
        }
    }

    protected void bindUpdateHolder(ManagerUpdateHolder holder, Object object, int position) {
        if (object instanceof AppBean) {
            AppBean bean = (AppBean) object;
            holder.getDownloadTitle().setText(bean.getGameName());
            ImageUtils.displayRound(getContext2(), holder.getDownloadIcon(), ImageUtils.resizeUrl(bean.getPic(), 53));
            holder.getDownloadButton().setDownloadModel(bean);

            // A size of 0 leaves the size text blank rather than formatting zero bytes.
            String size = bean.getSize() == 0 ? "" : CommonUtils.formatFileSize(bean.getSize(), 1);

            holder.getGameSize().setText(size);

            if (TextUtils.isEmpty(bean.getVersion())) {
                holder.getGameVersion().setText(getContext2().getString(R.string.download_unknow_version));
            } else {
                holder.getGameVersion().setText(getContext2().getString(R.string.download_version, bean.getLocalVersion()));
            }
            // The detail control is hidden when the game code is 0 or the type is 0 or 2, and
            // shown otherwise.
            if (bean.getGameCode() == 0 || bean.getType() == 2 || bean.getType() == 0) {
                holder.getDownloadDetail().setVisibility(View.GONE);
            } else {
                holder.getDownloadDetail().setVisibility(View.VISIBLE);
            }

            // Both branches set the same views to opposite states, so a holder bound earlier in
            // the other state is fully reset. For example, the 200 dp title width cap from an
            // ignored row is lifted again here with Integer.MAX_VALUE.
            if (bean.getIgnoreUpdate() == false) {
                // The down-arrow control is restored only when neither more control is showing, so
                // a more control that is already visible is left as it is.
                if (holder.getDownloadMoreDown().getVisibility() == View.GONE
                        && holder.getDownloadMore().getVisibility() == View.GONE) {
                    holder.getDownloadMoreDown().setVisibility(View.VISIBLE);
                }
                // State 32 offers Ignore; every other state offers Delete instead.
                if (bean.getDownloadState() == 32) {
                    holder.getDownloadIgnore().setVisibility(View.VISIBLE);
                    holder.getDownloadDelete().setVisibility(View.GONE);
                } else {
                    holder.getDownloadIgnore().setVisibility(View.GONE);
                    holder.getDownloadDelete().setVisibility(View.VISIBLE);
                }
                holder.getDownloadUnignore().setVisibility(View.GONE);
                holder.getDownloadButton().setVisibility(View.VISIBLE);
                holder.getGameSize().setVisibility(View.VISIBLE);
                holder.getGameVersion().setVisibility(View.VISIBLE);
                holder.getDownloadTitle().setMaxWidth(Integer.MAX_VALUE);
                updateStateText(holder.getDownloadSpeed(), bean);
            } else {
                holder.getDownloadMore().setVisibility(View.GONE);
                holder.getDownloadMoreDown().setVisibility(View.GONE);
                holder.getDownloadUnignore().setVisibility(View.VISIBLE);
                holder.getDownloadButton().setVisibility(View.INVISIBLE);
                holder.getGameSize().setVisibility(View.INVISIBLE);
                holder.getGameVersion().setVisibility(View.INVISIBLE);
                // Ignored rows use the status line for the local version and the formatted size,
                // or show nothing when the local version is null.
                String downloadSpeed = bean.getLocalVersion() == null ? "" : bean.getLocalVersion() + "  " + CommonUtils.formatFileSize(bean.getSize(), 1);
                holder.getDownloadSpeed().setText(downloadSpeed);
                holder.getDownloadTitle().setMaxWidth(DimenUtils.dpToPx(200));
            }
        }
    }

    /**
     * Progress and speed are both computed before the switch, so every bind of a non-ignored row
     * records a speed sample, even when its state does not display it.
     */
    private void updateStateText(TextView textView, AppBean appBean) {
        String progress = formatProgress(appBean);
        String speed = calcSpeedText(appBean);
        // States 1, 64 and 128 show the same waiting text, and only state 2 shows progress with
        // speed. State 32 shows the latest version only when a local version exists, and unlisted
        // states clear the text.
        switch (appBean.getDownloadState()) {
            case 1:
            case 64:
                textView.setText(Html.fromHtml("等待"));
                break;

            case 2:
                textView.setText(progress + "       " + speed);
                break;

            case 4:
                textView.setText(Html.fromHtml("暂停"));
                break;

            case 8:
                textView.setText("下载完成");
                break;

            case 16:
                textView.setText(Html.fromHtml("下载失败"));
                break;
            case 32:

                if (TextUtils.isEmpty(appBean.getLocalVersion())) {
                    textView.setText("");
                } else {
                    textView.setText(Html.fromHtml("最新版本 " + appBean.getVersion()));
                }
                break;
            case 128:
                textView.setText(Html.fromHtml("等待"));
                break;
            default:
                textView.setText("");
        }
    }

    /**
     * synchronized keeps the read-then-put on the three maps for one id from interleaving with
     * another call.
     */
    synchronized private String calcSpeedText(AppBean bean) {
        long now = System.currentTimeMillis();
        long downloadedSize = bean.getDownloadedSize();
        long downloadId = bean.getDownloadId();
        // A missing entry counts as 0 bytes, which forces the new speed to 0 on the first sample
        // of a download.
        long lastDownloadedSize = lastDownloadedSizes.containsKey(downloadId) ? lastDownloadedSizes.get(downloadId) : 0;
        long lastTime = lastSampleTimes.containsKey(downloadId) ? lastSampleTimes.get(downloadId) : System.currentTimeMillis();
        long speed = lastSpeeds.containsKey(downloadId) ? lastSpeeds.get(downloadId) : 0;

        long currentSpeed = 0;
        // Bytes gained times 1000, divided by elapsed ms, gives bytes per second: going from
        // 100000 to 300000 bytes in 500 ms gives 200000 * 1000 / 500 = 400000. A count that did
        // not grow gives 0.
        if ((now - lastTime) != 0) {
            currentSpeed = lastDownloadedSize == 0 ? 0 : (downloadedSize > lastDownloadedSize ? (downloadedSize - lastDownloadedSize) * 1000 / (now - lastTime) : 0);
        }
        // keep the previous speed when no new sample is available
        currentSpeed = currentSpeed == 0 ? speed : currentSpeed;

        String fmtSpeed = CommonUtils.formatFileSize(currentSpeed, 1);

        // Above 1024 the suffix is B/s, from 1 to 1024 it is /s, and 0 becomes 0KB/s.
        String result = currentSpeed > 1024 ? fmtSpeed + "B/s" : (currentSpeed > 0 ? fmtSpeed + "/s" : "0KB/s");

        // Refresh members
        lastDownloadedSizes.put(downloadId, downloadedSize);
        lastSampleTimes.put(downloadId, now);
        lastSpeeds.put(downloadId, currentSpeed);

        return result;
    }

    private String formatProgress(AppBean bean) {
        long downloaded = bean.getDownloadedSize();
        // With nothing downloaded the text is just 0B, without the total.
        long total = bean.getSize();
        return downloaded == 0 ? "0B" : CommonUtils.formatFileSize(downloaded, 1) + "/" + CommonUtils.formatFileSize(total, 1);
    }

    /**
     * viewType is ignored, so every title row uses the same holder.
     */
    protected ManagerTitleHolder createTitleHolder(ViewGroup parent, int viewType) {
        return new ManagerTitleHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    protected ManagerUpdateHolder createUpdateHolder(ViewGroup parent, int viewType) {
        return new ManagerUpdateHolder(LayoutInflater.from(parent.getContext()), parent);
    }
}
