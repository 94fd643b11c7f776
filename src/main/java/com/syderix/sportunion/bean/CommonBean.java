/*
 * Plain id/name pair. It has a no-arg constructor and setters, so it can be built empty and filled
 * later or made in one call.
 */
package com.syderix.sportunion.bean;

/**
 * 字典项：id 与名称
 */
public class CommonBean {

    private String id;
    private String name;

    public CommonBean() {
    }

    public CommonBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
