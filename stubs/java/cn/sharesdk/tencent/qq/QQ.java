// Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq.QQ), not the real SDK.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

/** No client for it is installed here, so authorize and share end with a not-installed error. */
public class QQ extends Platform {

    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected Throwable unavailable(int action) {
        return new IllegalStateException("QQ client is not installed");
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
