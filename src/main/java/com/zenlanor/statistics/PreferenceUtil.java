/*
 * Keeps small pieces of SDK state in three private SharedPreferences files: a first-run flag, one
 * cached stop event and one cached page event. Each setter writes with commit, which finishes the
 * write before returning. The getters rebuild an Event from the stored strings and return null
 * when no event time is stored, so a cache that was cleared or never written reads as absent.
 */
package com.zenlanor.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

class PreferenceUtil {
	private static String PREF_NAME = "cy_statistics";
	private static String PREF_CACHE_NAME = "cy_statistics_cache";
	private static String PREF_PAGE_CACHE = "cy_statistics_page";

	/**
	 * Returns 1 until setFirst has been called once and 0 after that; clearStopEventCache and
	 * clearPageEventCache do not touch this file.
	 */
	static int isFirst(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
				.getInt("isFirst", 1);
	}

	static void setFirst(Context context) {
		context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
				.putInt("isFirst", 0).commit();
	}

	/**
	 * Stores only the session id, duration and event time; getCacheEvent fills the other fields
	 * with fixed values.
	 */
	static void setCacheEvent(Context context, Event event) {
		context.getSharedPreferences(PREF_CACHE_NAME, Context.MODE_PRIVATE)
				.edit()
				.putString("sessionId", event.getSessionId())
				.putString("duration", event.getDuration())
				.putString("eventTime", event.getEventTime())
				.commit();
	}

	static Event getCacheEvent(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				PREF_CACHE_NAME, Context.MODE_PRIVATE);
		Event event = new Event();
		// The cached event is rebuilt as a "stop" event with an empty define id and an empty first
		// flag.
		event.setCurrentEvent("stop");
		event.setDefineId("");
		event.setDuration(sharedPreferences.getString("duration", ""));
		event.setEventTime(sharedPreferences.getString("eventTime", ""));
		event.setIsFirst("");
		event.setSessionId(sharedPreferences.getString("sessionId", ""));
		// An empty eventTime marks the cache as empty; for example, this returns null after
		// clearStopEventCache.
		return TextUtils.isEmpty(event.getEventTime()) ? null : event;
	}

	/**
	 * Overwrites the single cached page event, so only the latest page is kept.
	 */
	static void setPageEvent(Context context, Event event) {
		context.getSharedPreferences(PREF_PAGE_CACHE, Context.MODE_PRIVATE)
				.edit()
				.putString("sessionId", event.getSessionId())
				.putString("eventTime", event.getEventTime())
				.putString("pageid", event.getPageid())
				.putString("prepageid", event.getPrepageid())
				.putString("pagedur", event.getPagedur())
				.commit();
	}

	static Event getPageEvent(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				PREF_PAGE_CACHE, Context.MODE_PRIVATE);
		Event event = new Event();
		// Rebuilt as a "page" event from the five stored strings, and null under the same
		// empty-eventTime rule as getCacheEvent.
		event.setCurrentEvent("page");
		event.setEventTime(sharedPreferences.getString("eventTime", ""));
		event.setSessionId(sharedPreferences.getString("sessionId", ""));
		event.setPageid(sharedPreferences.getString("pageid", ""));
		event.setPrepageid(sharedPreferences.getString("prepageid", ""));
		event.setPagedur(sharedPreferences.getString("pagedur", ""));
		return TextUtils.isEmpty(event.getEventTime()) ? null : event;
	}
	
	static void clearStopEventCache(Context context) {
		// clear removes every key in the stop cache file, after which getCacheEvent returns null.
		context.getSharedPreferences(PREF_CACHE_NAME, Context.MODE_PRIVATE).edit().clear().commit();
	}
	
	static void clearPageEventCache(Context context) {
		context.getSharedPreferences(PREF_PAGE_CACHE, Context.MODE_PRIVATE).edit().clear().commit();
	}
}
