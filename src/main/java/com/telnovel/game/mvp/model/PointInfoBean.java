package com.telnovel.game.mvp.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Progress of one point task of the user.
 */
public class PointInfoBean {
    private int finishNum;

    public int getFinishNum() {
        return finishNum;
    }

    public void parse(JSONObject json) throws JSONException {
        if (json != null) {
            finishNum = json.optInt("finishNum");
        }
    }
}
