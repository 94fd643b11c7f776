/*
 * One ground of a stadium, comparable by ord_no so that lists of grounds can be sorted into order;
 * only id, name and stadium_id are readable.
 */
package com.syderix.sportunion.module.stadium.bean;

import com.syderix.sportunion.base.BaseModel;

/**
 * 一块场地，按 ord_no 排序
 */
public class SiteBean extends BaseModel implements Comparable<SiteBean> {

    private int capacity;
    private String id;
    private String name;
    private Integer ord_no;
    private String stadium_id;
    private String status;

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrd_no(Integer ord_no) {
        this.ord_no = ord_no;
    }

    public String getStadium_id() {
        return stadium_id;
    }

    public void setStadium_id(String stadium_id) {
        this.stadium_id = stadium_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int compareTo(SiteBean another) {
        // A null ord_no counts as 0, so unnumbered grounds sort together with ground 0.
        int a = ord_no == null ? 0 : ord_no;
        int b = another.ord_no == null ? 0 : another.ord_no;
        // Compares instead of subtracting, since a - b overflows: Integer.MIN_VALUE - 1 wraps to a
        // positive number and would reverse the order.
        return a < b ? -1 : (a == b ? 0 : 1);
    }
}
