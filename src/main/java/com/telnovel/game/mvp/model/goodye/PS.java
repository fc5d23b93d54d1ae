/*
 * Turns the "pt" array of a JSON object into a list of PT entries. PT.createFromJSON parses each
 * element, and the entries are added in array order.
 */
package com.telnovel.game.mvp.model.goodye;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PS {
    private List<PT> pts;

    public List<PT> getPts() {
        return pts;
    }

    public void setPts(List<PT> pts) {
        this.pts = pts;
    }

    /**
     * The argument and its "pt" array must both be present, because each is used without a check.
     * An empty array gives an empty list, not null.
     */
    public static PS createFromJSON(JSONObject  jSonObject){
        PS ps = new PS();
        List<PT> list=new ArrayList<PT>();
        JSONArray jsonArray = jSonObject.optJSONArray("pt");
        for (int i = 0; i < jsonArray.length(); i++) {
            PT pt=PT.createFromJSON(jsonArray.optJSONObject(i));
            list.add(pt);
        }
        ps.setPts(list);
        return  ps;
    }
}
