/*
 * Stores Serializable objects in SharedPreferences by Java-serializing them and saving the bytes
 * as a Base64 string under a key, and getObject reverses those steps. Both methods check the key
 * first. They fall back to false or the default value when writing or reading fails.
 */
package com.zenlanor.platformsdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class Preferences {
	
	private SharedPreferences preferences = null;
	private SharedPreferences.Editor editor = null;
	private Context context;
	
	public Preferences(Context context) {
		// Uses the app's default shared preferences file.
		this(context, PreferenceManager.getDefaultSharedPreferences(context));
	}
	
	public Preferences(Context context, SharedPreferences preferences) {
		this.context = context;
		this.preferences = preferences;
		editor = preferences.edit();
	}
	
	/**
	 * Throws IllegalArgumentException for a null or empty key, or a null preferences object,
	 * before any read or write.
	 */
	private void checkKey(String key) {
		if (preferences == null) {
			throw new IllegalArgumentException();
		}
		if (TextUtils.isEmpty(key)) {
			throw new IllegalArgumentException();
		}
	}
	
	public boolean putObject(String key, Object value) {
		checkKey(key);
		boolean result = false;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		String base64Str = "";
		try {
			ObjectOutputStream output = new ObjectOutputStream(baos);
			
			output.writeObject(value);
			
			// A value that cannot be serialized makes writeObject throw. That returns false and
			// leaves any stored entry unchanged.
			base64Str = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
		} catch (IOException e) {
			e.printStackTrace();
			return result;
		}
		
		// commit writes synchronously and returns whether the write succeeded, and that becomes
		// the result.
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, base64Str);
		result = editor.commit();
		return result;
	}
	
	public Object getObject(String key, Object defaultValue) {
		checkKey(key);
		Object returnValue = defaultValue;
		// A missing key reads as an empty string, so defaultValue is returned without any
		// decoding.
		String base64Str = preferences.getString(key, "");
		if (!TextUtils.isEmpty(base64Str)) {
			byte[] base64Bytes = Base64.decode(base64Str.getBytes(), Base64.DEFAULT);
			ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
			try {
				ObjectInputStream input = new ObjectInputStream(bais);
				// On a read failure the exception is printed and defaultValue is returned. A
				// stored null object reads back as null, not as the default.
				returnValue = input.readObject();
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return returnValue;
	}
	
}
