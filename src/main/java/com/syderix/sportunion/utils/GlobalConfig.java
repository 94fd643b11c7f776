/*
 * Holds the server ID that IdGenerator ORs into the low bits of each ID.
 */
package com.syderix.sportunion.utils;

public class GlobalConfig {

    protected static int servid = 1;
}
