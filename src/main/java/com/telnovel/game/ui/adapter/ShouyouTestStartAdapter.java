/*
 * Adapts test-schedule entries for mobile games into list rows, going from the holder that
 * createTestListHolder builds to the per-item fill done by bindTestInfo. bindItem casts each
 * object to a test-info bean and its holder to a ShouyouTestListHolder, so the list must hold only
 * those types. Binding sets the date, time, status, name, company, type, logo and gift badge. It
 * then builds a download or subscribe model for the row's button: downloads are enabled when the
 * entry's download string parses, and only a subscription is set when it does not.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.bean.SubscribeBean;
import com.telnovel.game.mvp.model.InfoDownurlBean;
import com.telnovel.game.mvp.model.ShouyouListBean.ShouyouTestInfo;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.ShouyouListHolder;
import com.telnovel.game.ui.adapter.holder.ShouyouListHolder.ShouyouTestListHolder;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.DownurlParser;
import com.telnovel.game.util.ImageUtils;

public class ShouyouTestStartAdapter extends BaseAdapter {

    public ShouyouTestStartAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(BaseHolder holder, Object object, int position) {
        bindTestInfo((ShouyouTestListHolder) holder, (ShouyouTestInfo) object, position);
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createTestListHolder(parent, viewType);
    }

    protected void bindTestInfo(ShouyouTestListHolder holder, final ShouyouTestInfo info, int position) {

        // The start time is stored in seconds and the formatters take milliseconds, so it is
        // scaled by 1000; for example, 1500000000 becomes 1500000000000 ms.
        holder.getDay().setText(CommonUtils.formatMonthDaySlash(Long.valueOf(info.getTest_stime()) * 1000L));
        holder.getTime().setText(CommonUtils.formatHourMinute(Long.valueOf(info.getTest_stime()) * 1000L));
        holder.getState().setText(info.getTest_status_name());
        holder.getName().setText(info.getGame_name());
        holder.getCompany().setText(info.getRel_company_name());
        holder.getType().setText(info.getInfo_type_name());

        // logo
        ImageUtils.displayRound(context, holder.getIcon(), ImageUtils.resizeUrl(info.getInfo_logo(), 64));

        // The gift badge is shown only when the entry has a gift and the global giftAll flag is
        // on; every other case hides it.
        if (info.isHasGift()) {
            if (FeatureFlags.giftAll) {
                holder.getGift().setVisibility(View.VISIBLE);
            } else {
                holder.getGift().setVisibility(View.GONE);
            }
        } else {
            holder.getGift().setVisibility(View.GONE);
        }

        // The divider is hidden on every row, so this adapter never shows it.
        holder.getDividerView().setVisibility(View.GONE);

        // 手游列表item处的下载按钮的点击的Model
        InfoDownurlBean downloadModel;
        // A null result means the download string could not be turned into a model, and the else
        // branch then builds a subscribe-only model.
        downloadModel = DownurlParser.parse(info.getInfo_downurl());

        if (null != downloadModel) {
            // app
            AppBean appBean = downloadModel.getApp();
            // The parsed app bean gets the game name and logo from this entry, so the download
            // button shows the list's data.
            appBean.setGameName(info.getGame_name());
            appBean.setPic(info.getInfo_logo());

            // 必要数据
            downloadModel.setApp(appBean);

            // 预约
            SubscribeBean subcribeBean = downloadModel.getSub();
            subcribeBean.setName(info.getGame_name());
            downloadModel.setSub(subcribeBean);

            // 统计数据
            downloadModel.setStatsPos("2级手游测试表");

            // Both models are set on the same parsed bean, which carries both the download and the
            // subscribe data.
            holder.getDownload().setCanDownload(true);
            holder.getDownload().setSubscribeModel(downloadModel);
            holder.getDownload().setDownloadModel(downloadModel);
        } else {

            // This is a fresh bean holding only the subscription, built from the entry's game code
            // and name.
            downloadModel = new InfoDownurlBean();

            SubscribeBean subcribeBean = new SubscribeBean();
            // The game code is turned into a Long here; the subscription is keyed by that code.
            subcribeBean.setCode(Long.valueOf(info.getGame_code()));
            subcribeBean.setName(info.getGame_name());
            subcribeBean.setType(1);
            subcribeBean.setSubscribePosition("2级手游测试表");

            downloadModel.setSub(subcribeBean);

            // Downloads are disabled here, so the button can only subscribe, with position label
            // "2级手游测试表".
            holder.getDownload().setCanDownload(false);
            holder.getDownload().setSubscribeModel(downloadModel);
        }

    }

    protected ShouyouTestListHolder createTestListHolder(ViewGroup parent, int viewType) {
        return ShouyouListHolder.getInstance().new ShouyouTestListHolder(LayoutInflater.from(getContext2()), parent);
    }
}
