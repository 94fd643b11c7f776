/*
 * Holds a sport type's icon, name and id, which are fixed at construction. It also carries an icon
 * url and a tag for the page it came from; both are optional and stay null until set.
 */
package com.syderix.sportunion.bean;

import android.graphics.drawable.Drawable;

/**
 * 运动类型图标项
 */
public class SportBean {

    private Drawable icon;
    private String name;
    private String id;
    private String iconUrl;
    private String fromPageTag;

    public SportBean(Drawable icon, String name, String id) {
        this.icon = icon;
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getFromPageTag() {
        return fromPageTag;
    }

    public void setFromPageTag(String fromPageTag) {
        this.fromPageTag = fromPageTag;
    }
}
