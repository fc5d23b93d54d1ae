/*
 * Holds data classes for several kinds of game list entries, plus the wrappers that group them
 * into lists. Each class is mostly private fields with getter and setter pairs. Five entry classes
 * implement AppSource and Subscribable, and one implements Subscribable only. They turn their own
 * fields into a fresh AppBean for downloading or a SubscribeBean for subscribing, parsing numeric
 * strings along the way. Each entry carries a statsPos string that callers set with setStatsPos;
 * createSubscribe copies it into the SubscribeBean, and in the first three entry classes createApp
 * copies it into the AppBean, so setStatsPos must run before those calls.
 */
package com.telnovel.game.mvp.model;

import android.text.TextUtils;

import com.telnovel.game.download.AppSource;
import com.telnovel.game.bean.AppBean;
import com.telnovel.game.bean.SubscribeBean;
import com.telnovel.game.util.DownurlParser;
import com.telnovel.game.ui.customview.subscribe.Subscribable;

import java.util.List;

/**
 * The nested classes are declared without static, so each is an inner class bound to an enclosing
 * ShouyouListBean instance. Creating one from outside needs an outer object, as in outer.new
 * ShouyouRank99(). The outer class itself holds no fields and only serves as their container.
 */
public class ShouyouListBean {

    /**
     * Entry that can be handed to the download layer as an AppSource and to the subscription layer
     * as a Subscribable. Only the id, name, picture, package, size, version and statsPos fields
     * flow into those beans. The remaining fields are carried as plain values and read only
     * through their getters.
     */
    public class ShouyouRank99 implements AppSource ,Subscribable{
        private String categoryName;
        private String pic;
        /**
         * Kept as a double here, while ShouyouYearGame holds its score as a String. Neither
         * createApp nor createSubscribe reads it.
         */
        private double commentScore;
        private int downloadCount;
        private String gameName;
        private int commentCount;
        /**
         * Stored as a long exactly as given; nothing in this class converts or formats it.
         */
        private long pubTime;
        private String packageUrl;


        private String appId;
        /**
         * Held as text, but when non-empty it must be a whole decimal number, because createApp
         * parses it with Long.parseLong. A value such as "12.5" or one with a unit suffix throws
         * NumberFormatException there.
         */
        private String gameSize;
        private String version;
        private String packageName;
        /**
         * Numeric id kept as a String. createApp and createSubscribe convert it to a long and use
         * 0 when it is null or empty.
         */
        private String gameId;
        private int serverCount;
        /**
         * An int in this class, copied into the AppBean unchanged. ShouyouRankAwait keeps the same
         * value as a String and has to parse it.
         */
        private int versionCode;
        /**
         * These int fields are only stored and returned. No code in this file compares them with
         * any value, so their meaning comes from whoever fills and reads them.
         */
        private int isBindGift;
        private int isBindLive;
        private int isBindRecommend;
        private int isGame;
        private int chargeKind;
        private String chargeModeName;
        /**
         * Present only in this class among the three similar entry classes. It is passed to
         * neither AppBean nor SubscribeBean.
         */
        private int osType;
        /**
         * 排行榜位置
         */
        private int position;
        /**
         * Also specific to this class and kept as a String; neither create method reads it.
         */
        private String gameHot;

        /**
         * position is independent of statsPos. createApp and createSubscribe never read it, so
         * changing it does not alter the beans they build.
         */
        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getGameId() {
            return gameId;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public String getGameHot() {
            return gameHot;
        }

        public void setGameHot(String gameHot) {
            this.gameHot = gameHot;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public long getPubTime() {
            return pubTime;
        }

        public void setPubTime(long pubTime) {
            this.pubTime = pubTime;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public double getCommentScore() {
            return commentScore;
        }

        public void setCommentScore(double commentScore) {
            this.commentScore = commentScore;
        }

        public int getDownloadCount() {
            return downloadCount;
        }

        public void setDownloadCount(int downloadCount) {
            this.downloadCount = downloadCount;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public String getPackageUrl() {
            return packageUrl;
        }

        public void setPackageUrl(String packageUrl) {
            this.packageUrl = packageUrl;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getGameSize() {
            return gameSize;
        }

        public void setGameSize(String gameSize) {
            this.gameSize = gameSize;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public int getServerCount() {
            return serverCount;
        }

        public void setServerCount(int serverCount) {
            this.serverCount = serverCount;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public int getIsBindGift() {
            return isBindGift;
        }

        public void setIsBindGift(int isBindGift) {
            this.isBindGift = isBindGift;
        }

        public int getIsBindLive() {
            return isBindLive;
        }

        public void setIsBindLive(int isBindLive) {
            this.isBindLive = isBindLive;
        }

        public int getIsBindRecommend() {
            return isBindRecommend;
        }

        public void setIsBindRecommend(int isBindRecommend) {
            this.isBindRecommend = isBindRecommend;
        }

        public int getIsGame() {
            return isGame;
        }

        public void setIsGame(int isGame) {
            this.isGame = isGame;
        }

        public int getChargeKind() {
            return chargeKind;
        }

        public void setChargeKind(int chargeKind) {
            this.chargeKind = chargeKind;
        }

        public String getChargeModeName() {
            return chargeModeName;
        }

        public void setChargeModeName(String chargeModeName) {
            this.chargeModeName = chargeModeName;
        }

        public int getOsType() {
            return osType;
        }

        public void setOsType(int osType) {
            this.osType = osType;
        }

        /**
         * Builds a new AppBean on every call from the entry's current field values. Nothing is
         * cached, so later setter calls show up only in beans built afterwards.
         */
        @Override
        public AppBean createApp() {
            AppBean app = new AppBean();
            // TextUtils.isEmpty is true for both null and "", so both map to game code 0.
            // Otherwise the text must be a plain decimal long: "1024" gives 1024, while " 1024"
            // with a leading space throws NumberFormatException.
            app.setGameCode(TextUtils.isEmpty(getGameId()) ? 0 : Long.parseLong(getGameId()));
            app.setGameName(getGameName());
            app.setPic(getPic());
            app.setPackageName(getPackageName());
            app.setPackageUrl(getPackageUrl());
            // Same guard for the size: null or "" gives 0, and "52428800" gives 52428800.
            app.setSize(TextUtils.isEmpty(getGameSize()) ? 0 : Long.parseLong(getGameSize()));
            app.setVersion(getVersion());
            // The int versionCode goes across as is, with no parsing step needed in this class.
            app.setVersionCode(getVersionCode());
            // The download position is the current statsPos, so if setStatsPos was never called
            // the AppBean receives null here.
            app.setDownloadPostion(getStatsPos());
            return  app;
        }

        /**
         * Produces a SubscribeBean from the id, name and statsPos. Like createApp, it builds a new
         * object per call and keeps no reference to it.
         */
        @Override
        public SubscribeBean createSubscribe() {
            SubscribeBean subscribe = new SubscribeBean();
            subscribe.setCode(TextUtils.isEmpty(getGameId()) ? 0 : Long.parseLong(getGameId()));
            subscribe.setName(getGameName());
            // Each createSubscribe in this file passes this same type value 1, so entries of every
            // class subscribe under one type.
            subscribe.setType(1);
            subscribe.setSubscribePosition(getStatsPos());
            return subscribe;
        }

        /*排行榜统计面位*/
        private String statsPos;
        /**
         * Call this before createApp or createSubscribe for the position to reach the produced
         * beans. The value is stored as given, including null.
         */
        public void setStatsPos(String pos){
            statsPos = pos;
        }
        /**
         * Overrides the interface getter that both create methods read. It returns whatever
         * setStatsPos last stored, or null before any call.
         */
        @Override
        public String getStatsPos() {
            return statsPos;
        }
    }

    /**
     * 排行榜-热搜游戏rankrise
     */
    public class ShouyouRankRise implements AppSource ,Subscribable{
        /**
         * This entry has the same shape and conversions as ShouyouRank99, minus osType and gameHot
         * and plus weekDownCount. Its createApp and createSubscribe follow identical rules.
         */
        private String categoryName;
        private String pic;
        private double commentScore;
        private int downloadCount;
        private String gameName;
        private int commentCount;
        private long pubTime;
        /**
         * Kept as a String while downloadCount is an int. Nothing in this class parses it.
         */
        private String weekDownCount;
        private String packageUrl;


        private String appId;
        private String gameSize;
        private String version;
        private String packageName;
        private String gameId;
        private int serverCount;
        private int versionCode;
        private int isBindGift;
        private int isBindLive;
        private int isBindRecommend;
        private int isGame;
        private int chargeKind;
        private String chargeModeName;
        /**
         * 排行榜位置
         */
        private int position;

        /**
         * Stored separately from statsPos and read by neither create method.
         */
        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getGameId() {
            return gameId;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public String getWeekDownCount() {
            return weekDownCount;
        }

        public void setWeekDownCount(String weekDownCount) {
            this.weekDownCount = weekDownCount;
        }

        public long getPubTime() {
            return pubTime;
        }

        public void setPubTime(long pubTime) {
            this.pubTime = pubTime;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public double getCommentScore() {
            return commentScore;
        }

        public void setCommentScore(double commentScore) {
            this.commentScore = commentScore;
        }

        public int getDownloadCount() {
            return downloadCount;
        }

        public void setDownloadCount(int downloadCount) {
            this.downloadCount = downloadCount;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getPackageUrl() {
            return packageUrl;
        }

        public void setPackageUrl(String packageUrl) {
            this.packageUrl = packageUrl;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getGameSize() {
            return gameSize;
        }

        public void setGameSize(String gameSize) {
            this.gameSize = gameSize;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public int getServerCount() {
            return serverCount;
        }

        public void setServerCount(int serverCount) {
            this.serverCount = serverCount;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public int getIsBindGift() {
            return isBindGift;
        }

        public void setIsBindGift(int isBindGift) {
            this.isBindGift = isBindGift;
        }

        public int getIsBindLive() {
            return isBindLive;
        }

        public void setIsBindLive(int isBindLive) {
            this.isBindLive = isBindLive;
        }

        public int getIsBindRecommend() {
            return isBindRecommend;
        }

        public void setIsBindRecommend(int isBindRecommend) {
            this.isBindRecommend = isBindRecommend;
        }

        public int getIsGame() {
            return isGame;
        }

        public void setIsGame(int isGame) {
            this.isGame = isGame;
        }

        public int getChargeKind() {
            return chargeKind;
        }

        public void setChargeKind(int chargeKind) {
            this.chargeKind = chargeKind;
        }

        public String getChargeModeName() {
            return chargeModeName;
        }

        public void setChargeModeName(String chargeModeName) {
            this.chargeModeName = chargeModeName;
        }

        /**
         * Same conversion as ShouyouRank99.createApp: a null or empty id or size becomes 0, other
         * values must parse as long, and statsPos becomes the download position.
         */
        @Override
        public AppBean createApp() {
            AppBean app = new AppBean();
            app.setGameCode(TextUtils.isEmpty(getGameId()) ? 0 : Long.parseLong(getGameId()));
            app.setGameName(getGameName());
            app.setPic(getPic());
            app.setPackageName(getPackageName());
            app.setPackageUrl(getPackageUrl());
            // The guard covers only null and empty. A non-numeric size such as "30M" makes
            // Long.parseLong throw NumberFormatException out of createApp rather than yielding 0.
            app.setSize(TextUtils.isEmpty(getGameSize()) ? 0 : Long.parseLong(getGameSize()));
            app.setVersion(getVersion());
            app.setVersionCode(getVersionCode());
            app.setDownloadPostion(getStatsPos());
            return app;
        }

        /*排行榜统计面位*/
        private String statsPos;
        /**
         * Order matters: both create methods copy the value held at the moment they are called, so
         * set it first.
         */
        public void setStatsPos(String pos){
            statsPos = pos;
        }
        @Override
        public String getStatsPos() {
            return statsPos;
        }

        /**
         * The game code follows the same 0-for-empty rule as createApp, so an entry without an id
         * subscribes with code 0.
         */
        @Override
        public SubscribeBean createSubscribe() {
            SubscribeBean subscribe = new SubscribeBean();
            subscribe.setCode(TextUtils.isEmpty(getGameId()) ? 0 : Long.parseLong(getGameId()));
            subscribe.setName(getGameName());
            subscribe.setType(1);
            subscribe.setSubscribePosition(getStatsPos());
            return subscribe;
        }
    }

    /**
     * 排行榜-待上架游戏rankawait
     */
    public class ShouyouRankAwait implements AppSource ,Subscribable{
        /**
         * This entry keeps serverCount and versionCode as Strings and has none of the score or
         * count fields of the other two similar classes. expect is held as text, and no create
         * method reads it.
         */
        private String expect;
        private String pic;
        private String gameName;
        private String appId;
        private String categoryName;
        /**
         * A String here but an int in ShouyouRank99 and ShouyouRankRise. Code that reads this
         * value across the three classes must handle both types.
         */
        private String serverCount;
        private String packageUrl;
        private String version;
        private String gameId;
        /**
         * Stored as text and converted only in createApp, which maps null or empty to 0 and parses
         * anything else with Integer.parseInt.
         */
        private String versionCode;
        private String gameSize;
        private String packageName;
        /**
         * Of the int flags, only isBindGift and isGame exist here. Neither create method reads
         * them.
         */
        private int isBindGift;
        private int isGame;
        private int chargeKind;
        private String chargeModeName;
        /**
         * 排行榜位置
         */
        private int position;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getGameId() {
            return gameId;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public String getExpect() {
            return expect;
        }

        public void setExpect(String expect) {
            this.expect = expect;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getServerCount() {
            return serverCount;
        }

        public void setServerCount(String serverCount) {
            this.serverCount = serverCount;
        }

        public String getPackageUrl() {
            return packageUrl;
        }

        public void setPackageUrl(String packageUrl) {
            this.packageUrl = packageUrl;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public String getGameSize() {
            return gameSize;
        }

        public void setGameSize(String gameSize) {
            this.gameSize = gameSize;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public int getIsBindGift() {
            return isBindGift;
        }

        public void setIsBindGift(int isBindGift) {
            this.isBindGift = isBindGift;
        }

        public int getIsGame() {
            return isGame;
        }

        public void setIsGame(int isGame) {
            this.isGame = isGame;
        }

        public int getChargeKind() {
            return chargeKind;
        }

        public void setChargeKind(int chargeKind) {
            this.chargeKind = chargeKind;
        }

        public String getChargeModeName() {
            return chargeModeName;
        }

        public void setChargeModeName(String chargeModeName) {
            this.chargeModeName = chargeModeName;
        }

        /**
         * Same steps as the other two similar classes, with one extra conversion for the version
         * code, which is held as a String.
         */
        @Override
        public AppBean createApp() {
            AppBean app = new AppBean();
            app.setGameCode(TextUtils.isEmpty(getGameId()) ? 0 : Long.parseLong(getGameId()));
            app.setGameName(getGameName());
            app.setPic(getPic());
            app.setPackageName(getPackageName());
            app.setPackageUrl(getPackageUrl());
            app.setSize(TextUtils.isEmpty(getGameSize()) ? 0 : Long.parseLong(getGameSize()));
            app.setVersion(getVersion());
            // Example: "305" becomes 305, and "" or null becomes 0. "3000000000" throws
            // NumberFormatException because it exceeds the int range, even though it would fit in
            // a long.
            app.setVersionCode(TextUtils.isEmpty(getVersionCode()) ? 0 : Integer.parseInt(getVersionCode()));
            app.setDownloadPostion(getStatsPos());
            return app;
        }

        /*排行榜统计面位*/
        private String statsPos;
        /**
         * As in the other classes, createApp and createSubscribe copy whatever value is stored at
         * call time.
         */
        public void setStatsPos(String pos){
            statsPos = pos;
        }
        @Override
        public String getStatsPos() {
            return statsPos;
        }

        /**
         * Identical to the other createSubscribe methods of this group: the id becomes a long with
         * 0 for empty, the type is 1, and name and statsPos are copied.
         */
        @Override
        public SubscribeBean createSubscribe() {
            SubscribeBean subscribe = new SubscribeBean();
            subscribe.setCode(TextUtils.isEmpty(getGameId()) ? 0 : Long.parseLong(getGameId()));
            subscribe.setName(getGameName());
            subscribe.setType(1);
            subscribe.setSubscribePosition(getStatsPos());
            return subscribe;
        }
    }

    /**
     * Pairs a count with a list of ShouyouYearGame entries. num and datalist are set
     * independently, and nothing here keeps num equal to datalist.size().
     */
    public class SubListBean {

        private int num;

        /**
         * Null until setDatalist is called. The getter returns the stored list itself, so changes
         * made through it affect this bean.
         */
        private List<ShouyouYearGame> datalist;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public List<ShouyouYearGame> getDatalist() {
            return datalist;
        }

        public void setDatalist(List<ShouyouYearGame> datalist) {
            this.datalist = datalist;
        }

    }

    /**
     * Named group that owns one SubListBean. id and sort are Strings, so any ordering by sort is
     * textual unless a reader parses it, e.g. "10" sorts before "9" as text.
     */
    public class ShouyouYearGameList {

        private String id;
        private String name;
        private String sort;
        /**
         * Null until setSubList is called. Readers reach the entries through
         * getSubList().getDatalist(), which needs both levels to be non-null.
         */
        private SubListBean subList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public SubListBean getSubList() {
            return subList;
        }

        public void setSubList(SubListBean subList) {
            this.subList = subList;
        }

    }

    /**
     * Entry that implements Subscribable only, so it can be subscribed to but has no createApp for
     * the download layer. All its fields are Strings except app_pic and the download list.
     */
    public class ShouyouYearGame implements Subscribable{

        private String id;
        private String app_type;
        /**
         * Typed Object, so a reader must check the runtime type before using it. The other picture
         * fields of this class are Strings.
         */
        private Object app_pic;
        private String day_best_pic;
        private String app_sort;
        /**
         * createSubscribe parses this with Long.parseLong and does no empty check first.
         */
        private String game_code;
        private String info_type_id;
        private String info_chname;
        private String info_chargemode_ios_id;
        private String info_chargemode_ios;
        private String info_chargekind_ios;
        /**
         * The score is a String here rather than a double, so any numeric use needs parsing by the
         * reader.
         */
        private String info_comment_score;
        private String info_logo;
        private String post_img;
        private String public_time;
        private String remark;
        private String app_class;
        private String info_type;
        private String info_downnum;
        private String down_id;
        private String info_version;
        private String info_version_code;
        private String down_info_size;
        private String down_path;
        private String info_package;
        private String info_itunes_url;
        private String info_itunes_appid;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getApp_type() {
            return app_type;
        }

        public void setApp_type(String app_type) {
            this.app_type = app_type;
        }

        public Object getApp_pic() {
            return app_pic;
        }

        public void setApp_pic(Object app_pic) {
            this.app_pic = app_pic;
        }

        public String getDay_best_pic() {
            return day_best_pic;
        }

        public void setDay_best_pic(String day_best_pic) {
            this.day_best_pic = day_best_pic;
        }

        public String getApp_sort() {
            return app_sort;
        }

        public void setApp_sort(String app_sort) {
            this.app_sort = app_sort;
        }

        public String getGame_code() {
            return game_code;
        }

        public void setGame_code(String game_code) {
            this.game_code = game_code;
        }

        public String getInfo_type_id() {
            return info_type_id;
        }

        public void setInfo_type_id(String info_type_id) {
            this.info_type_id = info_type_id;
        }

        public String getInfo_chname() {
            return info_chname;
        }

        public void setInfo_chname(String info_chname) {
            this.info_chname = info_chname;
        }

        public String getInfo_chargemode_ios_id() {
            return info_chargemode_ios_id;
        }

        public void setInfo_chargemode_ios_id(String info_chargemode_ios_id) {
            this.info_chargemode_ios_id = info_chargemode_ios_id;
        }

        public String getInfo_chargemode_ios() {
            return info_chargemode_ios;
        }

        public void setInfo_chargemode_ios(String info_chargemode_ios) {
            this.info_chargemode_ios = info_chargemode_ios;
        }

        public String getInfo_chargekind_ios() {
            return info_chargekind_ios;
        }

        public void setInfo_chargekind_ios(String info_chargekind_ios) {
            this.info_chargekind_ios = info_chargekind_ios;
        }

        public String getInfo_comment_score() {
            return info_comment_score;
        }

        public void setInfo_comment_score(String info_comment_score) {
            this.info_comment_score = info_comment_score;
        }

        public String getInfo_logo() {
            return info_logo;
        }

        public void setInfo_logo(String info_logo) {
            this.info_logo = info_logo;
        }

        public String getPost_img() {
            return post_img;
        }

        public void setPost_img(String post_img) {
            this.post_img = post_img;
        }

        public String getPublic_time() {
            return public_time;
        }

        public void setPublic_time(String public_time) {
            this.public_time = public_time;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getApp_class() {
            return app_class;
        }

        public void setApp_class(String app_class) {
            this.app_class = app_class;
        }

        public String getInfo_type() {
            return info_type;
        }

        public void setInfo_type(String info_type) {
            this.info_type = info_type;
        }

        public String getInfo_downnum() {
            return info_downnum;
        }

        public void setInfo_downnum(String info_downnum) {
            this.info_downnum = info_downnum;
        }

        public String getDown_id() {
            return down_id;
        }

        public void setDown_id(String down_id) {
            this.down_id = down_id;
        }

        public String getInfo_version() {
            return info_version;
        }

        public void setInfo_version(String info_version) {
            this.info_version = info_version;
        }

        public String getInfo_version_code() {
            return info_version_code;
        }

        public void setInfo_version_code(String info_version_code) {
            this.info_version_code = info_version_code;
        }

        public String getDown_info_size() {
            return down_info_size;
        }

        public void setDown_info_size(String down_info_size) {
            this.down_info_size = down_info_size;
        }

        public String getDown_path() {
            return down_path;
        }

        public void setDown_path(String down_path) {
            this.down_path = down_path;
        }

        public String getInfo_package() {
            return info_package;
        }

        public void setInfo_package(String info_package) {
            this.info_package = info_package;
        }

        public String getInfo_itunes_url() {
            return info_itunes_url;
        }

        public void setInfo_itunes_url(String info_itunes_url) {
            this.info_itunes_url = info_itunes_url;
        }

        public String getInfo_itunes_appid() {
            return info_itunes_appid;
        }

        public void setInfo_itunes_appid(String info_itunes_appid) {
            this.info_itunes_appid = info_itunes_appid;
        }

        /**
         * Accessors for info_downurl, whose field is declared further down. Field declaration
         * order does not matter to Java here.
         */
        public List<InfoDownurlBean> getInfo_downurl() {
            return info_downurl;
        }

        public void setInfo_downurl(List<InfoDownurlBean> info_downurl) {
            this.info_downurl = info_downurl;
        }


        /**
         * List of download entries that this class only stores. Unlike ShouyouTestInfo and
         * ShouyouServerInfo, it has no createApp that passes the list to DownurlParser.
         */
        private List<InfoDownurlBean> info_downurl;

        /**
         * Builds the subscription from game_code, info_chname and statsPos, always with type 1.
         */
        @Override
        public SubscribeBean createSubscribe() {
            SubscribeBean subscribe = new SubscribeBean();
            // There is no TextUtils.isEmpty guard here, unlike the first three entry classes. A
            // null, empty or non-numeric game_code makes Long.parseLong throw
            // NumberFormatException out of createSubscribe.
            subscribe.setCode(Long.parseLong(getGame_code()));
            subscribe.setType(1);
            subscribe.setName(getInfo_chname());
            subscribe.setSubscribePosition(getStatsPos());
            return subscribe;
        }
        /*统计面位*/
        private String statsPos;
        /**
         * Set this before createSubscribe, which copies the value into the SubscribeBean as its
         * subscribe position.
         */
        public void setStatsPos(String pos){
        statsPos = pos;
    }
        @Override
        public String getStatsPos() {
            return statsPos;
        }
    }


    /**
     * Holds two separate lists: server_list of ShouyouServerInfo and test_list of ShouyouTestInfo.
     * Either list is null if its setter is never called.
     */
    public class SyouyouServerTest{

        private List<ShouyouServerInfo> server_list;
        private List<ShouyouTestInfo> test_list;

        public List<ShouyouTestInfo> getTest_list() {
            return test_list;
        }

        public void setTest_list(List<ShouyouTestInfo> test_list) {
            this.test_list = test_list;
        }

        public List<ShouyouServerInfo> getServer_list() {
            return server_list;
        }

        public void setServer_list(List<ShouyouServerInfo> server_list) {
            this.server_list = server_list;
        }
    }

    /**
     * Entry with many String fields and a download list, implementing AppSource and Subscribable.
     * Unlike the first three entry classes, its createApp takes package, version and size from one
     * parsed download entry rather than from its own fields.
     */
    public class ShouyouTestInfo implements AppSource ,Subscribable{

        private String game_code;
        private String info_type_name;
        private String info_logo;
        private String app_pic;
        private String test_id;
        private String rel_id;
        private String test_status;
        private String test_stime;
        private String test_etime;
        private String test_ischk;
        private String test_isdel;
        private String test_recommend;
        private String test_order;
        private String test_stime_format;
        private String test_etime_format;
        private String test_status_name;
        private String rel_company_name;
        private String rel_company_id;
        private String info_platform;
        private String info_compatible;
        private String test_name;
        /**
         * These three fields are typed Object, so their runtime type is whatever was assigned.
         * Check it before casting.
         */
        private Object test_intro;
        private Object test_addtime;
        private Object remark_time;
        private String company_id;
        private String recommand;
        private String official;
        private String game_name;
        private String info_url;
        /**
         * An int whose values this class does not interpret; nothing here reads it beyond the
         * getter.
         */
        private int type;
        /**
         * List of gift ids kept separately from gift_count and hasGift. Nothing in this class
         * keeps the three consistent with one another.
         */
        private List<String> gift_id;
        private String gift_count;
        private boolean hasGift;
        private String cnt;
        private List<InfoDownurlBean> info_downurl;
        /**
         * Stored here with its getter and setter only. Neither createApp nor createSubscribe reads
         * it.
         */
        private CollectionDetailBean.DownloadInfoByGamecodesBean downloadInfo;
        /**
         * Accessed through isWarn() and setWarn(). Under JavaBeans naming, that makes the property
         * name warn, not isWarn.
         */
        private boolean isWarn;

        public CollectionDetailBean.DownloadInfoByGamecodesBean getDownloadInfo() {
            return downloadInfo;
        }

        public void setDownloadInfo(CollectionDetailBean.DownloadInfoByGamecodesBean downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        public boolean isWarn() {
            return isWarn;
        }

        public void setWarn(boolean warn) {
            isWarn = warn;
        }

        public String getGift_count() {
            return gift_count;
        }

        public void setGift_count(String gift_count) {
            this.gift_count = gift_count;
        }

        /**
         * A boolean getter prefixed with is, so the bean property name stays hasGift.
         */
        public boolean isHasGift() {
            return hasGift;
        }

        public void setHasGift(boolean hasGift) {
            this.hasGift = hasGift;
        }

        public String getCnt() {
            return cnt;
        }

        public void setCnt(String cnt) {
            this.cnt = cnt;
        }

        public String getInfo_logo() {
            return info_logo;
        }

        public void setInfo_logo(String info_logo) {
            this.info_logo = info_logo;
        }

        public String getInfo_type_name() {
            return info_type_name;
        }

        public void setInfo_type_name(String info_type_name) {
            this.info_type_name = info_type_name;
        }

        public String getTest_id() {
            return test_id;
        }

        public void setTest_id(String test_id) {
            this.test_id = test_id;
        }

        public String getRel_id() {
            return rel_id;
        }

        public void setRel_id(String rel_id) {
            this.rel_id = rel_id;
        }

        public String getApp_pic() {
            return app_pic;
        }

        public void setApp_pic(String app_pic) {
            this.app_pic = app_pic;
        }

        public String getInfo_platform() {
            return info_platform;
        }

        public void setInfo_platform(String info_platform) {
            this.info_platform = info_platform;
        }

        public String getInfo_compatible() {
            return info_compatible;
        }

        public void setInfo_compatible(String info_compatible) {
            this.info_compatible = info_compatible;
        }

        public String getTest_name() {
            return test_name;
        }

        public void setTest_name(String test_name) {
            this.test_name = test_name;
        }

        public String getTest_status() {
            return test_status;
        }

        public void setTest_status(String test_status) {
            this.test_status = test_status;
        }

        public String getTest_stime() {
            return test_stime;
        }

        public void setTest_stime(String test_stime) {
            this.test_stime = test_stime;
        }

        public String getTest_etime() {
            return test_etime;
        }

        public void setTest_etime(String test_etime) {
            this.test_etime = test_etime;
        }

        public String getTest_ischk() {
            return test_ischk;
        }

        public void setTest_ischk(String test_ischk) {
            this.test_ischk = test_ischk;
        }

        public String getTest_isdel() {
            return test_isdel;
        }

        public void setTest_isdel(String test_isdel) {
            this.test_isdel = test_isdel;
        }

        public String getTest_recommend() {
            return test_recommend;
        }

        public void setTest_recommend(String test_recommend) {
            this.test_recommend = test_recommend;
        }

        public String getTest_order() {
            return test_order;
        }

        public void setTest_order(String test_order) {
            this.test_order = test_order;
        }

        public Object getTest_intro() {
            return test_intro;
        }

        public void setTest_intro(Object test_intro) {
            this.test_intro = test_intro;
        }

        public Object getTest_addtime() {
            return test_addtime;
        }

        public void setTest_addtime(Object test_addtime) {
            this.test_addtime = test_addtime;
        }

        public Object getRemark_time() {
            return remark_time;
        }

        public void setRemark_time(Object remark_time) {
            this.remark_time = remark_time;
        }

        public String getGame_code() {
            return game_code;
        }

        public void setGame_code(String game_code) {
            this.game_code = game_code;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getRecommand() {
            return recommand;
        }

        public void setRecommand(String recommand) {
            this.recommand = recommand;
        }

        public String getOfficial() {
            return official;
        }

        public void setOfficial(String official) {
            this.official = official;
        }

        public String getTest_stime_format() {
            return test_stime_format;
        }

        public void setTest_stime_format(String test_stime_format) {
            this.test_stime_format = test_stime_format;
        }

        public String getTest_etime_format() {
            return test_etime_format;
        }

        public void setTest_etime_format(String test_etime_format) {
            this.test_etime_format = test_etime_format;
        }

        public String getTest_status_name() {
            return test_status_name;
        }

        public void setTest_status_name(String test_status_name) {
            this.test_status_name = test_status_name;
        }

        public String getRel_company_name() {
            return rel_company_name;
        }

        public void setRel_company_name(String rel_company_name) {
            this.rel_company_name = rel_company_name;
        }

        public String getRel_company_id() {
            return rel_company_id;
        }

        public void setRel_company_id(String rel_company_id) {
            this.rel_company_id = rel_company_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public String getInfo_url() {
            return info_url;
        }

        public void setInfo_url(String info_url) {
            this.info_url = info_url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<String> getGift_id() {
            return gift_id;
        }

        public void setGift_id(List<String> gift_id) {
            this.gift_id = gift_id;
        }

        public List<InfoDownurlBean> getInfo_downurl() {
            return info_downurl;
        }

        public void setInfo_downurl(List<InfoDownurlBean> info_downurl) {
            this.info_downurl = info_downurl;
        }

        /**
         * Uses game_code and game_name, with the same type value 1 as the other entry classes.
         */
        @Override
        public SubscribeBean createSubscribe() {
            SubscribeBean subscribe = new SubscribeBean();
            // Long.valueOf throws NumberFormatException for a null, empty or non-numeric
            // game_code. An entry without a numeric code therefore cannot produce a SubscribeBean.
            subscribe.setCode(Long.valueOf(getGame_code()));
            subscribe.setType(1);
            subscribe.setName(getGame_name());
            subscribe.setSubscribePosition(getStatsPos());
            return subscribe;
        }

        /**
         * Builds the AppBean in two stages. Identity fields come from this entry, then download
         * fields come from one InfoDownurlBean chosen out of info_downurl.
         */
        @Override
        public AppBean createApp() {
            AppBean app = new AppBean();
            // Same unguarded conversion as createSubscribe, so createApp also throws
            // NumberFormatException for a missing or non-numeric game_code.
            app.setGameCode(Long.valueOf(getGame_code()));
            app.setGameName(getGame_name());
            app.setPic(getInfo_logo());

            // DownurlParser.parse reduces the list to a single InfoDownurlBean. The lines below
            // call its getters directly, so createApp needs a non-null result here.
            InfoDownurlBean mInfoDownUrlBean = DownurlParser.parse(getInfo_downurl());

            // Package URL and package name come from the chosen download entry, not from any field
            // of this class.
            app.setPackageUrl(mInfoDownUrlBean.getDown_path());
            app.setPackageName(mInfoDownUrlBean.getInfo_package());
            app.setVersion(mInfoDownUrlBean.getDown_info_version());
            // Version code: empty or null gives 0, otherwise Integer.valueOf parses it, e.g. "42"
            // gives 42. A non-numeric string throws NumberFormatException.
            app.setVersionCode(TextUtils.isEmpty(mInfoDownUrlBean.getDown_info_versioncode()) ? 0 : Integer.valueOf(mInfoDownUrlBean.getDown_info_versioncode()));
            // The size is passed through exactly as getDown_info_size returns it, with no parsing
            // step in this method.
            app.setSize(mInfoDownUrlBean.getDown_info_size());
            app.setDownloadPostion(mInfoDownUrlBean.getDown_path());
            return app;
        }

        /*统计面位*/
        private String statsPos;
        /**
         * In this class statsPos reaches only the SubscribeBean, through createSubscribe.
         * createApp does not read it.
         */
        public void setStatsPos(String pos){
            statsPos = pos;
        }
        @Override
        public String getStatsPos() {
            return statsPos;
        }
    }


    /**
     * Entry with server fields and a download list. Its createSubscribe and createApp follow the
     * same steps as ShouyouTestInfo, and game_code is parsed without an empty guard.
     */
    public class ShouyouServerInfo implements AppSource ,Subscribable {

        private String game_code;
        private String cnt;
        private String game_name;
        private String info_logo;
        private String info_type_name;
        private String server_id;
        private String rel_id;
        private String server_time;
        private String server_line;
        private String server_area;
        private String server_name;
        /**
         * server_status is an int while the other server fields are Strings. No code here
         * interprets its values.
         */
        private int server_status;
        private String server_recommend;
        private String server_order;
        private String info_platform;
        private String info_compatible;
        /**
         * Object-typed, like the intro and time fields of ShouyouTestInfo, so check the runtime
         * type before casting.
         */
        private Object server_intro;
        private Object server_addtime;
        private String company_id;
        private String recommand;
        private String official;
        private String server_status_name;
        private String server_time_format;
        private String rel_company_name;
        private String rel_company_id;
        /**
         * An int size held on the entry, but createApp takes the size from the parsed download
         * entry instead and never reads this field.
         */
        private int info_size;
        private int type;
        private String gift_count;
        private boolean hasGift;
        private List<InfoDownurlBean> info_downurl;
        /**
         * Accessed through isWarn() and setWarn(), so the bean property name is warn; neither
         * create method reads it.
         */
        private boolean isWarn;
        private CollectionDetailBean.DownloadInfoByGamecodesBean downloadInfo;

        public CollectionDetailBean.DownloadInfoByGamecodesBean getDownloadInfo() {
            return downloadInfo;
        }

        public void setDownloadInfo(CollectionDetailBean.DownloadInfoByGamecodesBean downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        public boolean isWarn() {
            return isWarn;
        }

        public void setWarn(boolean warn) {
            isWarn = warn;
        }

        public String getGift_count() {
            return gift_count;
        }

        public void setGift_count(String gift_count) {
            this.gift_count = gift_count;
        }

        public boolean isHasGift() {
            return hasGift;
        }

        public void setHasGift(boolean hasGift) {
            this.hasGift = hasGift;
        }

        public String getCnt() {
            return cnt;
        }

        public void setCnt(String cnt) {
            this.cnt = cnt;
        }

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public String getInfo_logo() {
            return info_logo;
        }

        public void setInfo_logo(String info_logo) {
            this.info_logo = info_logo;
        }

        public String getInfo_type_name() {
            return info_type_name;
        }

        public void setInfo_type_name(String info_type_name) {
            this.info_type_name = info_type_name;
        }

        public String getServer_id() {
            return server_id;
        }

        public void setServer_id(String server_id) {
            this.server_id = server_id;
        }

        public String getRel_id() {
            return rel_id;
        }

        public void setRel_id(String rel_id) {
            this.rel_id = rel_id;
        }

        public String getServer_time() {
            return server_time;
        }

        public void setServer_time(String server_time) {
            this.server_time = server_time;
        }

        public String getServer_line() {
            return server_line;
        }

        public void setServer_line(String server_line) {
            this.server_line = server_line;
        }

        public String getServer_area() {
            return server_area;
        }

        public void setServer_area(String server_area) {
            this.server_area = server_area;
        }

        public String getServer_name() {
            return server_name;
        }

        public void setServer_name(String server_name) {
            this.server_name = server_name;
        }

        public int getServer_status() {
            return server_status;
        }

        public void setServer_status(int server_status) {
            this.server_status = server_status;
        }

        public String getServer_recommend() {
            return server_recommend;
        }

        public void setServer_recommend(String server_recommend) {
            this.server_recommend = server_recommend;
        }

        public String getServer_order() {
            return server_order;
        }

        public void setServer_order(String server_order) {
            this.server_order = server_order;
        }

        public String getInfo_platform() {
            return info_platform;
        }

        public void setInfo_platform(String info_platform) {
            this.info_platform = info_platform;
        }

        public String getInfo_compatible() {
            return info_compatible;
        }

        public void setInfo_compatible(String info_compatible) {
            this.info_compatible = info_compatible;
        }

        public Object getServer_intro() {
            return server_intro;
        }

        public void setServer_intro(Object server_intro) {
            this.server_intro = server_intro;
        }

        public Object getServer_addtime() {
            return server_addtime;
        }

        public void setServer_addtime(Object server_addtime) {
            this.server_addtime = server_addtime;
        }

        public String getGame_code() {
            return game_code;
        }

        public void setGame_code(String game_code) {
            this.game_code = game_code;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getRecommand() {
            return recommand;
        }

        public void setRecommand(String recommand) {
            this.recommand = recommand;
        }

        public String getOfficial() {
            return official;
        }

        public void setOfficial(String official) {
            this.official = official;
        }

        public String getServer_status_name() {
            return server_status_name;
        }

        public void setServer_status_name(String server_status_name) {
            this.server_status_name = server_status_name;
        }

        public String getServer_time_format() {
            return server_time_format;
        }

        public void setServer_time_format(String server_time_format) {
            this.server_time_format = server_time_format;
        }

        public String getRel_company_name() {
            return rel_company_name;
        }

        public void setRel_company_name(String rel_company_name) {
            this.rel_company_name = rel_company_name;
        }

        public String getRel_company_id() {
            return rel_company_id;
        }

        public void setRel_company_id(String rel_company_id) {
            this.rel_company_id = rel_company_id;
        }

        public int getInfo_size() {
            return info_size;
        }

        public void setInfo_size(int info_size) {
            this.info_size = info_size;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<InfoDownurlBean> getInfo_downurl() {
            return info_downurl;
        }

        public void setInfo_downurl(List<InfoDownurlBean> info_downurl) {
            this.info_downurl = info_downurl;
        }

        /**
         * Parses game_code with Long.parseLong and no guard, so a null, empty or non-numeric code
         * throws NumberFormatException. The name comes from game_name.
         */
        @Override
        public SubscribeBean createSubscribe() {
            SubscribeBean subscribe = new SubscribeBean();
            subscribe.setCode(Long.parseLong(getGame_code()));
            subscribe.setType(1);
            subscribe.setName(getGame_name());
            subscribe.setSubscribePosition(getStatsPos());
            return subscribe;
        }

        /**
         * Same two-stage build as ShouyouTestInfo.createApp: identity from this entry, download
         * data from DownurlParser.parse applied to info_downurl.
         */
        @Override
        public AppBean createApp() {
            AppBean app = new AppBean();
            // Long.valueOf on game_code behaves like the parse in createSubscribe and throws on
            // null, empty or non-numeric text.
            app.setGameCode(Long.valueOf(getGame_code()));
            app.setGameName(getGame_name());
            app.setPic(getInfo_logo());

            // The parsed result is dereferenced at once, so createApp depends on parse returning
            // an object for this entry's list.
            InfoDownurlBean mInfoDownUrlBean = DownurlParser.parse(getInfo_downurl());

            app.setPackageUrl(mInfoDownUrlBean.getDown_path());
            app.setPackageName(mInfoDownUrlBean.getInfo_package());
            app.setVersion(mInfoDownUrlBean.getDown_info_version());
            // Example: "7" gives 7 and "" gives 0. The value must fit in an int, or
            // Integer.valueOf throws NumberFormatException.
            app.setVersionCode(TextUtils.isEmpty(mInfoDownUrlBean.getDown_info_versioncode()) ? 0 : Integer.valueOf(mInfoDownUrlBean.getDown_info_versioncode()));
            app.setSize(mInfoDownUrlBean.getDown_info_size());
            app.setDownloadPostion(mInfoDownUrlBean.getDown_path());
            return app;
        }
        /*统计面位*/
        private String statsPos;
        /**
         * Only createSubscribe reads statsPos in this class, so call this before that method.
         */
        public void setStatsPos(String pos){
            statsPos = pos;
        }
        @Override
        public String getStatsPos() {
            return statsPos;
        }


    }
}
