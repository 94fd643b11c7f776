/*
 * Plain data holder pairing a price and date string with a remaining count.
 */
package com.syderix.sportunion.module.stadium.model;

import com.syderix.sportunion.base.BaseModel;

public class RestInfo extends BaseModel{
    private String price;
    private String date;
    private int rest;
}
