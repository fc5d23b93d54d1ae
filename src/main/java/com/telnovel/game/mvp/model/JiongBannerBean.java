/*
 * Holds one banner entry as plain mutable fields, with a getter and setter for each and a toString
 * that prints all nine values. Nothing here checks or derives a value, so the object holds exactly
 * what was last set.
 */
package com.telnovel.game.mvp.model;

public class JiongBannerBean {

    private int ID;
    private String Title;
    private String Icon;
    private boolean Fixed;
    private boolean Default;
    private boolean New;
    private boolean Recommended;
    /**
     * Typed as Object, unlike the boolean flags above, so it can hold null or a value of any type.
     * The getter hands back that same reference, and callers must test its type before they use
     * it.
     */
    private Object Enabled;
    private long LastUpdateTime;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public boolean isFixed() {
        return Fixed;
    }

    public void setFixed(boolean Fixed) {
        this.Fixed = Fixed;
    }

    public boolean isDefault() {
        return Default;
    }

    public void setDefault(boolean Default) {
        this.Default = Default;
    }

    public boolean isNew() {
        return New;
    }

    public void setNew(boolean New) {
        this.New = New;
    }

    public boolean isRecommended() {
        return Recommended;
    }

    public void setRecommended(boolean Recommended) {
        this.Recommended = Recommended;
    }

    public Object getEnabled() {
        return Enabled;
    }

    public void setEnabled(Object Enabled) {
        this.Enabled = Enabled;
    }

    public long getLastUpdateTime() {
        return LastUpdateTime;
    }

    public void setLastUpdateTime(long LastUpdateTime) {
        this.LastUpdateTime = LastUpdateTime;
    }

    @Override
    public String toString() {
        // Title and Icon are wrapped in single quotes and Enabled goes through string
        // concatenation, so a null in any of them prints as the text null instead of throwing.
        return "JiongBannerBean{" +
                "ID=" + ID +
                ", Title='" + Title + '\'' +
                ", Icon='" + Icon + '\'' +
                ", Fixed=" + Fixed +
                ", Default=" + Default +
                ", New=" + New +
                ", Recommended=" + Recommended +
                ", Enabled=" + Enabled +
                ", LastUpdateTime=" + LastUpdateTime +
                '}';
    }
}
