/*
 * Plain read-only model of one ad slot and its ads. No field has a setter, so each object keeps
 * only the values it was filled with, and any field left unset keeps Java's default: null for
 * strings and lists, 0 for ints.
 */
package com.telnovel.game.mvp.model;

import java.util.List;

/**
 * An ad slot as the ad list returns it: key names the slot, data holds its ads.
 */
public class ADBean {
    private String key;
    /**
     * Stays null when no list was filled in, so code that reads it should check for null before
     * iterating.
     */
    private List<DataBean> data;

    public String getKey() {
        return key;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String adName;
        private String picUrl;
        private String androidUrl;
        private String androidPackage;
        private String appName;
        private int actionType;
        private int showTime;

        public String getAdName() {
            return adName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getAndroidUrl() {
            return androidUrl;
        }

        public String getAndroidPackage() {
            return androidPackage;
        }

        public String getAppName() {
            return appName;
        }

        public int getActionType() {
            return actionType;
        }

        public int getShowTime() {
            return showTime;
        }
    }
}
