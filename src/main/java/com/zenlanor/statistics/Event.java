/*
 * A mutable record of one statistics event, read and written by the package's store and poster.
 * Only eventId is numeric; every other value, including times and durations, is kept as a String
 * and passed through unchanged.
 */
package com.zenlanor.statistics;

/**
 * One statistics event as stored in the event table and posted to the stats server.
 */
class Event {
    /**
     * An int, so it reads 0 until set, while the String fields read null.
     */
    private int eventId;
    private String currentEvent;
    private String isFirst;
    /**
     * Text, not a number; nothing here checks its format.
     */
    private String eventTime;
    /**
     * duration and pagedur are both strings set independently; neither is derived from the other
     * or from eventTime.
     */
    private String duration;
    private String defineId;
    private String pageid;
    private String sessionId;
    /**
     * Held as one string; any structure inside it is left to whoever writes and reads it.
     */
    private String params;
    private String pagedur;
    private String prepageid;
    private String moduleid;
    private String modulecnt;

    int getEventId() {
        return eventId;
    }

    void setEventId(int eventId) {
        this.eventId = eventId;
    }

    String getCurrentEvent() {
        return currentEvent;
    }

    void setCurrentEvent(String currentEvent) {
        this.currentEvent = currentEvent;
    }

    String getIsFirst() {
        return isFirst;
    }

    void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    String getEventTime() {
        return eventTime;
    }

    void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    String getDuration() {
        return duration;
    }

    void setDuration(String duration) {
        this.duration = duration;
    }

    String getDefineId() {
        return defineId;
    }

    void setDefineId(String defineId) {
        this.defineId = defineId;
    }

    String getPageid() {
        return pageid;
    }

    void setPageid(String pageid) {
        this.pageid = pageid;
    }

    String getSessionId() {
        return sessionId;
    }

    void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    String getParams() {
        return params;
    }

    void setParams(String params) {
        this.params = params;
    }

    String getPagedur() {
        return pagedur;
    }

    void setPagedur(String pagedur) {
        this.pagedur = pagedur;
    }

    String getPrepageid() {
        return prepageid;
    }

    void setPrepageid(String prepageid) {
        this.prepageid = prepageid;
    }

    String getModuleid() {
        return moduleid;
    }

    void setModuleid(String moduleid) {
        this.moduleid = moduleid;
    }

    String getModulecnt() {
        return modulecnt;
    }

    void setModulecnt(String modulecnt) {
        this.modulecnt = modulecnt;
    }

}
