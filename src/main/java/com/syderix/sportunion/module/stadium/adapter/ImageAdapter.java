/*
 * Backs an image gallery in which each item is a map holding "img", "title" and "url". Each cell
 * loads its image through NetWorkHelper, and a tap opens CommonWebViewActivity with that item's
 * title and url.
 */
package com.syderix.sportunion.module.stadium.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.NetworkImageView;
import com.syderix.sportunion.R;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.ui.webview.CommonWebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	
	private List<Map<String, String> > list = new ArrayList<Map<String, String>>();

	public ImageAdapter(Context c, List<Map<String, String>> _list) {
		mContext = c;
		mInflater = (LayoutInflater) c
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		list = _list;
		 
	}

	public int getCount() {
		// With a null or empty list the count is Integer.MAX_VALUE rather than 0; getView then
		// binds no image, and the click listener gets an empty map, so the activity starts with
		// null title and url.
		return list != null && list.size() > 0 ? list .size() : Integer.MAX_VALUE;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.image_item,null);
			viewHolder.image = (NetworkImageView) convertView.findViewById(R.id.imgView);
			convertView.setTag(viewHolder); 
		}else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		Map<String, String> dataMap = new HashMap<String, String>();
		// The bounds check stops positions past the end of the list from throwing; those positions
		// keep the empty map created above.
		if(list != null  && list.size() > position){
			dataMap = list.get(position);
			// Null or empty "img" values clear the image a reused row showed.
			if(dataMap.get("img") != null && !dataMap.get("img").equals("")){
				NetWorkHelper.getHelper(mContext).loadImage(dataMap.get("img"), viewHolder.image);
			}else {
				NetWorkHelper.getHelper(mContext).loadImage(null, viewHolder.image);
			}
		}
		
		// A final copy is needed for the anonymous listener; each bind sets a new listener, so a
		// recycled cell opens its current item.
		final Map<String, String> fDataMap = dataMap;
		viewHolder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, CommonWebViewActivity.class);
				intent.putExtra("title", fDataMap.get("title"));
				intent.putExtra("url", fDataMap.get("url"));
				mContext.startActivity(intent);
			}
		});
		
		return convertView;
	}
	
	private class ViewHolder{
		NetworkImageView image;
	}
}
