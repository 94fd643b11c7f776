/*
 * Null-tolerant checks for empty strings and phone numbers.
 */
package com.syderix.sportunion.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {

    /** 手机号：1开头的11位数字 */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * The number needs exactly 11 digits, a leading 1 and a second digit from 3 to 9:
     * "13800000000" passes, while "12800000000" and "1380000000" fail. Null gives false.
     */
    public static boolean isPhone(String s) {
        return s != null && PHONE.matcher(s).matches();
    }
}
