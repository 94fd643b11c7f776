/*
 * Holds one message record in public fields: an icon resource id, three strings and a SlideView
 * reference.
 */
package com.syderix.sportunion.module.stadium.bean;

import com.syderix.sportunion.base.BaseModel;
import com.syderix.sportunion.widgets.SlideView;

// 消息记录的一个项目
public class MessageItem extends BaseModel
{
	public int iconRes;
	public String title;
	public String msg;
	public String time;

	public SlideView slideView;
}
