/*
 * Computes the MD5 digest of a string and returns it as lowercase hexadecimal, two characters per
 * byte, so the result is 32 characters long.
 */
package com.telnovel.game.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String md5(String txt){
        // getBytes uses the platform's default charset, so the same text can hash differently
        // under another default. A null txt throws.
        return md5Bytes(txt.getBytes());
    }

    private static String md5Bytes(byte[] bytes){
        String md5Git = "";
        MessageDigest mg;
        try {
            mg = MessageDigest.getInstance("MD5");
            mg.reset();
            mg.update(bytes);
            md5Git = toHex(mg.digest(), "");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Stays the empty string if MD5 is unavailable.
        return md5Git;
    }

    private static String toHex(byte[] buffer, String sep) {
        StringBuilder sb = new StringBuilder();
        for(byte b : buffer) {
            String hex = Integer.toHexString(b & 0xFF);
            // Integer.toHexString drops leading zeros, so a byte 0x0A gives "a" and is padded to
            // "0a" to keep two characters per byte.
            if(hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex).append(sep);
        }
        return sb.toString();
    }

}
