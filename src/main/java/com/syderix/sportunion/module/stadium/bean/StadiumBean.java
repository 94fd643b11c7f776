/*
 * Holds one stadium's record: id, name, order, phone, an address split into province, city and
 * area, coordinates, sport id and name, notes, opening and reservation times, timestamps, an int
 * flag and a list of BookAllDto site groups. Nearly every member is a plain getter or setter over
 * a field kept exactly as set, and times and notes stay strings with no parsing here.
 * toHotStadiumListBean is the one method with logic: it builds a new HotStadiumListBean from a
 * subset of these fields and looks a name up for the sport id in MetaProvider.sportList. The class
 * is Serializable with a fixed version id.
 */
package com.syderix.sportunion.module.stadium.bean;

import com.syderix.sportunion.base.BaseModel;
import com.syderix.sportunion.helper.CommonBeanHelper;
import com.syderix.sportunion.helper.MetaProvider;

import java.io.Serializable;
import java.util.ArrayList;

public class StadiumBean extends BaseModel implements Serializable {
    /**
     * Fixed at 1 and also returned by getSerialversionuid; changing the field set without
     * reviewing it can stop stored objects from deserializing.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Copied to the HotStadiumListBean's tel by toHotStadiumListBean.
     */
    private String stadium_tel;

    private String stadium_id; //场馆编号
    private String stadium_addr; //场馆地址
    private String stadium_name;
    private String stadium_ord;
    /**
     * Used three times by toHotStadiumListBean: as sport_type, as sportId and as the key for the
     * name lookup.
     */
    private String sportId;
    private String transport_note;
    private String stadium_delete;
    private String sport_name;

    private String price_note;
    private String service_note;
    private String merchants_id;
    private String modifytime;

    private String stadium_avatar;
    private String stadium_addr_province;
    private String stadium_addr_city; //场馆市
    private String stadium_addr_area; //场馆区
    /**
     * reservation_time, rest, hour and week are free strings; nothing in this class parses them or
     * checks them against each other.
     */
    private String reservation_time;
    private String rest;
    private String hour;
    private String week;
    private String createTime;
    private String stadium_area;
    /**
     * Each element groups a name, a time value and its Order_list rows; the setter stores the
     * caller's list reference.
     */
    private ArrayList<BookAllDto> site_list;
    /**
     * Boxed Doubles, so both are null until set; toHotStadiumListBean hands them to setLat and
     * setLon without a check.
     */
    private Double stadium_lon;
    private Double stadium_lat;
    /**
     * Defaults to 0 until set; nothing here gives meaning to any value.
     */
    private int is_enable;

    public String getRest() {
        return rest;
    }

    public void setRest(String rest) {
        this.rest = rest;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public Double getStadium_lon() {
        return stadium_lon;
    }

    public Double getStadium_lat() {
        return stadium_lat;
    }

    public void setStadium_lat(Double stadium_lat) {
        this.stadium_lat = stadium_lat;
    }

    public void setStadium_lon(Double stadium_lon) {
        this.stadium_lon = stadium_lon;
    }

    public String getStadium_name() {
        return stadium_name;
    }

    public void setStadium_name(String stadium_name) {
        this.stadium_name = stadium_name;
    }

    public int getIs_enable() {
        return is_enable;
    }

    public void setIs_enable(int is_enable) {
        this.is_enable = is_enable;
    }

    public String getReservation_time() {
        return reservation_time;
    }

    public void setReservation_time(String reservation_time) {
        this.reservation_time = reservation_time;
    }

    public String getSport_name() {
        return sport_name;
    }

    public void setSport_name(String sport_name) {
        this.sport_name = sport_name;
    }

    public String getModifytime() {
        return modifytime;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public String getMerchants_id() {
        return merchants_id;
    }

    public void setMerchants_id(String merchants_id) {
        this.merchants_id = merchants_id;
    }

    public String getService_note() {
        return service_note;
    }

    public void setService_note(String service_note) {
        this.service_note = service_note;
    }

    public String getStadium_addr_province() {
        return stadium_addr_province;
    }

    public void setStadium_addr_province(String stadium_addr_province) {
        this.stadium_addr_province = stadium_addr_province;
    }

    public String getStadium_addr_area() {
        return stadium_addr_area;
    }

    public void setStadium_addr_area(String stadium_addr_area) {
        this.stadium_addr_area = stadium_addr_area;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public ArrayList<BookAllDto> getSite_list() {
        return site_list;
    }

    public void setSite_list(ArrayList<BookAllDto> site_list) {
        this.site_list = site_list;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStadium_tel() {
        return stadium_tel;
    }

    public void setStadium_tel(String stadium_tel) {
        this.stadium_tel = stadium_tel;
    }

    public String getStadium_addr() {
        return stadium_addr;
    }

    public void setStadium_addr(String stadium_addr) {
        this.stadium_addr = stadium_addr;
    }

    public String getStadium_id() {
        return stadium_id;
    }

    public void setStadium_id(String stadium_id) {
        this.stadium_id = stadium_id;
    }

    public String getStadium_ord() {
        return stadium_ord;
    }

    public void setStadium_ord(String stadium_ord) {
        this.stadium_ord = stadium_ord;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public String getTransport_note() {
        return transport_note;
    }

    public void setTransport_note(String transport_note) {
        this.transport_note = transport_note;
    }

    public String getStadium_delete() {
        return stadium_delete;
    }

    public void setStadium_delete(String stadium_delete) {
        this.stadium_delete = stadium_delete;
    }

    public String getPrice_note() {
        return price_note;
    }

    public void setPrice_note(String price_note) {
        this.price_note = price_note;
    }

    public String getStadium_avatar() {
        return stadium_avatar;
    }

    public void setStadium_avatar(String stadium_avatar) {
        this.stadium_avatar = stadium_avatar;
    }

    public String getStadium_addr_city() {
        return stadium_addr_city;
    }

    public void setStadium_addr_city(String stadium_addr_city) {
        this.stadium_addr_city = stadium_addr_city;
    }

    public String getStadium_area() {
        return stadium_area;
    }

    public void setStadium_area(String stadium_area) {
        this.stadium_area = stadium_area;
    }

    /**
     * Builds a new HotStadiumListBean on each call; the notes, the province, city and area, the
     * times, stadium_area and site_list are not carried over, so the result holds only the
     * address, id, avatar, coordinates, name, sport id, phone and type name.
     */
    public HotStadiumListBean toHotStadiumListBean() {
        HotStadiumListBean hsb = new HotStadiumListBean();
        hsb.setAddr(getStadium_addr());
        hsb.setId(getStadium_id());
        // The avatar goes into img.
        hsb.setImg(getStadium_avatar());
        hsb.setLat(getStadium_lat());
        hsb.setLon(getStadium_lon());
        hsb.setName(getStadium_name());
        // The same sportId fills both sport_type and sportId.
        hsb.setSport_type(getSportId());
        hsb.setSportId(getSportId());
        hsb.setTel(getStadium_tel());
        // The result depends on what the static MetaProvider.sportList holds at call time;
        // CommonBeanHelper.getName is given that list and this sport id.
        hsb.setTypeName(CommonBeanHelper.getName(MetaProvider.sportList, getSportId()));
        return hsb;
    }
}
