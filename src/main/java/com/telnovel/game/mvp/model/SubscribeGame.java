/*
 * Holds one subscribed game as a string code plus display fields, and turns it into a
 * SubscribeBean for the subscribe feature. equals and hashCode both read gameCode, so entries act
 * as set or map keys by code; changing gameCode while an entry sits in a hash-based collection
 * leaves it under the old hash. createSubscribe reads wtName rather than gameName, and statsPos
 * must be set beforehand to be carried over.
 */
package com.telnovel.game.mvp.model;

import android.text.TextUtils;

import com.telnovel.game.bean.SubscribeBean;
import com.telnovel.game.ui.customview.subscribe.Subscribable;

/**
 * Subscription entry for a game. Equality and hashCode rest only on gameCode.
 */
public class SubscribeGame implements Subscribable{
	private int id;
	private String gameName;
	private String wtName;
	/**
	 * Kept as a string but parsed to a long in createSubscribe, so "1024" becomes 1024L.
	 */
	private String gameCode;
	private int orders;
	private int isConnect;
	private int columnId;
	private String pic;
	private int picId;
	private String statsPos;
	private long syncSub;
	

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getWtName() {
		return wtName;
	}

	public void setWtName(String wtName) {
		this.wtName = wtName;
	}

	public String getGameCode() {
		return gameCode;
	}

	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}

	public int getOrders() {
		return orders;
	}

	public void setOrders(int orders) {
		this.orders = orders;
	}

	public int getIsConnect() {
		return isConnect;
	}

	public void setIsConnect(int isConnect) {
		this.isConnect = isConnect;
	}

	public int getColumnId() {
		return columnId;
	}

	public void setColumnId(int columnId) {
		this.columnId = columnId;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public int getPicId() {
		return picId;
	}

	public void setPicId(int picId) {
		this.picId = picId;
	}

	public long getSyncSub() {
		return syncSub;
	}

	public void setSyncSub(long syncSub) {
		this.syncSub = syncSub;
	}

	@Override
	public String toString() {
		return "SubscribeGame{id=" + id + ", gameName='" + gameName
				+ "', wtName='" + wtName + "', gameCode='" + gameCode + "', orders="
				+ orders + ", isConnect=" + isConnect + ", columnId="
				+ columnId + ", pic='" + pic + "', picId=" + picId
				+ ", statsPos='" + statsPos + "', syncSub=" + syncSub + "}";
	}

	@Override
	public boolean equals(Object o) {
		// A null or empty code makes the entry equal to nothing, itself included; a null or
		// non-SubscribeGame argument also gives false.
		if (TextUtils.isEmpty(getGameCode()) || !(o instanceof SubscribeGame)) {
			return false;
		}
		
		return getGameCode().equals(((SubscribeGame) o).getGameCode());
	}

	@Override
	public int hashCode() {
		// Both null and "" hash to 0, which stays consistent with equals because such entries
		// never compare equal.
		return getGameCode() == null ? 0 : getGameCode().hashCode();
	}

	@Override
	public SubscribeBean createSubscribe() {
		SubscribeBean bean=new SubscribeBean();
		bean.setName(getWtName());
		// An empty code leaves the bean's code at its default; a non-numeric code such as "abc"
		// makes Long.parseLong throw NumberFormatException to the caller.
		if(!TextUtils.isEmpty(getGameCode())) {
			bean.setCode(Long.parseLong(getGameCode()));
		}
		// Every entry of this class reports type 2, unlike StrategyListBean, which passes its own
		// type field.
		bean.setType(2);
		bean.setSubscribePosition(getStatsPos());
		return bean;
	}

	public void setStatsPos(String statsPos) {
		this.statsPos = statsPos;
	}

	@Override
	public String getStatsPos() {
		return statsPos;
	}
}
