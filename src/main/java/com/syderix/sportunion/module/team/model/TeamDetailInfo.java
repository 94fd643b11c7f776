/*
 * Holds one team's detail record as MyTeamDetailActivity receives it. Gson fills these fields by
 * name from the JSON body. The activity then reads them to render the name, avatar, sport, note,
 * war record, head count, member grid and the current user's role. Counts and sizes are kept as
 * strings, and the shown screen only joins them into labels.
 */
package com.syderix.sportunion.module.team.model;

import com.syderix.sportunion.base.BaseModel;

import java.util.List;

public class TeamDetailInfo extends BaseModel {
    private String team_avatar;
    private String team_id;
    private String team_name;
    private String team_personnel_max;
    private String team_personnel_number;
    private String createTime;
    private String team_war_win_count;
    private String team_war_count;
    /**
     * An int, turned into a string key for a lookup in MetaProvider.sportList when the sport name
     * is shown.
     */
    private int sport_id;
    private String user_id;
    private String team_note;
    private boolean isJoined;

    /**
     * Gson builds this class through its no-arg constructor, so this 2 remains whenever the JSON
     * carries no user_state; only keys that are present overwrite fields.
     */
    private int user_state=2;
    /**
     * Null when the JSON has no member key. MyTeamDetailActivity then skips both the grid refresh
     * and the role and button update.
     */
    private List<Member> member;
    /**
     * Stays -1 when absent. MyTeamDetailActivity copies it into its role field, and any value
     * other than its leader code keeps long-press member removal off.
     */
    private int user_role=-1;

    public int getUser_state() {
        return user_state;
    }

    public void setUser_state(int user_state) {
        this.user_state = user_state;
    }

    public int getUser_role() {
        return user_role;
    }

    public void setUser_role(int user_role) {
        this.user_role = user_role;
    }

    public List<Member> getMember() {
        return member;
    }

    public void setMember(List<Member> member) {
        this.member = member;
    }

    public int getSport_id() {
        return sport_id;
    }

    public void setSport_id(int sport_id) {
        this.sport_id = sport_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTeam_note() {
        return team_note;
    }

    public void setTeam_note(String team_note) {
        this.team_note = team_note;
    }

    public boolean isJoined() {
        return isJoined;
    }

    public void setJoined(boolean isJoined) {
        this.isJoined = isJoined;
    }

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

    public String getTeam_war_count() {
        return team_war_count;
    }

    public void setTeam_war_count(String team_war_count) {
        this.team_war_count = team_war_count;
    }

    public String getTeam_war_win_count() {
        return team_war_win_count;
    }

    public void setTeam_war_win_count(String team_war_win_count) {
        this.team_war_win_count = team_war_win_count;
    }
}
