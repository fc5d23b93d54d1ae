/*
 * Finds this app's entry among the running processes by package name and reports whether its
 * importance is foreground.
 */
package com.telnovel.game.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Tells whether this app's process is the one the user sees now.
 */
public class ForegroundUtil {

	public static boolean isAppInForeground(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
		// The platform may return null here; that case counts as not in the foreground.
		if (procList == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
			// Only a process named exactly like the package matches, and the first match decides.
			if (procInfo.processName.equals(context.getPackageName())) {
				return procInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}
}
