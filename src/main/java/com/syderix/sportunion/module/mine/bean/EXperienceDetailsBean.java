/*
 * Carries the details of one ticket for a stadium: its id, name, usable time, usage rule and two
 * counts, each stored and returned unchanged by its getter and setter.
 */
package com.syderix.sportunion.module.mine.bean;

public class EXperienceDetailsBean {

	//名字
	private String stadium_name;
	//id
	private String ticket_id;
	//券名
	private String ticket_name;
	//时间
	private String ticket_use_time;
	//使用规则
	private String ticket_use_rule;
	//领取总数
	private String ticket_total_amount;
	//已领数量
	private String ticket_draw_amount;
	
	public String getStadium_name() {
		return stadium_name;
	}
	public void setStadium_name(String stadium_name) {
		this.stadium_name = stadium_name;
	}
	public String getTicket_id() {
		return ticket_id;
	}
	public void setTicket_id(String ticket_id) {
		this.ticket_id = ticket_id;
	}
	public String getTicket_name() {
		return ticket_name;
	}
	public void setTicket_name(String ticket_name) {
		this.ticket_name = ticket_name;
	}
	public String getTicket_use_time() {
		return ticket_use_time;
	}
	public void setTicket_use_time(String ticket_use_time) {
		this.ticket_use_time = ticket_use_time;
	}
	public String getTicket_use_rule() {
		return ticket_use_rule;
	}
	public void setTicket_use_rule(String ticket_use_rule) {
		this.ticket_use_rule = ticket_use_rule;
	}
	/**
	 * Both counts are strings, not numbers, so working out how many remain means parsing this and
	 * getTicket_draw_amount first. Nothing here checks that they are numeric or that the drawn
	 * count stays within the total.
	 */
	public String getTicket_total_amount() {
		return ticket_total_amount;
	}
	public void setTicket_total_amount(String ticket_total_amount) {
		this.ticket_total_amount = ticket_total_amount;
	}
	public String getTicket_draw_amount() {
		return ticket_draw_amount;
	}
	public void setTicket_draw_amount(String ticket_draw_amount) {
		this.ticket_draw_amount = ticket_draw_amount;
	}
	
}
