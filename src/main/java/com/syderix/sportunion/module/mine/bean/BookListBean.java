/*
 * Describes one reserved session: stadium, site, price, time, session number and a purchase state,
 * each stored and returned unchanged by its getter and setter. The state is the only int and reads
 * 0 before it is set; every other field reads null until its setter runs.
 */
package com.syderix.sportunion.module.mine.bean;

public class BookListBean {

	//球馆名字
	private String stadium_name;
	//场地名字
	private String site_name;
	//球馆价格
	private String convention_price;
	//场次时间
	private String reservation_time;
	//场次编号
	private String reservation_number;
	//买座状态
	private int reservation_number_state;
	
	
	/**
	 * The session number is a string, so leading zeros or non-digit characters come back exactly
	 * as they were given.
	 */
	public String getReservation_number() {
		return reservation_number;
	}
	public void setReservation_number(String reservation_number) {
		this.reservation_number = reservation_number;
	}
	public String getStadium_name() {
		return stadium_name;
	}
	public void setStadium_name(String stadium_name) {
		this.stadium_name = stadium_name;
	}
	public String getReservation_time() {
		return reservation_time;
	}
	public void setReservation_time(String reservation_time) {
		this.reservation_time = reservation_time;
	}
	public String getSite_name() {
		return site_name;
	}
	public void setSite_name(String site_name) {
		this.site_name = site_name;
	}
	public String getConvention_price() {
		return convention_price;
	}
	public void setConvention_price(String convention_price) {
		this.convention_price = convention_price;
	}
	public int getReservation_number_state() {
		return reservation_number_state;
	}
	public void setReservation_number_state(int reservation_number_state) {
		this.reservation_number_state = reservation_number_state;
	}

	
}
