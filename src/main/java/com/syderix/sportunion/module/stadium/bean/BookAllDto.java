/*
 * Holds a name, a long time value and a list of Order_list rows; StadiumBean keeps a list of these
 * in its site_list.
 */
package com.syderix.sportunion.module.stadium.bean;

import com.syderix.sportunion.base.BaseModel;

import java.util.ArrayList;

public class BookAllDto extends BaseModel {
	private String name;
	private long time_;
	/**
	 * Reached through getList and setList, whose names differ from the field's; setList stores the
	 * caller's list reference, not a copy.
	 */
	private ArrayList<Order_list> order_list;
	public long getTime_() {
		return time_;
	}
	public void setTime_(long time_) {
		this.time_ = time_;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public ArrayList<Order_list> getList() {
		return order_list;
	}
	public void setList(ArrayList<Order_list> list) {
		this.order_list = list;
	}
	@Override
	public String toString() {
		// Leaves out time_, and prints name and the list twice each, once by field and once by
		// getter.
		return "BookAllDto [name=" + name + ", "
				+ " order_list=" + order_list
				+ ", getName()=" + getName() + ", getList()=" + getList()
				+ ", getClass()=" + getClass() + ", hashCode()=" + hashCode()
				+ ", toString()=" + super.toString() + "]";
	}

}
