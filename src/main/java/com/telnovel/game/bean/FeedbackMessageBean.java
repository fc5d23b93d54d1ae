package com.telnovel.game.bean;

import android.content.Context;

import java.util.Date;

/**
 * A feedback message: one the user sent, a reply from customer service (as the feedback reply
 * list returns them), or a note the app itself shows (welcome text, automatic reply).
 * Only messages that carry a server id may serve as the preId of the next message.
 */
public class FeedbackMessageBean {
	/** sent by the user */
	public static final int TYPE_USER = 0;
	/** reply from customer service, delivered by the server */
	public static final int TYPE_REPLY = 1;
	/** note made on the device (welcome text, automatic reply); its id is a local row id */
	public static final int TYPE_LOCAL = 2;

	public static final int STATUS_SEND_SUCC = 0;
	public static final int STATUS_SENDING = 1;
	public static final int STATUS_SEND_FAIL = 2;

	private Long _id;
	private String content;
	private Date createDate;
	private long preId;
	private int type = TYPE_REPLY;
	private int status = STATUS_SEND_SUCC;
	private int deleted;

	public FeedbackMessageBean() {
	}

	public FeedbackMessageBean(Long _id) {
		this._id = _id;
	}

	public FeedbackMessageBean(Long _id, String content, Date createDate, long preId, int type, int status, int deleted) {
		this._id = _id;
		this.content = content;
		this.createDate = createDate;
		this.preId = preId;
		this.type = type;
		this.status = status;
		this.deleted = deleted;
	}

	public static FeedbackMessageBean createUserMessage(String content, long preId) {
		FeedbackMessageBean message = new FeedbackMessageBean();
		message.content = content;
		message.preId = preId;
		message.type = TYPE_USER;
		message.createDate = new Date();
		return message;
	}

	public static FeedbackMessageBean createKefuAutoReplyMessage(Context context) {
		return createLocalMessage("您的反馈我们已经收到，客服会尽快回复您，请留意本页的回复消息。");
	}

	public static FeedbackMessageBean createDefaultWelcomeMessage(Context context) {
		return createLocalMessage("您好，欢迎使用意见反馈。请留下您的意见或遇到的问题，我们会尽快回复您。");
	}

	private static FeedbackMessageBean createLocalMessage(String content) {
		FeedbackMessageBean message = new FeedbackMessageBean();
		message.content = content;
		message.type = TYPE_LOCAL;
		message.createDate = new Date();
		return message;
	}

	public boolean isFromUser() {
		return type == TYPE_USER;
	}

	public boolean isSending() {
		return status == STATUS_SENDING;
	}

	public boolean isSendFail() {
		return status == STATUS_SEND_FAIL;
	}

	public void setStatusAsSending() {
		status = STATUS_SENDING;
	}

	public void setStatusAsSendFail() {
		status = STATUS_SEND_FAIL;
	}

	public void setStatusAsSendSucc() {
		status = STATUS_SEND_SUCC;
	}

	public void setAsDeleted() {
		deleted = 1;
	}

	/**
	 * True for a message whose id the server gave out: a reply, or a user message that was sent.
	 */
	public boolean isAvaliableForMakingPreId() {
		if (_id == null) {
			return false;
		}
		return type == TYPE_REPLY || (type == TYPE_USER && status == STATUS_SEND_SUCC);
	}

	public Long get_id() {
		return _id;
	}

	public void set_id(Long _id) {
		this._id = _id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public long getPreId() {
		return preId;
	}

	public void setPreId(long preId) {
		this.preId = preId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getDeleted() {
		return deleted;
	}

	public void setDeleted(int deleted) {
		this.deleted = deleted;
	}

	@Override
	public String toString() {
		return "FeedbackMessageBean{_id=" + _id + ", content='" + content + "', createDate=" + createDate + ", preId=" + preId + ", type=" + type + ", status=" + status + ", deleted=" + deleted + "}";
	}
}
