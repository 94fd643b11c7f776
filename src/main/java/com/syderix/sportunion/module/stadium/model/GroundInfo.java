/*
 * Plain data holder for one session: its id, state and integer price.
 */
package com.syderix.sportunion.module.stadium.model;

import com.syderix.sportunion.base.BaseModel;

public class GroundInfo extends BaseModel{

    private int id;//场次id
    private int state;//场次状态
    private int price;//价格
}
