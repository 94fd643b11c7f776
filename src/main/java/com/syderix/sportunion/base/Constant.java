/*
 * Groups app-wide constants into static nested holder classes: fallback location values, shared
 * strings, string keys and challenger-type codes. Every value is a compile-time constant, so javac
 * copies it into the classes that use it, and changing one means recompiling those callers.
 */
package com.syderix.sportunion.base;

/**
 * 键值常量类
 */
public class Constant {
	
	/**
	 *定位信息，当获取不到时时使用 
	 */
	public static class LOC {
		public static final String DEFAULT_CITY_CODE = "300000";
		public static final String DEFAULT_CITY_NAME = "天津";
	}
	
	public static class STR{
		/**
		 * Also returned by LocationHelper's distance description when no usable distance can be
		 * shown.
		 */
		public static final String UNKOWN = "未知";
		public static final String BLANK = "";
		public static final String SPACE = " ";
	}
	
	/**
	 * Plain string keys shared across the app; a key must match exactly on the writing and reading
	 * side.
	 */
	public static class Key {

		public static final String TEAM_ID = "team_id";
		public static final String TEAM_NAME = "team_name";
		public static final String TEAM_NOTE = "team_note";
		public static final String TEAM_MAX_MEMBERS = "team_personnel_max";
		public static final String BEAN = "bean";
		public static final String DEVICE_ID = "device_id";
		public static final String SESSION_ID = "session_id";
		public static final String USER_ID = "user_id";
		public static final String USER_GENDER = "user_gender";
		public static final String USER_NICKNAME = "user_nickname";
		public static final String USER_AVATAR = "user_avatar";
		public static final String USER_STATE = "user_state";
		public static final String USER_ROLE = "user_role";
		public static final String RESERVATION_TIME = "reservation_time";
		public static final String STADIUM_ID = "stadium_id";
		public static final String STADIUM_COMMENT = "stadium_comment";
		public static final String SPORT_NAME = "sport_name";
		public static final String SPORT_ID = "sport_id";
		public static final String TRAINING_ID = "training_id";
		
		public static final String PAGE = "page"; // 分页参数
		public static final String RESULT = "result"; // 分页参数
	}
	
	/**
	 * 应战类型
	 */
	public static class BattleType {
		/**
		 * Codes run from 1 to 3; no zero value is defined.
		 */
		public static final int INDIVIDUAL = 1; //个人挑战者
		public static final int TEAM = 2;//队员挑战者
		public static final int BOSS = 3;//BOSS挑战者
	}
	
}
