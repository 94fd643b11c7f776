/*
 * Describes one row of the list that BookAllDto holds: site id, name, code, order and capacity,
 * start and end times, weeks, price, sport, stadium and sot ids, and two int flags. Most values
 * are kept as strings exactly as set, with no parsing or range check, and the class is
 * Serializable with a fixed version id.
 */
package com.syderix.sportunion.module.stadium.bean;

import com.syderix.sportunion.base.BaseModel;

import java.io.Serializable;

public class Order_list extends BaseModel implements Serializable {

	/**
	 * Kept at 1, so serialized objects keep deserializing only while the field set stays
	 * compatible; changing fields means deciding whether to change this too.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * ord is a String while site_ord is an int, so the two compare differently: as strings "10"
	 * sorts before "9".
	 */
	private String ord;
	private String site_capacity;
	private String site_code;
	private String end_time;
	private String start_time;
	private String sport_id;
	private String sot_id;
	/**
	 * Held as text, so any sum or comparison of prices needs a parse by the caller.
	 */
	private String price;
	private String stadium_id;
	private String weeks;
	private int is_enable;
	private int is_enable2;
	private String site_name;
	private int site_ord;
	private int site_id;

	public int getIs_enable2() {
		return is_enable2;
	}

	public void setIs_enable2(int is_enable2) {
		this.is_enable2 = is_enable2;
	}

	public String getOrd() {
		return ord;
	}

	public void setOrd(String ord) {
		this.ord = ord;
	}

	public int getSite_id() {
		return site_id;
	}

	public void setSite_id(int site_id) {
		this.site_id = site_id;
	}

	public int getSite_ord() {
		return site_ord;
	}

	public void setSite_ord(int site_ord) {
		this.site_ord = site_ord;
	}

	public String getSite_name() {
		return site_name;
	}

	public void setSite_name(String site_name) {
		this.site_name = site_name;
	}

	public int getIs_enable() {
		return is_enable;
	}

	public void setIs_enable(int is_enable) {
		this.is_enable = is_enable;
	}

	public String getWeeks() {
		return weeks;
	}

	public void setWeeks(String weeks) {
		this.weeks = weeks;
	}

	public String getStadium_id() {
		return stadium_id;
	}

	public void setStadium_id(String stadium_id) {
		this.stadium_id = stadium_id;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSot_id() {
		return sot_id;
	}

	public void setSot_id(String sot_id) {
		this.sot_id = sot_id;
	}

	public String getSport_id() {
		return sport_id;
	}

	public void setSport_id(String sport_id) {
		this.sport_id = sport_id;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getSite_code() {
		return site_code;
	}

	public void setSite_code(String site_code) {
		this.site_code = site_code;
	}

	public String getSite_capacity() {
		return site_capacity;
	}

	public void setSite_capacity(String site_capacity) {
		this.site_capacity = site_capacity;
	}
}
