/*
 * Models of saved news and saved videos. Each carries a title, a picture url and its own key:
 * newId and newsKey for news, videoId for a video. The select flag is the only field with a setter
 * and starts false on every new object.
 */
package com.telnovel.game.mvp.model;

/**
 * Holder of the two kinds of favourites. select is only the check state in the edit lists.
 */
public class FavoriteBean {

    public static class FavoriteNews {
        private String newId;
        private String newsKey;
        private String title;
        private String picUrl;
        /**
         * Only setSelect changes it, so clearing a selection means resetting it on every item.
         */
        private boolean select;

        public String getNewId() {
            return newId;
        }

        public String getNewsKey() {
            return newsKey;
        }

        public String getTitle() {
            return title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class FavoriteVideo {
        private String videoId;
        private String title;
        private String picUrl;
        /**
         * A long, so large play counts do not overflow an int.
         */
        private long playedTimes;
        private boolean select;

        public String getVideoId() {
            return videoId;
        }

        public String getTitle() {
            return title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public long getPlayedTimes() {
            return playedTimes;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
