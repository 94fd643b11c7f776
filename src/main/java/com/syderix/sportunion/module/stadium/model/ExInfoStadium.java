/*
 * Plain data holder extending Stadium with a distance, a date string and a remaining count.
 */
package com.syderix.sportunion.module.stadium.model;

public class ExInfoStadium extends Stadium{

    private int distance;//距离

    private String date;//日期
    private int rest;//剩余的场次/剩余的容量
}
