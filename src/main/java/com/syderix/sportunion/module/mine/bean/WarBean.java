/*
 * Holds one war record: its poster, sport and stadium ids, contact channels, head count, note,
 * accept time and two int fields, war_state and war_model. Besides extending BaseModel it
 * implements Serializable, so any field added later must also be serializable. Every field is a
 * String or an int, and the getters and setters only store and return values without checks.
 */
package com.syderix.sportunion.module.mine.bean;

import com.syderix.sportunion.base.BaseModel;

import java.io.Serializable;

public class WarBean extends BaseModel implements Serializable {

	private String war_note;
	private String sport_id;
	/**
	 * war_tel, war_wx, war_qq and war_contact are separate fields; none is required, and each
	 * reads null until its setter runs.
	 */
	private String war_tel;
	private String user_id;
	private String war_wx;
	/**
	 * Defaults to 0, as war_model does, so a fresh object cannot be told apart from one explicitly
	 * set to 0.
	 */
	private int war_state;
	private String war_contact;
	private String war_qq;
	/**
	 * Kept as a string, so any arithmetic on the head count needs parsing first.
	 */
	private String war_personnel_number;
	private String war_name;
	private String stadium_id;
	private String user_avatar;
	private String war_accept_time;
	private String war_id;
	private int war_model;
	
	public String getWar_name() {
		return war_name;
	}

	public void setWar_name(String war_name) {
		this.war_name = war_name;
	}

	public String getStadium_id() {
		return stadium_id;
	}

	public void setStadium_id(String stadium_id) {
		this.stadium_id = stadium_id;
	}

	public String getWar_qq() {
		return war_qq;
	}

	public void setWar_qq(String war_qq) {
		this.war_qq = war_qq;
	}

	public String getSport_id() {
		return sport_id;
	}

	public void setSport_id(String sport_id) {
		this.sport_id = sport_id;
	}

	public String getWar_tel() {
		return war_tel;
	}

	public void setWar_tel(String war_tel) {
		this.war_tel = war_tel;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getWar_wx() {
		return war_wx;
	}

	public void setWar_wx(String war_wx) {
		this.war_wx = war_wx;
	}

	public int getWar_state() {
		return war_state;
	}

	public void setWar_state(int war_state) {
		this.war_state = war_state;
	}

	public String getWar_personnel_number() {
		return war_personnel_number;
	}

	public void setWar_personnel_number(String war_personnel_number) {
		this.war_personnel_number = war_personnel_number;
	}

	public String getWar_contact() {
		return war_contact;
	}

	public void setWar_contact(String war_contact) {
		this.war_contact = war_contact;
	}

	public String getWar_note() {
		return war_note;
	}

	public void setWar_note(String war_note) {
		this.war_note = war_note;
	}

	public String getUser_avatar() {
		return user_avatar;
	}

	public void setUser_avatar(String user_avatar) {
		this.user_avatar = user_avatar;
	}

	public int getWar_model() {
		return war_model;
	}

	public void setWar_model(int war_model) {
		this.war_model = war_model;
	}

	public String getWar_accept_time() {
		return war_accept_time;
	}

	public void setWar_accept_time(String war_accept_time) {
		this.war_accept_time = war_accept_time;
	}

	public String getWar_id() {
		return war_id;
	}

	public void setWar_id(String war_id) {
		this.war_id = war_id;
	}
}
