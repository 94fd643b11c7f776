/*
 * A team member or applicant, with user id, avatar and nickname exposed only through getters.
 */
package com.syderix.sportunion.module.team.model;

import com.syderix.sportunion.base.BaseModel;

/**
 * 战队成员或申请人
 */
public class Member extends BaseModel {

    private String user_id;
    private String user_avatar;
    private String user_nickname;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }
}
