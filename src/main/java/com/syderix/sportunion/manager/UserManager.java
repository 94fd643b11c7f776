/*
 * Keeps the signed-in user as a single row with key 1 in the local User table, reached through the
 * app's DAO session. Saving a user deletes every row first and then inserts with id 1, so the
 * login checks can count rows and load key 1. checkLogin and login report back through an Android
 * Handler: checkLogin sends WHAT_NEED_LOGIN when no row exists, and login passes the handler and
 * WHAT_LOGIN to NetWorkHelper with the request. Logout empties the table. The one shared instance
 * also carries WXPayResultInfoMap for whoever reads or replaces it.
 */
package com.syderix.sportunion.manager;

import android.content.Context;
import android.os.Handler;

import com.syderix.sportunion.base.App;
import com.syderix.sportunion.db.dao.User;
import com.syderix.sportunion.net.NetWorkHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户管理类
 */
public class UserManager {
    /**
     * Created by getInstance on its first call and returned on every later call.
     */
    private static UserManager instance = null;
    public static final int WHAT_NEED_LOGIN = 99;
    public static final int WHAT_LOGIN = 10;
    public static final int WHAT_LOGIN3RD = 11;
    private static final long LOGIN_USER_ID = 1;
    /**
     * The getter returns this same map object, so any change a caller makes to it is seen by every
     * other user of the singleton.
     */
    private Map<String, String> WXPayResultInfoMap = new HashMap<String, String>();

    public Map<String, String> getWXPayResultInfoMap()
    {
        return WXPayResultInfoMap;
    }

    public void setWXPayResultInfoMap(Map<String, String> wXPayResultInfoMap)
    {
        WXPayResultInfoMap = wXPayResultInfoMap;
    }

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public boolean isLogin() {
        // True only when the table holds exactly one row. An empty table gives false, and so would
        // two or more rows.
        return App.getDaoSession().getUserDao().count() == LOGIN_USER_ID;
    }

    public String fetchLoginToken() {
        User user = App.getDaoSession().getUserDao().load(LOGIN_USER_ID);
        return user != null ? user.getSession_id() : null;
    }

    public static String checkLogin(Handler handler, int handlerMsgCode) {
        String sport_token = null;
        // When no row exists this returns null and also posts WHAT_NEED_LOGIN to the handler, so
        // callers must handle a null token.
        User user = App.getDaoSession().getUserDao().loadByRowId(LOGIN_USER_ID);
        if (user != null) {
            sport_token = user.getSport_token();
        } else {
            handler.sendEmptyMessage(WHAT_NEED_LOGIN);
        }
        return sport_token;
    }

    public void login(Context context, HashMap<String, String> params, Handler handler) {
        NetWorkHelper.getHelper(context).doStringRequestWithParams("http://203.0.113.1:8080/SportWeb/login/LoginAction_doLogin.action", handler, params, WHAT_LOGIN);
    }



    public boolean saveLoginedUser(User user) {
        // Deleting first keeps the table at one row, which the count check in isLogin depends on.
        clearLoginMember();
        user.setId(LOGIN_USER_ID);
        App.getDaoSession().getUserDao().insert(user);
        return true;
    }

    public boolean updateLoginedUser(User user) {
        // Forcing id 1 makes the update hit the stored row, whatever id the caller's object
        // carried.
        user.setId(LOGIN_USER_ID);
        App.getDaoSession().getUserDao().update(user);
        return true;
    }


    private boolean clearLoginMember() {
        App.getDaoSession().getUserDao().deleteAll();
        return true;
    }

    public User getLoginUser() {
        if (!this.isLogin()) {
            return null;
        } else {
            return App.getDaoSession().getUserDao().load(LOGIN_USER_ID);
        }
    }

    public void login3rd() {
    }

    public void logout() {
        clearLoginMember();
    }

    public void signIn() {
    }

}
