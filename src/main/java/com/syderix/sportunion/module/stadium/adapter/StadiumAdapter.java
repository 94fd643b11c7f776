/*
 * Binds stadium search results to list rows showing avatar image, name, address, the names of the
 * sports offered, remaining venue count and straight-line distance from the device. Sport names
 * come from looking up each comma-separated id in MetaProvider.sportList. The distance comes from
 * AMapUtils, using the GPS position held by App. Row views are cached in a ViewHolder stored as
 * the row's tag.
 */
package com.syderix.sportunion.module.stadium.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.android.volley.toolbox.NetworkImageView;
import com.syderix.sportunion.R;
import com.syderix.sportunion.base.App;
import com.syderix.sportunion.helper.CommonBeanHelper;
import com.syderix.sportunion.helper.MetaProvider;
import com.syderix.sportunion.module.stadium.bean.StadiumBean;
import com.syderix.sportunion.net.NetWorkHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class StadiumAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<StadiumBean> list;
	private LayoutInflater inflater;
	private Intent intent;

	public StadiumAdapter(Context context, ArrayList<StadiumBean> list) {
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
			convertView = inflater.inflate(R.layout.stadium_list_item, parent, false);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.mlie = (TextView) convertView.findViewById(R.id.mlie);
			holder.sports = (TextView) convertView.findViewById(R.id.sports);
			holder.rest = (TextView) convertView.findViewById(R.id.rest);
			holder.image = (NetworkImageView) convertView.findViewById(R.id.image);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			// For a recycled row, the holder's image view goes through refreshHolder before a new
			// image is loaded into it further down.
			NetWorkHelper.getHelper(context).refreshHolder(holder.image);
		}
		// getSportId must not be null, since split is called on it. Each looked-up name is
		// followed by a space, so ids "1,3" whose names are A and B give "A B ".
		String[] ids = list.get(position).getSportId().split(",");
		String sport = "";
		for (int i = 0; i < ids.length; i++) {
			sport += CommonBeanHelper.getName(MetaProvider.sportList, ids[i]) + " ";
		}
		holder.sports.setText(sport);
		NetWorkHelper.getHelper(context).loadImage(list.get(position).getStadium_avatar(), holder.image, R.drawable.image_bg, R.drawable.image_bg);
		holder.name.setText(list.get(position).getStadium_name());
		LatLng start = new LatLng(App.getGpsLatitude(), App.getGpsLongitude());

		// Distance is shown only when the stadium has a latitude and the device's GPS latitude is
		// above 0; otherwise the view is hidden, and a reused row shows it again.
		if (list.get(position).getStadium_lat() != null && App.getGpsLatitude() > 0) {
			LatLng end = new LatLng(list.get(position).getStadium_lat(), list.get(position).getStadium_lon());
			// calculateLineDistance returns metres; dividing by 1000 and formatting with "#.#"
			// keeps at most one decimal, so 2345 m shows as "2.3km" and 2000 m as "2km".
			float mile = AMapUtils.calculateLineDistance(start, end);
			holder.mlie.setVisibility(View.VISIBLE);
			DecimalFormat df = new DecimalFormat("#.#");
			holder.mlie.setText(df.format(mile / 1000.0f)+"km");
		} else {
			holder.mlie.setVisibility(View.GONE);
		}

		holder.rest.setText("剩余" + list.get(position).getRest() + "场地");
		holder.address.setText(list.get(position).getStadium_addr());
		
		return convertView;
	}

	private class ViewHolder {
		public TextView name, address, rest, mlie, sports;
		public NetworkImageView image;
		public RelativeLayout layout;

	}
}
