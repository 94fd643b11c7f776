/*
 * Text cell that switches between an unselected and a selected border background each time myClick
 * is called.
 */
package com.syderix.sportunion.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.Toast;

import com.syderix.sportunion.R;
import com.syderix.sportunion.module.stadium.bean.SubOrderBean;

import java.util.ArrayList;

public class TextItem extends TextView {
	private boolean chosen = false;
	private Context context = null;
	
	public TextItem(Context context) {
		super(context);
		this.context = context;
		
	}
	
	public TextItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	/**
	 * Deselecting always succeeds. Selecting only succeeds while the caller's list holds fewer
	 * than 12 entries. For example, with 12 entries the cell stays unselected, shows a toast and
	 * returns false. The list is only read for its size.
	 */
	public boolean myClick(ArrayList<SubOrderBean> co_list){
		if(chosen){
			chosen = false;
			this.setBackgroundResource(R.drawable.linearlayout_border_bg);
		}else{
			if (co_list.size() < 12) {
				chosen= true;
				this.setBackgroundResource(R.drawable.linearlayout_border_bg2);
			}else {
				Toast.makeText(context, "最多只能预定12张票", Toast.LENGTH_SHORT).show();
			}
			
		}
		return chosen;
	}
	
	
}
