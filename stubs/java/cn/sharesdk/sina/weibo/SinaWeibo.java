// Stand-in for ShareSDK's SinaWeibo platform (cn.sharesdk.sina.weibo.SinaWeibo), not the real SDK.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

/** No Weibo account can be signed in here, so authorize and share end as cancelled. */
public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected Throwable unavailable(int action) {
        return null;
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
