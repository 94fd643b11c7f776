/*
 * Linear lookups over CommonBean lists that translate between id and name in either direction or
 * collect all names in list order.
 */
package com.syderix.sportunion.helper;

import com.syderix.sportunion.bean.CommonBean;

import java.util.Iterator;
import java.util.List;

public class CommonBeanHelper {
	
	/**
	 * 根据ID获取NAME
	 * @param list
	 * @param Id
	 * @return
	 *
	 */
	public static String getName(List<CommonBean> list, String Id){
		// Returns the name of the first bean whose id equals Id, or null when Id is null or
		// nothing matches; with a null Id the list is never read.
		String name = null;
		if (Id != null) {
			for (CommonBean commonBean : list) {
				if (Id.equals(commonBean.getId())) {
					name = commonBean.getName();
					return name;
				}
			}
		}
		
		return name;
	}
	
	
	/**
	 * 根据Name获取ID。
	 * @param list
	 * @param name
	 * @return
	 *
	 */
	public static String getId(List<CommonBean> list, String name){
		// Same search keyed on name; when several beans share a name, the first one's id wins.
		String id = null;
		if (name != null) {
			for (CommonBean commonBean : list) {
				if (name.equals(commonBean.getName())) {
					id = commonBean.getId();
					return id;
				}
			}
		}
		return id;
	}
	
	
	
	
	
	
	public static String[] getNames(List<CommonBean> list) {
		// One slot per bean in list order; an empty list gives an empty array.
		String[] results = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			results[i] = list.get(i).getName();
		}
		return results;
	}

}
