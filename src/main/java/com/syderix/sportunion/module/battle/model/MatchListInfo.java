/*
 * Holds one entry of a match list: id, image, name, start time, venue and sport, with sport_id the
 * only numeric field.
 */
package com.syderix.sportunion.module.battle.model;

import com.syderix.sportunion.base.BaseModel;

/**
 * 赛事列表项
 * 
 */
public class MatchListInfo extends BaseModel {
	/**
	 * A String, matching the game_id parameter that MatchDetailActivity reads from its intent and
	 * sends to fetch the full detail.
	 */
	private String game_id;
	private String game_avatar;
	private String game_name;
	private String game_time;
	private String stadium_name;
	/**
	 * An int here, whereas the detail screen converts its own sport_id to a string before looking
	 * up the name.
	 */
	private int sport_id;

	public int getSport_id() {
		return sport_id;
	}

	public void setSport_id(int sport_id) {
		this.sport_id = sport_id;
	}

	public String getGame_id() {
		return game_id;
	}

	public void setGame_id(String game_id) {
		this.game_id = game_id;
	}

	public String getGame_avatar() {
		return game_avatar;
	}

	public void setGame_avatar(String game_avatar) {
		this.game_avatar = game_avatar;
	}

	public String getGame_name() {
		return game_name;
	}

	public void setGame_name(String game_name) {
		this.game_name = game_name;
	}

	public String getGame_time() {
		return game_time;
	}

	public void setGame_time(String game_time) {
		this.game_time = game_time;
	}

	public String getStadium_name() {
		return stadium_name;
	}

	public void setStadium_name(String stadium_name) {
		this.stadium_name = stadium_name;
	}

}
