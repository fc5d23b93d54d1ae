/*
 * Collects request parameters and renders them as one encoded string.
 */
package com.telnovel.game.api2;

import com.telnovel.game.util.ByteEncoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class QueryParams {

    /**
     * Keyed by name, so adding the same name again replaces its value.
     */
    HashMap<String, String> params = new HashMap<String, String>();

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    public String toString() {
        String result = "";
        String seperator = "";
        // Order follows HashMap iteration, not insertion. Entries are joined by semicolons with
        // none at either end, and an empty map gives an empty string.
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            result += seperator + ByteEncoder.urlEncode(entry.getKey()) + "=" + ByteEncoder.urlEncode(entry.getValue());
            seperator = ";";
        }

        return result;
    }
}
