/*
 * Static helpers for the stadium screens: request builders that pass a URL and the caller's
 * Handler to NetWorkHelper, a two-button confirm dialog, weekday names for dates, and a blocking
 * image download. The request methods only start a request, and the result reaches the caller
 * through the Handler it passed in.
 */
package com.syderix.sportunion.module.stadium;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.net.NetWorkHelper;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import m.framework.utils.Utils;

/**
 * 工具类,暂时将 所有页面 所需要的请求封装在此
 * */
public class StadiumUtils {

	/**
	 * HOST地址---数据请求地址
	 */
	private static final String BASEPAHT = "http://203.0.113.1:8080/SportWeb/";

	 /**
     * 提示对话框(可关闭)
     *
     * @param activity
     * @param message
     *            (设置Message)
     * @param ok
     *            确定按钮的回调
     * @param cancel
     *            取消按钮的回调
     */
    public static void confirmDialog(Context activity, String message,
    		DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        // The dialog is shown at once; a null listener still lets its button close the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("信息提示").setMessage(message)
                .setPositiveButton("确定", ok)
                .setNegativeButton("取消", cancel).show();
    }

	/**
	 * 获取分类列表
	 * @param context
	 * @param handler
	 */
	public static void initGenerateSportsType(Context context, Handler handler) {
		NetWorkHelper.getHelper(context).doStringRequest(
				BASEPAHT + "SportWeb/sportcategory/SportcategoryAction_getSportCategory.action"
				,handler);
	};

	/**
	 * 获取精彩活动
	 * @param context
	 * @param handler
	 * @param page 可变参数(page)
	 */
	public static void initGenerateHotActivity(Context context, Handler handler,int type,String page) {
		// The type is always sent and the page only when it is non-empty, so type 2 with a null
		// page gives "?type=2".
		String params	= "?type="+type;
		if(!Utils.isNullOrEmpty(page)){
			params	= params	+ "&page="+page;
		}
		NetWorkHelper.getHelper(context).doStringRequest(
				BASEPAHT + "SportWeb/cms/CmsAction_getArticleList.action"+params
				,handler);
	};


	/**
	 * 获取场馆列表信息
	 * @param context
	 * @param handler
	 * @param stadiumId
	 */
	public static void getStadiumInfo(Context context, Handler handler,String stadiumId) {
		// The login token from UserManager is sent as session_id with the stadium id, so this
		// request is tied to the current user.
		String params = "?stadiumId=" + stadiumId+"&session_id=" + UserManager.getInstance().fetchLoginToken();
		NetWorkHelper.getHelper(context).doStringRequest(BASEPAHT + "SportWeb/Stadium/StadiumAction_getStadiumById.action" + params, handler);
	}

	/**
	 * 根据一个日期，返回是星期几的字符串
	 *
	 * @param sdate
	 * @param format
	 * @return
	 */
	public static String getWeekOfDate(String sdate,String format) {
		// 再转换为时间
		Date date = null;
		try {

			// The pattern comes from the caller, for example "yyyy-MM-dd", and any parse failure
			// or bad pattern is swallowed so that null is returned.
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			date = sdf.parse(sdate);
			return  getWeekOfDate(date);
		} catch (Exception e) {
		}
		return null;
	}



	/**
	 * 根据一个日期，返回是星期几的字符串
	 *
	 * @param date
	 * @return
	 */
	public static String getWeekOfDate(Date date) {
		String[] weekDaysName = { "日", "一", "二", "三", "四", "五", "六" };
		String[] weekDaysCode = { "0", "1", "2", "3", "4", "5", "6" };
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		//一周的第几天
		int intWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		return weekDaysName[intWeek];
	}
	/**
	 * 根据图片地址返回Drawable
	 * @param imageUrl 图片地址
	 * @return
	 */
	public static Drawable loadImageFromWebOperations(String imageUrl) {
		// This reads the image over the network in the calling thread, so it must not run on
		// Android's main thread. The try block closes the stream, and any failure returns null.
		try (InputStream in = (InputStream) new URL(imageUrl).getContent()) {
			Drawable d = Drawable.createFromStream(in, null);
			return d;
		} catch (Exception e) {
			return null;
		}
	}

}
