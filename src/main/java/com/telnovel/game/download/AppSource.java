/*
 * Declares a source that builds an app record and names its stats position.
 */
package com.telnovel.game.download;

import com.telnovel.game.bean.AppBean;

public interface AppSource {

    String getStatsPos();

    AppBean createApp();

}
