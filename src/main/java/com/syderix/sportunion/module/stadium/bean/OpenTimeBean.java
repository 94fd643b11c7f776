/*
 * A stadium's opening period, with its start and end time strings and the number of hours per
 * slot. id and stadium_id can be set but not read.
 */
package com.syderix.sportunion.module.stadium.bean;

import com.syderix.sportunion.base.BaseModel;

/**
 * 场馆营业时间与每个时段的小时数
 */
public class OpenTimeBean extends BaseModel {

    private String id;
    private String start_time;
    private String end_time;
    /**
     * Primitive, so it reads 0 until setHours is called.
     */
    private int hours;
    private String stadium_id;

    public void setId(String id) {
        this.id = id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public void setStadium_id(String stadium_id) {
        this.stadium_id = stadium_id;
    }
}
