/*
 * Holds one daily entry of four strings with plain getters and setters; game_code stays as text
 * here, so a caller needing a number must parse it, and any field left unset reads as null.
 */
package com.telnovel.game.mvp.model;

public class ShouyouDailySpecial {

    private String public_time;
    private String remark;
    private String day_best_pic;
    private String game_code;

    public String getDay_best_pic() {
        return day_best_pic;
    }

    public void setDay_best_pic(String day_best_pic) {
        this.day_best_pic = day_best_pic;
    }

    public String getGame_code() {
        return game_code;
    }

    public void setGame_code(String game_code) {
        this.game_code = game_code;
    }

    public String getPublic_time() {
        return public_time;
    }

    public void setPublic_time(String public_time) {
        this.public_time = public_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
