/*
 * Holds one word entry with its counters and flags as a Serializable bean. Its getters and setters
 * store and return values unchanged. lastReqDate and cIds are typed Object, so any value,
 * including null, is accepted and callers must cast what they read. createDate is kept as text and
 * never parsed.
 */
package com.telnovel.game.mvp.model;

import java.io.Serializable;

public class HotWord implements Serializable {
    private long id;
    private String word;
    private String createDate;
    /**
     * Because the field is typed Object, Java serialization of a HotWord succeeds only if the
     * value held here is itself serializable or null. The same holds for cIds.
     */
    private Object lastReqDate;
    private int status;
    private int reqCount;
    private int type;
    private int category;
    /**
     * suggestWord and isAd are plain ints with no boolean helper, so any integer is stored as
     * given.
     */
    private int suggestWord;
    private int isAd;
    private Object cIds;
    private int relaId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Object getLastReqDate() {
        return lastReqDate;
    }

    public void setLastReqDate(Object lastReqDate) {
        this.lastReqDate = lastReqDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getReqCount() {
        return reqCount;
    }

    public void setReqCount(int reqCount) {
        this.reqCount = reqCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getSuggestWord() {
        return suggestWord;
    }

    public void setSuggestWord(int suggestWord) {
        this.suggestWord = suggestWord;
    }

    public int getIsAd() {
        return isAd;
    }

    public void setIsAd(int isAd) {
        this.isAd = isAd;
    }

    public Object getCIds() {
        return cIds;
    }

    public void setCIds(Object cIds) {
        this.cIds = cIds;
    }

    public int getRelaId() {
        return relaId;
    }

    public void setRelaId(int relaId) {
        this.relaId = relaId;
    }
}
