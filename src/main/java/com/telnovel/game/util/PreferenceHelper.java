/*
 * Gives the app one SharedPreferences file, opened in private mode from the application instance.
 * The holder class defers creating it until the first call to getPrefs.
 */
package com.telnovel.game.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.telnovel.game.app.MainApplication;

/**
 *  SharePreferences单例封装类
 */
public class PreferenceHelper {

    private SharedPreferences prefs;

    private PreferenceHelper() {
        prefs = MainApplication.getInstance().getSharedPreferences("SharedPreferences1", Context.MODE_PRIVATE);
    }

    private static class SingletonHolder {
        private static final PreferenceHelper INSTANCE = new PreferenceHelper();
    }

    public static SharedPreferences getPrefs() {
        return SingletonHolder.INSTANCE.prefs;
    }

    /**
     * Each call returns a new editor, so changes must be committed or applied on that same editor.
     */
    public static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }
}
