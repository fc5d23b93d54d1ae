/*
 * Holds one push reminder as read from data: title, content and time text, plus a nested
 * ContentType whose name tells what the reminder concerns; every field is reachable only through
 * getters.
 */
package com.telnovel.game.mvp.model;

/**
 * A push reminder; contentType names what it is about (e.g. NotLogin).
 */
public class PushWarnBean {
    private String title;
    private String content;
    private String time;
    private ContentType contentType;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public static class ContentType {
        private String name;

        public String getName() {
            return name;
        }
    }
}
