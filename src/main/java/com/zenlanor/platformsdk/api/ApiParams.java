/*
 * Builds RequestParams for the passport endpoints. Most builders start from baseMap, add their own
 * string fields and pass the map to withSign. withSign joins the entries in sorted key order,
 * appends PassportSdk.appKey, hashes that text with StringUtils.hash and adds the result as sign
 * next to the plain entries. avatarParams, sidParams and refreshParams skip both baseMap and
 * signing and fill RequestParams directly. Because sign is computed from the map, a field added to
 * the returned RequestParams afterwards is not covered by it.
 */
package com.zenlanor.platformsdk.api;

import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.model.Token;
import com.zenlanor.platformsdk.util.Logger;
import com.zenlanor.platformsdk.util.StringUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 请求参数Map
 * 
 */
public class ApiParams {

	/**
	 * 基本参数，添加签名(sign)
	 * @return
	 */
	public static com.zenlanor.platformsdk.http.RequestParams baseParams(){
		// Signs only appid and v, but the sign still depends on appKey, so it changes whenever
		// PassportSdk.appKey does.
		return withSign(baseMap());
	}
	/**
	 * 头像上传参数
	 * @param token
	 * @param inputStream
	 * @return
	 */
	public static com.zenlanor.platformsdk.http.RequestParams avatarParams(Token token,ByteArrayInputStream inputStream){
		// Unsigned and without appid or v: the three token values go as plain fields, and the
		// stream is put under img with the file name img.jpg through the three-argument put.
		com.zenlanor.platformsdk.http.RequestParams params = new com.zenlanor.platformsdk.http.RequestParams();
		params.put("ppinf17173", token.getPpinf17173());
		params.put("pprdig17173", token.getPprdig17173());
		params.put("ppmdig17173", token.getPpmdig17173());
		params.put("img", inputStream, "img.jpg");
		return params;
	}
	/**
	 * 包含sid
	 * @param sid
	 * @return
	 */
	public static com.zenlanor.platformsdk.http.RequestParams sidParams(String sid){
		// Unsigned, with sid as the only field; sidUsernameParams is the signed variant that also
		// carries username.
		com.zenlanor.platformsdk.http.RequestParams params = new com.zenlanor.platformsdk.http.RequestParams();
		params.put("sid", sid);
		return params;
	}
	/**
	 * 包含uid，username
	 * @param uid
	 * @param username
	 * @return
	 */
	public static com.zenlanor.platformsdk.http.RequestParams uidUsernameParams(String uid,String username) {
		HashMap map = baseMap();
		map.put("uid",uid);
		map.put("username",username);
		return withSign(map);
	}
	/** 
	 * 包含openId , name , nickname
	 * @param openId
	 * @param name
	 * @param nickname
	 * @return
	 */
	public static com.zenlanor.platformsdk.http.RequestParams openIdParams(String openId,String name,String nickname) {
		HashMap map = baseMap();
		map.put("open_id",openId);
		map.put("name",name);
		map.put("nickname",nickname);
		return withSign(map);
	}
	/**
	 * 包含username,password,validcode,sid
	 * @param username
	 * @param password
	 * @param validcode
	 * @param sid
	 * @return
	 */
	public static com.zenlanor.platformsdk.http.RequestParams loginParams(String username,String password,String validcode,String sid){
		HashMap map = baseMap();
		map.put("username", username);
		// The password is replaced by its StringUtils.hash before signing, so sign covers the
		// hashed text rather than the text the caller passed.
		map.put("password", StringUtils.hash(password));
		// sid and validcode are added only when StringUtils.isNotEmpty accepts validcode;
		// otherwise the sid argument is ignored and neither key appears in the request or the
		// signed text.
		if(StringUtils.isNotEmpty(validcode)){
			map.put("sid", sid);
			map.put("validcode", validcode);
		}
		return withSign(map);
	}
	/**
	 * 包含uid,domain,password,mobile_verify_code,mobile
	 * @param uid
	 * @param domain
	 * @param password
	 * @param mobileVerifyCode
	 * @param mobile
	 * @return
	 */
	public static com.zenlanor.platformsdk.http.RequestParams mobileVerifyParams(String uid,String domain,String password,String mobileVerifyCode,String mobile){
		HashMap map = baseMap();
		map.put("uid", uid);
		map.put("domain", domain);
		// Unlike loginParams, the password goes into the signed map unchanged.
		map.put("password", password);
		map.put("mobile_verify_code", mobileVerifyCode);
		map.put("mobile", mobile);
		return withSign(map);
	}

	/**
	 * 将Map中的参数拼接成字符串并添加上appKey，对此字符串计算摘要作为sign，最后与Map中的参数一起封装成请求参数
	 * @param map
	 * @return
	 */
	private static com.zenlanor.platformsdk.http.RequestParams withSign(HashMap map){
		// Example: appid=A, v=3, uid=42 sort to appid, uid, v and give appidAuid42v3; sign is
		// StringUtils.hash of that text followed by appKey.
		String sBeforeMd5 = buildQuery(map);
		String signKey = sBeforeMd5 + PassportSdk.appKey;
		String sign=StringUtils.hash(signKey);
		com.zenlanor.platformsdk.http.RequestParams params = new com.zenlanor.platformsdk.http.RequestParams();
		// Entries are copied in HashMap iteration order, which is unspecified; only the signed
		// text is sorted, so the order of the request fields has no effect on sign.
		Set<String> keyset=map.keySet();
		for (String key : keyset) {
			params.add(key, (String) map.get(key));
			Logger.debug(key);
		}
		// sign is added last and is not itself part of the signed text.
		params.add("sign", sign);
		Logger.debug("sign=="+sign+"')");
		return params;
	}
	/**
	 * 包含只获取 mtime
	 * @return
	 */
	public static com.zenlanor.platformsdk.http.RequestParams onlyMtimeParams(){
		HashMap map = baseMap();
		// only_mtime is fixed to the string 0 and is signed like any other field.
		map.put("only_mtime", "0");
		return withSign(map);
	}
	/**
	 * 包含sid和refresh标志
	 * @param sid
	 * @return
	 */
	public static com.zenlanor.platformsdk.http.RequestParams refreshParams(String sid){
		// Unsigned like sidParams; refresh is always the string 1.
		com.zenlanor.platformsdk.http.RequestParams params = new com.zenlanor.platformsdk.http.RequestParams();
		params.put("sid", sid);
		params.put("refresh","1");
		return params;
	}
	/**
	 * 包含修改用户昵称的参数
	 * @param uid
	 * @param nickname
	 * @return
	 */
	public static com.zenlanor.platformsdk.http.RequestParams nicknameParams(String uid,String nickname){
		HashMap map = baseMap();
		map.put("uid",uid);
		map.put("nickname",nickname);
		return withSign(map);
	}
	
	/**
	 * 包含密码重置的参数
	 * @param mobile
	 * @param mobileVerifyCode
	 * @param password
	 * @return
	 */
	public static com.zenlanor.platformsdk.http.RequestParams mobileResetParams(String mobile,String mobileVerifyCode,String password) {
		HashMap map = baseMap();
		map.put("mobile",mobile);
		map.put("mobile_verify_code",mobileVerifyCode);
		map.put("password",password);
		return withSign(map);
	}
	/**
	 * 包含手机号、密码、手机验证码和sid
	 * @param mobile
	 * @param password
	 * @param mobileVerifyCode
	 * @param sid
	 * @return
	 */
	public static com.zenlanor.platformsdk.http.RequestParams mobileLoginParams(String mobile,String password,String mobileVerifyCode,String sid) {
		HashMap map = baseMap();
		map.put("mobile",mobile);
		map.put("password",password);
		map.put("mobile_verify_code",mobileVerifyCode);
		map.put("sid",sid);
		return withSign(map);
	}
	
	/**
	 * 将map中的参数按照a-z排序后进行字符串拼接
	 * @param map
	 * @return
	 */
	private static String buildQuery(HashMap map) {

		// Sorting uses String natural order by UTF-16 code unit: uppercase before underscore
		// before lowercase, and a key before any longer key it prefixes, so v comes before value.
		List<String> keys = new ArrayList<String>(map.keySet());
		Collections.sort(keys);

		String s = "";

		// Key and value are joined with no separator, and a null value is appended as the text
		// null by string concatenation.
		for (String key : keys) {
			String val = (String) map.get(key);
			s += key + val;
		}
		return s;
	}
	/**
	 * 包含uid
	 * @param uid
	 * @return
	 */
	public static com.zenlanor.platformsdk.http.RequestParams uidParams(String uid){
		HashMap map = baseMap();
		map.put("uid",uid);
		return withSign(map);
	}
	/**
	 * 包含sid,手机号
	 * @param sid
	 * @param mobile
	 * @return
	 */
	public static com.zenlanor.platformsdk.http.RequestParams sidMobileParams(String sid, String mobile) {
		HashMap map = baseMap();
		map.put("sid",sid);
		map.put("mobile",mobile);
		return withSign(map);
	}
	/**
	 * 绑定邮箱时的参数
	 * @param uid
	 * @param domain
	 * @param email
	 * @return
	 */
	public static com.zenlanor.platformsdk.http.RequestParams bindEmailParams(String uid,String domain,String email){
		HashMap map = baseMap();
		map.put("uid", uid);
		map.put("domain", domain);
		map.put("type", "bind");
		map.put("email", email);
		return withSign(map);
	}
	/**
	 * 获取新的token,需带参：旧三个cookie和时间戳timestamp
	 * @param ppinf
	 * @param pprdig
	 * @param ppmdig
	 * @param timestamp
	 * @return
	 */
	public static com.zenlanor.platformsdk.http.RequestParams tokenParams(String ppinf,String pprdig,String ppmdig,String timestamp){
		// The timestamp is covered by sign together with the three previous token values.
		HashMap map = baseMap();
		map.put("ppinf17173", ppinf);
		map.put("pprdig17173", pprdig);
		map.put("ppmdig17173", ppmdig);
		map.put("timestamp", timestamp);
		return withSign(map);
	}
	/**
	 * 最基本的参数，不含sign
	 * @return
	 */
	private static HashMap baseMap(){
		// Raw HashMap: every value put here or by the builders must be a String, because
		// buildQuery and withSign cast each value and any other type fails with
		// ClassCastException.
		HashMap map = new HashMap();
		// appId is read on each call, so a change to PassportSdk.appId reaches every params object
		// built afterwards.
		map.put("appid", PassportSdk.appId);
		map.put("v", "3");
		return map;
	}
	/**
	 * 包含手机号
	 * @param mobile
	 * @return
	 */
	public static com.zenlanor.platformsdk.http.RequestParams mobileParams(String mobile){
		HashMap map = baseMap();
		map.put("mobile", mobile);
		return withSign(map);
	}
	/**
	 * 包含手机号校验参数
	 * @param value
	 * @param noCache
	 * @return
	 */
	public static com.zenlanor.platformsdk.http.RequestParams fieldValueParams(String value,String noCache) {
		HashMap map = baseMap();
		// field is fixed to mobile; value carries the caller's input.
		map.put("field", "mobile");
		map.put("value", value);
		// The underscore key sorts before appid, so the signed text orders these keys as _, appid,
		// field, v, value.
		map.put("_",noCache);
		return withSign(map);
	}
	/**
	 * 包含uid,domain,手机号,手机验证码
	 * @param uid
	 * @param domain
	 * @param mobile
	 * @param mobileVerifyCode
	 * @return
	 */
	public static com.zenlanor.platformsdk.http.RequestParams mobileVerifyResetParams(String uid,String domain,String mobile, String mobileVerifyCode) {
		HashMap map = baseMap();
		map.put("uid", uid);
		map.put("domain", domain);
		map.put("mobile_verify_code", mobileVerifyCode);
		map.put("mobile", mobile);
		return withSign(map);
	}
	/**
	 * 获取手机验证码参数
	 * @param mobile
	 * @return
	 */
	public static com.zenlanor.platformsdk.http.RequestParams mobileCaptchaParams(String mobile) {
		HashMap map = baseMap();
		map.put("mobile", mobile);
		return withSign(map);
	}
	/**
	 * 包含uid,domain
	 * @param uid
	 * @param domain
	 * @return
	 */
	public static com.zenlanor.platformsdk.http.RequestParams uidDomainParams(String uid,String domain) {
		HashMap map = baseMap();
		map.put("uid",uid);
		map.put("domain",domain);
		return withSign(map);
	}
	/**
	 * 包含用户id，domain,mobile,mobile验证码
	 * @param uid
	 * @param domain
	 * @param mobile
	 * @param mobileVerifyCode	
	 * @return
	 */
	public static com.zenlanor.platformsdk.http.RequestParams uidMobileVerifyParams(String uid,String domain,String mobile,String mobileVerifyCode) {
		HashMap map = baseMap();
		map.put("uid",uid);
		map.put("mobile",mobile);
		map.put("domain",domain);
		map.put("mobile_verify_code", mobileVerifyCode);
		return withSign(map);
	}
	/**
	 * 包含clientKey
	 * @param clientKey
	 * @return
	 */
	public static com.zenlanor.platformsdk.http.RequestParams clientKeyParams(String clientKey) {
		HashMap map = baseMap();
		map.put("client_key",clientKey);
		return withSign(map);
	}
	
	/**
     * 包含sid,手机号
     * @param sid
     * @param mobile
     * @return
     */
    public static com.zenlanor.platformsdk.http.RequestParams mobileSidParams(String sid,String mobile) {
        // Same keys as sidMobileParams; the order of the put calls has no effect, since signing
        // sorts the keys.
        HashMap map = baseMap();
        map.put("mobile",mobile);
        map.put("sid",sid);
        return withSign(map);
    }
    
    
    /**
     * Signed counterpart carrying sid and username; here sid is covered by sign, unlike in
     * sidParams.
     */
    public static com.zenlanor.platformsdk.http.RequestParams sidUsernameParams(String sid,String username) {
        HashMap map = baseMap();
        map.put("sid",sid);
        map.put("username",username);
        return withSign(map);
    }
    /**
     * 包含uid,domain,type=old
     * @param uid
     * @param domain
     * @return
     */
    public static com.zenlanor.platformsdk.http.RequestParams uidDomainOldParams(String uid,String domain) {
        HashMap map = baseMap();
        map.put("uid",uid);
        map.put("domain",domain);
        // type is fixed to old, where bindEmailParams fixes it to bind.
        map.put("type","old");
        return withSign(map);
    }   

}
