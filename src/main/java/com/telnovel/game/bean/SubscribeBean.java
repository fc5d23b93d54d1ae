/*
 * Holds one game reservation record: its id, game code, name, add time, type, cloud-sync flag and
 * the position where the reservation was made. Every constructor calls setDefault last, so code,
 * add, type and sync are non-null after construction. _id, name and subscribePosition may still be
 * null.
 */
package com.telnovel.game.bean;

/**
 * 预约表存储工具类
 *
 */
public class SubscribeBean {
	private Long _id;			//id自动增长
	private Long code;//游戏id
	private String name;		//游戏名称
	private Integer add;			//收藏时间
	private Integer type;			//游戏类型    1 预约 2 已发售
	private Boolean sync;			//存储云端同步
	private String subscribePosition;//预约位置1启动弹窗，2gdc蓝条,3游戏启动,4gdc预约button
	public Long get_id() {
		return _id;
	}

	public void set_id(Long _id) {
		this._id = _id;
	}
	public Long getCode() {
		return code;
	}
	public void setCode(Long code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getAdd() {
		return add;
	}

	public void setAdd(Integer add) {
		this.add = add;
	}

	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public Boolean getSync() {
		return sync;
	}

	public void setSync(Boolean sync) {
		this.sync = sync;
	}
	public String getSubscribePosition() {
		return subscribePosition;
	}

	public void setSubscribePosition(String subscribePosition) {
		this.subscribePosition = subscribePosition;
	}

	public SubscribeBean(){
		setDefault();
	}
	
	public SubscribeBean(Long _id){
		this._id = _id;
		setDefault();
	}
	
	/**
	 * 扩展一个全参构造器
	 */
	public SubscribeBean(Long _id, Long code,String name, Integer add, Integer type, Boolean sync, String subscribePosition){
		this._id = _id;
		this.code = code;
		this.name = name;
		this.add = add;
		this.type = type;
		this.sync = sync;
		this.subscribePosition = subscribePosition;
		setDefault();
	}
	/**
	 * 为空的内部字段设置默认值
	 */
	public void setDefault(){
		// Fills only null fields and keeps any value already set.
		code = (code == null?0:code);//游戏id
		add = (add == null?0:add);//收藏时间
		// The default 0 matches neither documented type value, 1 or 2, so a defaulted record
		// counts as neither reserved nor released.
		type = (type == null?0:type);//游戏类型
		sync = (sync == null?false:sync);
	}

	@Override
	public String toString() {
		// Quotes only the String fields and prints the numeric and Boolean fields bare.
		return "SubscribeBean{_id=" + _id + ", code=" + code + ", name='" + name + "', add=" + add + ", type=" + type + ", sync=" + sync + ", subscribePosition='" + subscribePosition + "'}";
	}

}
