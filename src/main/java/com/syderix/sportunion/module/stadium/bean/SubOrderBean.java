/*
 * One line of an order, either a time slot on one ground or one ticket, with its price and parent
 * order number. It is Serializable with a fixed version id, and id, name and order_status have
 * getters only.
 */
package com.syderix.sportunion.module.stadium.bean;

import com.syderix.sportunion.base.BaseModel;
import java.io.Serializable;

/**
 * 子订单：一个场地的一个时段，或一种票。字段名即接口 JSON 的键。
 */
public class SubOrderBean extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String site_id;
    private String site_name;
    private String stadium_id;
    /**
     * Start and end are kept as strings; no format is checked here.
     */
    private String start_time;
    private String end_time;
    /**
     * A double that reads 0.0 until set.
     */
    private double price;
    private String order_number;
    /**
     * An int code with no setter here.
     */
    private int order_status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSite_id() {
        return site_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public String getSite_name() {
        return site_name;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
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

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public int getOrder_status() {
        return order_status;
    }
}
