/*
 * Holds one booking as plain mutable fields, each reached only through a getter and setter that
 * store and return the value unchanged, with no validation or conversion. Prices, times and the
 * order number stay strings. order_state is the only int and reads 0 until it is set. The nested
 * list of BookListBean entries is kept by reference, so edits made through the list returned by
 * getList show up in this object.
 */
package com.syderix.sportunion.module.mine.bean;

import com.syderix.sportunion.base.BaseModel;

import java.util.ArrayList;

public class BookBean extends BaseModel{

	//场馆头像
	private String stadium_avatar;
	//场馆名字
	private String stadium_name;
	//球馆价格
	private String convention_price;
	//场馆地址
	private String stadium_addr;
	//状态
	private int order_state;	
	//场次时间
	private String reservation_time;
	//订单号
	private String order_number;	
	/**
	 * Kept apart from reservation_time; both are plain strings, so nothing here checks their
	 * format or how they relate.
	 */
	private String reservation_createTime;
	
	/**
	 * Starts null, not empty: getList returns null until setList is called, so code that iterates
	 * it must check first.
	 */
	private ArrayList<BookListBean> list;
	
	public String getReservation_time() {
		return reservation_time;
	}
	public void setReservation_time(String reservation_time) {
		this.reservation_time = reservation_time;
	}
	public String getStadium_avatar() {
		return stadium_avatar;
	}
	public void setStadium_avatar(String stadium_avatar) {
		this.stadium_avatar = stadium_avatar;
	}
	public String getStadium_name() {
		return stadium_name;
	}
	public void setStadium_name(String stadium_name) {
		this.stadium_name = stadium_name;
	}
	public String getConvention_price() {
		return convention_price;
	}
	public void setConvention_price(String convention_price) {
		this.convention_price = convention_price;
	}
	public String getStadium_addr() {
		return stadium_addr;
	}
	public void setStadium_addr(String stadium_addr) {
		this.stadium_addr = stadium_addr;
	}
	public String getOrder_number() {
		return order_number;
	}
	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}
	public int getOrder_state() {
		return order_state;
	}
	public void setOrder_state(int order_state) {
		this.order_state = order_state;
	}
	public String getReservation_createTime() {
		return reservation_createTime;
	}
	public void setReservation_createTime(String reservation_createTime) {
		this.reservation_createTime = reservation_createTime;
	}
	public ArrayList<BookListBean> getList() {
		return list;
	}
	public void setList(ArrayList<BookListBean> list) {
		this.list = list;
	}
	
	
}
