/*
 * Application states, each with a numeric code and a display label; getEnum maps a code back, and
 * toString returns the label rather than the constant name.
 */
package com.syderix.sportunion.enums;

/**
 * 申请状态
 */
public enum ApplyState {

	UNKOWN(-1, "未知"), 
	APPLING(0, "申请中"), 
	JOINED(1, "已加入"), 
	NOT_APPLING_OR_JOINED(2, "申请加入");
	
	private String desc;
	public int code;

	private ApplyState(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	/**
	 * Any code other than 0, 1 and 2, including -1, yields UNKOWN.
	 */
	public static ApplyState getEnum(int code) {
		switch (code) {
		case 0:
			return APPLING;
		case 1:
			return JOINED;
		case 2:
			return NOT_APPLING_OR_JOINED;
		default:
			return UNKOWN;
		}
	}

	public String toString() {
		return desc;
	}

}
