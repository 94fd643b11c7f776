/*
 * Inflates battle_contact_layout and keeps its six TextViews, two sets of phone, QQ and WeChat
 * fields. setContent fills all six in a single call, and each argument goes to the field of the
 * same name.
 */
package com.syderix.sportunion.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderix.sportunion.R;

public class ContactWayView extends LinearLayout {
	
	private Context context;
	private View view;
	
	private TextView phone1;
	private TextView qq1;
	private TextView wechat1;
	private TextView phone2;
	private TextView qq2;
	private TextView wechat2;

	public ContactWayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.battle_contact_layout, this);
		phone1=(TextView) view.findViewById(R.id.phone1);
		qq1=(TextView) view.findViewById(R.id.qq1);
		wechat1=(TextView) view.findViewById(R.id.wechat1);
		phone2=(TextView) view.findViewById(R.id.phone2);
		qq2=(TextView) view.findViewById(R.id.qq2);
		wechat2=(TextView) view.findViewById(R.id.wechat2);
	}
	
	/**
	 * Every field is overwritten on each call, so to change one value the caller must pass the
	 * other five again.
	 */
	public void setContent(String phone1,String qq1,String wechat1,String phone2,String qq2,String wechat2){
		this.phone1.setText(phone1);
		this.qq1.setText(qq1);
		this.wechat1.setText(wechat1);
		this.phone2.setText(phone2);
		this.qq2.setText(qq2);
		this.wechat2.setText(wechat2);
	}
	
	

}
