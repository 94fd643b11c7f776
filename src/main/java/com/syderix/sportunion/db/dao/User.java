/*
 * Login user record kept as the single row of the USER table. Fields are package-private so
 * UserDao in the same package reads and writes them directly; only some of them have setters here.
 */
package com.syderix.sportunion.db.dao;

/**
 * 登录用户（greenDAO 实体）。字段名即登录接口返回的 JSON 键，Gson 直接填充。
 */
public class User {

    /**
     * Stays null until the row is inserted, when UserDao.updateKeyAfterInsert writes the assigned
     * rowid here. setId can instead fix the row key before saving.
     */
    Long id;
    String session_id;
    String sport_token;
    String user_id;
    String user_name;
    String user_nickname;
    String user_avatar;
    String user_gender;
    /**
     * The only primitive field, so it defaults to 0 when absent. It maps to the NOT NULL USER_AGE
     * column.
     */
    int user_age;
    String user_address;
    String user_mail;
    String user_Mobilephone;
    String bodyHeight;
    String bodyWeight;
    String interests;
    String interestsName;

    public void setId(Long id) {
        this.id = id;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getSport_token() {
        return sport_token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_gender() {
        return user_gender;
    }

    public int getUser_age() {
        return user_age;
    }

    public void setUser_age(int user_age) {
        this.user_age = user_age;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public String getUser_mail() {
        return user_mail;
    }

    public void setUser_mail(String user_mail) {
        this.user_mail = user_mail;
    }

    public String getUser_Mobilephone() {
        return user_Mobilephone;
    }

    public String getBodyHeight() {
        return bodyHeight;
    }

    public void setBodyHeight(String bodyHeight) {
        this.bodyHeight = bodyHeight;
    }

    public String getBodyWeight() {
        return bodyWeight;
    }

    public void setBodyWeight(String bodyWeight) {
        this.bodyWeight = bodyWeight;
    }

    public String getInterests() {
        return interests;
    }

    public String getInterestsName() {
        return interestsName;
    }
}
