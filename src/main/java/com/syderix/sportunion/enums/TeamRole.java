/*
 * Team member roles that can be looked up by numeric code or by display label; toString returns
 * the label, and that label is what getEnum matches against.
 */
package com.syderix.sportunion.enums;

/**
 * 战队成员角色枚举
 */
public enum TeamRole {

	UNKOWN(-1, "未知"), 
	MEMBER(1, "队员"), 
	CAPTAIN(2, "队长");
	
	private String desc;
	public int code;

	private TeamRole(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	/**
	 * Compares desc with each role's label; null or any other text returns UNKOWN without
	 * throwing.
	 */
	public static TeamRole getEnum(String desc) {
		if (MEMBER.toString().equals(desc)) {
			return MEMBER;
		} else if (CAPTAIN.toString().equals(desc)) {
			return CAPTAIN;
		} else {
			return UNKOWN;
		}
	}

	/**
	 * 1 is MEMBER, 2 is CAPTAIN and every other code is UNKOWN.
	 */
	public static TeamRole getEnumByCode(int code) {
		switch (code) {
		case 1:
			return MEMBER;
		case 2:
			return CAPTAIN;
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
