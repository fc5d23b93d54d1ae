/*
 * Holds one element of the "pt" array that PS parses: four string fields. createFromJSON copies
 * each of them from the key of the same name.
 */
package com.telnovel.game.mvp.model.goodye;

import org.json.JSONObject;

public class PT {
	private String tp;// 类型
	private String val;// 值
	private String n;
	private String cd;// 触发动作

	public String getTp() {
		return tp;
	}

	public void setTp(String tp) {
		this.tp = tp;
	}

	public String getVal() {
		return val;
	}

	public void setVal(String val) {
		this.val = val;
	}

	public String getN() {
		return n;
	}

	public void setN(String n) {
		this.n = n;
	}

	public String getCd() {
		return cd;
	}

	public void setCd(String cd) {
		this.cd = cd;
	}

	/**
	 * The argument must be non-null. No field is checked, so an element with none of the keys
	 * becomes four empty strings, because a missing key gives "".
	 */
	public static PT createFromJSON(JSONObject jSonObject) {
		PT pt = new PT();
		pt.setCd(jSonObject.optString("cd"));
		pt.setTp(jSonObject.optString("tp"));
		pt.setVal(jSonObject.optString("val"));
		pt.setN(jSonObject.optString("n"));
		return pt;
	}
}
