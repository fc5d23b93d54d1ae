/*
 * Runs the splash screen as a countdown, an optional full-screen ad and then a call back into the
 * host activity. With a network it counts down from five and fetches system properties. If the
 * resulting flag enables full-screen ads it requests the home ad, and falls back to a second ad
 * presenter when that yields nothing. Ad results go through a Handler, which displays an image
 * only if the same URL was already downloaded to a cached file; otherwise the image is downloaded
 * for a later launch. The timer, a skip tap and an ad tap all end in finishSplash.
 */
package com.telnovel.game.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telnovel.game.R;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.ADBean;
import com.telnovel.game.mvp.model.SysPropertyBean;
import com.telnovel.game.mvp.model.goodye.GoodYeParent;
import com.telnovel.game.mvp.presenter.AdPresenter;
import com.telnovel.game.mvp.presenter.GoodYePresenter;
import com.telnovel.game.mvp.presenter.SysPropertyPresenter;
import com.telnovel.game.ui.activity.GuideActivity;
import com.telnovel.game.ui.activity.WebViewActivity;
import com.telnovel.game.ui.base.BaseFragment;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.util.NetworkUtils;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.util.ScreenUtils;
import com.telnovel.game.xinge.push.PushHelper;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SplashFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash;
    }


    @Bind(R.id.image_splash_ad) ImageView image_splash_ad;
    @Bind(R.id.tv_splash_skip) TextView tv_splash_skip;

    /**
     * adUrl is set only when a cached ad image is shown, and the ad image ignores taps while it is
     * null; adTitle becomes the web page title.
     */
    String adUrl, adTitle;
    Context activityContext;
    private GoodYeParent goodYeParent; //广告API的返回数据

    private GoodYePresenter goodYePresenter = new GoodYePresenter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle state) {
        super.onActivityCreated(state);
        activityContext = getActivity();
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        PushHelper.setTagForType(2, "");
        PushHelper.setTagForType(3, "");
        PushHelper.setTagForType(5, "");
        PushHelper.setTagForType(7, "");
        // Offline, only a three-second countdown runs and no ad is requested; online the countdown
        // is five seconds while properties and ads load.
        if (NetworkUtils.isNetworkAvailable(activityContext)) {
            startCountdown(5);
            // 请求系统属性接口，根据返回结果判断是否加载全屏广告。
            loadSysProperty();
        }else {
            startCountdown(3);
        }
    }

    // 请求系统属性
    private void loadSysProperty() {
        SysPropertyPresenter presenter = new SysPropertyPresenter();
        // onCache is ignored, so only a network result or a failure can lead to the ad request.
        presenter.loadSysProperties(new DataCallback<SysPropertyBean>() {
            @Override
            public void onCache(long lastCacheTime, @Nullable List<SysPropertyBean> data) {

            }

            @Override
            public void onSuccess(@Nullable List<SysPropertyBean> data) {
                // Flags are applied before fullScreenAd is read below, and the raw list is also
                // saved as JSON under key_sys_property.
                FeatureFlags.applyProperties(data);
                String properties = GsonUtils.toJson(data);
                PreferenceUtils.getAppEditor()
                        .putString("key_sys_property", properties)
                        .commit();
                if (FeatureFlags.fullScreenAd) {
                    loadHomeAd();
                }
            }

            @Override
            public void onFail(int code, String message) {
                // On failure the decision uses whatever fullScreenAd already holds, because no new
                // properties were applied.
                if (FeatureFlags.fullScreenAd) {
                    loadHomeAd();
                }
            }
        });
    }

    /**
     * One Timer serves the fragment's whole life; finishSplash cancels it, and a cancelled Timer
     * cannot schedule again.
     */
    Timer countdownTimer = new Timer();
    /**
     * Seconds left before the splash ends; the timer lowers it each tick and showCachedOrLoad
     * overwrites it with an ad's show time.
     */
    public int skipCountdown;
    /**
     * Becomes true once a cached ad image is displayed; until then updateSkipText leaves the skip
     * text unchanged.
     */
    private boolean adReady = false;
    private String skipTextPrefix = "";

    /**
     * Nothing is scheduled if the skip view wasn't bound. The task first runs at once and then
     * every second, so with countdownTime 5 the value goes 4, 3, 2, 1 at 0 to 3 s and reaches 0 at
     * 4 s, which finishes the splash about four seconds in.
     */
    private void startCountdown(int countdownTime) {
        if (tv_splash_skip != null) {
            skipCountdown = countdownTime;
            updateSkipText(skipCountdown);
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // This runs on the Timer's thread, so text updates are posted to the UI
                    // thread, and only while the fragment is still attached.
                    skipCountdown--;
                    if (skipCountdown <= 0) {
                        finishSplash();
                    } else {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    updateSkipText(skipCountdown);
                                }
                            });
                        }
                    }
                }
            };
            countdownTimer.schedule(task, 0, 1000);
        }

    }

    private void updateSkipText(int countdown) {
        if (adReady) {
            tv_splash_skip.setText(skipTextPrefix + " " + countdown + "");
        }
    }

    @OnClick({R.id.image_splash_ad, R.id.tv_splash_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_splash_ad:
                // Taps on the ad do nothing unless a cached ad was shown and set adUrl.
                if (adUrl != null) {
                    AnalyticsUtils.onEvent("启动页点击内容");
                    //新的广告统计
                    if (goodYeParent != null) {
                        AnalyticsUtils.onEventWithValue("广告开机大屏", "", goodYeParent.getGoodYe().getCustom().getAd_title());
                        AnalyticsUtils.httpGet(XGPushManager.getApplicationContext(), goodYeParent.getGoodYe().getCc());
                    }
                    // finishSplash cancels the timer before the ad target opens, so the countdown
                    // cannot fire again afterwards.
                    finishSplash();
                    // URLs with this scheme prefix are handed to the system through ACTION_VIEW;
                    // any other URL opens in WebViewActivity under the ad title.
                    if (adUrl.startsWith("app.17173:")) {
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(adUrl));
                        startActivity(intent2);
                    } else {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("title", adTitle);
                        intent.putExtra("url_address", adUrl);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_splash_skip:
                AnalyticsUtils.onEvent("启动页点击跳过");
                finishSplash();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.onPageStart("");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.onPageEnd("");
    }

    /**
     * This is the second ad source, used when the GoodYe request fails or returns no data. Only a
     * successful result is shown; cached results and failures are ignored.
     */
    public void loadAd(boolean forceRequest) {
        AdPresenter adPresenter = new AdPresenter();
        DataCallback callback = new DataCallback<ADBean>() {
            @Override
            public void onCache(long lastCacheTime, @Nullable List<ADBean> data) {
            }

            @Override
            public void onSuccess(@Nullable List<ADBean> data) {
                showAd(data);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        };
        // Takes the first three characters of the resolution string, so that string must be at
        // least three characters long.
        String screenSize = ScreenUtils.getScreenResolution(activityContext).substring(0, 3);
        adPresenter.loadAds(callback, forceRequest, screenSize, "2");
    }

    /**
     * Uses only the first data item of the first bean; a bean without data shows nothing.
     */
    private void showAd(List<ADBean> ADBeanList) {
        if (ADBeanList.size() > 0) {
            ADBean adBean = ADBeanList.get(0);
            if (adBean.getData() != null && adBean.getData().size() > 0) {
                ADBean.DataBean dataBean = adBean.getData().get(0);
                showCachedOrLoad(dataBean.getPicUrl(), dataBean.getAndroidUrl(), dataBean.getShowTime());
                adTitle = dataBean.getAdName();
            }
        }
    }

    // 图片已缓存时直接显示，否则先下载缓存
    private void showCachedOrLoad(String url, String webUrl, int showTimeSecond) {
        String cachedUrl = PreferenceUtils.getAppPreferences().getString("splash_ad_url", "");
        String cachedPath = PreferenceUtils.getAppPreferences().getString("splash_ad_file", "");
        // The countdown is reset to the ad's show time in both branches, and the running timer
        // continues from that value; for example, a show time of 3 ends the splash after about
        // three more ticks.
        skipCountdown = showTimeSecond;
        // Shows the image only if a cached URL exists, matches this URL and its file is still on
        // disk; a new URL or a deleted file leads to a download instead.
        if (!cachedUrl.equals("") && cachedUrl.equals(url) && new File(cachedPath).exists()) {
            ImageUtils.display(activityContext, image_splash_ad, new File(cachedPath));
            adUrl = webUrl;
            adReady = true;
            tv_splash_skip.setVisibility(View.VISIBLE);
            updateSkipText(skipCountdown);
        } else {
            cacheSplashImage(url);
        }
    }

    /**
     * The Handler is built without a Looper, so it binds to the looper of the thread that creates
     * the fragment. Callbacks post 1 to show the GoodYe ad or 2 to fall back to loadAd.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                     {
                        showCachedOrLoad(goodYeParent.getGoodYe().getCustom().getAd_url(), goodYeParent.getGoodYe().getCustom().getRedirect_url(), goodYeParent.getGoodYe().getCustom().getAd_duration());
                        adTitle = goodYeParent.getGoodYe().getCustom().getAd_title();
                        // Sends a GET to the Sc URL each time message 1 is handled, whether the
                        // image was cached or is only being downloaded.
                        AnalyticsUtils.httpGet(XGPushManager.getApplicationContext(), goodYeParent.getGoodYe().getSc());
                    }
                    break;
                case 2:
                    loadAd(false);
                    break;
            }
        }
    };

    /*
     * 请求后台配置的全屏广告
     */
    private void loadHomeAd() {
        // Each callback with data stores the first element and posts message 1, so a cache hit
        // followed by a network success handles it twice; no data or a failure posts message 2.
        goodYePresenter.fetchGoodYeByUser("17173Mobile|17173App|home_full_AD_0009", new DataCallback<GoodYeParent>() {


            @Override
            public void onCache(long lastCacheTime, @Nullable List<GoodYeParent> data) {
                if (data != null && data.size() > 0) {
                    goodYeParent = data.get(0);
                    handler.sendEmptyMessage(1);
                    skipTextPrefix = "";
                } else {
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onSuccess(@Nullable List<GoodYeParent> data) {
                if (data != null && data.size() > 0) {
                    goodYeParent = data.get(0);
                    handler.sendEmptyMessage(1);
                    skipTextPrefix = "";
                } else {
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                handler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * Glide's get() blocks until the file is ready, so the download runs on a new thread, and the
     * MIN_VALUE sizes request the original image. The URL and file path are saved together only
     * after success, so a failed download leaves the previous cache entry in place.
     */
    private void cacheSplashImage(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = Glide.with(SplashFragment.this)
                            .load(url)
                            .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    PreferenceUtils.getAppEditor()
                            .putString("splash_ad_url", url)
                            .putString("splash_ad_file", file.getAbsolutePath())
                            .commit();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Called from both the timer thread and click handlers. The host activity must be a
     * GuideActivity for the cast to succeed, and a detached fragment skips the call.
     */
    private void finishSplash() {
        countdownTimer.cancel();
        if (getActivity() != null) {
            ((GuideActivity) getActivity()).checkGuideVersion();
        }
    }
}
