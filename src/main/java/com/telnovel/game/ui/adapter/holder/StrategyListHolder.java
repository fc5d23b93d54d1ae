/*
 * Holder for a row in the shared strategy list. The row shows a game's icon, name, introduction,
 * subscriber count, index and divider, plus a download/subscribe button. The constructors bind all
 * of these views. bindData then copies the name, introduction and subscriber count from a
 * StrategyListBean and passes the same bean to the button. It does not touch the icon, index or
 * divider, which are reached only through the getters.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.StrategyListBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.customview.download.SubscribeDownloadButton;

/**
 * Description: 攻略共通列表Holder
 */
public class StrategyListHolder extends BaseAdapter.BaseHolder {
    @Bind(R.id.download_button)
    SubscribeDownloadButton downloadButton;
    @Bind(R.id.strategy_icon)
    ImageView strategyIcon;
    @Bind(R.id.subscribe_count)
    TextView subscribeCount;
    @Bind(R.id.game_name)
    TextView gameName;
    @Bind(R.id.game_info)
    TextView gameInfo;
    @Bind(R.id.strategy_index)
    TextView strategyIndex;
    @Bind(R.id.strategy_divider)
    View strategyDivider;

    public StrategyListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public StrategyListHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_strategy_list, parent, false));
    }


    public SubscribeDownloadButton getDownloadButton() {
        return downloadButton;
    }

    public ImageView getStrategyIcon() {
        return strategyIcon;
    }

    public TextView getSubscribeCount() {
        return subscribeCount;
    }

    public TextView getGameName() {
        return gameName;
    }

    public TextView getGameInfo() {
        return gameInfo;
    }

    public TextView getStrategyIndex() {
        return strategyIndex;
    }

    public View getStrategyDivider() {
        return strategyDivider;
    }

    /**
     * This works through the bound getters, so it needs a fully constructed holder. A null bean
     * throws NullPointerException at the first line.
     */
    public void bindData(StrategyListBean bean) {
        getGameName().setText(bean.getName());
        getGameInfo().setText(bean.getIntroduce());
        // Shows the count with a suffix, e.g. getSyncSub() 12 gives "12人订阅". For 0, the text
        // "0人订阅" is still set but is hidden just below.
        getSubscribeCount().setText(bean.getSyncSub() + "人订阅");
        if (bean.getSyncSub() == 0) {
            // INVISIBLE keeps the view's space, so the row layout does not shift. The else branch
            // restores visibility when a holder that hid a zero count is bound again with a
            // nonzero one.
            getSubscribeCount().setVisibility(View.INVISIBLE);
        } else {
            getSubscribeCount().setVisibility(View.VISIBLE);
        }
        // Both button setters receive the same bean, so it serves as the download model and the
        // subscription model.
        getDownloadButton().setDownloadModel(bean);
        getDownloadButton().setSubscribeModel(bean);
    }

}
