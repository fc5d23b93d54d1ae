/*
 * Turns decoded JSON replies into model objects. Null input always gives null. parseUpdateInfo
 * reads hash1, hash2 and url from the top level with no status check. parseAgreementResult returns
 * an empty object rather than null when status or msg is missing. Every other parser returns null
 * unless both status and msg are present, copies them, then reads optional fields from the nested
 * data object, each only if present. A data or userInfo value that is not a JSON object makes
 * getJSONObject throw JSONException to the caller.
 */
package com.zenlanor.platformsdk.api;

import com.zenlanor.platformsdk.model.UserAgreement;
import com.zenlanor.platformsdk.model.UserInfo;
import com.zenlanor.platformsdk.model.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用来解析json信息
 * 
 */
public class ResponseParser {

	/**
	 * 解析包含hash和url的返回数据
	 * 
	 * @param jsonObject
	 * @return
	 * @throws JSONException
	 */
	public static com.zenlanor.platformsdk.model.Captcha parseUpdateInfo(JSONObject jsonObject) throws JSONException {
		// No status or msg check: any non-null object yields a Captcha, and absent keys leave its
		// fields unset.
		if (jsonObject != null) {
			com.zenlanor.platformsdk.model.Captcha captcha = new com.zenlanor.platformsdk.model.Captcha();
			if (jsonObject.has("hash1")) {
				captcha.setHash1(jsonObject.getString("hash1"));
			}
			if (jsonObject.has("hash2")) {
				captcha.setHash2(jsonObject.getString("hash2"));
			}
			if (jsonObject.has("url")) {
				captcha.setUrl(jsonObject.getString("url"));
			}
			return captcha;
		}
		return null;
	}

	/**
	 * 解析获取协议内容接口的返回数据
	 * @param jsonObject
	 * @return
	 * @throws JSONException
	 */
	public static UserAgreement parseAgreementResult(JSONObject jsonObject)
			throws JSONException {
		if (jsonObject != null) {
			UserAgreement result = new UserAgreement();
			// When status or msg is missing, the empty UserAgreement is still returned, so a null
			// check alone does not detect a malformed reply.
			if (jsonObject.has("status") && jsonObject.has("msg")) {
				result.setStatus(jsonObject.getString("status"));
				result.setMsg(jsonObject.getString("msg"));
				if (jsonObject.has("data")) {
					// getJSONObject throws JSONException if data is present but is not an object,
					// for example an empty JSON array.
					JSONObject data = jsonObject.getJSONObject("data");
					if (data.has("agreement")) {
						result.setAgreement(data.getString("agreement"));
					}
				}
			}
			return result;
		}
		return null;
	}

	/**
	 * 解析sid接口返回数据
	 * 
	 * @param jsonObject
	 * @return
	 * @throws JSONException
	 */
	public static com.zenlanor.platformsdk.model.Session parseSidResult(JSONObject jsonObject)
			throws JSONException {
		if (jsonObject != null) {
			com.zenlanor.platformsdk.model.Session result = new com.zenlanor.platformsdk.model.Session();
			// Without both status and msg the method falls through to return null even though the
			// input was non-null.
			if (jsonObject.has("status") && jsonObject.has("msg")) {
				result.setStatus(jsonObject.getString("status"));
				result.setMsg(jsonObject.getString("msg"));
				if (jsonObject.has("data")) {
					JSONObject data = jsonObject.getJSONObject("data");

					// An absent sid leaves the Session's sid unset while status and msg are still
					// returned.
					if (data.has("sid")) {
						result.setSid(data.getString("sid"));
					}
				}
				return result;
			}
		}
		return null;
	}

	/**
	 * 解析登录返回数据
	 * @param jsonObject
	 * @return
	 * @throws JSONException
	 */
	public static com.zenlanor.platformsdk.model.Token parseLoginSession(JSONObject jsonObject)
			throws JSONException {
		if (jsonObject != null) {
			com.zenlanor.platformsdk.model.Token result = new com.zenlanor.platformsdk.model.Token();
			// status and msg are required before any data field is read; the same Token carries
			// both the reply status and the credential values.
			if (jsonObject.has("status") && jsonObject.has("msg")) {
				result.setStatus(jsonObject.getString("status"));
				result.setMsg(jsonObject.getString("msg"));
				// A reply with status and msg but no data yields a Token whose credential fields
				// and client_key are all unset.
				if (jsonObject.has("data")) {
					JSONObject data = jsonObject.getJSONObject("data");

					if (data.has("ppinf17173")) {
						result.setPpinf17173((data.getString("ppinf17173")));
					}
					if (data.has("pprdig17173")) {
						result.setPprdig17173((data.getString("pprdig17173")));
					}
					if (data.has("ppmdig17173")) {
						result.setPpmdig17173((data.getString("ppmdig17173")));
					}
					if (data.has("client_key")) {
						result.setClient_key((data.getString("client_key")));
					}
				}
				return result;
			}
		}
		return null;
	}

	/**
	 * 解析带hashcode的返回内容
	 * @param jsonObject
	 * @return
	 * @throws JSONException
	 */
	public static com.zenlanor.platformsdk.model.UnbindMessage parseCodeHashResult(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			com.zenlanor.platformsdk.model.UnbindMessage result = new com.zenlanor.platformsdk.model.UnbindMessage();
			if (jsonObject.has("status") && jsonObject.has("msg")) {
				result.setStatus(jsonObject.getString("status"));
				result.setMsg(jsonObject.getString("msg"));
				if (jsonObject.has("data")) {
					JSONObject data = jsonObject.getJSONObject("data");
					if (data.has("codehash")) {
						// Only codehash is read from data; other data members are ignored.
						result.setCodehash(data.getString("codehash"));
					}
				}
				return result;
			}
		}
		return null;
	}

	/**
	 * 解析基本的返回内容
	 * @param jsonObject
	 * @return
	 * @throws JSONException
	 */
	public static com.zenlanor.platformsdk.model.BaseResult parseBaseResult(JSONObject jsonObject) throws JSONException {
		// Only status and msg are read and any data is ignored; parseEmptyResult,
		// parseSimpleResult and parseStatusResult take exactly the same steps.
		if (jsonObject != null) {
			com.zenlanor.platformsdk.model.BaseResult result = new com.zenlanor.platformsdk.model.BaseResult();
			if (jsonObject.has("status") && jsonObject.has("msg")) {
				result.setStatus(jsonObject.getString("status"));
				result.setMsg(jsonObject.getString("msg"));
				return result;
			}
		}
		return null;
	}
	/**
	 * 内容为空的返回解析
	 * @param jsonObject
	 * @return
	 * @throws JSONException
	 */
	public static com.zenlanor.platformsdk.model.BaseResult parseEmptyResult(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			com.zenlanor.platformsdk.model.BaseResult result = new com.zenlanor.platformsdk.model.BaseResult();
			// A data member, if sent, is not read; status and msg are still required, or null is
			// returned.
			if (jsonObject.has("status") && jsonObject.has("msg")) {
				result.setStatus(jsonObject.getString("status"));
				result.setMsg(jsonObject.getString("msg"));
				return result;
			}
		}
		return null;
	}
	/**
	 * 解析返回
	 * @param jsonObject
	 * @return
	 * @throws JSONException
	 */
	public static com.zenlanor.platformsdk.model.CheckMobile parseMobileSidResult(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			com.zenlanor.platformsdk.model.CheckMobile result = new com.zenlanor.platformsdk.model.CheckMobile();
			if (jsonObject.has("status") && jsonObject.has("msg")) {
				result.setStatus(jsonObject.getString("status"));
				result.setMsg(jsonObject.getString("msg"));
				// mobile and sid are read from the same data object and set independently, so
				// either may be unset.
				if (jsonObject.has("data")) {
					JSONObject data = jsonObject.getJSONObject("data");
					if (data.has("mobile")) {
						result.setMobile(data.getString("mobile"));
					}
					if (data.has("sid")) {
						result.setSid(data.getString("sid"));
					}
				}
				return result;
			}
		}
		return null;
	}

	/**
	 * 解析返回数据
	 * @param jsonObject
	 * @return
	 * @throws JSONException
	 */
	public static com.zenlanor.platformsdk.model.BaseResult parseSimpleResult(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			com.zenlanor.platformsdk.model.BaseResult result = new com.zenlanor.platformsdk.model.BaseResult();
			if (jsonObject.has("status") && jsonObject.has("msg")) {
				result.setStatus(jsonObject.getString("status"));
				result.setMsg(jsonObject.getString("msg"));
				return result;
			}
		}
		return null;
	}

	/**
	 * 解析状态
	 * @param jsonObject
	 * @return
	 * @throws JSONException
	 */
	public static com.zenlanor.platformsdk.model.BaseResult parseStatusResult(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			com.zenlanor.platformsdk.model.BaseResult result = new com.zenlanor.platformsdk.model.BaseResult();
			if (jsonObject.has("status") && jsonObject.has("msg")) {
				result.setStatus(jsonObject.getString("status"));
				result.setMsg(jsonObject.getString("msg"));
				return result;
			}
		}
		return null;
	}

	/**
	 * 解析获取用户信息
	 * @param jsonObject
	 * @return
	 * @throws JSONException
	 */
	public static UserInfo parseUserProfile(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			UserInfo result = new UserInfo();
			if (jsonObject.has("status") && jsonObject.has("msg")) {
				result.setStatus(jsonObject.getString("status"));
				result.setMsg(jsonObject.getString("msg"));
				// Fields sit one level deeper than in parseAccountInfo, under data.userInfo;
				// without userInfo only status and msg are set.
				if (jsonObject.has("data")) {
					JSONObject data = jsonObject.getJSONObject("data");
					if (data.has("userInfo")) {
						JSONObject jsonObjectUserInfo = data.getJSONObject("userInfo");
						if (jsonObjectUserInfo.has("uid")) {
							result.setUid(jsonObjectUserInfo.getString("uid"));
						}
						if (jsonObjectUserInfo.has("nickname")) {
							result.setNickname(jsonObjectUserInfo.getString("nickname"));
						}
						if (jsonObjectUserInfo.has("username")) {
							result.setUsername(jsonObjectUserInfo.getString("username"));
						}
						if (jsonObjectUserInfo.has("domain")) {
							result.setDomain(jsonObjectUserInfo.getString("domain"));
						}
						// This is the mobile directly under userInfo, separate from the mobile
						// inside safe_status read below.
						if (jsonObjectUserInfo.has("mobile")) {
							result.setMobile(jsonObjectUserInfo.getString("mobile"));
						}
						if (jsonObjectUserInfo.has("regtime")) {
							// Android's getLong accepts a JSON number or a numeric string; any
							// other text throws JSONException.
							result.setRegtime(jsonObjectUserInfo.getLong("regtime"));
						}
						if (jsonObjectUserInfo.has("email")) {
							result.setEmail(jsonObjectUserInfo.getString("email"));
						}
						if (jsonObjectUserInfo.has("safe_status")) {
							// Once safe_status is present, all four of email, mobile, qq and
							// question are required; getString throws JSONException for any
							// missing one, abandoning the whole parse.
							JSONObject jsonObjectSafe = jsonObjectUserInfo.getJSONObject("safe_status");
							result.setSafe_status_email(jsonObjectSafe.getString("email"));
							result.setSafe_status_mobile(jsonObjectSafe.getString("mobile"));
							result.setSafe_status_qq(jsonObjectSafe.getString("qq"));
							result.setSafe_status_question(jsonObjectSafe.getString("question"));
						}
					}
				}
				return result;
			}
		}
		return null;
	}

	
	/**
	 * Parses a reply whose user fields sit directly in data rather than under userInfo; returns
	 * null for null input or when status or msg is missing, and any absent flag keeps
	 * UserProfile's default.
	 */
	public static UserProfile parseAccountInfo(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
        	UserProfile result = new UserProfile();
        	if(jsonObject.has("status") && jsonObject.has("msg")) {
        		result.setStatus(jsonObject.getString("status"));
        		result.setMsg(jsonObject.getString("msg"));
        		if (jsonObject.has("data")) {
            		JSONObject data = jsonObject.getJSONObject("data");
            		if (data.has("uid")) {
            			result.setUid(data.getString("uid"));
            		}
            		if (data.has("username")) {
            			result.setUsername(data.getString("username"));
            		}
            		if (data.has("nickname")) {
            			result.setNickname(data.getString("nickname"));
            		}        		
            		if (data.has("mobile")) {
            			result.setMobile(data.getString("mobile"));
            		}
            		if (data.has("email")) {
            			result.setEmail(data.getString("email"));
            		}
            		if(data.has("usernameMutable")){
            			// Only the exact string 1 gives true; Android's getString coerces a JSON
            			// number 1 to "1", while true, "yes" or "01" give false.
            			result.setUsernameMutable(data.getString("usernameMutable").equals("1"));
            		}
            		if(data.has("nicknameMutable")) {
            			result.setNicknameMutable(data.getString("nicknameMutable").equals("1"));
            		}
            		if(data.has("isBindEmail")) {
            			result.setBindEmail(data.getString("isBindEmail").equals("1"));
            		}
            		if(data.has("isBindMobile")) {
            			result.setBindMobile(data.getString("isBindMobile").equals("1"));
            		}
            		if (data.has("domain")) {
            			result.setDomain(data.getString("domain"));
            		}
            	}        		
        		return result;
        	}
        }
        return null;
    }
}
