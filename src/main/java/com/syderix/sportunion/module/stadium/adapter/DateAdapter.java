/*
 * Shows a row of date cells, each with a day label and a date string, and marks one cell as
 * selected. The selected position is held in index, which starts at 0, so the first cell is
 * highlighted until setIndex is called. The selected cell gets a blue background and white text;
 * all others get the item drawable and black text.
 */
package com.syderix.sportunion.module.stadium.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.module.stadium.bean.DateBean;

import java.util.List;

public class DateAdapter extends BaseAdapter {
	private Context context;
	private List<DateBean> dateList;
	private int index ;
	private int screenWidth=0;
	
	public DateAdapter(Context context,int screenWidth,List<DateBean> dateList){
		this.context=context;
		this.screenWidth=screenWidth;
		this.dateList=dateList;
	}
	@Override
	public int getCount() {
		return dateList!=null?dateList.size():0;
	}

	@Override
	public Object getItem(int position) {
		return dateList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Both branches set the background and both text colours, so a recycled cell never keeps the
	 * highlight of the position it showed before.
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DateViewHolder viewHolder = null;
		if (convertView == null) {
			// Inflated with no parent, so the root layout params of date_layout are not resolved
			// against the list.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.date_layout, null);
			viewHolder = new DateViewHolder();
			viewHolder.no_price_ll=(LinearLayout)convertView.findViewById(R.id.no_price_ll);
			viewHolder.day_1_text = (TextView) convertView.findViewById(R.id.day_1_text);
			viewHolder.day_2_text = (TextView) convertView.findViewById(R.id.day_2_text);
			convertView.setTag(viewHolder);	
		} else {
			viewHolder = (DateViewHolder) convertView.getTag();
		}
		viewHolder.day_1_text.setText(dateList.get(position).getDay());
		viewHolder.day_2_text.setText(dateList.get(position).getDateStr());
		if (index == position) {
			viewHolder.no_price_ll.setBackgroundColor(context.getResources().getColor(R.color.line_blue));
			viewHolder.day_1_text.setTextColor(Color.WHITE);
			viewHolder.day_2_text.setTextColor(Color.WHITE);
		}else {
			viewHolder.no_price_ll.setBackgroundResource(R.drawable.date_item_bg);
			viewHolder.day_1_text.setTextColor(Color.BLACK);
			viewHolder.day_2_text.setTextColor(Color.BLACK);
		}
		return convertView;
	}
	
	/**
	 * Only stores the position; cells recolour when the list next asks for views, for example
	 * after notifyDataSetChanged on this adapter.
	 */
	public void setIndex(int index) {
		this.index = index;
	}
	
	public class DateViewHolder {
		public TextView day_1_text;
		public TextView day_2_text;
		public LinearLayout no_price_ll;
		 
	}
}
