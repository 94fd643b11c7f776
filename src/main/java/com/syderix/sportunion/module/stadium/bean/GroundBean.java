/*
 * How many places of one ground type are left on a given day, and at what price. Date, day, price
 * and rest are strings, and price has no setter.
 */
package com.syderix.sportunion.module.stadium.bean;

import com.syderix.sportunion.base.BaseModel;

/**
 * 某天某类场地的余量与价格
 */
public class GroundBean extends BaseModel {

    private String date;
    private String day;
    private String price;
    private String rest;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getPrice() {
        return price;
    }

    public String getRest() {
        return rest;
    }

    public void setRest(String rest) {
        this.rest = rest;
    }
}
