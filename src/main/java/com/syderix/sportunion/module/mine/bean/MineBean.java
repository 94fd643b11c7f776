package com.syderix.sportunion.module.mine.bean;

import com.syderix.sportunion.base.BaseModel;

/**
 * 我的UI显示数据
 *
 */
public class MineBean extends BaseModel {

}
