// Stand-in for XG push's notification click result (com.tencent.android.tpush.XGPushClickedResult), not the real SDK.
package com.tencent.android.tpush;

/** A notification the user opened (action type 0) or cleared (1), with its custom JSON content. */
public class XGPushClickedResult {
    private final long actionType;
    private final String customContent;

    public XGPushClickedResult(long actionType, String customContent) {
        this.actionType = actionType;
        this.customContent = customContent;
    }

    public long getActionType() {
        return actionType;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult[actionType=" + actionType + ", customContent=" + customContent + "]";
    }
}
