/*
 * Groups an OpenTimeBean with three lists, of SubOrderBookBean, SiteBean and PriceTimeBean rows,
 * each behind a plain getter and setter. Nothing here links the lists to each other or checks
 * their contents; each field stays null until its setter runs, and each setter keeps the caller's
 * reference rather than copying it.
 */
package com.syderix.sportunion.module.stadium.bean;

import com.syderix.sportunion.base.BaseModel;

import java.util.ArrayList;

public class BookListBean extends BaseModel {

    private OpenTimeBean openTime;
    private ArrayList<SubOrderBookBean> subOrderBookList;
    private ArrayList<SiteBean> siteList;
    private ArrayList<PriceTimeBean> priceTimeList;

    public ArrayList<SiteBean> getSiteList() {
        return siteList;
    }

    public void setSiteList(ArrayList<SiteBean> siteList) {
        this.siteList = siteList;
    }

    public OpenTimeBean getOpenTime() {
        return openTime;
    }

    public void setOpenTime(OpenTimeBean openTime) {
        this.openTime = openTime;
    }


    public ArrayList<PriceTimeBean> getPriceTimeList() {
        return priceTimeList;
    }

    public void setPriceTimeList(ArrayList<PriceTimeBean> priceTimeList) {
        this.priceTimeList = priceTimeList;
    }

    public ArrayList<SubOrderBookBean> getSubOrderBookList() {
        return subOrderBookList;
    }

    public void setSubOrderBookList(ArrayList<SubOrderBookBean> subOrderBookList) {
        this.subOrderBookList = subOrderBookList;
    }
}
