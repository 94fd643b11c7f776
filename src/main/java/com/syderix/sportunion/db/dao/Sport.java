/*
 * Named sport type row of the SPORT table, read and written field by field by SportDao.
 */
package com.syderix.sportunion.db.dao;

/**
 * 运动类型（greenDAO 实体）
 */
public class Sport {

    Long id;
    String name;
}
