/*
 * Holds the summary of one team for list display: id, avatar, name, capacity, current head count
 * and creation time as strings, plus the two war totals as ints. Unlike TeamDetailInfo, which
 * keeps those totals as strings, this class types them as int, so whatever fills it has to supply
 * numbers. It adds no logic beyond its accessors.
 */
package com.syderix.sportunion.module.team.model;

import com.syderix.sportunion.base.BaseModel;

public class TeamListInfo extends BaseModel {
    private String team_avatar;
    private String team_id;
    private String team_name;
    private String team_personnel_max;
    private String team_personnel_number;
    private String createTime;

    /**
     * Both ints read 0 until set, while the String fields start null.
     */
    private int team_war_count;
    private int team_war_win_count;

    public String getTeam_avatar() {
        return team_avatar;
    }

    public void setTeam_avatar(String team_avatar) {
        this.team_avatar = team_avatar;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getTeam_personnel_max() {
        return team_personnel_max;
    }

    public void setTeam_personnel_max(String team_personnel_max) {
        this.team_personnel_max = team_personnel_max;
    }

    public String getTeam_personnel_number() {
        return team_personnel_number;
    }

    public void setTeam_personnel_number(String team_personnel_number) {
        this.team_personnel_number = team_personnel_number;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getTeam_war_count() {
        return team_war_count;
    }

    public void setTeam_war_count(int team_war_count) {
        this.team_war_count = team_war_count;
    }

    public int getTeam_war_win_count() {
        return team_war_win_count;
    }

    public void setTeam_war_win_count(int team_war_win_count) {
        this.team_war_win_count = team_war_win_count;
    }
}
