package com.telnovel.game.util;

import com.telnovel.game.app.AppConfig;

import org.json.JSONObject;

/**
 * 信息伪装模块
 */
public class XorCipher {
	/***
	 * 先编码，再做异或
	 */
	public static String encodeJson(JSONObject obj) {
		if (null == obj)
			return null;
		String jsonStr = obj.toString();
		String rsv = "";
		String ebbS = "";
		try {
			ebbS = ByteEncoder.encodeBytes(jsonStr.getBytes());
		} catch (Exception e) {
		}
		rsv = xorString(ebbS, AppConfig.getGiftKey(), AppConfig.getGiftKey());
		return rsv;

	}

	/***
	 * 异或
	 */
	public static String xorString(String s1, String s2, String s3) {
		int index = 0;
		String ss2 = "";
		String result = "";
		if (s1.length() < s2.length()) {
			return null;
		} else if (s1.length() > s2.length()) {
			// 当明码大于密码时，延长密码
			for (index = s2.length(); index < s1.length(); index++) {
				s2 += s3;
			}
		}
		ss2 = s2;
		// 传入一个原始码，和加密后字符串密码进行异或运算
		for (int i = 0; i < s1.length(); i++) {
			char char1 = s1.charAt(i);
			char char2 = ss2.charAt(i);
			int value = char1 ^ char2;
			result += "" + ((char) value);
		}
		return result;
	}
}
