/*
 * Represents one playback stream as a quality number and a URL. Static helpers turn a JSON array
 * string into a list of streams and back again. createFromString parses the string and then orders
 * the list through sort, which relies on compareTo; convert2String writes the list back out.
 */
package com.telnovel.game.mvp.model;

import android.text.TextUtils;

import com.telnovel.game.media.CYouInfos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class M3u8 implements Serializable, Comparable<M3u8> {
	private int quality;
	private String url;
	/**
	 * Read once when the class loads, so a later change in the value CYouInfos reports never
	 * reaches compareTo.
	 */
	public final static int SUPPORTQUALITY = CYouInfos.getSupportQuality();
	
	public M3u8(){
	}
	
	public M3u8(int quality, String url) {
        this.quality = quality;
        this.url = url;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    
    public void reset(int quality, String url) {
        this.quality = quality;
        this.url = url;
    }
    
    @Override
	public int compareTo(M3u8 another) {
    	// Worked example with SUPPORTQUALITY 3 and qualities 1 to 5. Quality 3 sorts first.
    	// Qualities 2 and 1 are both below 3, so they compare in descending order. Qualities 4 and
    	// 5 compare in ascending order. Comparing 1 with 4 falls to the last branch. The final
    	// order is 3, 2, 1, 4, 5.
    	if(this.quality < SUPPORTQUALITY && another.quality < SUPPORTQUALITY){
    		return another.quality - this.quality;
    	}else {
    		if(this.quality == SUPPORTQUALITY || another.quality == SUPPORTQUALITY){
    			if(this.quality == SUPPORTQUALITY){
    				return -1;
    			} else {
    				return 1;
    			}
    		} else {
    			return this.quality - another.quality;
    		}
    	}
    }
    
    @Override
    public String toString() {
        return "M3u8 [quality=" + quality + ", m3u8Url=" + url + "]";
    }

    public static ArrayList<M3u8> createFromString(String jsonString) {
		JSONArray array = null;
        ArrayList<M3u8> m3u8List = null;
        // Null or empty input skips both blocks, so the method returns null rather than an empty
        // list.
        if(!TextUtils.isEmpty(jsonString)){
        	try {
				array = new JSONArray(jsonString);
				CYouInfos.getSupportQuality();
				if( null != array && array.length() > 0 ){
					m3u8List = new  ArrayList<M3u8>();
		            for (int i = 0; i < array.length(); i++) {
						JSONObject ob = (JSONObject) array.get(i);
						if( ob != null ){
							String url = ob.optString("url");
							int quality = ob.optInt("quality");
							M3u8 item = new M3u8(quality, url);
							m3u8List.add(item);
						}
					}
		            sort(m3u8List);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }
        // Reached when parsing fails or the array is empty. In that case the raw string becomes a
        // single entry with quality 1; for example, the input abc yields one item whose URL is
        // abc.
        if(!TextUtils.isEmpty(jsonString) && null == m3u8List){
        	m3u8List = new  ArrayList<M3u8>();
        	M3u8 m = new M3u8();
        	m.setQuality(1);
        	m.setUrl(jsonString);
        	m3u8List.add(m);
        }
        return m3u8List;
	}

	

	 public static String convert2String(ArrayList<M3u8> quality_list) {
	 	String data = "";
        if (null == quality_list || quality_list.isEmpty()) {
            return data;
        }

        JSONArray array = new JSONArray();
        try {
			for (int i = 0; i < quality_list.size(); i++) {
				JSONObject obj = new JSONObject();
				   obj.put("url", "" + quality_list.get(i).getUrl());
			    // Quality is written as a string such as "2". optInt in createFromString accepts
			    // numeric strings, so the round trip restores the int.
			    obj.put("quality", "" + quality_list.get(i).getQuality());
			    array.put(obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
        if(null != array){
            data = array.toString();
        }
        
        return data;
    }
	 /**
	  * Copies the list into an array, sorts it with Arrays.sort (a stable sort), then refills the
	  * same list. The returned list is therefore the argument itself.
	  */
	 public static ArrayList<M3u8> sort(ArrayList<M3u8> list){
	    M3u8[] items = new M3u8[list.size()];
	    list.toArray(items);
	    Arrays.sort(items);
	    list.clear();
	    list.addAll(Arrays.asList(items));
	    return list;
	 }

}
