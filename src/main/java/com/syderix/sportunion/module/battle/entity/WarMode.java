/*
 * Holds two int codes for the duel mode, 0 and 1, with no behavior.
 */
package com.syderix.sportunion.module.battle.entity;

/**
 * 约战模式：个人或团队
 */
public class WarMode {
    public static final int INDIVIDUAL = 0;
    public static final int TEAM = 1;
}
