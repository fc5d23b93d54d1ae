/*
 * Holds a signed-in user's account profile: issue timestamp, domain, email and mobile, nickname,
 * four verification statuses, uid and username, the signature strings ppinf, ppmdig and pprdig,
 * and the avatar as raw bytes. Every value is a String except icon. The no-argument constructor
 * leaves everything null, and the full constructor copies its arguments without checks or
 * defaults. The icon array is stored and returned by reference, so changes made through the
 * caller's array or through getIcon show up in this bean.
 */
package com.telnovel.game.bean;

public class UserBean {
	/**
	 * The timestamp is kept as text, so numeric comparison needs parsing first.
	 */
	private String pptime;//用户签发的时间戳
	private String domain;//用户空间的域名
	private String email;//邮箱
	private String mobile;//手机号码
	private String nickname;//用户昵称
	/**
	 * The verification statuses are kept as the raw strings received, and no values are
	 * interpreted here.
	 */
	private String safe_status_email;//邮箱认证状态
	private String safe_status_mobile;//手机认证状态
	private String safe_status_qq;//QQ认证状态
	private String safe_status_question;//安全认证状态
	private String uid;//用户ID
	private String username;//用户名
	private String ppinf;//用户登录状态的签名信息
	private String ppmdig;//通行证安全的校验字串
	private String pprdig;//数据签名，以确保用户信息是直接从通行证服务器返回的
	/**
	 * The array is shared, not copied, on both set and get.
	 */
	private byte[] icon;//用户头像
	
	public UserBean() {
		
	}

	/**
	 * Parameters follow the field declaration order, and fourteen of the fifteen are Strings, so
	 * passing two of them in the wrong order still compiles.
	 */
	public UserBean(String pptime, String domain, String email, String mobile, String nickname, String safe_status_email, String safe_status_mobile, String safe_status_qq,
	String safe_status_question, String uid, String username, String ppinf, String ppmdig, String pprdig, byte[] icon) {
		this.pptime = pptime;
		this.domain = domain;
		this.email = email;
		this.mobile = mobile;
		this.nickname = nickname;
		this.safe_status_email = safe_status_email;
		this.safe_status_mobile = safe_status_mobile;
		this.safe_status_qq = safe_status_qq;
		this.safe_status_question = safe_status_question;
		this.uid = uid;
		this.username = username;
		this.ppinf = ppinf;
		this.ppmdig = ppmdig;
		this.pprdig = pprdig;
		this.icon = icon;
	}

	public String getPptime() {
		return pptime;
	}

	public void setPptime(String pptime) {
		this.pptime = pptime;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getSafe_status_email() {
		return safe_status_email;
	}

	public void setSafe_status_email(String safe_status_email) {
		this.safe_status_email = safe_status_email;
	}

	public String getSafe_status_mobile() {
		return safe_status_mobile;
	}

	public void setSafe_status_mobile(String safe_status_mobile) {
		this.safe_status_mobile = safe_status_mobile;
	}

	public String getSafe_status_qq() {
		return safe_status_qq;
	}

	public void setSafe_status_qq(String safe_status_qq) {
		this.safe_status_qq = safe_status_qq;
	}

	public String getSafe_status_question() {
		return safe_status_question;
	}

	public void setSafe_status_question(String safe_status_question) {
		this.safe_status_question = safe_status_question;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPpinf() {
		return ppinf;
	}

	public void setPpinf(String ppinf) {
		this.ppinf = ppinf;
	}

	public String getPpmdig() {
		return ppmdig;
	}

	public void setPpmdig(String ppmdig) {
		this.ppmdig = ppmdig;
	}

	public String getPprdig() {
		return pprdig;
	}

	public void setPprdig(String pprdig) {
		this.pprdig = pprdig;
	}

	public byte[] getIcon() {
		return icon;
	}

	public void setIcon(byte[] icon) {
		this.icon = icon;
	}

}
