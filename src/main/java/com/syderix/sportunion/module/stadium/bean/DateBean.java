/*
 * One day cell of a calendar. Year, month and day are kept as strings, with month counting from 0,
 * and dateStr holds the full date text.
 */
package com.syderix.sportunion.module.stadium.bean;

import com.syderix.sportunion.base.BaseModel;

/**
 * 日历中的一天（month 从 0 开始）
 */
public class DateBean extends BaseModel {

    /**
     * The month and today flags have setters only; this class exposes no getter for them.
     */
    private boolean currentMonth;
    private boolean today;
    private String dateStr;
    private String day;
    private String month;
    private String year;

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
