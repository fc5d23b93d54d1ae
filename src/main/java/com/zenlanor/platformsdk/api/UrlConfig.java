package com.zenlanor.platformsdk.api;

/**
 * Server addresses. The public static fields can be reassigned at runtime.
 */
public class UrlConfig {

	public static String passportHost = "https://login.example";

	public static String avatarHost = "https://images.example";// 头像
	public static String payDevHost = "https://billing-dev.example";
	public static String payTestHost = "https://billing-qa.example";
	public static String payHostProd = "https://billing.example";

	/**
	 * The pay URLs below are built once, when the class loads. Changing payBaseUrl afterwards does
	 * not update them.
	 */
	public static String payBaseUrl = payHostProd;

	public static String antiPhishingKeyUrl = payBaseUrl + "/pp-service-impl/front/business/generateAntiPhishingKey.do";

	public static String createOrderUrl =payBaseUrl + "/17pay/front/order/createOrder4Mobile.do";

	public static String findOrdersUrl = payBaseUrl + "/pp-service-impl/api/order/findOrdersForMobile.do";

	/**
	 * Fixed at class load from avatarHost and final, so reassigning avatarHost later has no effect
	 * on it.
	 */
	private static final String saveImageUrl =avatarHost + "/sdk/saveimg";
	public static String getSaveImageUrl() {
		return saveImageUrl;
	}

	private static final String getAvatarUrl = avatarHost + "/sdk/getavatar";

	/**
	 * The passport getters concatenate on each call, so a reassigned passportHost takes effect on
	 * the next request.
	 */
	public static String getTokenUrl() {
		return passportHost + "/appapi/user/getTokenByClientKey";
	}

	public static String getProfileUrl() {
		return passportHost + "/appapi/user/profile";
	}

	public static String getBindEmailUrl() {
		return passportHost + "/appapi/safe/email/bindmail";
	}

	public static String getCheckMobileUrl(){
		return passportHost +"/appapi/password/CheckMobile";
	}
	public static String getFindByMobileUrl(){
		return passportHost +"/appapi/password/FindByMobile";
	}
	public static String getMobileCaptchaUrl() {
		return passportHost +"/appapi/password/mobileCaptcha";
	}
	public static String getUpdateMobileCaptchaUrl() {
		return passportHost +"/appapi/password/updatemobileCaptcha";
	}
	public static String getUpdatePasswordUrl() {
		return passportHost +"/appapi/password/UpdatePassword";
	}
	public static String getBindMobileUrl() {
		return passportHost + "/appapi/safe/mobile/bind";
	}

	public static String getRemoveMobileUrl() {
		return passportHost + "/appapi/safe/mobile/remove";
	}

	public static String getRemoveMobileCaptchaUrl() {
		return passportHost + "/appapi/safe/mobile/removeMobileCaptcha";
	}

	public static String getChangeUsernameUrl() {
		return passportHost + "/appapi/user/changeUsername";
	}
	public static String getChangeNicknameUrl() {
		return passportHost + "/appapi/user/changenickname";
	}

	public static String getBindMobileCaptchaUrl(){
		return passportHost + "/appapi/safe/mobile/bindMobileCaptcha";
	}

	public static String getRegisterValidateUrl(){
		return passportHost + "/register/validate";
	}

	public static String getSsoTokenUrl(){
		return passportHost + "/sso/gettoken";
	}

	public static String getCaptchaUrl(){
		return passportHost + "/captcha";
	}

	public static String getMobileSaveUrl(){
		return passportHost + "/appapi/register/MobileSave";
	}

	public static String getSessionIdUrl() {
		return passportHost + "/appapi/default/getsessionid";
	}

	public static String getAuthTokenUrl() {
		return passportHost + "/appapi/login/authtoken";
	}

	public static String getAgreementUrl() {
		return passportHost + "/appapi/register/getAgreement";
	}

	public static String getRegisterMobileCaptchaUrl(){
		return passportHost + "/appapi/register/mobileCaptcha";
	}
	public static String getPartnerTokenUrl() {
		return passportHost + "/appapi/partner/getToken";
	}
}
