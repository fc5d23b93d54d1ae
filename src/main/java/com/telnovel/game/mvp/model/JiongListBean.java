package com.telnovel.game.mvp.model;

import java.io.Serializable;

/**
 * Holds one list row as mutable fields, with a getter and setter for each. It defines no equals,
 * hashCode or toString, so two rows with the same ID are distinct objects to collections, and log
 * output shows only the default identity text. The class is Serializable, but serializing succeeds
 * only while whatever HaveRead holds is itself serializable; every other field is a primitive or a
 * String.
 */
public class JiongListBean implements Serializable {

    private int ID;
    private boolean AD;
    private boolean Hot;
    private boolean New;
    private String Title;
    private String Review;
    private String MiddleCover;
    private String BigCover;
    /**
     * Count is kept apart from ViewCount, RantCount, CommentCount, DingCount and CaiCount. None of
     * these is derived from the others, and each changes only through its own setter.
     */
    private int Count;
    private int ViewCount;
    private int RantCount;
    private int CommentCount;
    private int DingCount;
    private int CaiCount;
    private String Editor;
    /**
     * PublicDate and LastUpdateTime are longs stored as given; nothing here converts or compares
     * them.
     */
    private long PublicDate;
    /**
     * Typed as Object, unlike the boolean flags above, so it can carry null or a value of any
     * type. Callers must test its type before they use it.
     */
    private Object HaveRead;
    private long LastUpdateTime;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public boolean isAD() {
        return AD;
    }

    public void setAD(boolean AD) {
        this.AD = AD;
    }

    public boolean isHot() {
        return Hot;
    }

    public void setHot(boolean Hot) {
        this.Hot = Hot;
    }

    public boolean isNew() {
        return New;
    }

    public void setNew(boolean New) {
        this.New = New;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getReview() {
        return Review;
    }

    public void setReview(String Review) {
        this.Review = Review;
    }

    public String getMiddleCover() {
        return MiddleCover;
    }

    public void setMiddleCover(String MiddleCover) {
        this.MiddleCover = MiddleCover;
    }

    public String getBigCover() {
        return BigCover;
    }

    public void setBigCover(String BigCover) {
        this.BigCover = BigCover;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int ViewCount) {
        this.ViewCount = ViewCount;
    }

    public int getRantCount() {
        return RantCount;
    }

    public void setRantCount(int RantCount) {
        this.RantCount = RantCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int CommentCount) {
        this.CommentCount = CommentCount;
    }

    public int getDingCount() {
        return DingCount;
    }

    public void setDingCount(int DingCount) {
        this.DingCount = DingCount;
    }

    public int getCaiCount() {
        return CaiCount;
    }

    public void setCaiCount(int CaiCount) {
        this.CaiCount = CaiCount;
    }

    public String getEditor() {
        return Editor;
    }

    public void setEditor(String Editor) {
        this.Editor = Editor;
    }

    public long getPublicDate() {
        return PublicDate;
    }

    public void setPublicDate(long PublicDate) {
        this.PublicDate = PublicDate;
    }

    public Object getHaveRead() {
        return HaveRead;
    }

    public void setHaveRead(Object HaveRead) {
        this.HaveRead = HaveRead;
    }

    public long getLastUpdateTime() {
        return LastUpdateTime;
    }

    public void setLastUpdateTime(long LastUpdateTime) {
        this.LastUpdateTime = LastUpdateTime;
    }

}
