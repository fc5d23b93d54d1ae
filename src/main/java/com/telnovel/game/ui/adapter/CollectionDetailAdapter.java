package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.bean.SubscribeBean;
import com.telnovel.game.mvp.model.CollectionDetailBean;
import com.telnovel.game.mvp.model.InfoDownurlBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.ShouyouListHolder;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.ImageUtils;

import java.util.List;

/**
 * Shows related games as rank-style rows, hiding the rank index and the online count.
 */
public class CollectionDetailAdapter extends BaseAdapter {

    public CollectionDetailAdapter(Context context) {
        super(context);
    }

    /**
     * 详情页绑定gameModel
     */
    protected void bindRelatedGame(final ShouyouListHolder.ShouyouRankHolder holder, CollectionDetailBean.RelatedGamesBean model, int position) {
        holder.getRankIndex().setVisibility(View.GONE);
        ImageUtils.displayRound(context, holder.getGameIcon(), ImageUtils.resizeUrl(model.getLogo(), 75), R.mipmap.def_round_icon);
        holder.getGameName().setText(model.getGameName());
        if (model.getGameType() != null) {
            holder.getGameType().setText(model.getGameType().getName());
        } else {
            holder.getGameType().setText(null);
        }
        // 隐藏在线数
        holder.getOnlineCount().setVisibility(View.GONE);
        // With no download info, the count, size and download button are cleared so a recycled row
        // shows nothing stale.
        if (model.getDownloadInfoByGamecodesBean() == null) {
            // 下载量
            holder.getDownloadCount().setText(null);
            // 文件大小
            holder.getFileSize().setText(null);
            // 隐藏下载按钮
            holder.getDownloadLayout().setVisibility(View.GONE);
        } else {

            if (model.getDownloadInfoByGamecodesBean().getGift_count() > 0) {
                holder.getGiftIcon().setVisibility(View.VISIBLE);
            } else {
                // 隐藏礼包
                holder.getGiftIcon().setVisibility(View.GONE);
            }
            // Only the first non-null entry whose platform is "1" drives the download button.
            InfoDownurlBean infoDownurl = pickPlatformUrl(model.getDownloadInfoByGamecodesBean().getInfo_downurl());
            if (infoDownurl != null) {
                // 下载量
                String downnum = model.getDownloadInfoByGamecodesBean().getInfo_downnum();
                // A blank or "0" download count leaves the label empty instead of showing zero
                // downloads.
                if (TextUtils.isEmpty(downnum) || downnum.equals("0")) {
                    holder.getDownloadCount().setText(null);
                } else {
                    holder.getDownloadCount().setText(context.getResources().getString(R.string.homesyou_collection_detial_downnum, model.getDownloadInfoByGamecodesBean().getInfo_downnum()));
                }
                // 文件大小
                holder.getFileSize().setText(CommonUtils.formatFileSize(infoDownurl.getDown_info_size(), 1));
                // 下载按钮
                holder.getDownloadLayout().setVisibility(View.VISIBLE);

                // 下载
                AppBean appBean = infoDownurl.getApp();
                // getApp() and getSub() are dereferenced directly, so a platform-"1" entry must
                // carry both.
                appBean.setGameName(model.getGameName());
                appBean.setPic(model.getLogo());
                infoDownurl.setApp(appBean);
                // 预约
                SubscribeBean subscribeModel = infoDownurl.getSub();
                subscribeModel.setName(model.getGameName());
                infoDownurl.setSub(subscribeModel);
                // 统计位置
                infoDownurl.setStatsPos("详情页专题详情页");
                // 预约数据
                holder.getDownloadButton().setSubscribeModel(infoDownurl);
                // 下载数据
                holder.getDownloadButton().setDownloadModel(infoDownurl);

            } else {
                // 隐藏下载量
                holder.getDownloadCount().setText(null);
                // 隐藏文件大小
                holder.getFileSize().setText(null);
                // 隐藏下载按钮
                holder.getDownloadLayout().setVisibility(View.GONE);

                // 预约数据
                InfoDownurlBean soldoutUrl = new InfoDownurlBean();
                SubscribeBean soldoutModel = new SubscribeBean();
                soldoutModel.setCode(model.getGameCode());
                soldoutModel.setName(model.getGameName());
                soldoutModel.setType(1);
                soldoutModel.setSubscribePosition("详情页专题详情页\"");

                // 预约数据
                soldoutUrl.setSub(soldoutModel);
                // 预约数据
                holder.getDownloadButton().setSubscribeModel(soldoutUrl);
                // 下载数据
                holder.getDownloadButton().setDownloadModel(new AppBean());
            }

            // The feature flags are checked last, so they override any visibility set above. They
            // apply only when download info exists.
            if (!FeatureFlags.giftAll) {
                holder.getGiftIcon().setVisibility(View.GONE);
            }
            if (!FeatureFlags.gameAll) {
                // Here FileSize is hidden with GONE, while the other branches only clear its text.
                // A row recycled from a hidden state therefore keeps it hidden.
                holder.getFileSize().setVisibility(View.GONE);
                holder.getDownloadLayout().setVisibility(View.GONE);
            }
        }

    }

    /**
     * 获取平台为"1"的下载信息
     */
    private InfoDownurlBean pickPlatformUrl(List<InfoDownurlBean> urlsList) {
        // Returns null for a null list, an empty list, or one with no platform-"1" entry. A null
        // getInfo_platform() would throw.
        if (urlsList == null || urlsList.size() == 0) {
            return null;
        }
        for (InfoDownurlBean infoDownurlBean : urlsList) {
            if (infoDownurlBean != null && infoDownurlBean.getInfo_platform().equals("1")) {
                return infoDownurlBean;
            }
        }
        return null;
    }

    /**
     * create game holder
     */
    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createRankHolder(parent, viewType);
    }

    protected ShouyouListHolder.ShouyouRankHolder createRankHolder(ViewGroup parent, int viewType) {
        return ShouyouListHolder.getInstance().new ShouyouRankHolder(LayoutInflater.from(getContext()), parent);
    }

    @Override
    protected void onBindItem(BaseHolder holder, Object item, int position) {
        bindRelatedGame((ShouyouListHolder.ShouyouRankHolder) holder, (CollectionDetailBean.RelatedGamesBean) item, position);
    }
}
