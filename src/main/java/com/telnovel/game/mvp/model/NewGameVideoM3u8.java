/*
 * Groups one video's descriptive strings with its list of M3u8 streams as plain mutable fields.
 * Nothing here parses, sorts or checks them, and the class is not Serializable.
 */
package com.telnovel.game.mvp.model;

import java.util.List;

/**
 * m3u8实体类
 */

public class NewGameVideoM3u8 {

    private String title;
    private String big_class;
    private String sub_class;
    private String duration;
    /**
     * This quality is a String and is separate from the int quality held by each M3u8 in
     * quality_list. No code keeps the two in step.
     */
    private String quality;
    private String refer_vid;
    private String status;
    private String pic_small;
    /**
     * Stored as given and not sorted here. The getter returns this same list, so changing the
     * returned list changes this object.
     */
    private List<M3u8> quality_list;
    /**
     * The wildcard type lets the setter accept a list of any element type. Elements read through
     * the getter are known only as Object.
     */
    private List<?> mediaInfo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBig_class() {
        return big_class;
    }

    public void setBig_class(String big_class) {
        this.big_class = big_class;
    }

    public String getSub_class() {
        return sub_class;
    }

    public void setSub_class(String sub_class) {
        this.sub_class = sub_class;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getRefer_vid() {
        return refer_vid;
    }

    public void setRefer_vid(String refer_vid) {
        this.refer_vid = refer_vid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPic_small() {
        return pic_small;
    }

    public void setPic_small(String pic_small) {
        this.pic_small = pic_small;
    }

    public List<M3u8> getQuality_list() {
        return quality_list;
    }

    public void setQuality_list(List<M3u8> quality_list) {
        this.quality_list = quality_list;
    }

    public List<?> getMediaInfo() {
        return mediaInfo;
    }

    public void setMediaInfo(List<?> mediaInfo) {
        this.mediaInfo = mediaInfo;
    }


}
