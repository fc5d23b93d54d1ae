/*
 * Regex helpers that return a matcher already advanced to its first match, or null. A
 * file-extension reader built on them strips any query string, then takes the word after the last
 * dot.
 */
package com.telnovel.game.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {
	/**
	 * 使用正则表达式去检测字符串
	 * 
	 * @param source 输入字符串
	 * @param pattern 正则表达式
	 * @return 匹配器对象
	 */
	public static Matcher findMatcher(String source, String pattern) {
		Matcher matcher = null;
        // A null or empty source also returns null, so any non-null result has a current match and
        // group() can be called.
        if (!TextUtils.isEmpty(source)) {
        	// The pattern is compiled on every call, and an invalid one throws
        	// PatternSyntaxException.
        	Pattern blackPattern = Pattern.compile(pattern);
        	matcher = blackPattern.matcher(source);
        	if (!matcher.find()) {
        		return null;
        	}
        }
        
        return matcher;
	}
	
	/**
	 * 使用正则表达式去检测字符串
	 * 
	 * @param source 输入字符串
	 * @param pattern 正则表达式
	 * @return 匹配器对象
	 */
	public static Matcher findMatcherWithFlags(String source, String pattern, int flags) {
		Matcher matcher = null;
        if (!TextUtils.isEmpty(source)) {
        	Pattern blackPattern = Pattern.compile(pattern, flags);
        	matcher = blackPattern.matcher(source);
        	if (!matcher.find()) {
        		return null;
        	}
        }
        
        return matcher;
	}
	
	// 根据URL格式去解析获取文件后缀名
	public static String getFileExtension(String url) {
		if (TextUtils.isEmpty(url))
			return null;

		String[] tokens = url.split("/");
		String twistedFileName = tokens[tokens.length - 1];

		// 首先检测是否为多参数的格式
		Matcher matcher = findMatcher(twistedFileName, "\\S*[?]\\S*");
		if (matcher != null) {
			twistedFileName = twistedFileName.substring(0, twistedFileName.indexOf('?'));
		}

		// 然后找"."后面的后缀字符串
		matcher = findMatcher(twistedFileName, "\\.(\\w+)\\W*$");
		String fileExtension = null;
		if (matcher != null) {
			fileExtension = matcher.group(1);
		}

		return fileExtension;
	}
}
