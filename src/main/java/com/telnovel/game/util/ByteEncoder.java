/*
 * Turns strings and bytes into encoded text: a lowercase MD5 hex digest, space-padded DES
 * encryption, encrypt-then-encode through ByteCodec, DataEncoder output and a percent-style
 * escape. The methods are static and share no state, and only the hex and escape loops are worked
 * out here; the rest hand off to their codec in one step.
 */
package com.telnovel.game.util;

import android.text.TextUtils;

import com.telnovel.game.util.codec.ByteCodec;
import com.telnovel.game.util.codec.DataEncoder;
import com.telnovel.game.util.codec.Des;

/**
 * 字节编码<br>
 */

public class ByteEncoder {
	
	public static String encodeBytes(byte[] data)
			throws Exception {
		DataEncoder e = new DataEncoder();
		return e.encode(data);

	}
	
	/**
	 * 对一个字符串进行MD5编码，返回小写字母形式的编码后的16进制字符串
	 * 
	 * @param plainText
	 *            将要进行md5加密的字符串
	 * @return md5加密结果
	 */
	public static String md5Hex(String plainText) throws Exception {
		// Text that CommonUtils.isBlank reports as blank gives null, not the digest of empty text.
		if (CommonUtils.isBlank(plainText)) {
			return null;
		}

		java.security.MessageDigest e = java.security.MessageDigest
				.getInstance("MD5");
		// getBytes() uses the platform default charset, so non-ASCII text hashes differently if
		// that charset differs.
		e.update(plainText.getBytes());
		byte b[] = e.digest();

		int i;
		StringBuffer buf = new StringBuffer();
		for (int offset = 0; offset < b.length; offset++) {
			// Bytes are signed, so -1 becomes 255 and prints "ff". Values under 16 get a leading
			// zero, so 5 prints "05", which keeps every byte at two characters and the result at
			// 32.
			i = b[offset];
			if (i < 0)
				i += 256;
			if (i < 16)
				buf.append("0");
			buf.append(Integer.toHexString(i));
		}

		return buf.toString();
	}

	/**
	 * 字符串自动补齐长度成8的倍数后使用指定密钥进行加密
	 * 
	 * @param value
	 *            将要进行加密的字符串
	 */
	public static String encryptPadded(String value,String key)
			throws Exception {

		// 字符串补齐
		int paddingLength = 8;// 补齐8的倍数
		// A null value throws here. Length 13 leaves remainder 5, so three spaces are added to
		// reach 16; a length that is a multiple of 8, including empty, is left alone.
		int remainder = (value.length()) % paddingLength;

		if (remainder > 0) {

			// 补齐
			for (int i = 0; i < paddingLength - remainder; i++) {
				value += " ";
			}
		}

		// 加密
		return Des.encrypt(value, key);
	}

	/**
	 * 对字符串的字节先加密再编码成文本
	 */
	public static String encryptToText(String str, String key) throws Exception {
		byte[] data = ByteCodec.encrypt(str.getBytes(), key);
		return ByteCodec.encode(data);
	}


	/**
	 * 对字符串进行URL编码<br>
	 * 
	 * @param inputString
	 *            输入字符串
	 * @return String 输出字符串
	 */
	public static String urlEncode(String inputString) {
		// Null or empty input returns null rather than an empty string.
		if (TextUtils.isEmpty(inputString))
			return null;

		StringBuffer sbuf = new StringBuffer();
		sbuf.ensureCapacity(inputString.length() * 6);
		for (int i = 0; i < inputString.length(); i++) {
			char ch = inputString.charAt(i);
			// These checks accept any Unicode digit or cased letter, so a character such as 'é'
			// passes through unescaped.
			if (Character.isDigit(ch) || Character.isLowerCase(ch)
					|| Character.isUpperCase(ch)) {
				sbuf.append(ch);
			} else if (ch < 256) {
				sbuf.append("%");
				// Characters below 256 become two lowercase hex digits, so a space gives "%20" and
				// a newline gives "%0a".
				if (ch < 16) {
					sbuf.append("0");
				}
				sbuf.append(Integer.toString(ch, 16));
			} else {
				// Wider characters use %u with no padding, so U+4E2D gives "%u4e2d" but U+0100
				// gives "%u100".
				sbuf.append("%u");
				sbuf.append(Integer.toString(ch, 16));
			}
		}
		return sbuf.toString();
	}
}
