/*
 * Signs parameters by joining them as sorted key=value pairs with & between them, appending the
 * secret, and hashing the result with StringUtils.hash.
 */
package com.zenlanor.platformsdk.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SignUtil {
	
	public static String buildQueryString(Map params){
		  List<String> keys = new ArrayList<String>(params.keySet());
		  // Sorting makes the result independent of map order. For example, {b=2, a=1} gives
		  // a=1&b=2, and an empty map gives an empty string.
		  Collections.sort(keys);
		  String after_join="";
		  for (int i = 0; i<keys.size(); i++) {
		   String k=keys.get(i);
		   // Values must be Strings or the cast throws. A null value is written as the text null.
		   String v=(String)params.get(k);
		   if(i==keys.size()-1){//last param
			   after_join=after_join+k+"="+v;
		   }else{
			   after_join=after_join+k+"="+v+"&";
		   }
		  }
		  return after_join;
	 }
	
	public static String signParams(Map params,String secretKey){
		  String str=buildQueryString(params);
		  str=str+secretKey;
		  return StringUtils.hash(str);
	}

}
