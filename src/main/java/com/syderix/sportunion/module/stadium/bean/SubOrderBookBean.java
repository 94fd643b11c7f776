/*
 * The booked time slots of one ground. site_id names the ground, and bookTimeList holds the slots'
 * start times in a single string that callers must split.
 */
package com.syderix.sportunion.module.stadium.bean;

import com.syderix.sportunion.base.BaseModel;

/**
 * 某场地已订出的时段（bookTimeList 含各时段的开始时间）
 */
public class SubOrderBookBean extends BaseModel {

    private String bookTimeList;
    private String site_id;

    public String getBookTimeList() {
        return bookTimeList;
    }

    public void setBookTimeList(String bookTimeList) {
        this.bookTimeList = bookTimeList;
    }

    public String getSite_id() {
        return site_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }
}
