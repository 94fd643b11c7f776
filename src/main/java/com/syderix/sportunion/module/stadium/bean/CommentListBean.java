/*
 * One stadium review, holding the reviewer's name, the text and its creation time, exposed only
 * through getters.
 */
package com.syderix.sportunion.module.stadium.bean;

import com.syderix.sportunion.base.BaseModel;

/**
 * 一条场馆评价
 */
public class CommentListBean extends BaseModel {

    private String userName;
    private String comment;
    private String createTime;

    public String getUserName() {
        return userName;
    }

    public String getComment() {
        return comment;
    }

    public String getCreateTime() {
        return createTime;
    }
}
