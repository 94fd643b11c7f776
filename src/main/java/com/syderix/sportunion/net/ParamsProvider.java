/*
 * Builds a request parameter map from a fixed set of device, app and location fields, collected
 * again on every call, with the caller's own entries laid over them.
 */
package com.syderix.sportunion.net;

import com.syderix.sportunion.base.App;
import com.syderix.sportunion.utils.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * This manager is responsible for generating params for base network request.
 */
public class ParamsProvider {
  /**
   * The constant values are the parameter names sent over the wire, spellings included.
   */
  private class Key {
    public static final String OS_TYPE = "osType";
    public static final String OS_VERSION = "osVersion";
    public static final String APP_VERSION = "appVersion";
    public static final String APP_TYPE = "appType";
    public static final String IMEI = "imei";
    public static final String DEVICE_ID = "deviceid";
    public static final String NET_STATE = "mnet";
    public static final String MOBILE_TYPE = "mobileType";
    public static final String CITY_NAME = "cityname";
    public static final String CITY_CODE = "citycode";
    public static final String POINT_LAT = "latitude";
    public static final String POINT_LNG = "longtitude";
  }
  public class Value {
    public static final String OS_TYPE_ANDROID = "ANDROID";
    public static final String APP_TYPE = "sport";
  }

  public static HashMap<String,String> genParams(Map<String, String> params) {
    HashMap<String, String> newParams = new HashMap<String, String>();
    HashMap<String, String> baseParams = genBaseParams();
    newParams.putAll(baseParams);
    // Caller entries replace base entries with the same key. Null values are skipped, so a base
    // value stays: a caller's cityname mapped to null keeps the GPS city name. A null params map
    // throws here.
    for(Map.Entry<String, String> entry : params.entrySet()){
      if (entry.getValue() != null) {
        newParams.put(entry.getKey(), entry.getValue());
      }
    }
    return newParams;
  }

  private static HashMap<String,String> genBaseParams() {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put(Key.OS_TYPE, Value.OS_TYPE_ANDROID);
    params.put(Key.OS_VERSION, DeviceUtil.getOsVersion());
    params.put(Key.APP_VERSION, App.getAppVersionName());
    params.put(Key.APP_TYPE, Value.APP_TYPE);
    params.put(Key.IMEI, App.getIMEI());
    params.put(Key.DEVICE_ID, App.getDeviceId_2());
    params.put(Key.NET_STATE, App.getCurrentNetworkStatusDesc());
    params.put(Key.MOBILE_TYPE, App.getMobileType());
    params.put(Key.CITY_NAME, App.getGpsCityName());
    params.put(Key.CITY_CODE, App.getGpsCityCode());
    // The coordinates are turned into strings with String.valueOf, so they are sent as plain
    // decimal text.
    params.put(Key.POINT_LAT, String.valueOf(App.getGpsLatitude()));
    params.put(Key.POINT_LNG, String.valueOf(App.getGpsLongitude()));
    return params;
  }
}
