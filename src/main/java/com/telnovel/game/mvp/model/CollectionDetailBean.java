/*
 * Model of one game collection: its thumbnail and its games, each with a code, name, logo and type
 * name. Download links, download count and gift count sit in a separate object that is joined onto
 * each game later through setDownloadInfoByGamecodesBean, so reading it before the join returns
 * null. setRelatedGames lets the whole game list be replaced.
 */
package com.telnovel.game.mvp.model;

import java.util.List;

/**
 * A game collection with its games.
 */
public class CollectionDetailBean {
    private String thumb;
    private List<RelatedGamesBean> relatedGames;

    public String getThumb() {
        return thumb;
    }

    public List<RelatedGamesBean> getRelatedGames() {
        return relatedGames;
    }

    public void setRelatedGames(List<RelatedGamesBean> relatedGames) {
        this.relatedGames = relatedGames;
    }

    /**
     * A game of the collection; downloadInfoByGamecodesBean is attached afterwards (DownurlParser).
     */
    public static class RelatedGamesBean {
        /**
         * A long here, while DownloadInfoByGamecodesBean keeps game_code as a String, so matching
         * the two needs a conversion, e.g. 10234 against "10234".
         */
        private long gameCode;
        private String gameName;
        private String logo;
        /**
         * Holds only the type name and is null when unset, so check it before calling getName().
         */
        private GameTypeBean gameType;
        private DownloadInfoByGamecodesBean downloadInfoByGamecodesBean;

        public long getGameCode() {
            return gameCode;
        }

        public String getGameName() {
            return gameName;
        }

        public String getLogo() {
            return logo;
        }

        public GameTypeBean getGameType() {
            return gameType;
        }

        public DownloadInfoByGamecodesBean getDownloadInfoByGamecodesBean() {
            return downloadInfoByGamecodesBean;
        }

        public void setDownloadInfoByGamecodesBean(DownloadInfoByGamecodesBean downloadInfoByGamecodesBean) {
            this.downloadInfoByGamecodesBean = downloadInfoByGamecodesBean;
        }
    }

    public static class GameTypeBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * Download links, download count and gift count of one game code.
     */
    public static class DownloadInfoByGamecodesBean {
        private String game_code;
        private int gift_count;
        /**
         * The download count is kept as text, so it can be shown as received; parse it before
         * comparing counts.
         */
        private String info_downnum;
        private List<InfoDownurlBean> info_downurl;

        public String getGame_code() {
            return game_code;
        }

        public int getGift_count() {
            return gift_count;
        }

        public String getInfo_downnum() {
            return info_downnum;
        }

        public List<InfoDownurlBean> getInfo_downurl() {
            return info_downurl;
        }
    }
}
