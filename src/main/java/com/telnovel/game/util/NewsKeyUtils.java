/*
 * Builds the key that identifies a news item. It prefers the server-supplied newsKey and otherwise
 * joins id, class and channel with underscores.
 */
package com.telnovel.game.util;

import android.text.TextUtils;

import com.telnovel.game.mvp.model.NewsItemBean;

/**
 * 生成新闻的 newsKey
 */
public class NewsKeyUtils {

    public static String buildNewsKey(NewsItemBean newsItemBean) {
        StringBuilder sb = new StringBuilder();

        // 优先使用服务端给的 newsKey
        if (TextUtils.isEmpty(newsItemBean.getNewsKey()) || newsItemBean.getNewsKey().equals("null")) {
            // For example, id 123, class 2 and channel 5 give the fallback "123_2_5".
            sb.append(newsItemBean.getId());
            sb.append("_");
            sb.append(newsItemBean.getNewsClass());
            sb.append("_");
            sb.append(newsItemBean.getNewsChannel());
        }
        else {
            sb.append(newsItemBean.getNewsKey());
        }
        return sb.toString();
    }

}
