/*
 * Carries the detail of one match; MatchDetailActivity parses it with Gson and copies it field by
 * field into its text views. The field names double as the JSON keys, so they must keep their
 * exact spelling.
 */
package com.syderix.sportunion.module.battle.model;

import com.syderix.sportunion.base.BaseModel;

public class MatchDetailInfo extends BaseModel {
	/**
	 * Stored as an int but turned into a string (3 becomes "3") to look up the sport's display
	 * name in MetaProvider.sportList.
	 */
	private int sport_id;
	private String game_name;
	private String game_organizers;
	/**
	 * Shown in the tv_host view, while game_organizers goes to tv_undertaker.
	 */
	private String game_home;
	private String stadium_name;
	private String stadium_addr;
	/**
	 * Both times stay strings and are shown exactly as the server sends them, with no parsing or
	 * formatting.
	 */
	private String game_time;
	private String game_endtime;
	private int game_personnel_max;
	/**
	 * Shown together with game_personnel_max as "number / max", so 12 and 20 display as "12 / 20".
	 */
	private int game_personnel_number;
	/**
	 * A float, printed with Java's default float text and the 元 suffix, so 50 shows as "50.0元".
	 */
	private float registration_fee;
	private String game_rules;
	private String game_reward;

	public int getSport_id() {
		return sport_id;
	}

	public void setSport_id(int sport_id) {
		this.sport_id = sport_id;
	}

	public String getGame_name() {
		return game_name;
	}

	public void setGame_name(String game_name) {
		this.game_name = game_name;
	}

	public String getGame_organizers() {
		return game_organizers;
	}

	public void setGame_organizers(String game_organizers) {
		this.game_organizers = game_organizers;
	}

	public String getGame_home() {
		return game_home;
	}

	public void setGame_home(String game_home) {
		this.game_home = game_home;
	}

	public String getStadium_name() {
		return stadium_name;
	}

	public void setStadium_name(String stadium_name) {
		this.stadium_name = stadium_name;
	}

	public String getStadium_addr() {
		return stadium_addr;
	}

	public void setStadium_addr(String stadium_addr) {
		this.stadium_addr = stadium_addr;
	}

	public String getGame_time() {
		return game_time;
	}

	public void setGame_time(String game_time) {
		this.game_time = game_time;
	}

	public String getGame_endtime() {
		return game_endtime;
	}

	public void setGame_endtime(String game_endtime) {
		this.game_endtime = game_endtime;
	}

	public int getGame_personnel_max() {
		return game_personnel_max;
	}

	public void setGame_personnel_max(int game_personnel_max) {
		this.game_personnel_max = game_personnel_max;
	}

	public int getGame_personnel_number() {
		return game_personnel_number;
	}

	public void setGame_personnel_number(int game_personnel_number) {
		this.game_personnel_number = game_personnel_number;
	}

	public float getRegistration_fee() {
		return registration_fee;
	}

	public void setRegistration_fee(float registration_fee) {
		this.registration_fee = registration_fee;
	}

	public String getGame_rules() {
		return game_rules;
	}

	public void setGame_rules(String game_rules) {
		this.game_rules = game_rules;
	}

	public String getGame_reward() {
		return game_reward;
	}

	public void setGame_reward(String game_reward) {
		this.game_reward = game_reward;
	}

}
