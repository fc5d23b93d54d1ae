/*
 * Carries the detail of one mobile game and turns it into the two records the app acts on:
 * createApp builds an AppBean for downloading and createSubscribe builds a SubscribeBean. Both
 * copy the statsPos set beforehand, so setStatsPos must come first or the record carries null. The
 * nested RecommendListBean does the same for a recommended game but keeps its id as a string,
 * while ServerListBean and TestListBean only hold the server and test lists of the detail. As the
 * outer class is Serializable, every nested type held in its lists must stay Serializable too.
 */
package com.telnovel.game.mvp.model;

import android.text.TextUtils;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.bean.SubscribeBean;
import com.telnovel.game.download.AppSource;
import com.telnovel.game.ui.customview.subscribe.Subscribable;
import java.io.Serializable;
import java.util.List;

/**
 * Detail of a mobile game; it can be downloaded (AppBean) or subscribed to (SubscribeBean).
 */
public class ShouyouGameInfoBean implements AppSource, Subscribable, Serializable {
    private long gameId;
    private String gameName;
    private String pic;
    private String packageName;
    private String packageUrl;
    private String version;
    private String categoryName;
    private String developerCompany;
    private String downloadCount;
    private String gameSize;
    private String introduce;
    private int giftCount;
    private int isCrack;
    private int scoreLevel;
    private int strategyCode;
    private String typeId;
    private List<String> screenshots;
    private List<Object> giftDispatching;
    private List<ServerListBean> serverList;
    private List<TestListBean> testList;

    public long getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getPic() {
        return pic;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public String getVersion() {
        return version;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDeveloperCompany() {
        return developerCompany;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public String getGameSize() {
        return gameSize;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public int getIsCrack() {
        return isCrack;
    }

    public int getScoreLevel() {
        return scoreLevel;
    }

    public int getStrategyCode() {
        return strategyCode;
    }

    public String getTypeId() {
        return typeId;
    }

    public List<String> getScreenshots() {
        return screenshots;
    }

    public List<Object> getGiftDispatching() {
        return giftDispatching;
    }

    public List<ServerListBean> getServerList() {
        return serverList;
    }

    public List<TestListBean> getTestList() {
        return testList;
    }

    /**
     * Builds a new AppBean on each call, so changes to the returned app do not flow back here. The
     * size is parsed from text: "1048576" becomes 1048576, an empty value becomes 0, and a
     * non-numeric value such as "12MB" makes Long.parseLong throw NumberFormatException, so no app
     * is built.
     */
    @Override
    public AppBean createApp() {
        AppBean app = new AppBean();
        app.setGameCode(getGameId());
        app.setGameName(getGameName());
        app.setPic(getPic());
        app.setPackageName(getPackageName());
        app.setPackageUrl(getPackageUrl());
        app.setVersion(getVersion());
        // gameSize is a decimal string of bytes; empty means unknown.
        app.setSize(TextUtils.isEmpty(getGameSize()) ? 0 : Long.parseLong(getGameSize()));
        app.setDownloadPostion(getStatsPos());
        return app;
    }

    /**
     * Builds a new SubscribeBean keyed by the long gameId, with type fixed at 1 for every game
     * built here and the current statsPos as its subscribe position.
     */
    @Override
    public SubscribeBean createSubscribe() {
        SubscribeBean subscribe = new SubscribeBean();
        subscribe.setCode(getGameId());
        subscribe.setName(getGameName());
        subscribe.setType(1);
        subscribe.setSubscribePosition(getStatsPos());
        return subscribe;
    }

    /*统计面位*/
    private String statsPos;

    /**
     * Set this first: the value is copied when the download or subscription is built.
     */
    public void setStatsPos(String statsPos) {
        this.statsPos = statsPos;
    }

    /**
     * Returns the position last passed to setStatsPos, or null if it was never set; both builders
     * read it through this getter.
     */
    @Override
    public String getStatsPos() {
        return statsPos;
    }

    /**
     * A recommended game shown under the detail.
     */
    public static class RecommendListBean implements AppSource, Subscribable, Serializable {
        /**
         * Unlike the outer class, the id is a string, so both builders convert it: null or empty
         * becomes code 0, "1024" becomes 1024, and a non-numeric id makes Long.parseLong throw.
         */
        private String gameId;
        private String gameName;
        private String pic;
        private String packageName;
        private String packageUrl;
        /**
         * The size is already a number here, so createApp passes it through without the parsing
         * the outer class needs.
         */
        private long gameSize;

        public String getGameId() {
            return gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public String getPic() {
            return pic;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getPackageUrl() {
            return packageUrl;
        }

        public long getGameSize() {
            return gameSize;
        }

        /**
         * Same shape as the outer createApp but with the code parsed from the string id; two
         * recommendations with empty ids both get code 0.
         */
        @Override
        public AppBean createApp() {
            AppBean app = new AppBean();
            app.setGameCode(TextUtils.isEmpty(getGameId()) ? 0 : Long.parseLong(getGameId()));
            app.setGameName(getGameName());
            app.setPic(getPic());
            app.setPackageName(getPackageName());
            app.setPackageUrl(getPackageUrl());
            app.setSize(getGameSize());
            app.setDownloadPostion(getStatsPos());
            return app;
        }

        @Override
        public SubscribeBean createSubscribe() {
            SubscribeBean subscribe = new SubscribeBean();
            subscribe.setCode(TextUtils.isEmpty(getGameId()) ? 0 : Long.parseLong(getGameId()));
            subscribe.setName(getGameName());
            subscribe.setType(1);
            subscribe.setSubscribePosition(getStatsPos());
            return subscribe;
        }

        /*统计面位*/
        private String statsPos;

        /**
         * Set this first: the value is copied when the download or subscription is built.
         */
        public void setStatsPos(String statsPos) {
            this.statsPos = statsPos;
        }

        @Override
        public String getStatsPos() {
            return statsPos;
        }
    }

    /**
     * One server of the game's server list; all three fields are text, including the time, which
     * is held only as a string.
     */
    public static class ServerListBean implements Serializable {
        private String serverName;
        private String serverStatusName;
        private String serverTimeStr;

        public String getServerName() {
            return serverName;
        }

        public String getServerStatusName() {
            return serverStatusName;
        }

        public String getServerTimeStr() {
            return serverTimeStr;
        }
    }

    /**
     * One test round of the game; testTime, testTimeStr and testIschk are all strings, so any
     * check of them compares text.
     */
    public static class TestListBean implements Serializable {
        private String testName;
        private String testStatusName;
        private String testTime;
        private String testTimeStr;
        private String testIschk;

        public String getTestName() {
            return testName;
        }

        public String getTestStatusName() {
            return testStatusName;
        }

        public String getTestTime() {
            return testTime;
        }

        public String getTestTimeStr() {
            return testTimeStr;
        }

        public String getTestIschk() {
            return testIschk;
        }
    }
}
