/*
 * Places one marker per stadium from the ArrayList in the "bean" extra, then fits the camera to
 * all placed markers with 50 pixels of padding.
 */
package com.syderix.sportunion.ui;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.syderix.sportunion.module.stadium.bean.HotStadiumListBean;

import java.util.ArrayList;

/**
 * 地图上标出列表中所有有位置的场馆（extra "bean"：ArrayList&lt;HotStadiumListBean&gt;）
 */
public class MapMutilPointsActivity extends MapActivity {

	@Override
	@SuppressWarnings("unchecked")
	protected void addMarkers(AMap map) {
		setTitle("场馆分布");
		ArrayList<HotStadiumListBean> list = (ArrayList<HotStadiumListBean>) getIntent().getSerializableExtra("bean");
		LatLngBounds.Builder bounds = new LatLngBounds.Builder();
		int count = 0;
		for (HotStadiumListBean bean : list) {
			// Only stadiums with both coordinates above zero are drawn, so 0,0 or any negative
			// latitude or longitude is skipped.
			if (bean.getLat() > 0 && bean.getLon() > 0) {
				LatLng position = new LatLng(bean.getLat(), bean.getLon());
				map.addMarker(new MarkerOptions().position(position).title(bean.getName()));
				bounds.include(position);
				count++;
			}
		}
		// When nothing qualified, the bounds are never built and the camera keeps its default
		// position.
		if (count > 0) {
			map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
		}
	}
}
