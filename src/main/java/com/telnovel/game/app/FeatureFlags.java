/*
 * Holds remotely controlled feature switches as static fields. Class initialization sets built-in
 * defaults and then overlays the property list last saved in preferences, so the flags have values
 * before any network call. fetchConfig asks the server for the current list, applies and saves it
 * on success, and also requests the top and bottom titles that are stored in AppConfig.
 * applyProperties is the single place where a property key is mapped to a field.
 */
package com.telnovel.game.app;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.SysPropertyBean;
import com.telnovel.game.mvp.model.SystemFeaturesBean;
import com.telnovel.game.mvp.presenter.CategoryListRequest;
import com.telnovel.game.mvp.presenter.RecommendListRequest;
import com.telnovel.game.mvp.presenter.SysPropertyPresenter;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;
import com.telnovel.game.util.PreferenceUtils;

import java.util.List;

public class FeatureFlags {

    /**
     * Each tab has a display flag set from its _d key and a switch flag set from its _s key; every
     * boolean field here starts true in initDefaults.
     */
    public static boolean homepageTabDisplay;

    public static boolean homepageTabSwitch;
    public static boolean gameTabDisplay;
    public static boolean gameTabSwitch;
    public static boolean strategyTabDisplay;
    public static boolean strategyTabSwitch;
    public static boolean giftTabDisplay;
    public static boolean giftTabSwitch;

    public static boolean discoverTab;

    public static String discoverAll;
    public static boolean giftAll;
    public static boolean gameAll;

    public static boolean rankingTab;

    public static boolean debugMode;

    public static boolean blankKeyFlag;

    public static boolean videoRelatedTitle;

    public static boolean strategyOther;

    public static boolean strategyDatabase;
    public static String startupTab;
    public static boolean fullScreenAd;
    public static boolean homeAd;
    public static boolean videoAd;

    /**
     * Null until a features property parses successfully; a failed parse keeps the previous value.
     */
    public static SystemFeaturesBean systemFeatures;

    static {
        // Defaults run first and saved values second, so any key missing from the saved list keeps
        // its default.
        initDefaults();
        loadSavedProperties();
    }

    private static void initDefaults() {
        homepageTabDisplay = true;
        homepageTabSwitch = true;
        gameTabDisplay = true;
        gameTabSwitch = true;
        strategyTabDisplay = true;
        strategyTabSwitch = true;
        giftTabDisplay = true;
        giftTabSwitch = true;
        discoverTab = true;
        discoverAll = "";
        giftAll = true;
        gameAll = true;
        rankingTab = true;
        homeAd = true;
        debugMode = true;
        blankKeyFlag = true;
        fullScreenAd = true;
        videoRelatedTitle = true;
        strategyOther = true;
        strategyDatabase = true;
        startupTab = "homepage";
        videoAd = true;
    }

    private static void loadSavedProperties() {
        // load from saved props
        String jsonStr = PreferenceUtils.getAppPreferences().getString("key_sys_property", "");
        // When no list has been saved yet, the defaults stand.
        if (!TextUtils.isEmpty(jsonStr)) {
            applyProperties(ListUtils.newList(GsonUtils.fromJson(jsonStr, SysPropertyBean[].class)));
        }
    }

    public static void fetchConfig() {
        SysPropertyPresenter presenter = new SysPropertyPresenter();
        presenter.loadSysProperties(new DataCallback<SysPropertyBean>() {
            @Nullable @Override
            public void onSuccess(List<SysPropertyBean> list) {
                // The list is saved only after it is applied, and the static initializer reads it
                // back on the next launch; cached and failed responses change nothing.
                FeatureFlags.applyProperties(list);
                String jsonStr = GsonUtils.toJson(list);
                PreferenceUtils.getAppEditor()
                               .putString("key_sys_property", jsonStr)
                               .commit();
            }

            @Override
            public void onCache(long cachedTime, List<SysPropertyBean> list) {
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });

        // Both title requests are issued here whatever the outcome of the property request.
        FeatureFlags.fetchTopTitle();
        FeatureFlags.fetchBottomTitle();
    }

    public static void fetchTopTitle(){
        CategoryListRequest categoryListRequest = new CategoryListRequest();
        categoryListRequest.loadCategories(new DataCallback<String>() {

            @Override
            @Nullable
            public void onSuccess(List<String> list) {
                // Only the first element is used, so the list must be non-empty; a cached result
                // is handled the same way and a failure clears the title.
                AppConfig.topTitle = list.get(0);
            }

            @Override
            public void onCache(long cachedTime, List<String> list) {
                AppConfig.topTitle = list.get(0);
            }

            @Override
            public void onFail(int code, String msg) {
                AppConfig.topTitle = null;
            }
        });
    }

    public static void fetchBottomTitle(){
        RecommendListRequest recommendListRequest = new RecommendListRequest();
        recommendListRequest.loadRecommendations(new DataCallback<String>() {

            @Override
            @Nullable
            public void onSuccess(List<String> list) {
                // Same handling as the top title, stored in AppConfig.bottomTitle.
                AppConfig.bottomTitle = list.get(0);
            }

            @Override
            public void onCache(long cachedTime, List<String> list) {
                AppConfig.bottomTitle = list.get(0);
            }

            @Override
            public void onFail(int code, String msg) {
                AppConfig.bottomTitle = null;

            }
        });
    }

    /**
     * A boolean flag becomes true only when the value is exactly the string 1; any other value,
     * null included, sets it false. Entries apply in list order, so a later duplicate key wins,
     * and unknown keys are ignored. For example, game_tab_d with value 0 turns gameTabDisplay off
     * while gameTabSwitch keeps its current value.
     */
    public static void applyProperties(List<SysPropertyBean> list) {
        // apply changed props;
        for (SysPropertyBean bean : list) {
            String key = bean.getKey();
            String value = bean.getValue();
            if ("features".equals(key)) {
                try {
                    // Parsing errors are swallowed so that one bad features value does not stop
                    // the rest of the list from being applied.
                    systemFeatures = SystemFeaturesBean.objectFromData(value);
                } catch (Exception e) {
                }
            } else if ("homepage_tab_s".equals(key)) {
                homepageTabSwitch = "1".equals(value);
            } else if ("game_tab_d".equals(key)) {
                gameTabDisplay = "1".equals(value);
            } else if ("homepage_tab_d".equals(key)) {
                homepageTabDisplay = "1".equals(value);
            } else if ("game_tab_s".equals(key)) {
                gameTabSwitch = "1".equals(value);
            } else if ("strategy_tab_d".equals(key)) {
                FeatureFlags.strategyTabDisplay = "1".equals(value);
            } else if ("strategy_tab_s".equals(key)) {
                strategyTabSwitch = "1".equals(value);
            } else if ("libao_tab_d".equals(key)) {
                giftTabDisplay = "1".equals(value);
            } else if ("libao_tab_s".equals(key)) {
                giftTabSwitch = "1".equals(value);
            } else if ("faxian_tab".equals(key)) {
                discoverTab = "1".equals(value);
            } else if ("faxian_all".equals(key)) {
                // discoverAll and startupTab take the raw value instead of a test for 1;
                // startupTab starts as homepage.
                discoverAll = value;
            } else if ("libao_all".equals(key)) {
                giftAll = "1".equals(value);
            } else if ("game_all".equals(key)) {
                gameAll = "1".equals(value);
            } else if ("paihang".equals(key)) {
                rankingTab = "1".equals(value);
            } else if ("ad_home".equals(key)) {
                homeAd = "1".equals(value);
            } else if ("ceshi".equals(key)) {
                debugMode = "1".equals(value);
            } else if ("".equals(key)) {
                blankKeyFlag = "1".equals(value);
            } else if ("video_related_title".equals(key)) {
                videoRelatedTitle = "1".equals(value);
            } else if ("stratege_qita".equals(key)) {
                strategyOther = "1".equals(value);
            } else if ("stratege_database".equals(key)) {
                strategyDatabase = "1".equals(value);
            } else if ("qidong_tab".equals(key)) {
                startupTab = value;
            } else if ("ad_full".equals(key)) {
                fullScreenAd = "1".equals(value);
            } else if ("ad_video".equals(key)) {
                videoAd = "1".equals(value);
            }
        }
    }
}
