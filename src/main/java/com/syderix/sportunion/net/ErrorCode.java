/*
 * Integer codes read from a reply's code field and carried to handlers in Message.arg2.
 */
package com.syderix.sportunion.net;

/**
 * 0：成功
 * -1:未知
 * 9:需要登录
 */
public class ErrorCode {
  public final static int OK = 0;
  public final static int UNKONW = -1;

  public final static int NEEDLOGIN = 9;
}
