/*
 * The price that applies between a start time and an end time. date_type is an int code with no
 * getter, and id and stadium_id are write-only here.
 */
package com.syderix.sportunion.module.stadium.bean;

import com.syderix.sportunion.base.BaseModel;

/**
 * 某时段的价格
 */
public class PriceTimeBean extends BaseModel {

    private int date_type;
    private String end_time;
    private String id;
    /**
     * A double that reads 0.0 until set.
     */
    private double price;
    private String stadium_id;
    private String start_time;

    public void setDate_type(int date_type) {
        this.date_type = date_type;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStadium_id(String stadium_id) {
        this.stadium_id = stadium_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
}
