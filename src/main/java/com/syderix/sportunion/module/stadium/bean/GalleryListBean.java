/*
 * One picture of a stadium's gallery, held as its image string.
 */
package com.syderix.sportunion.module.stadium.bean;

import com.syderix.sportunion.base.BaseModel;

/**
 * 场馆图集中的一张图片
 */
public class GalleryListBean extends BaseModel {

    private String img;

    public String getImg() {
        return img;
    }
}
