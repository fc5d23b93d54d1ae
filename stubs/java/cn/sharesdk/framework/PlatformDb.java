// Stand-in for ShareSDK's per-platform account store (cn.sharesdk.framework.PlatformDb), not the real SDK.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/** Account values of a platform (e.g. "nickname"); empty, since no account is ever authorized here. */
public class PlatformDb {
    private final Map<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    void clear() {
        values.clear();
    }
}
