/*
 * Model of one news comment: its text, creation time and IP location, plus the commenting user's
 * nickname and avatar url.
 */
package com.telnovel.game.mvp.model;

/**
 * A news comment; create_time is in milliseconds.
 */
public class CommentBean {
    private String content;
    /**
     * Milliseconds, so it can go straight into new Date(create_time); a value of 90000 is 90
     * seconds after the epoch.
     */
    private long create_time;
    private String ip_location;
    private PassportBean passport;

    public String getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getIp_location() {
        return ip_location;
    }

    public PassportBean getPassport() {
        return passport;
    }

    /**
     * The commenting user.
     */
    public static class PassportBean {
        private String nickname;
        private String img_url;

        public String getNickname() {
            return nickname;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
