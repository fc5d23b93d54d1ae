/*
 * Shows one recommended strategy entry and wires its subscribe button to the same data. The
 * adapter builds the holder, which inflates and binds item_strategy_rcmd. It then calls bindData
 * with a StrategyListBean for each position. That fills the name, introduction and subscriber
 * count and hands the bean to the BaseSubscribeButton.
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
import com.telnovel.game.ui.customview.subscribe.BaseSubscribeButton;

public class StrategyRcmdHolder extends BaseAdapter.BaseHolder {

    @Bind(R.id.strategy_icon)
    ImageView strategyIcon;
    @Bind(R.id.subscribe_button)
    BaseSubscribeButton subscribeButton;
    @Bind(R.id.game_name)
    TextView gameName;
    @Bind(R.id.game_info)
    TextView gameInfo;
    @Bind(R.id.subscribe_count)
    TextView subscribeCount;

    public StrategyRcmdHolder(LayoutInflater inflater,ViewGroup parent) {
        this(inflater.inflate(R.layout.item_strategy_rcmd, parent, false));
    }

    public StrategyRcmdHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public BaseSubscribeButton getSubscribeButton() {
        return subscribeButton;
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

    /**
     * Expects a non-null bean. It is called again whenever the holder is reused for another item,
     * so every view it touches is reset from data alone.
     */
    public void bindData(StrategyListBean data) {
        getGameName().setText(data.getName());
        getGameInfo().setText(data.getIntroduce());
        // The count is followed by a fixed suffix; for example, a syncSub of 12 shows "12人订阅".
        getSubscribeCount().setText(data.getSyncSub()+"人订阅");
        // Both branches set visibility because holders are reused. Without the VISIBLE branch, a
        // row once bound to a zero count would stay hidden for later items. INVISIBLE keeps the
        // text's space, so the layout does not shift.
        if(data.getSyncSub() == 0){
            getSubscribeCount().setVisibility(View.INVISIBLE);
        }else{
            getSubscribeCount().setVisibility(View.VISIBLE);
        }
        // The button receives the whole bean rather than single fields, so its own state comes
        // from the same item as the texts above.
        getSubscribeButton().setSubscribeModel(data);
    }
}
