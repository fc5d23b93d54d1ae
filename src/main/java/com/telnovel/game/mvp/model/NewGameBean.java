/*
 * Groups the models behind the new-game screens: game rows, a game's detail, its albums, videos
 * and news, ranks, server openings, tests and summon-search filters. Every member class is inner,
 * so each object needs an enclosing NewGameBean, which getInstance supplies as one lazily built,
 * stateless shared object. Five row classes implement Subscribable and build a SubscribeBean the
 * same way: the int game code widened to long, the game name, type 1 and whatever statsPos was set
 * beforehand. Several holder classes wrap one list so that a whole list can be a single row of a
 * list.
 */
package com.telnovel.game.mvp.model;

import com.telnovel.game.bean.SubscribeBean;
import com.telnovel.game.ui.customview.CommentView;
import com.telnovel.game.ui.customview.subscribe.Subscribable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holder of the new-game rows. They are inner (not static) classes, so code builds them
 * through the shared instance: NewGameBean.getInstance().new NewGameShareBean().
 */
public class NewGameBean {
    /**
     * The shared outer instance; null until the first getInstance call, and never replaced after
     * that.
     */
    private static NewGameBean instance;

    /**
     * Double-checked creation: the first null test skips the lock once the instance exists, and
     * the second test inside the lock stops a thread that waited on the lock from building a
     * second instance after another thread already built one.
     */
    public static NewGameBean getInstance() {
        if (instance == null) {
            synchronized (NewGameBean.class) {
                if (instance == null) {
                    instance = new NewGameBean();
                }
            }
        }
        return instance;
    }

    /**
     * A named attribute (type, theme, frame, style, developer, company).
     */
    public class NameBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * A game in a horizontal game list, with small and large logos, gift count and rating; it can
     * be subscribed through createSubscribe.
     */
    public class GameListBean implements Subscribable {
        /**
         * An int here; createSubscribe casts it to long, so a code such as 20345 becomes 20345L
         * with no change in value.
         */
        private int gameCode;
        private String gameName;
        private String logo;
        private String largeLogo;
        private int giftCount;
        /**
         * A float, so fractional ratings such as 3.5 are kept rather than cut to 3.
         */
        private float starLevel;
        private NameBean type;
        /**
         * Both are NameBean objects and stay null when unset, so reading a name needs a null check
         * first, as in getType().getName().
         */
        private NameBean theme;

        public int getGameCode() {
            return gameCode;
        }

        public String getGameName() {
            return gameName;
        }

        public String getLogo() {
            return logo;
        }

        public String getLargeLogo() {
            return largeLogo;
        }

        public int getGiftCount() {
            return giftCount;
        }

        public float getStarLevel() {
            return starLevel;
        }

        public NameBean getType() {
            return type;
        }

        public NameBean getTheme() {
            return theme;
        }

        @Override
        public SubscribeBean createSubscribe() {
            SubscribeBean subscribe = new SubscribeBean();
            subscribe.setCode((long) getGameCode());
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
     * Detail of a new game.
     */
    public class NewGameDetail implements Subscribable {
        private int gameCode;
        private String gameName;
        private String logo;
        private String showPic;
        private String zqUrl;
        private String intro;
        private String description;
        private float starLevel;
        private NameBean developer;
        private NameBean frame;
        private NameBean style;
        private NameBean theme;
        private NameBean type;
        /**
         * These four lists stay null when unset, so code that builds rows from them must check for
         * null before iterating.
         */
        private List<FeatureBean> feature;
        private List<SpInfoBean> spInfo;
        private List<DetailTestInfo> testInfo;
        private List<DemoListBean> demoList;

        public int getGameCode() {
            return gameCode;
        }

        public String getGameName() {
            return gameName;
        }

        public String getLogo() {
            return logo;
        }

        public String getShowPic() {
            return showPic;
        }

        public String getZqUrl() {
            return zqUrl;
        }

        public String getIntro() {
            return intro;
        }

        public String getDescription() {
            return description;
        }

        public float getStarLevel() {
            return starLevel;
        }

        public NameBean getDeveloper() {
            return developer;
        }

        public NameBean getFrame() {
            return frame;
        }

        public NameBean getStyle() {
            return style;
        }

        public NameBean getTheme() {
            return theme;
        }

        public NameBean getType() {
            return type;
        }

        public List<FeatureBean> getFeature() {
            return feature;
        }

        public List<SpInfoBean> getSpInfo() {
            return spInfo;
        }

        public List<DetailTestInfo> getTestInfo() {
            return testInfo;
        }

        public List<DemoListBean> getDemoList() {
            return demoList;
        }

        @Override
        public SubscribeBean createSubscribe() {
            SubscribeBean subscribe = new SubscribeBean();
            subscribe.setCode((long) getGameCode());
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
     * Header row of the detail list: the detail and its gift, if any.
     */
    public class NewGameDetailBase {
        private NewGameDetail detail;
        private boolean gift;
        private String giftName;
        private String giftUrl;

        public NewGameDetail getDetail() {
            return detail;
        }

        public boolean isGift() {
            return gift;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getGiftUrl() {
            return giftUrl;
        }

        /**
         * Takes all four values at once and has no setters, so a header row cannot change after it
         * is built; detail is stored as given, even null, and giftName and giftUrl are kept even
         * when gift is false.
         */
        public NewGameDetailBase(NewGameDetail detail, boolean gift, String giftName, String giftUrl) {
            this.detail = detail;
            this.gift = gift;
            this.giftName = giftName;
            this.giftUrl = giftUrl;
        }
    }

    public class FeatureBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * A named link of the game: getName gives the label and getGameUrl the target url.
     */
    public class SpInfoBean {
        private String name;
        private String gameUrl;

        public String getName() {
            return name;
        }

        public String getGameUrl() {
            return gameUrl;
        }
    }

    /**
     * A test of the game; testTime in seconds.
     */
    public class DetailTestInfo {
        private String testName;
        /**
         * Text holding a number of seconds, so it must be parsed before any arithmetic: "90" is 90
         * seconds, or 90000 milliseconds.
         */
        private String testTime;
        private boolean needKey;

        public String getTestName() {
            return testName;
        }

        public String getTestTime() {
            return testTime;
        }

        public boolean isNeedKey() {
            return needKey;
        }
    }

    public class DemoListBean {
        private String title;
        private String image;
        private String link;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Gift name and url held as a pair of their own; NewGameDetailBase takes the same two values
     * through its constructor, together with a gift flag.
     */
    public class NewGameDetailGift {
        private String giftName;
        private String giftUrl;

        public String getGiftName() {
            return giftName;
        }

        public String getGiftUrl() {
            return giftUrl;
        }
    }

    /**
     * Row holding the game's albums.
     */
    public class NewGameDetailAlbumList {
        /**
         * Null until setList runs, so an album row can exist before its list does.
         */
        private List<NewGameAlbum> list;

        public List<NewGameAlbum> getList() {
            return list;
        }

        public void setList(List<NewGameAlbum> list) {
            this.list = list;
        }
    }

    /**
     * Row holding the game's videos.
     */
    public class NewGameDetailVideoList {
        /**
         * Likewise null until setList runs.
         */
        private List<NewGameVideo> list;

        public List<NewGameVideo> getList() {
            return list;
        }

        public void setList(List<NewGameVideo> list) {
            this.list = list;
        }
    }

    /**
     * The share row of the detail list.
     */
    public class NewGameShareBean {
    }

    /**
     * The comment row of the detail list.
     */
    public class NewGameComment {
        /**
         * Holds a CommentView object rather than data; it is null until setCommentView is called,
         * and each call replaces the previous view.
         */
        private CommentView commentView;

        public CommentView getCommentView() {
            return commentView;
        }

        public void setCommentView(CommentView commentView) {
            this.commentView = commentView;
        }
    }

    public class NewGameAlbum {
        private int gameCode;
        private String name;
        private String cover;
        /**
         * Stored, not computed from pictures, so it keeps whatever count was filled in even when
         * pictures is null or shorter: picCount 12 with 4 pictures still reads 12.
         */
        private int picCount;
        private List<PicturesBean> pictures;

        public int getGameCode() {
            return gameCode;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public int getPicCount() {
            return picCount;
        }

        public List<PicturesBean> getPictures() {
            return pictures;
        }
    }

    /**
     * Same five fields as HomeVideo but a separate type, so a list of one cannot be passed where a
     * list of the other is expected.
     */
    public class NewGameVideo {
        private String vid;
        private String title;
        private String thumb;
        private String url;
        private String addTime;

        public String getVid() {
            return vid;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getUrl() {
            return url;
        }

        public String getAddTime() {
            return addTime;
        }
    }

    /**
     * A news item of the game; datetime in seconds.
     */
    public class NewGameNewsBean {
        private String title;
        private String url;
        /**
         * Seconds, unlike the milliseconds in CommentBean: multiply by 1000 before new Date(...),
         * so 90 becomes 90000.
         */
        private long datetime;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public long getDatetime() {
            return datetime;
        }
    }

    /**
     * A row of a new-game rank.
     */
    public class NewGameRankBean implements Subscribable {
        private int gameCode;
        private String gameName;
        private String logo;
        private int giftCount;
        /**
         * An int score, where the other game rows carry a float starLevel.
         */
        private int score;
        /**
         * A number, unlike the NameBean type of the other rows; createSubscribe does not read it
         * and writes type 1 whatever its value.
         */
        private int type;

        public int getGameCode() {
            return gameCode;
        }

        public String getGameName() {
            return gameName;
        }

        public String getLogo() {
            return logo;
        }

        public int getGiftCount() {
            return giftCount;
        }

        public int getScore() {
            return score;
        }

        public int getType() {
            return type;
        }

        @Override
        public SubscribeBean createSubscribe() {
            SubscribeBean subscribe = new SubscribeBean();
            subscribe.setCode((long) getGameCode());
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
     * A rank to choose.
     */
    public class GameRankOption {
        /**
         * id, name and param all have setters, so an option list can be built in code; select
         * starts false and marks the chosen option.
         */
        private int id;
        private String name;
        private GameRankOptionParam param;
        private boolean select;

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public GameRankOptionParam getParam() {
            return param;
        }

        public void setParam(GameRankOptionParam param) {
            this.param = param;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * Query of a rank.
     */
    public class GameRankOptionParam {
        /**
         * Only rankType can be changed through a setter; features and types stay null unless the
         * fields are filled directly.
         */
        private String rankType;
        private String features;
        private String types;

        public String getRankType() {
            return rankType;
        }

        public void setRankType(String rankType) {
            this.rankType = rankType;
        }

        public String getFeatures() {
            return features;
        }

        public String getTypes() {
            return types;
        }
    }

    /**
     * A server opening; dateType and total are set by the list request.
     */
    public class NewGameServerInfo implements Subscribable {
        private int gameCode;
        private String gameName;
        /**
         * The only field of this class with a setter apart from dateType and total, so the logo
         * can be replaced after the object is built.
         */
        private String gameLogo;
        private String serverName;
        /**
         * Kept as text as received; this class does not turn it into a time.
         */
        private String onlineTime;
        private int giftCount;
        private NameBean companyInfo;
        /**
         * Both start at 0 and change only through their setters.
         */
        private int dateType;
        private int total;

        public int getGameCode() {
            return gameCode;
        }

        public String getGameName() {
            return gameName;
        }

        public String getGameLogo() {
            return gameLogo;
        }

        public void setGameLogo(String gameLogo) {
            this.gameLogo = gameLogo;
        }

        public String getServerName() {
            return serverName;
        }

        public String getOnlineTime() {
            return onlineTime;
        }

        public int getGiftCount() {
            return giftCount;
        }

        public NameBean getCompanyInfo() {
            return companyInfo;
        }

        public int getDateType() {
            return dateType;
        }

        public void setDateType(int dateType) {
            this.dateType = dateType;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        @Override
        public SubscribeBean createSubscribe() {
            SubscribeBean subscribe = new SubscribeBean();
            subscribe.setCode((long) getGameCode());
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
     * Small and large logo urls of one game, the same pair that GameListBean and NewGameTestInfo
     * carry.
     */
    public class LogoBean {
        private String logo;
        private String largeLogo;

        public String getLogo() {
            return logo;
        }

        public String getLargeLogo() {
            return largeLogo;
        }
    }

    /**
     * A game with its tests; dateType and total are set by the list request.
     */
    public class NewGameTestInfo implements Subscribable {
        private int gameCode;
        private String gameName;
        private String logo;
        private String largeLogo;
        private int giftCount;
        private float starLevel;
        /**
         * One entry per test of the game; null when unset, so check before iterating.
         */
        private List<TestInfoBean> testInfo;
        /**
         * As in NewGameServerInfo, both start at 0 until their setters run.
         */
        private int dateType;
        private int total;

        public int getGameCode() {
            return gameCode;
        }

        public String getGameName() {
            return gameName;
        }

        public String getLogo() {
            return logo;
        }

        public String getLargeLogo() {
            return largeLogo;
        }

        public int getGiftCount() {
            return giftCount;
        }

        public float getStarLevel() {
            return starLevel;
        }

        public List<TestInfoBean> getTestInfo() {
            return testInfo;
        }

        public int getDateType() {
            return dateType;
        }

        public void setDateType(int dateType) {
            this.dateType = dateType;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        @Override
        public SubscribeBean createSubscribe() {
            SubscribeBean subscribe = new SubscribeBean();
            subscribe.setCode((long) getGameCode());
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
     * Same fields as DetailTestInfo plus testType; testTime is again text, not a number.
     */
    public class TestInfoBean {
        private String testName;
        private String testType;
        private String testTime;
        private boolean needKey;

        public String getTestName() {
            return testName;
        }

        public String getTestType() {
            return testType;
        }

        public String getTestTime() {
            return testTime;
        }

        public boolean isNeedKey() {
            return needKey;
        }
    }

    /**
     * Row holding the test list.
     */
    public class NewOnlineTest {
        /**
         * Null until setList runs; each entry is a full NewGameTestInfo carrying its own tests.
         */
        private List<NewGameTestInfo> list;

        public List<NewGameTestInfo> getList() {
            return list;
        }

        public void setList(List<NewGameTestInfo> list) {
            this.list = list;
        }
    }

    /**
     * Row holding a horizontal game list.
     */
    public class NewOnlineGameList {
        /**
         * Null before any setter runs, and also after the filtering setter finds no other game.
         */
        private List<GameListBean> list;

        public List<GameListBean> getList() {
            return list;
        }

        /**
         * Keeps the games other than the one whose code is listType (the game the list is shown under).
         * When none is left the list stays null, and the caller drops the row.
         */
        public void setList(List<GameListBean> list) {
            // Stores the list as given, without filtering, so an empty list stays empty here
            // instead of becoming null.
            this.list = list;
        }

        /**
         * Worked case: games with codes 5, 7 and 9 and listType 7 leave 5 and 9; a null list, or
         * one whose only game has code 7, leaves list null. A new list is built, so games itself
         * is not changed.
         */
        public void setList(int listType, List<GameListBean> games) {
            List<GameListBean> others = new ArrayList<>();
            if (games != null) {
                for (GameListBean game : games) {
                    // Compares the int game code directly, so listType is a game code, not a
                    // position in the list.
                    if (game.getGameCode() != listType) {
                        others.add(game);
                    }
                }
            }
            list = others.isEmpty() ? null : others;
        }
    }

    /**
     * A video of the home lists; addTime is kept as text, not a number.
     */
    public class HomeVideo {
        private String vid;
        private String title;
        private String thumb;
        private String url;
        private String addTime;

        public String getVid() {
            return vid;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getUrl() {
            return url;
        }

        public String getAddTime() {
            return addTime;
        }
    }

    /**
     * Row holding the video list.
     */
    public class HomeVideoList {
        /**
         * Null until setList runs.
         */
        private List<HomeVideo> list;

        public List<HomeVideo> getList() {
            return list;
        }

        public void setList(List<HomeVideo> list) {
            this.list = list;
        }
    }

    /**
     * A summon-search result: code, name, logo, rating and type name. Unlike GameListBean it does
     * not implement Subscribable, so it cannot be subscribed.
     */
    public class SummonBean {
        private int gameCode;
        private String gameName;
        private String logo;
        private float starLevel;
        private NameBean type;

        public int getGameCode() {
            return gameCode;
        }

        public String getGameName() {
            return gameName;
        }

        public String getLogo() {
            return logo;
        }

        public float getStarLevel() {
            return starLevel;
        }

        public NameBean getType() {
            return type;
        }
    }

    /**
     * A filter choice of the summon search.
     */
    public class SummonSelect {
        private int id;
        private String name;
        /**
         * Written only by the constructors and by setSelect.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * Shorthand that starts the choice unselected; note the argument order, name first and
         * then id.
         */
        public SummonSelect(String name, int id) {
            this(false, name, id);
        }

        /**
         * Here the select flag comes first, followed by name and id.
         */
        public SummonSelect(boolean select, String name, int id) {
            this.select = select;
            this.name = name;
            this.id = id;
        }
    }
}
