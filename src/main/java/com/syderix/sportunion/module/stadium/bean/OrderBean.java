/*
 * One stadium booking order: stadium name, address, image and sport, order code and date, status
 * and total price. contact and user_id can be set but have no getter here.
 */
package com.syderix.sportunion.module.stadium.bean;

import com.syderix.sportunion.base.BaseModel;

/**
 * 场馆预订订单
 */
public class OrderBean extends BaseModel {

    private String id;
    private String addr;
    private String contact;
    private String create_time;
    private String img;
    private String name;
    /**
     * order_code and id are separate strings; nothing here ties one to the other.
     */
    private String order_code;
    private String order_date;
    /**
     * An int code whose meanings are not defined in this class; it reads 0 until set.
     */
    private int order_status;
    private String stadium_id;
    /**
     * A double, so it carries binary floating-point rounding, and it reads 0.0 until set.
     */
    private double total_price;
    private String user_id;
    private String sportName;
    private String sportImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getStadium_id() {
        return stadium_id;
    }

    public void setStadium_id(String stadium_id) {
        this.stadium_id = stadium_id;
    }

    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public String getSportImg() {
        return sportImg;
    }

    public void setSportImg(String sportImg) {
        this.sportImg = sportImg;
    }
}
