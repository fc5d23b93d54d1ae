/*
 * Binds already-open server entries into plain rows of a single holder type, with no headers,
 * click listeners or reminder clock. Each row shows the game fields, a logo drawn without
 * rounding, and a gift marker only when the entry has a gift and FeatureFlags.giftAll is on. It
 * then sets up the download button from the parsed download URL.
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
import com.telnovel.game.mvp.model.ShouyouListBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.ShouyouListHolder;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.DownurlParser;
import com.telnovel.game.util.ImageUtils;

public class ShouyouServerStartAdapter extends BaseAdapter {

    public ShouyouServerStartAdapter(Context context) {
        super(context);
    }


    @Override
    protected void bindItem(BaseAdapter.BaseHolder viewHolder, Object object, int position) {
        // Every item is cast to ShouyouServerInfo and every holder to ShouyouServerListHolder.
        // Both casts hold because createItemHolder builds that same holder for every view type.
        bindServerItem((ShouyouListHolder.ShouyouServerListHolder) viewHolder, (ShouyouListBean.ShouyouServerInfo) object, position);
    }

    @Override
    protected BaseAdapter.BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createServerHolder(parent, viewType);
    }


    /**
     * The server time is a string of seconds, parsed and multiplied by 1000, so "45" becomes 45000
     * milliseconds. A non-numeric value throws NumberFormatException.
     */
    protected void bindServerItem(ShouyouListHolder.ShouyouServerListHolder holder, final ShouyouListBean.ShouyouServerInfo info, int position) {
        holder.getDay().setText(CommonUtils.formatMonthDaySlash(Long.valueOf(info.getServer_time()) * 1000));
        holder.getTime().setText(CommonUtils.formatHourMinute(Long.valueOf(info.getServer_time()) * 1000));
        holder.getName().setText(info.getGame_name());
        holder.getServer().setText(info.getServer_name());
        holder.getType().setText(info.getInfo_type_name());
        holder.getCompany().setText(info.getRel_company_name());
        ImageUtils.display(context, holder.getIcon(), ImageUtils.resizeUrl(info.getInfo_logo(), 64));
        if (info.isHasGift()) {
            if (FeatureFlags.giftAll) {
                holder.getGift().setVisibility(View.VISIBLE);
            } else {
                holder.getGift().setVisibility(View.GONE);
            }
        } else {
            holder.getGift().setVisibility(View.GONE);
        }
        // The clock is hidden on every row, so no reminder can be set from this list.
        holder.getClock().setVisibility(View.GONE);

        /**
         * 下载模块
         */
        InfoDownurlBean downurlBean = DownurlParser.parse(info.getInfo_downurl());
        // When the URL parses, the bean gets the game name, the logo and this list's own stats
        // position, and it serves as both subscribe model and download model. Otherwise download
        // is off and only a subscription bean is built, from the game code, the name and type 1.
        if (downurlBean != null) {
            AppBean app = downurlBean.getApp();
            app.setGameName(info.getGame_name());
            app.setPic(info.getInfo_logo());
            downurlBean.setApp(app);

            SubscribeBean sub = downurlBean.getSub();
            sub.setName(info.getGame_name());
            downurlBean.setSub(sub);
            downurlBean.setStatsPos("2级手游已经开服");

            holder.getDownload().setCanDownload(true);
            holder.getDownload().setSubscribeModel(downurlBean);
            holder.getDownload().setDownloadModel(downurlBean);
        } else {
            InfoDownurlBean dBean = new InfoDownurlBean();
            SubscribeBean sub = new SubscribeBean();
            sub.setCode(Long.valueOf(info.getGame_code()));
            sub.setName(info.getGame_name());
            sub.setType(1);
            sub.setSubscribePosition("2级手游已经开服");
            dBean.setSub(sub);

            holder.getDownload().setCanDownload(false);
            holder.getDownload().setSubscribeModel(dBean);
        }
    }

    /**
     * Always inflates the plain row holder, whatever the view type. It is created on the shared
     * ShouyouListHolder instance because the holder is an inner class of it.
     */
    protected ShouyouListHolder.ShouyouServerListHolder createServerHolder(ViewGroup parent, int viewType) {
        return ShouyouListHolder.getInstance().new ShouyouServerListHolder(LayoutInflater.from(getContext2()), parent);
    }
}
