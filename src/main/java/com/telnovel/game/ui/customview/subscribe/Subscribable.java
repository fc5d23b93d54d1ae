package com.telnovel.game.ui.customview.subscribe;

import com.telnovel.game.bean.SubscribeBean;

/**
 * A model that can be subscribed to: it builds the SubscribeBean that SubscribeManager stores and
 * names the stats position the subscription is reported under.
 */
public interface Subscribable {

    SubscribeBean createSubscribe();

    String getStatsPos();

}
