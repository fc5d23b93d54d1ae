/*
 * Hands out the app's private preference file named "SharedPreferences", created once through a
 * lazily loaded holder class. It also gives the default preference file, which is a separate
 * store.
 */
package com.telnovel.game.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telnovel.game.app.MainApplication;

/**
 * 若调用getDefaultPreferences(),效果与PreferenceManager.getDefaultSharedPreferences()一致
 */
public class PreferenceUtils {
	private SharedPreferences preferences;

	private PreferenceUtils() {
		preferences = MainApplication.getInstance().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
	}

	/**
	 * 静态内部类，处理多线程的单例模式
	 */
	private static class InstanceHolder {
		/**
		 * Built on the first getAppPreferences call, so MainApplication.getInstance() must already
		 * return the application by then.
		 */
		private static final PreferenceUtils instance = new PreferenceUtils();
	}

	public static SharedPreferences getAppPreferences() {
		PreferenceUtils instance = InstanceHolder.instance;
		return instance.preferences;
	}

	public static SharedPreferences.Editor getAppEditor() {
		// Each call gives a new editor, and its changes stay pending until that editor is
		// committed or applied.
		return getAppPreferences().edit();
	}

	public static SharedPreferences getDefaultPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(MainApplication.getInstance());
	}

}
