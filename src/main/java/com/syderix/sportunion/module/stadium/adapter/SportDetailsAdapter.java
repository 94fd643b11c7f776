/*
 * Lists daily booking rows for a venue, showing date, weekday, price and remaining count. The id
 * given at construction decides how the count is shown. For "3", every row reads a fixed
 * availability text and tv1 and tv2 are hidden. For any other id, the rest value is shown, with
 * "0" replaced by "--".
 */
package com.syderix.sportunion.module.stadium.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.module.stadium.bean.GroundBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SportDetailsAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<GroundBean> list;
	private LayoutInflater inflater;
	private String id;

	public SportDetailsAdapter(Context context, ArrayList<GroundBean> list,String id) {
		this.context = context;
		this.list = list;
		this.id = id;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int i) {

		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sportdetails_list_item, parent, false);
			holder = new ViewHolder();
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.week = (TextView) convertView.findViewById(R.id.week);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.count = (TextView) convertView.findViewById(R.id.count);
			holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The first two rows are coloured orange and the others gray; both branches set the
		// colour, so recycled rows never carry the wrong one.
		if(position<2){
			holder.date.setTextColor(context.getResources().getColor(R.color.text_organe));
			holder.week.setTextColor(context.getResources().getColor(R.color.text_organe));
		}else {
			holder.date.setTextColor(context.getResources().getColor(R.color.text_gray));
			holder.week.setTextColor(context.getResources().getColor(R.color.text_gray));
		}
		holder.date.setText(list.get(position).getDate());
		holder.week.setText("星期"+list.get(position).getDay());
		// A null price clears the text, so a recycled row does not keep another row's price.
		if(list.get(position).getPrice()!=null){
			holder.price.setText("￥"+list.get(position).getPrice());
		}else {
			holder.price.setText("");
		}
		
		// id must be non-null, since equals is called on it; because it is fixed for the adapter's
		// lifetime, the hidden tv1 and tv2 never need to be shown again.
		if(id.equals("3")){
			holder.count.setText("场地充足");
			holder.tv1.setVisibility(View.GONE);
			holder.tv2.setVisibility(View.GONE);
		}else {
			holder.count.setText("0".equals(list.get(position).getRest())?"--":list.get(position).getRest());
		}
		
		
		
		return convertView;
	}

	private class ViewHolder {
		public TextView date, week, price, count, tv1, tv2;

	}
	
	//日期字符串(yyyy/MM/dd)转换成星期
	public String getWeekOfDate(String timeString){
		// Parses a string in yyyy/MM/dd form and formats it with pattern "E", which gives the
		// short weekday name in the default locale; on a parse failure the stack trace is printed
		// and null is returned.
		String week = null; 
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        Date d;
		try {
			d = format.parse(timeString);
			SimpleDateFormat sdf2 = new SimpleDateFormat("E");
	        week = sdf2.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
        
		return week;
	}
}
