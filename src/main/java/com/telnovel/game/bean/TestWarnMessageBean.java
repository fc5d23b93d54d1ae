/*
 * Holds only the auto-increment Long id of one test warning message record, which stays null until
 * set.
 */
package com.telnovel.game.bean;

public class TestWarnMessageBean {
	private Long _id;//id自动增长
	
	public TestWarnMessageBean(){
		
	}
	
	public TestWarnMessageBean(Long _id){
		this._id = _id;
	}

	public Long get_id() {
		return _id;
	}

	public void set_id(Long _id) {
		this._id = _id;
	}
}
