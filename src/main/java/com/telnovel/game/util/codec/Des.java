package com.telnovel.game.util.codec;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES encryption of text already padded to a multiple of 8 bytes; the result is Base64 text.
 */
public class Des {

	public static String encrypt(String value, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE,
				SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
		return new DataEncoder().encode(cipher.doFinal(value.getBytes("UTF-8")));
	}
}
