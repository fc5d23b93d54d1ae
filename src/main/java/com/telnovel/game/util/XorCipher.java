/*
 * Turns a JSONObject into a disguised string: its text is byte-encoded by ByteEncoder and then
 * XORed character by character with AppConfig.getGiftKey(). XORing the result again with the same
 * key gives back the encoded text.
 */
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
		String result = "";
		String encoded = "";
		try {
			encoded = ByteEncoder.encodeBytes(jsonStr.getBytes());
		} catch (Exception e) {
		}
		result = xorString(encoded, AppConfig.getGiftKey(), AppConfig.getGiftKey());
		return result;

	}

	/***
	 * 异或
	 */
	public static String xorString(String text, String key, String keyPart) {
		int index = 0;
		String extendedKey = "";
		String result = "";
		// Text shorter than the key gives null. For longer text, keyPart is appended once per
		// missing position; for example, a 5-character text with a 2-character key and keyPart
		// loops three times and builds an 8-character key.
		if (text.length() < key.length()) {
			return null;
		} else if (text.length() > key.length()) {
			// 当明码大于密码时，延长密码
			for (index = key.length(); index < text.length(); index++) {
				key += keyPart;
			}
		}
		extendedKey = key;
		// 传入一个原始码，和加密后字符串密码进行异或运算
		for (int i = 0; i < text.length(); i++) {
			char textChar = text.charAt(i);
			char keyChar = extendedKey.charAt(i);
			int value = textChar ^ keyChar;
			result += "" + ((char) value);
		}
		return result;
	}
}
