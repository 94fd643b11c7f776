/*
 * Holds one challenge record as listed by DateCoachAdapter: an id, avatars, nicknames, an accept
 * state and two times. It is serializable and exposes a plain getter and setter per field. The
 * adapter reads ucw_accept_state to pick the state icon, and challenge_submit_time as epoch
 * milliseconds to show the date.
 */
package com.syderix.sportunion.module.coach.bean;

import com.syderix.sportunion.base.BaseModel;

import java.io.Serializable;

public class DateCoachBean extends BaseModel implements Serializable {

    /**
     * user_nickname  挑战者昵称
     * challenge_submit_time   long  约战时间
     * challenge_user_avatar  对方头像
     */
    private  String ucw_id;
    private String user_avatar,user_nickname,challenge_user_avatar,coach_name;
    /**
     * DateCoachAdapter draws icons for 0, 1, 2 and 4. Any other value gets no icon of its own.
     */
    private int ucw_accept_state;
    /**
     * Boxed Long, so it is null until set. DateCoachAdapter unboxes it when building a Date, which
     * throws on null.
     */
    private Long challenge_submit_time;
    /**
     * Primitive long that defaults to 0 when unset, unlike challenge_submit_time.
     */
    private long ucw_createTime;

    public long getUcw_createTime() {
        return ucw_createTime;
    }

    public void setUcw_createTime(long ucw_createTime) {
        this.ucw_createTime = ucw_createTime;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    /**
     * Can return null. Callers that need a primitive must check for that first.
     */
    public Long getChallenge_submit_time() {
        return challenge_submit_time;
    }

    public void setChallenge_submit_time(Long challenge_submit_time) {
        this.challenge_submit_time = challenge_submit_time;
    }

    public int getUcw_accept_state() {
        return ucw_accept_state;
    }

    public void setUcw_accept_state(int ucw_accept_state) {
        this.ucw_accept_state = ucw_accept_state;
    }

    public String getUcw_id() {
        return ucw_id;
    }

    public void setUcw_id(String ucw_id) {
        this.ucw_id = ucw_id;
    }

    public String getChallenge_user_avatar() {

        return challenge_user_avatar;
    }

    public void setChallenge_user_avatar(String challenge_user_avatar) {
        this.challenge_user_avatar = challenge_user_avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getCoach_name() {
        return coach_name;
    }

    public void setCoach_name(String coach_name) {
        this.coach_name = coach_name;
    }
}
