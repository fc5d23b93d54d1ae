// Stand-in for ShareSDK's QZone platform (cn.sharesdk.tencent.qzone.QZone), not the real SDK.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

/** No client for it is installed here, so authorize and share end with a not-installed error. */
public class QZone extends Platform {

    public static final String NAME = "QZone";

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
