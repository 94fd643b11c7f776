/*
 * Carries three strings, an id, a creation time and a name, behind getters and setters; the
 * creation time is kept as text, so any parsing or format check falls to whoever reads it.
 */
package com.syderix.sportunion.module.stadium.bean;

import com.syderix.sportunion.base.BaseModel;

public class ExperienceBean extends BaseModel {
	private String ticket_id;
	private String ticket_createTime;
	private String ticket_name;

	public String getTicket_id() {
		return ticket_id;
	}

	public void setTicket_id(String ticket_id) {
		this.ticket_id = ticket_id;
	}

	public String getTicket_createTime() {
		return ticket_createTime;
	}

	public void setTicket_createTime(String ticket_createTime) {
		this.ticket_createTime = ticket_createTime;
	}

	public String getTicket_name() {
		return ticket_name;
	}

	public void setTicket_name(String ticket_name) {
		this.ticket_name = ticket_name;
	}
	
}
