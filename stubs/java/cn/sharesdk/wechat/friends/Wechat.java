// Stand-in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends.Wechat), not the real SDK.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

/** No client for it is installed here, so authorize and share end with a not-installed error. */
public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected Throwable unavailable(int action) {
        return new cn.sharesdk.wechat.utils.WechatClientNotExistException();
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
