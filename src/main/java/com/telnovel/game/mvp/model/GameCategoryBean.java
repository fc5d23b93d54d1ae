/*
 * Holds four string fields that describe a game category tag. The fields are named with
 * underscores, so a JSON mapper that binds by field name can match keys such as tag_type and
 * app_class directly. Any field may be null, and toString then prints it as 'null' inside its
 * quotes, for example tag_name='null'.
 */
package com.telnovel.game.mvp.model;

public class GameCategoryBean {

    private String remark;
    private String tag_type;
    private String tag_name;
    private String app_class;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTag_type() {
        return tag_type;
    }

    public void setTag_type(String tag_type) {
        this.tag_type = tag_type;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getApp_class() {
        return app_class;
    }

    public void setApp_class(String app_class) {
        this.app_class = app_class;
    }

    @Override
    public String toString() {
        return "GameCategoryBean{" +
                "remark='" + remark + '\'' +
                ", tag_type='" + tag_type + '\'' +
                ", tag_name='" + tag_name + '\'' +
                ", app_class='" + app_class + '\'' +
                '}';
    }
}
