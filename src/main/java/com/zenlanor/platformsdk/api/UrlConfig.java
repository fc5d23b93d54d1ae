/*
 * Holds static, reassignable hosts and builds each endpoint URL by appending a fixed path to one
 * of them: the order and anti-phishing endpoints use payBaseUrl, the image endpoints use
 * avatarHost, and all others use passportHost.
 */
package com.zenlanor.platformsdk.api;

public class UrlConfig {

	/**
	 * Hosts end without a slash because every appended path begins with one; a replacement host
	 * ending in a slash would put a double slash in each URL.
	 */
	public static String passportHost = "https://login.example";

	public static String avatarHost = "https://images.example";// 头像
	public static String payDevHost = "https://billing-dev.example";
	public static String payTestHost = "https://billing-qa.example";
	/**
	 * payBaseUrl copies this value once during class initialization, so later assignments here do
	 * not reach the pay getters; to switch environments, assign payDevHost, payTestHost or
	 * payHostProd to payBaseUrl.
	 */
	public static String payHostProd = "https://billing.example";

	/**
	 * The pay, save-image and avatar getters below concatenate on each call, like the passport
	 * getters, so a reassigned payBaseUrl or avatarHost takes effect on the next request.
	 */
	public static String payBaseUrl = payHostProd;

	public static String getAntiPhishingKeyUrl() {
		return payBaseUrl + "/pp-service-impl/front/business/generateAntiPhishingKey.do";
	}

	public static String getCreateOrderUrl() {
		return payBaseUrl + "/17pay/front/order/createOrder4Mobile.do";
	}

	public static String getFindOrdersUrl() {
		return payBaseUrl + "/pp-service-impl/api/order/findOrdersForMobile.do";
	}

	public static String getSaveImageUrl() {
		return avatarHost + "/sdk/saveimg";
	}

	public static String getAvatarUrl() {
		return avatarHost + "/sdk/getavatar";
	}

	public static String getTokenUrl() {
		return passportHost + "/appapi/user/getTokenByClientKey";
	}

	public static String getProfileUrl() {
		return passportHost + "/appapi/user/profile";
	}

	public static String getBindEmailUrl() {
		return passportHost + "/appapi/safe/email/bindmail";
	}

	/**
	 * Path segments mix capitalised and lower-case forms, as CheckMobile next to mobileCaptcha;
	 * keep each exactly as written when editing.
	 */
	public static String getCheckMobileUrl(){
		return passportHost +"/appapi/password/CheckMobile";
	}
	public static String getFindByMobileUrl(){
		return passportHost +"/appapi/password/FindByMobile";
	}
	/**
	 * Several captcha endpoints share passportHost and differ only by path, so picking the wrong
	 * getter still builds a well-formed URL; check the path, not the host.
	 */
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

	/**
	 * This path and the two that follow sit outside /appapi, unlike the other passport endpoints.
	 */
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
