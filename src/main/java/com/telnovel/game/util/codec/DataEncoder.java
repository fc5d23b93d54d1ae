package com.telnovel.game.util.codec;

import android.util.Base64;

/**
 * Turns bytes into Base64 text on one line.
 */
public class DataEncoder {

	public String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
