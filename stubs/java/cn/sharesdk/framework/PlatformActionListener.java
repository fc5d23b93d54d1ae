// Stand-in for ShareSDK's result listener (cn.sharesdk.framework.PlatformActionListener), not the real SDK.
package cn.sharesdk.framework;

import java.util.HashMap;

/** Hears how an authorize or share call on a Platform ended. */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
