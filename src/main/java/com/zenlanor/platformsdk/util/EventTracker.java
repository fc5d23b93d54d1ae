package com.zenlanor.platformsdk.util;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

/**
 * 事件统计类
 * 
 */

public class EventTracker {

	/**
	 * 使用统计
	 * 
	 * @param ctx
	 * @param event_id
	 *            事件id
	 */
	public static void trackEvent(Context ctx, String event_id) {
		trackEvent(ctx, event_id, null);
	};

	/**
	 * 使用统计
	 * 
	 * @param ctx
	 * @param event_id
	 *            事件id
	 * @param extend
	 *            扩展信息
	 */
	public static void trackEvent(Context ctx, String event_id, Map extend) {
		if (extend == null) {
			TCAgent.onEvent(ctx, event_id);
		} else {
			TCAgent.onEvent(ctx, event_id, null, extend);
		}
	};
	

	
}
