/*
 * Declares an empty class with no members yet.
 */
package com.syderix.sportunion.utils;

public class CheckUtils {
}
