// Stand-in for ShareSDK's entry point (cn.sharesdk.framework.ShareSDK), not the real SDK.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.LinkedHashMap;
import java.util.Map;

/** Hands out one Platform per name; an unknown name gives null. */
public class ShareSDK {

    private static final Map<String, Platform> PLATFORMS = new LinkedHashMap<>();

    static {
        add(new Wechat());
        add(new WechatMoments());
        add(new QQ());
        add(new QZone());
        add(new SinaWeibo());
    }

    private static void add(Platform platform) {
        PLATFORMS.put(platform.getName(), platform);
    }

    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return PLATFORMS.get(name);
    }

    public static Platform getPlatform(Context context, String name) {
        return getPlatform(name);
    }
}
