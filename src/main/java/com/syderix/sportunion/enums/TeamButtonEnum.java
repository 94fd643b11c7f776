/*
 * Team button states, each with a numeric code and a display label that toString returns.
 */
package com.syderix.sportunion.enums;

/**
 * 战队按钮状态
 */
public enum TeamButtonEnum {

	UNKOWN(-1, "未知"), 
	EXIT(1, "退出战队"), 
	LIST(2, "申请名单");
	
	private String desc;
	public int code;

	private TeamButtonEnum(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	/**
	 * Codes 1 and 2 map to EXIT and LIST; anything else, including -1, gives UNKOWN.
	 */
	public static TeamButtonEnum getEnumByCode(int code) {
		switch (code) {
		case 1:
			return EXIT;
		case 2:
			return LIST;
		default:
			return UNKOWN;
		}
	}
	
	public int getCode() {
		return code;
	}

	public String toString() {
		return desc;
	}

}
