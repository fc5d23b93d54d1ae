/*
 * Binds a collection detail page's related games into ShouyouRankHolder rows through BaseAdapter's
 * createItemHolder and bindItem hooks. For each game it fills the icon, name and type. It then
 * uses the game's download-info bean to decide what the row's download control gets. That is
 * either the first platform-"1" entry found by pickPlatformUrl, or a new subscription record built
 * from the game code when no such entry exists. FeatureFlags are checked last, so they can still
 * hide the gift badge, size and download control after the data-driven choices.
 */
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

public class CollectionDetailAdapter extends BaseAdapter {

    public CollectionDetailAdapter(Context context) {
        super(context);
    }

    /**
     * 详情页绑定gameModel
     */
    protected void bindRelatedGame(final ShouyouListHolder.ShouyouRankHolder holder, CollectionDetailBean.RelatedGamesBean model, int position) {
        // Hidden on every bind, so the rank slot of this holder never shows in this list.
        holder.getRankNumber().setVisibility(View.GONE);
        ImageUtils.displayRound(context, holder.getIcon(), ImageUtils.resizeUrl(model.getLogo(), 75), R.mipmap.def_round_icon);
        holder.getName().setText(model.getGameName());
        // Without a game type, the text is cleared rather than left over from a previous row.
        if (model.getGameType() != null) {
            holder.getType().setText(model.getGameType().getName());
        } else {
            holder.getType().setText(null);
        }
        // 隐藏在线数
        holder.getScore().setVisibility(View.GONE);
        // With no download info, the row keeps only icon, name and type. Counts and size are
        // cleared, and both the download control and the gift badge are hidden. FeatureFlags are
        // not consulted in this branch.
        if (model.getDownloadInfoByGamecodesBean() == null) {
            // 下载量
            holder.getScoreText().setText(null);
            // 文件大小
            holder.getSize().setText(null);
            // 隐藏下载按钮
            holder.getDownload().setVisibility(View.GONE);
            // 隐藏礼包
            holder.getGift().setVisibility(View.GONE);
        } else {

            // The gift badge shows for a positive count (3 shows it, 0 hides it), unless
            // FeatureFlags.giftAll is false further down.
            if (model.getDownloadInfoByGamecodesBean().getGift_count() > 0) {
                holder.getGift().setVisibility(View.VISIBLE);
            } else {
                // 隐藏礼包
                holder.getGift().setVisibility(View.GONE);
            }
            // Only an entry whose info_platform is "1" enables downloading. Any other list, even a
            // non-empty one, falls to the else branch.
            InfoDownurlBean infoDownurl = pickPlatformUrl(model.getDownloadInfoByGamecodesBean().getInfo_downurl());
            if (infoDownurl != null) {
                // 下载量
                String downnum = model.getDownloadInfoByGamecodesBean().getInfo_downnum();
                // A missing count, or one equal to exactly "0", clears the text. Otherwise the
                // count is formatted into the homesyou_collection_detial_downnum string resource.
                if (TextUtils.isEmpty(downnum) || downnum.equals("0")) {
                    holder.getScoreText().setText(null);
                } else {
                    holder.getScoreText().setText(context.getResources().getString(R.string.homesyou_collection_detial_downnum, model.getDownloadInfoByGamecodesBean().getInfo_downnum()));
                }
                // 文件大小
                holder.getSize().setText(CommonUtils.formatFileSize(infoDownurl.getDown_info_size(), 1));
                // 下载按钮
                holder.getDownload().setVisibility(View.VISIBLE);

                // 下载
                AppBean appBean = infoDownurl.getApp();
                // The chosen entry's app and subscription beans are updated in place with this
                // game's name and logo. The same entry is then given to the download control as
                // both its subscribe and download model.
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
                holder.getDownload().setSubscribeModel(infoDownurl);
                // 下载数据
                holder.getDownload().setDownloadModel(infoDownurl);

            } else {
                // 隐藏下载量
                holder.getScoreText().setText(null);
                // 隐藏文件大小
                holder.getSize().setText(null);
                // 隐藏下载按钮
                holder.getDownload().setVisibility(View.GONE);

                // 预约数据
                InfoDownurlBean soldoutUrl = new InfoDownurlBean();
                // With no platform entry, a new InfoDownurlBean carries only a subscription built
                // from the game code, name, type 1 and a position label. The download model is an
                // empty AppBean.
                SubscribeBean soldoutModel = new SubscribeBean();
                soldoutModel.setCode(model.getGameCode());
                soldoutModel.setName(model.getGameName());
                soldoutModel.setType(1);
                soldoutModel.setSubscribePosition("详情页专题详情页\"");

                // 预约数据
                soldoutUrl.setSub(soldoutModel);
                // 预约数据
                holder.getDownload().setSubscribeModel(soldoutUrl);
                // 下载数据
                holder.getDownload().setDownloadModel(new AppBean());
            }

            // These checks run after the branches above, so a false flag overrides any visibility
            // set there. For example, gameAll false hides the size and download control even for a
            // game with a platform-"1" entry.
            if (!FeatureFlags.giftAll) {
                holder.getGift().setVisibility(View.GONE);
            }
            if (!FeatureFlags.gameAll) {
                holder.getSize().setVisibility(View.GONE);
                holder.getDownload().setVisibility(View.GONE);
            }
        }

    }

    /**
     * 获取平台为"1"的下载信息
     */
    private InfoDownurlBean pickPlatformUrl(List<InfoDownurlBean> urlsList) {
        // Null or empty input returns null, which bindRelatedGame handles the same as having no
        // platform entry.
        if (urlsList == null || urlsList.size() == 0) {
            return null;
        }
        // Null entries are skipped and the first match wins. For platforms ["2", "1", "1"], the
        // second element is returned.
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

    /**
     * ShouyouRankHolder is an inner class and needs an enclosing instance, so the holder is
     * created from the shared ShouyouListHolder instance.
     */
    protected ShouyouListHolder.ShouyouRankHolder createRankHolder(ViewGroup parent, int viewType) {
        return ShouyouListHolder.getInstance().new ShouyouRankHolder(LayoutInflater.from(getContext2()), parent);
    }

    @Override
    protected void bindItem(BaseHolder holder, Object item, int position) {
        // Items must be RelatedGamesBean; any other type fails the cast with a ClassCastException.
        bindRelatedGame((ShouyouListHolder.ShouyouRankHolder) holder, (CollectionDetailBean.RelatedGamesBean) item, position);
    }
}
