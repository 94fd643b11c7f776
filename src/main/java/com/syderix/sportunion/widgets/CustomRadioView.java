/*
 * Lays out the fixed data options as equal-width text cells in one row and tracks which one was
 * tapped. initRadios builds the cells, and onClick recolours them and records the choice.
 */
package com.syderix.sportunion.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CustomRadioView extends LinearLayout implements View.OnClickListener{
	private String[] data;
	private int radioCount=2;
	private List<TextView> mRadioList=new ArrayList<TextView>();
	private int selectedColor=Color.RED;
	private int defaultColor=Color.BLUE;
	/**
	 * -1 means no option has been tapped yet; onClick sets it to the tapped child's index.
	 */
	private int mSelectedPosition=-1;
	public CustomRadioView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initRadios(context);
	}
	
	public CustomRadioView(Context context) {
		super(context);
		initRadios(context);
	}

	private void initRadios(Context context){
		data=new String[]{"个人","战队"};
		for(int i=0;i<data.length;i++){
			TextView tv=new TextView(context);
			LayoutParams p=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// Weight 1 on each cell splits the row evenly between the options. Every cell starts
			// green until the first tap.
			p.weight=1;
			p.leftMargin=4;
			p.rightMargin=4;
			p.topMargin=4;
			p.bottomMargin=4;
			tv.setLayoutParams(p);
			tv.setGravity(Gravity.CENTER);
			tv.setBackgroundColor(Color.GREEN);
			tv.setTag(i);
			tv.setText(data[i]);
			this.addView(tv);
			mRadioList.add(tv);
			tv.setOnClickListener(this);
		}
	}
	@Override
	public void onClick(View v) {
		// Matches the clicked view by identity against the first data.length children, turning it
		// red and all others blue. This relies on the options being the only children, added in
		// order.
		for(int i=0;i<data.length;i++){
			if(this.getChildAt(i)==v){
				this.getChildAt(i).setBackgroundColor(selectedColor);
				mSelectedPosition=i;
			}else{
				this.getChildAt(i).setBackgroundColor(defaultColor);
			}
		}
	}

}
