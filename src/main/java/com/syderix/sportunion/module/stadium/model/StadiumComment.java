package com.syderix.sportunion.module.stadium.model;

/**
 * 场馆详情页下方的一条评价
 */
public class StadiumComment {
}
