/*
 * A stadium's service description, an HTML string available only through its getter.
 */
package com.syderix.sportunion.module.stadium.bean;

import com.syderix.sportunion.base.BaseModel;

/**
 * 场馆服务说明（HTML）
 */
public class ServiceListBean extends BaseModel {

    private String content;

    public String getContent() {
        return content;
    }
}
