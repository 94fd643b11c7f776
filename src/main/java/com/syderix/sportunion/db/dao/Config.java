/*
 * Key/value row of the CONFIG table, whose fields ConfigDao reads and writes directly.
 */
package com.syderix.sportunion.db.dao;

/**
 * 配置项（greenDAO 实体）
 */
public class Config {

    Long id;
    String key;
    String value;
}
