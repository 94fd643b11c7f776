/*
 * Base stadium data holder: id, name, banner image, contact number, address and the ids of the
 * sports it supports.
 */
package com.syderix.sportunion.module.stadium.model;

import com.syderix.sportunion.base.BaseModel;

public class Stadium extends BaseModel{

    private String id;

    private String name;

    private String avatar;//场馆banner

    private static final String[] projects = {

    };//场馆提供服务

    private String telNumber;//联系电话

    private String address;

    private int[] projectIDs;//场馆支持的项目
}
