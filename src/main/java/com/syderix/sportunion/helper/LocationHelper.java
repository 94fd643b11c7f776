/*
 * Wraps an AMap location proxy in a lazily created singleton. Once started, it receives fixes,
 * keeps the latest one in a static field and copies its latitude, longitude, city name and city
 * code into App. The static getters read that stored fix and fall back to 0.0 or "" before any fix
 * arrives. getDistanceDesc compares a target point with the position held in App and turns the
 * straight-line distance into a label in metres, kilometres or ">100km". startLoc must be called
 * before fixes arrive, and stopLoc ends updates and discards the instance.
 */
package com.syderix.sportunion.helper;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.syderix.sportunion.base.App;
import com.syderix.sportunion.base.Constant.STR;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 高德地图定位帮助类
 */
public class LocationHelper {

	private static final String TAG = LocationHelper.class.getSimpleName();
	/**
	 * Static so the static getters can read the latest fix without an instance; stopLoc leaves it
	 * set, so the last fix stays readable.
	 */
	private static AMapLocation mAMapLocation = null;
	private static LocationHelper instence;
	private LocationManagerProxy mLocationManagerProxy;

	/**
	 * The context is used only when no instance exists; later calls return the existing one and
	 * ignore their argument.
	 */
	public static LocationHelper getInstance(Context context) {
		if (instence == null) {
			instence = new LocationHelper(context);
		}
		return instence;
	}

	private LocationHelper(Context context) {
		mLocationManagerProxy = LocationManagerProxy.getInstance(context);
		mLocationManagerProxy.setGpsEnable(true);
	}

	/**
	 * 高德地图定位监听器
	 */
	private AMapLocationListener mLocationListener = new AMapLocationListener() {

		@Override
		public void onLocationChanged(Location location) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onLocationChanged(AMapLocation aMapLocation) {
			// Only this AMap callback does any work; the plain Location callbacks above are empty.
			// The fix is stored first because the getters called next read mAMapLocation.
			mAMapLocation = aMapLocation;
			App.setGpsLatitude(getLatitude());
			App.setGpsLongitude(getLongitude());
			App.setGpsCityName(getCityName());
			App.setGpsCityCode(getCityCode());
		}
	};

	/**
	 * 返回经度
	 * 
	 * @return 经度
	 */
	public static double getLongitude() {
		// 0.0 also stands for "no fix", and getDistanceDesc treats a zero latitude or longitude in
		// App as unknown.
		return mAMapLocation != null ? mAMapLocation.getLongitude() : 0.0d;
	}

	/**
	 * 返回纬度
	 * 
	 * @return 纬度
	 */
	public static double getLatitude() {
		return mAMapLocation != null ? mAMapLocation.getLatitude() : 0.0d;
	}
	
	/**
	  * 返回城市code
	  * 
	  * @return 城市行政区码
	  */
	public static String getCityCode() {
		return mAMapLocation != null ? mAMapLocation.getCityCode() : "";
	}

	/**
	 * 返回城市名
	 * 
	 * @return 城市名
	 */
	public static String getCityName() {
		return mAMapLocation != null ? mAMapLocation.getCity() : "";
	}

	/**
	 * 启动定位
	 */
	public void startLoc() {
		// Asks the "lbs" provider for updates at a minimum interval of 60 * 1000 = 60000 ms and a
		// minimum distance of 0, delivered to mLocationListener.
		mLocationManagerProxy.requestLocationData(
				"lbs", 60 * 1000, 0, mLocationListener);
	}

	/**
	 * 停止定位
	 */
	public void stopLoc() {
		mLocationManagerProxy.removeUpdates(mLocationListener);
		mLocationManagerProxy.destroy();
		// A destroyed proxy gives no more fixes, so the next getInstance builds a new one.
		instence = null;
	}
	
	/**
	 * 获取距离
	 * 
	 * @param lat
	 * @param lon
	 * @return
	 */
	public static String getDistanceDesc(Double lat, Double lon) {
		Double gpsLatitude = App.getGpsLatitude();
		Double gpsLongitude = App.getGpsLongitude();
		String distance;
		// Null or exactly 0 in either App coordinate counts as no current position.
		if (gpsLatitude == null || gpsLatitude == 0 || gpsLongitude == null || gpsLongitude == 0) {
			// 当前位置未知，无法计算距离
			distance = "";
		} else {
			// Passes the target first and the stored position second to the private four-argument
			// overload.
			distance = getDistanceDesc(lat, lon, gpsLatitude, gpsLongitude);
		}
		return distance;
	}
	
	 /**  
     * 返回距离  
     * @param latitude1 纬度1  
     * @param longitude1 经度1  
     * @param latitude2 纬度2  
     * @param longitude2 经度2  
     * @return  
     */ 
    private static String getDistance(Double latitude1, Double longitude1, Double latitude2 ,  Double longitude2) { 
    	String distanceStr;
		if (latitude1 == null || longitude1 == null || latitude2 == null
				|| longitude2 == null) {
			// Any null coordinate yields "0", which the caller turns into the unknown label.
			distanceStr = "0";
		} else {
			LatLng latLng1 = new LatLng(latitude1, longitude1);
			LatLng latLng2 = new LatLng(latitude2, longitude2);
			// Straight-line distance in metres between the two points.
			float distance = AMapUtils.calculateLineDistance(latLng1, latLng2);
			float distanceInkm = distance / 1000;
			// One decimal place with US symbols, so the separator is always '.', as
			// Float.parseFloat in getDistanceDesc needs; e.g. 1234.5 m is 1.2345 km and formats as
			// "1.2".
			DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
			distanceStr =  df.format(distanceInkm);
		}
		return distanceStr;
    }
    
    /**
     * 转换距离描述
     * 
     * @param latitude1
     * @param longitude1
     * @param latitude2
     * @param longitude2
     * @return
     */
    private static String getDistanceDesc(Double latitude1, Double longitude1, Double latitude2 ,  Double longitude2) {
    	String distanceInkmStr = getDistance(latitude1, longitude1, latitude2, longitude2);
    	float distanceInkm = Float.parseFloat(distanceInkmStr);
    	String distanceDesc = STR.UNKOWN;
    	// Catches the "0" from null input and any distance that rounds to "0.0", i.e. under about
    	// 50 m.
    	if (distanceInkm <= 0) {
    		return distanceDesc;
    	}
		if (distanceInkm < 1) {
			// 小于1km，显示米
			distanceDesc = String.valueOf(distanceInkm * 1000);
			int dotIndex = distanceDesc.indexOf(".");
			distanceDesc = distanceDesc.substring(0, dotIndex);
			distanceDesc += "m";
		} else if (distanceInkm < 100) {
			// 小于100km，显示千米
			distanceDesc = distanceInkm + "km";
		} else {
			// Reached at 100 km and beyond, so exactly 100.0 also shows as ">100km".
			distanceDesc = ">100km";
		}
		return distanceDesc;
	}

}
