/*
 * Shows a 2D AMap map and hands it to addMarkers right after the map view is created. The base
 * version places one marker for the stadium in the "bean" extra, titles the screen with its name
 * and centres the camera on it at zoom 15. Subclasses override addMarkers to draw something else,
 * and the map view's lifecycle is driven by forwarding onCreate, onResume, onPause and onDestroy.
 */
package com.syderix.sportunion.ui;

import android.os.Bundle;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.module.stadium.bean.HotStadiumListBean;
import com.syderix.sportunion.module.stadium.bean.StadiumBean;

import java.io.Serializable;

/**
 * 地图上标出场馆（extra "bean"：HotStadiumListBean 或 StadiumBean）
 */
public class MapActivity extends BaseFragmentActivity {

	protected MapView mapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("场馆位置");
		setCustomContentView(R.layout.activity_map);
		mapView = (MapView) findViewById(R.id.map);
		// Has to run before getMap is used; it gets the saved state so the map view can restore
		// itself.
		mapView.onCreate(savedInstanceState);
		addMarkers(mapView.getMap());
	}

	protected void addMarkers(AMap map) {
		Serializable bean = getIntent().getSerializableExtra("bean");
		LatLng position;
		String name;
		if (bean instanceof StadiumBean) {
			StadiumBean sb = (StadiumBean) bean;
			position = new LatLng(sb.getStadium_lat(), sb.getStadium_lon());
			name = sb.getStadium_name();
		} else {
			HotStadiumListBean hb = (HotStadiumListBean) bean;
			position = new LatLng(hb.getLat(), hb.getLon());
			name = hb.getName();
		}
		setTitle(name);
		map.addMarker(new MarkerOptions().position(position).title(name));
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		// The map view is torn down before the activity's own destroy, the reverse of the setup
		// order.
		mapView.onDestroy();
		super.onDestroy();
	}
}
