/*
 * Holds one row of a duel list: id, avatar, submit time, mode and name. Every value except the
 * mode is kept as a string, exactly as received.
 */
package com.syderix.sportunion.module.battle.model;

import com.syderix.sportunion.base.BaseModel;

public class DuelListInfo extends BaseModel {

	/**
	 * Kept as a String, the same type DuelActivity sends as its war_id request parameter.
	 */
	private String war_id;
	private String user_avatar;
	private String war_submit_time;// 约战发起时间
	private int war_model;// 约战模式（0个人、1团队）
	private String war_name; // 约战名称

	public String getWar_id() {
		return war_id;
	}

	public void setWar_id(String war_id) {
		this.war_id = war_id;
	}

	public String getUser_avatar() {
		return user_avatar;
	}

	public void setUser_avatar(String user_avatar) {
		this.user_avatar = user_avatar;
	}

	public String getWar_submit_time() {
		return war_submit_time;
	}

	public void setWar_submit_time(String war_submit_time) {
		this.war_submit_time = war_submit_time;
	}

	public int getWar_model() {
		return war_model;
	}

	public void setWar_model(int war_model) {
		this.war_model = war_model;
	}

	public String getWar_name() {
		return war_name;
	}

	public void setWar_name(String war_name) {
		this.war_name = war_name;
	}

}
