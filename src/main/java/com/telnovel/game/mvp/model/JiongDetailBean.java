/*
 * Carries the full record of one item as mutable fields behind getters and setters: text, three
 * sizes of media link, a video cover, counters and an update stamp. Identity is the ID alone,
 * because equals and hashCode both read only getID. Two instances with the same ID but different
 * content therefore count as one element in sets and maps, and a list lookup stops at the first
 * instance with a matching ID. The class is Serializable, and every field is a primitive or a
 * String.
 */
package com.telnovel.game.mvp.model;

import java.io.Serializable;

public class JiongDetailBean implements Serializable {

    private int ID;
    private int Type;
    private int IndexOrder;
    private int PhotosID;
    private String Title;
    private String Content;
    private String ContentText;
    private String MiddleUrl;
    /**
     * The middle-size width and height are Strings, while the big-size width and height are ints.
     * Any arithmetic on the middle size needs parsing first, and the two sizes can't be compared
     * directly.
     */
    private String MiddleWidth;
    private String MiddleHeight;
    private int MiddleLength;
    private String BigUrl;
    private int BigWidth;
    private int BigHeight;
    private int BigLength;
    private String OriginalUrl;
    private int OriginalLength;
    private String VideoCoverUrl;
    /**
     * The five counters are plain ints that start at 0. Nothing here increments them, so they
     * change only through their setters.
     */
    private int ViewCount;
    private int CommentCount;
    private int DingCount;
    private int CaiCount;
    private int ShareCount;
    private long LastUpdateTime;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getIndexOrder() {
        return IndexOrder;
    }

    public void setIndexOrder(int IndexOrder) {
        this.IndexOrder = IndexOrder;
    }

    public int getPhotosID() {
        return PhotosID;
    }

    public void setPhotosID(int PhotosID) {
        this.PhotosID = PhotosID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getContentText() {
        return ContentText;
    }

    public void setContentText(String ContentText) {
        this.ContentText = ContentText;
    }

    public String getMiddleUrl() {
        return MiddleUrl;
    }

    public void setMiddleUrl(String MiddleUrl) {
        this.MiddleUrl = MiddleUrl;
    }

    public String getMiddleWidth() {
        return MiddleWidth;
    }

    public void setMiddleWidth(String MiddleWidth) {
        this.MiddleWidth = MiddleWidth;
    }

    public String getMiddleHeight() {
        return MiddleHeight;
    }

    public void setMiddleHeight(String MiddleHeight) {
        this.MiddleHeight = MiddleHeight;
    }

    public int getMiddleLength() {
        return MiddleLength;
    }

    public void setMiddleLength(int MiddleLength) {
        this.MiddleLength = MiddleLength;
    }

    public String getBigUrl() {
        return BigUrl;
    }

    public void setBigUrl(String BigUrl) {
        this.BigUrl = BigUrl;
    }

    public int getBigWidth() {
        return BigWidth;
    }

    public void setBigWidth(int BigWidth) {
        this.BigWidth = BigWidth;
    }

    public int getBigHeight() {
        return BigHeight;
    }

    public void setBigHeight(int BigHeight) {
        this.BigHeight = BigHeight;
    }

    public int getBigLength() {
        return BigLength;
    }

    public void setBigLength(int BigLength) {
        this.BigLength = BigLength;
    }

    public String getOriginalUrl() {
        return OriginalUrl;
    }

    public void setOriginalUrl(String OriginalUrl) {
        this.OriginalUrl = OriginalUrl;
    }

    public int getOriginalLength() {
        return OriginalLength;
    }

    public void setOriginalLength(int OriginalLength) {
        this.OriginalLength = OriginalLength;
    }

    public String getVideoCoverUrl() {
        return VideoCoverUrl;
    }

    public void setVideoCoverUrl(String VideoCoverUrl) {
        this.VideoCoverUrl = VideoCoverUrl;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int ViewCount) {
        this.ViewCount = ViewCount;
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

    public int getShareCount() {
        return ShareCount;
    }

    public void setShareCount(int ShareCount) {
        this.ShareCount = ShareCount;
    }

    public long getLastUpdateTime() {
        return LastUpdateTime;
    }

    public void setLastUpdateTime(long LastUpdateTime) {
        this.LastUpdateTime = LastUpdateTime;
    }

    @Override
    public String toString() {
        // Only MiddleUrl, BigUrl, OriginalUrl and VideoCoverUrl are quoted. Title, Content and
        // ContentText print bare, so a title containing commas can blur the field boundaries in a
        // log line.
        return "JiongDetailBean{" +
                "ID=" + ID +
                ", Type=" + Type +
                ", IndexOrder=" + IndexOrder +
                ", PhotosID=" + PhotosID +
                ", Title=" + Title +
                ", Content=" + Content +
                ", ContentText=" + ContentText +
                ", MiddleUrl='" + MiddleUrl + '\'' +
                ", MiddleWidth=" + MiddleWidth +
                ", MiddleHeight=" + MiddleHeight +
                ", MiddleLength=" + MiddleLength +
                ", BigUrl='" + BigUrl + '\'' +
                ", BigWidth=" + BigWidth +
                ", BigHeight=" + BigHeight +
                ", BigLength=" + BigLength +
                ", OriginalUrl='" + OriginalUrl + '\'' +
                ", OriginalLength=" + OriginalLength +
                ", VideoCoverUrl='" + VideoCoverUrl + '\'' +
                ", ViewCount=" + ViewCount +
                ", CommentCount=" + CommentCount +
                ", DingCount=" + DingCount +
                ", CaiCount=" + CaiCount +
                ", ShareCount=" + ShareCount +
                ", LastUpdateTime=" + LastUpdateTime +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        // Using getClass rather than instanceof means a subclass instance never equals a plain
        // JiongDetailBean, even with the same ID. Null is rejected here, before the cast below.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        JiongDetailBean bean = (JiongDetailBean) obj;
        // Every other field is ignored. A bean with ID 7 and title A equals one with ID 7 and
        // title B, so adding both to a HashSet keeps only the first.
        return getID() == bean.getID();
    }

    @Override
    public int hashCode() {
        // Returning the ID itself keeps the hash consistent with equals, because equal IDs give
        // equal hashes; for example, ID 7 hashes to 7.
        return getID();
    }
}
