/*
 * Carries the details of one challenge between a user and a coach. It holds both sides' names and
 * avatars, the coach's contact fields, a separate set of contact fields prefixed ucw, plus time,
 * salary and two state codes. Each field has a plain getter and setter with no logic. Unlike the
 * other coach beans it does not implement Serializable.
 */
package com.syderix.sportunion.module.coach.bean;

import com.syderix.sportunion.base.BaseModel;

public class CoachDateilsBean extends BaseModel{

    /**
     *  user_nickname:用户昵称
     * coach_avatar:教练头像
     * coach_name:教练名称
     * war_time:挑战时间
     * coach_war_salary:约战薪资
     * user_avatar:用户头像
     * ucw_state:状态
     * ucw_accept_state:接受状态
     *
     */
    private String user_nickname, coach_avatar, coach_name,user_avatar,coach_phone,coach_qq;
    /**
     * Primitive ints, so any of these left out of the source data reads as 0.
     */
    private int war_time, ucw_state,ucw_accept_state;
    /**
     * Primitive double, so it defaults to 0.0 and can never be null.
     */
    private double coach_war_salary;

  /**
   * The coach's WeChat-style contact kept next to coach_phone and coach_qq. Separate from the ucw_
   * contact fields below.
   */
  private String coach_wx;

    public String getUcw_note() {
        return ucw_note;
    }

    public void setUcw_note(String ucw_note) {
        this.ucw_note = ucw_note;
    }

    /**
     * Declared below its accessors. Field order has no effect in Java, so moving it changes
     * nothing.
     */
    private String ucw_note;

    public String getUcw_wx() {
        return ucw_wx;
    }

    public void setUcw_wx(String ucw_wx) {
        this.ucw_wx = ucw_wx;
    }

    public String getUcw_qq() {
        return ucw_qq;
    }

    public void setUcw_qq(String ucw_qq) {
        this.ucw_qq = ucw_qq;
    }

    public String getUcw_tel() {
        return ucw_tel;
    }

    public void setUcw_tel(String ucw_tel) {
        this.ucw_tel = ucw_tel;
    }

    /**
     * The ucw_ contact fields are stored separately from coach_phone, coach_qq and coach_wx.
     * Setting one group leaves the other unchanged.
     */
    private String ucw_wx, ucw_qq, ucw_tel;
    public String getCoach_phone() {
        return coach_phone;
    }

    public void setCoach_phone(String coach_phone) {
        this.coach_phone = coach_phone;
    }

    public String getCoach_avatar() {

        return coach_avatar;
    }

    public void setCoach_avatar(String coach_avatar) {
        this.coach_avatar = coach_avatar;
    }



    public String getCoach_qq() {
        return coach_qq;
    }

    public void setCoach_qq(String coach_qq) {
        this.coach_qq = coach_qq;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public int getWar_time() {
        return war_time;
    }

    public void setWar_time(int war_time) {
        this.war_time = war_time;
    }

    public double getCoach_war_salary() {
        return coach_war_salary;
    }

    public void setCoach_war_salary(double coach_war_salary) {
        this.coach_war_salary = coach_war_salary;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public int getUcw_state() {
        return ucw_state;
    }

    public void setUcw_state(int ucw_state) {
        this.ucw_state = ucw_state;
    }

    /**
     * Returns 0 when never set, the same value as a real state of 0.
     */
    public int getUcw_accept_state() {
        return ucw_accept_state;
    }

    public void setUcw_accept_state(int ucw_accept_state) {
        this.ucw_accept_state = ucw_accept_state;
    }

    public String getCoach_name() {
        return coach_name;
    }

    public void setCoach_name(String coach_name) {
        this.coach_name = coach_name;
    }

    public String getCoach_wx() {
        return coach_wx;
    }

    public void setCoach_wx(String coach_wx) {
        this.coach_wx = coach_wx;
    }
}
