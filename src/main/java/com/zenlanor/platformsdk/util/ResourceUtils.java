/*
 * Looks up resource ids by name in the context's own package at run time. getIdentifier returns 0
 * when no layout or id of that name exists.
 */
package com.zenlanor.platformsdk.util;

import android.content.Context;

public class ResourceUtils {
	public static int getLayoutId(Context context, String layoutName) {
		return context.getResources().getIdentifier(layoutName, "layout",
				context.getPackageName());
	}

	public static int getViewId(Context context, String id) {
		return context.getResources().getIdentifier(id, "id",
				context.getPackageName());
	}

}
