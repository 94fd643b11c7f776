/*
 * A stadium as shown in lists and recommendations, Serializable with a fixed version id so it can
 * be written with Java serialization. The coordinate and label getters turn missing data into 0 or
 * an empty array, and setSportId fills an empty sport type from the sport id.
 */
package com.syderix.sportunion.module.stadium.bean;

import com.syderix.sportunion.base.BaseModel;
import java.io.Serializable;

/**
 * 推荐/列表中的场馆。字段名即接口 JSON 的键。
 */
public class HotStadiumListBean extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String addr;
    private String img;
    private String tel;
    /**
     * Boxed so an absent value can stay null; getLat and getLon turn null into 0.
     */
    private Double lat;
    private Double lon;
    private String sport_type;
    private String sportId;
    private String typeName;
    private String sportImg;
    /**
     * The three score fields are kept as strings and are not parsed here.
     */
    private String scoreItems;
    private String scoreItemsPoint;
    private String scoreItemsCount;
    private String labels;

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

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public String getSport_type() {
        return sport_type;
    }

    public void setSport_type(String sport_type) {
        this.sport_type = sport_type;
    }

    public String getSportId() {
        return sportId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getSportImg() {
        return sportImg;
    }

    public String getScoreItems() {
        return scoreItems;
    }

    public String getScoreItemsPoint() {
        return scoreItemsPoint;
    }

    public String getScoreItemsCount() {
        return scoreItemsCount;
    }

    /** 0 when unknown. */
    public double getLat() {
        return lat == null ? 0 : lat;
    }

    public double getLon() {
        return lon == null ? 0 : lon;
    }

    /** A stadium without its own sport types takes the one it was opened for. */
    public void setSportId(String sportId) {
        this.sportId = sportId;
        // Fills only an empty sport_type, so call order matters: a later setSport_type overwrites
        // this, while a sport_type set earlier is kept.
        if (sport_type == null || sport_type.length() == 0) {
            sport_type = sportId;
        }
    }

    /** 设施标签，逗号分隔 */
    public String[] getLabels() {
        // "a,b" gives {"a","b"}, "a,,b" keeps an empty middle entry, and trailing commas are
        // dropped by split.
        return labels == null || labels.length() == 0 ? new String[0] : labels.split(",");
    }
}
