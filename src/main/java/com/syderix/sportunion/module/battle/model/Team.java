/*
 * Team id and name on top of BaseModel. Neither field has a setter, so nothing in this class
 * changes them.
 */
package com.syderix.sportunion.module.battle.model;

import com.syderix.sportunion.base.BaseModel;

/**
 * 参战方（战队）
 */
public class Team extends BaseModel {

    private String team_id;
    private String team_name;

    public String getTeam_id() {
        return team_id;
    }

    public String getTeam_name() {
        return team_name;
    }
}
