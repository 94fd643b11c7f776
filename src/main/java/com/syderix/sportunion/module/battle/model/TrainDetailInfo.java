/*
 * Carries the detail of one training session: sport, coach, venue, contact number, time span,
 * capacity, rules and fee. Its venue, time, head-count and fee fields have the same names and
 * types as MatchDetailInfo's, with training_ in place of game_, so the two can be shown by the
 * same rules.
 */
package com.syderix.sportunion.module.battle.model;

import com.syderix.sportunion.base.BaseModel;

public class TrainDetailInfo extends BaseModel {
	/**
	 * Numeric, while the training itself is identified by the string training_id in TrainListInfo.
	 */
	private int sport_id;
	private String training_name;
	private String coach_name;
	/**
	 * An int, so an absent age reads as 0; coach_gender is a String kept in whatever form the
	 * server uses.
	 */
	private int coach_age;
	private String coach_gender;
	private String personal_Introduction;
	private String stadium_name;
	private String stadium_addr;
	/**
	 * A String, so leading zeros and symbols such as a plus sign in the phone number survive
	 * unchanged.
	 */
	private String training_tel;
	private String training_time;
	private String training_endtime;
	private int training_personnel_max;
	/**
	 * Both head counts are plain ints, and this class keeps no relation between the number and the
	 * max.
	 */
	private int training_personnel_number;
	private String registration_rules;
	/**
	 * A float, so amounts are binary approximations; 0.1, for example, is not held exactly.
	 */
	private float registration_fee;

	public int getSport_id() {
		return sport_id;
	}

	public void setSport_id(int sport_id) {
		this.sport_id = sport_id;
	}

	public String getTraining_name() {
		return training_name;
	}

	public void setTraining_name(String training_name) {
		this.training_name = training_name;
	}

	public String getCoach_name() {
		return coach_name;
	}

	public void setCoach_name(String coach_name) {
		this.coach_name = coach_name;
	}

	public int getCoach_age() {
		return coach_age;
	}

	public void setCoach_age(int coach_age) {
		this.coach_age = coach_age;
	}

	public String getCoach_gender() {
		return coach_gender;
	}

	public void setCoach_gender(String coach_gender) {
		this.coach_gender = coach_gender;
	}

	public String getPersonal_Introduction() {
		return personal_Introduction;
	}

	public void setPersonal_Introduction(String personal_Introduction) {
		this.personal_Introduction = personal_Introduction;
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

	public String getTraining_tel() {
		return training_tel;
	}

	public void setTraining_tel(String training_tel) {
		this.training_tel = training_tel;
	}

	public String getTraining_time() {
		return training_time;
	}

	public void setTraining_time(String training_time) {
		this.training_time = training_time;
	}

	public String getTraining_endtime() {
		return training_endtime;
	}

	public void setTraining_endtime(String training_endtime) {
		this.training_endtime = training_endtime;
	}

	public int getTraining_personnel_max() {
		return training_personnel_max;
	}

	public void setTraining_personnel_max(int training_personnel_max) {
		this.training_personnel_max = training_personnel_max;
	}

	public int getTraining_personnel_number() {
		return training_personnel_number;
	}

	public void setTraining_personnel_number(int training_personnel_number) {
		this.training_personnel_number = training_personnel_number;
	}

	public String getRegistration_rules() {
		return registration_rules;
	}

	public void setRegistration_rules(String registration_rules) {
		this.registration_rules = registration_rules;
	}

	public float getRegistration_fee() {
		return registration_fee;
	}

	public void setRegistration_fee(float registration_fee) {
		this.registration_fee = registration_fee;
	}

}
