/*
 * Integer gender codes, 1 for male and 2 for female, held on a CommonBean subclass.
 */
package com.syderix.sportunion.base.standard;

import com.syderix.sportunion.bean.CommonBean;

/**
 * 性别枚举值
 */
public class GenderType extends CommonBean {

	public static final int MALE = 1;
	public static final int FEMALE = 2;
	
}
