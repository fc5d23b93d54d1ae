/*
 * Pairs a text with an int id and a selection flag. The only constructor sets all three at once,
 * so every instance starts with explicit values, and each can be changed afterwards through its
 * setter.
 */
package com.telnovel.game.mvp.model;

public class FaceBean {

    private String resText;
    private int resID;
    private boolean isSelect;

    public FaceBean(String resText, int resID, boolean isSelect) {
        this.resText = resText;
        this.resID = resID;
        this.isSelect = isSelect;
    }

    public String getResText() {
        return resText;
    }

    public void setResText(String resText) {
        this.resText = resText;
    }

    public int getResID() {
        return resID;
    }

    public void setResID(int resID) {
        this.resID = resID;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
