/*
 * Carries the detail of one duel as parsed by Gson in DuelActivity, which shows the host's avatar
 * and name, the accepting side when war_state is true, the mode, head count and note. Gson matches
 * JSON keys to these field names, so renaming a field leaves it at its default value.
 */
package com.syderix.sportunion.module.battle.model;

import com.syderix.sportunion.base.BaseModel;

public class DuelDetailInfo extends BaseModel {
	private String user_avatar;
	/**
	 * Read only when war_state is true; otherwise the challenger views keep what the layout gives
	 * them.
	 */
	private String war_endaccept_user_avatar;
	private String user_name;
	private String war_endaccept_username;
	/**
	 * Compared against WarMode.INDIVIDUAL and WarMode.TEAM; any other value leaves the mode label
	 * untouched.
	 */
	private int war_model;
	private String war_note;
	private int war_personnel_number;
	private boolean war_state;

	public String getUser_avatar() {
		return user_avatar;
	}

	public void setUser_avatar(String user_avatar) {
		this.user_avatar = user_avatar;
	}

	public String getWar_endaccept_user_avatar() {
		return war_endaccept_user_avatar;
	}

	public void setWar_endaccept_user_avatar(String war_endaccept_user_avatar) {
		this.war_endaccept_user_avatar = war_endaccept_user_avatar;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getWar_endaccept_username() {
		return war_endaccept_username;
	}

	public void setWar_endaccept_username(String war_endaccept_username) {
		this.war_endaccept_username = war_endaccept_username;
	}

	public int getWar_model() {
		return war_model;
	}

	public void setWar_model(int war_model) {
		this.war_model = war_model;
	}

	public int getWar_personnel_number() {
		return war_personnel_number;
	}

	public void setWar_personnel_number(int war_personnel_number) {
		this.war_personnel_number = war_personnel_number;
	}

	public String getWar_note() {
		return war_note;
	}

	public void setWar_note(String war_note) {
		this.war_note = war_note;
	}

	public boolean getWar_state() {
		return war_state;
	}

	public void setWar_state(boolean war_state) {
		this.war_state = war_state;
	}

}
