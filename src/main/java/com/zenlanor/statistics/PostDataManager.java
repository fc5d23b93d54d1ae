/*
 * Turns a batch of stored events into one JSON document and sends it to the event endpoint. post
 * collects a fresh device snapshot through DeviceManager and adds the user id from CYAgent and the
 * events. parseData2Json then serialises this into a client object plus an events array, and the
 * text goes to NetworkUitlity. The boolean result comes from the network call, or is false when
 * there are no events to send.
 */
package com.zenlanor.statistics;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PostDataManager {

	private Context context;
	
	PostDataManager(Context context) {
		this.context = context;
	}
	
	/**
	 * A list of two or more events goes through multPost and a single event through Post. A null
	 * or empty list sends nothing and returns false, but the device snapshot is still gathered
	 * because it is built before that check.
	 */
	boolean post(ArrayList<Event> list) {
		
		DeviceManager deviceManager = new DeviceManager(context);
		AnalysisData analysisData = deviceManager.getAnalysisData();
		analysisData.setUserId(CYAgent.USER_ID);
		analysisData.setEvent(list);
		
		JSONObject postJson = parseData2Json(analysisData);
		if (list != null && list.size() > 1) {
			return NetworkUitlity.multPost(CyConstants.URL_EVENT, postJson.toString());
		} else if(list != null && list.size() == 1) {
			return NetworkUitlity.Post(CyConstants.URL_EVENT, postJson.toString());
		}
		return false;
	}

	/**
	 * Produces an object of the form {"client": {...}, "events": [...]}. If a JSONException is
	 * thrown part way through, the object built so far is returned, so "events" may be missing.
	 */
	private JSONObject parseData2Json(AnalysisData analysisData) {
		JSONObject json = new JSONObject();
		JSONObject clientJson = new JSONObject();
		try {
			clientJson.put("appid", analysisData.getAppid());
			clientJson.put("appver", analysisData.getAppver());
			clientJson.put("channel", analysisData.getChannel());
			clientJson.put("sdkver", analysisData.getSdkver());
			clientJson.put("userid", analysisData.getUserId());
			clientJson.put("guid", analysisData.getGuid());
			clientJson.put("imei", analysisData.getImei());
			clientJson.put("module", analysisData.getModule());
			clientJson.put("sr", analysisData.getSr());
			clientJson.put("density", analysisData.getDensity());
			clientJson.put("mac", analysisData.getMac());
			clientJson.put("udid", analysisData.getUdid());
			clientJson.put("advertid", analysisData.getAdvertid());
			clientJson.put("vendorid", analysisData.getVendorid());
			clientJson.put("ismobile", analysisData.getIsmobile());
			clientJson.put("isp", analysisData.getIsp());
			clientJson.put("ip", analysisData.getIp());
			clientJson.put("nettype", analysisData.getNetType());
			clientJson.put("netstatus", analysisData.getNetStatus());
			clientJson.put("sim", analysisData.getSim());
			clientJson.put("tel", analysisData.getTel());
			clientJson.put("longitude", analysisData.getLongitude());
			clientJson.put("latitude", analysisData.getLatitude());
			clientJson.put("platform", analysisData.getPlatform());
			clientJson.put("os", analysisData.getOs());
			clientJson.put("iscrack", analysisData.getIscrack());
			clientJson.put("ln", analysisData.getLn());
			clientJson.put("timezone", analysisData.getTimezone());
			// requesttime is the time of serialisation in whole seconds since the epoch; for
			// example, 12345678 ms gives "12345".
			clientJson.put("requesttime", String.valueOf(System.currentTimeMillis()/1000));
			
			json.put("client", clientJson);
			
			JSONArray jsonEventList = new JSONArray();
			ArrayList<Event> eventList = analysisData.getEvents();
			JSONObject eventJson = null;
			if (eventList != null && eventList.size() > 0) {
				for (Event event : eventList) {
					eventJson = new JSONObject();
					eventJson.put("currevent", event.getCurrentEvent());
					eventJson.put("isfirst", event.getIsFirst());
					eventJson.put("eventtime", event.getEventTime());
					eventJson.put("duration", event.getDuration());
					eventJson.put("defineid", event.getDefineId());
					eventJson.put("pageid", event.getPageid());
					eventJson.put("sessionid", event.getSessionId());
					String tempParam = event.getParams();
					// An empty params string is sent as an empty string. Otherwise it must parse
					// as a JSON object and is nested as one, and a parse failure raises a
					// JSONException that ends the whole serialisation.
					if (TextUtils.isEmpty(tempParam)) {
						eventJson.put("params", "");
					} else {
						JSONObject paramsJson = new JSONObject(tempParam);
						eventJson.put("params", paramsJson);
					}
					eventJson.put("pagedur", event.getPagedur());
					eventJson.put("prepageid", event.getPrepageid());
					eventJson.put("moduleid", event.getModuleid());
					String tempModuleCount = event.getModulecnt();
					// modulecnt is nested as an object when it parses as JSON and otherwise kept
					// as plain text, so a failure here only affects this one field.
					try {
						JSONObject jsonSummary = new JSONObject(tempModuleCount);
						eventJson.put("modulecnt", jsonSummary);
					} catch (Exception e) {
						eventJson.put("modulecnt", tempModuleCount);
					}
					
					
					jsonEventList.put(eventJson);
				}
			}
			json.put("events", jsonEventList);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

}
