/*
 * Fills a user's point total, per-task point entries and payment verification flags from one
 * JSONObject through parse. The setters can also set each value directly, but only parse derives
 * verify from the two payment flags.
 */
package com.telnovel.game.mvp.model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoBean {
	private int point;
	private Map<String,PointInfoBean> map;
	private int weixinVerify;
	private int aliPayVerify;
	private int verify;
	public int getPoint() {
		return point;
	}
	public void setPoint(int point) {
		this.point = point;
	}
	public Map<String, PointInfoBean> getMap() {
		return map;
	}
	public void setMap(Map<String, PointInfoBean> map) {
		this.map = map;
	}
	public int getWeixinVerify() {
		return weixinVerify;
	}
	public void setWeixinVerify(int weixinVerify) {
		this.weixinVerify = weixinVerify;
	}
	public int getAliPayVerify() {
		return aliPayVerify;
	}
	public void setAliPayVerify(int aliPayVerify) {
		this.aliPayVerify = aliPayVerify;
	}
	public int getVerify() {
		return verify;
	}
	public void setVerify(int verify) {
		this.verify = verify;
	}
	/**
	 * A null json leaves every field as it was.
	 */
	public void parse(JSONObject json) throws JSONException{
		if(json!=null){
			setPoint(json.optInt("point"));
			try{
				JSONObject tasks=json.optJSONObject("tasks");
				if(tasks!=null){
					// A fresh map replaces any earlier one; each task key maps to a PointInfoBean
					// parsed from that key's object.
					Map<String, PointInfoBean> map=new HashMap<String, PointInfoBean>();
					Iterator<String> taskIds = tasks.keys();
					
					while(taskIds.hasNext()){
						
						String taskId = taskIds.next();
						JSONObject js=(JSONObject) tasks.get(taskId);
						PointInfoBean point=new PointInfoBean();
						point.parse(js);
						map.put(taskId,point);
					}
					setMap(map);
					// The payment flags are read only when a tasks object exists; otherwise they
					// and verify stay unchanged.
					JSONObject pay=json.optJSONObject("pay");
					setWeixinVerify(pay.optInt("weixin"));
					setAliPayVerify(pay.optInt("alipay"));
					// A value of 1 in either flag wins over 2: weixin 2 with alipay 1 gives verify
					// 1, two 2s give 2, anything else gives 0.
					if(getWeixinVerify()==1 || getAliPayVerify()==1){
						setVerify(1);
					}else{
						if(getWeixinVerify()==2 || getAliPayVerify() ==2){
							setVerify(2);
						}else{
							setVerify(0);
						}
					}
				}
			}catch(JSONException e){
				
				// The exception is logged and swallowed; the point already set stays, while map
				// and flags keep any earlier values if the failure came before they were set.
				e.printStackTrace();
			}
		}
	}
	
}
