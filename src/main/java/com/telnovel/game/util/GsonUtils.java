/*
 * Converts objects to JSON and parses JSON back through one shared Gson instance. The instance is
 * built on first use inside a double-checked lock on the class.
 */
package com.telnovel.game.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

public class GsonUtils {

    private static Gson gson;

    /**
     *  懒加载的gson单例
     */
    private static Gson getGson(){
        if(gson == null){
            synchronized (GsonUtils.class) {
                if (gson == null) {
                    // Dates are written and read only in the yyyy-MM-dd HH:mm:ss form.
                    gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                }
            }
        }

        return gson;
    }

    public static String toJson(Object obj) {
        Gson gson = getGson();
        return gson.toJson(obj);
    }

    /**
     * Text that does not fit the target type makes Gson throw JsonSyntaxException, and the
     * exception reaches the caller.
     */
    public static <T> T fromJson(String json, Class<T> type) throws JsonSyntaxException {
        Gson gson = getGson();
        return gson.fromJson(json, type);
    }
}
