// Stand-in for XG push's notification shown result (com.tencent.android.tpush.XGPushShowedResult), not the real SDK.
package com.tencent.android.tpush;

/** A notification that was shown, with its title and content. */
public class XGPushShowedResult {
    private final String title;
    private final String content;

    public XGPushShowedResult(String title, String content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public String toString() {
        return "XGPushShowedResult[title=" + title + ", content=" + content + "]";
    }
}
