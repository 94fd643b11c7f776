/*
 * Binds recommended stadiums to list rows: image, name, address, sport type name and icon, plus a
 * star rating and review count built from comma-separated score strings. A map icon in each row
 * opens MapActivity with the row's bean, unless the bean lacks a positive latitude and longitude,
 * in which case a toast is shown instead. Row views are cached in a ViewHolder kept as the row's
 * tag.
 */
package com.syderix.sportunion.module.stadium.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.module.stadium.bean.HotStadiumListBean;
import com.syderix.sportunion.rate.RatingBar;
import com.syderix.sportunion.ui.MapActivity;
import com.syderix.sportunion.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.NumberFormat;
import java.util.ArrayList;

public class HotRecommendAdapter extends BaseAdapter {

	/**
	 * Reset to empty on each bind and not read anywhere else in the class.
	 */
	private String names = "";
	private Context context;
	private ArrayList<HotStadiumListBean> list;
	private LayoutInflater inflater;

	public HotRecommendAdapter(Context context, ArrayList<HotStadiumListBean> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int i) {

		// Returns the position itself, not the bean, so callers needing row data must read it from
		// the list.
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
			convertView = inflater.inflate(R.layout.hotre_list_item, parent, false);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.phone = (TextView) convertView.findViewById(R.id.phone);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
			holder.ratingbar = (RatingBar) convertView.findViewById(R.id.ratingbar);
			holder.pointTextView = (TextView) convertView.findViewById(R.id.pointTextView);
			holder.countTextView = (TextView) convertView.findViewById(R.id.countTextView);
			holder.typeImageView = (ImageView) convertView.findViewById(R.id.typeImageView);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		ImageLoader.getInstance().displayImage(list.get(position).getImg(),holder.image);
		holder.name.setText(list.get(position).getName());
		holder.address.setText(list.get(position).getAddr());
		this.names = "";
		String typeName = list.get(position).getTypeName();
		holder.phone.setText(typeName);
		ImageLoader.getInstance().displayImage(list.get(position).getSportImg(),holder.typeImageView);

		HotStadiumListBean bean= list.get(position);
		// Any exception while parsing the score strings, such as a non-numeric entry or a missing
		// count, is caught and ignored, so the rating views keep whatever they showed before.
		try {
			// An absent or empty score string clears the stars, score and count, so a recycled row
			// shows no old rating.
			if (bean.getScoreItems() == null || bean.getScoreItems().equals("")) {
				holder.ratingbar.setStar(0);
				holder.pointTextView.setText("");
				holder.countTextView.setText("");
			} else {
				String scoreItemsPoint = bean.getScoreItemsPoint();
				String scoreItemsCount = bean.getScoreItemsCount();
				
				// The average divides the sum of all point entries by how many there are, then by
				// the first count entry. For example, points "40,45,50" and counts "10" give 135 /
				// 3 / 10 = 4.5, shown as "4.5分" with a star value of 5 after rounding.
				String[] scoreItemsPointArr = scoreItemsPoint.split(",");
				String[] scoreItemsCountArr = scoreItemsCount.split(",");
				
				int len = scoreItemsPointArr.length;
				// Only the first entry of the count string is used; the same number is shown as
				// the review total.
				int count = Integer.parseInt(scoreItemsCountArr[0]);
				int point = 0;
				for (int i = 0; i < scoreItemsPointArr.length; i++) {
					point = point+Integer.parseInt(scoreItemsPointArr[i]);
				}
				double dPoint = point*1.0/len/count;
				
				
				// Formatting to one decimal and then parsing the text back makes the stars round
				// the value the user sees rather than the raw average.
				NumberFormat df = NumberFormat.getNumberInstance();
				df.setMaximumFractionDigits(1);

		        String sPoint = df.format(dPoint);
				
				holder.ratingbar.setStar(Math.round(df.parse(sPoint).doubleValue()));
				holder.pointTextView.setText(sPoint+"分");
				holder.countTextView.setText(" (累计评价 "+count+")");
			}
		} catch (Exception e) {
		}
		
		// Looked up on each bind instead of being cached in the holder; its listener is replaced
		// each time so it always refers to the current position.
		ImageView image = (ImageView) convertView.findViewById(R.id.addressImageView);

		image.setClickable(true);
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A latitude or longitude of zero or below counts as missing, so coordinates with
				// a negative value also get the toast.
				if(list.get(position).getLat() <=0 || list.get(position).getLon() <= 0){
					ToastUtils.show("缺少位置信息,未能定位");
					return;
				}
				Intent i = new Intent(context, MapActivity.class);
				i.putExtra("bean", list.get(position));
				context.startActivity(i);
			}
		});

		return convertView;
	}

	private class ViewHolder {
		public TextView name, address, phone, countTextView, pointTextView;
		public ImageView image, typeImageView;
		public RelativeLayout layout;
		public RatingBar ratingbar;

	}
}
