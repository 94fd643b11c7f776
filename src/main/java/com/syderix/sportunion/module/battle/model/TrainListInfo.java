/*
 * Holds one entry of a training list: id, image, name, time, venue and sport. It is laid out like
 * MatchListInfo, with training_ in place of game_.
 */
package com.syderix.sportunion.module.battle.model;

import com.syderix.sportunion.base.BaseModel;

public class TrainListInfo extends BaseModel {
	/**
	 * Kept as a String, while sport_id is the one numeric field.
	 */
	private String training_id;
	private String training_avatar;
	private String training_name;
	/**
	 * Left as the raw string with no date parsing, so any format the source uses is kept.
	 */
	private String training_time;
	private String stadium_name;// 场馆名称
	private int sport_id;

	public int getSport_id() {
		return sport_id;
	}

	public void setSport_id(int sport_id) {
		this.sport_id = sport_id;
	}

	public String getTraining_id() {
		return training_id;
	}

	public void setTraining_id(String training_id) {
		this.training_id = training_id;
	}

	public String getTraining_avatar() {
		return training_avatar;
	}

	public void setTraining_avatar(String training_avatar) {
		this.training_avatar = training_avatar;
	}

	public String getTraining_name() {
		return training_name;
	}

	public void setTraining_name(String training_name) {
		this.training_name = training_name;
	}

	public String getTraining_time() {
		return training_time;
	}

	public void setTraining_time(String training_time) {
		this.training_time = training_time;
	}

	public String getStadium_name() {
		return stadium_name;
	}

	public void setStadium_name(String stadium_name) {
		this.stadium_name = stadium_name;
	}

}
