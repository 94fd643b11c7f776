/*
 * Fills a grid or list of sport entries, each showing an icon and a name, and turns a tap on the
 * icon into navigation. Tapping the entry whose id is "9999" opens CommonSportTypeShowActivity.
 * Tapping any other entry opens StadiumActivity with its id and name as extras. When the tapped
 * bean's page tag is "CommonSportTypeShowActivity", the hosting activity is finished after the new
 * one starts.
 */
package com.syderix.sportunion.module.stadium.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.bean.SportBean;
import com.syderix.sportunion.module.stadium.ui.CommonSportTypeShowActivity;
import com.syderix.sportunion.module.stadium.ui.StadiumActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AppAdapter extends BaseAdapter {

	public static final int APP_PAGE_SIZE = 8;
	private PackageManager pm;
	private Context mContext;
	private List<SportBean> mList;

	/**
	 * The list is kept by reference, so later changes to it appear once the list view refreshes;
	 * the index argument is not stored.
	 */
	public AppAdapter(Context context, List<SportBean> apps, int index) {
		this.mContext = context;
		pm = context.getPackageManager();
		this.mList = apps;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.app_item, parent, false);
		}
		ImageView appicon = (ImageView) convertView.findViewById(R.id.ivAppIcon);
		// The icon is requested only for a non-null, non-empty URL; otherwise no load is started
		// for this row.
		if (mList.get(position).getIconUrl() != null && !mList.get(position).getIconUrl().equals("")) {
			ImageLoader.getInstance().displayImage(mList.get(position).getIconUrl(), appicon);

		}

		TextView appname = (TextView) convertView.findViewById(R.id.tvAppName);
		appname.setText(mList.get(position).getName());

		// A new listener is set on every bind, so a recycled row reacts to its current position
		// rather than the one it was first created for.
		appicon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SportBean sb = mList.get(position);
				if ("9999".equals(mList.get(position).getId())) {
					Intent intent = new Intent(mContext, CommonSportTypeShowActivity.class);
					mContext.startActivity(intent);
					// The cast relies on the adapter's context being that activity whenever a bean
					// carries this tag.
					if ("CommonSportTypeShowActivity".equals(sb.getFromPageTag())) {
						((CommonSportTypeShowActivity) mContext).finish();
					}
				} else {
					Intent intent = new Intent(mContext, StadiumActivity.class);
					intent.putExtra("sport_id", mList.get(position).getId());
					intent.putExtra("sport_name", mList.get(position).getName());
					mContext.startActivity(intent);
					if ("CommonSportTypeShowActivity".equals(sb.getFromPageTag())) {
						((CommonSportTypeShowActivity) mContext).finish();
					}
				}

			}
		});

		return convertView;
	}

}
