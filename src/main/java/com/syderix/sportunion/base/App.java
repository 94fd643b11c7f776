/*
 * Application subclass that sets up shared helpers at startup and holds process-wide static state:
 * the current network status, GPS coordinates and district, a lazily built WeChat API object and
 * lazily opened greenDAO database objects. onCreate runs the toast, device, meta and image-loader
 * setup in every process, but starts location, reads the network type and initializes
 * ConfigManager only in the main process. Most other getters read values from ConfigManager by
 * key. getWXApi and the DAO getters call getInstance, so they depend on onCreate having stored
 * instance first.
 */
package com.syderix.sportunion.base;

import android.app.Application;

import com.syderix.sportunion.db.dao.DaoMaster;
import com.syderix.sportunion.db.dao.DaoSession;
import com.syderix.sportunion.db.dao.Sport;
import com.syderix.sportunion.helper.LocationHelper;
import com.syderix.sportunion.helper.MetaProvider;
import com.syderix.sportunion.manager.ConfigManager;
import com.syderix.sportunion.utils.Device;
import com.syderix.sportunion.utils.NetworkUtil;
import com.syderix.sportunion.utils.ProcessUtil;
import com.syderix.sportunion.utils.ToastUtils;
import com.bigkoo.convenientbanner.utils.ImageBannerUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class App extends Application {
    /**
     * Set in onCreate; stays null until the application object has been created.
     */
    public static App instance;
    /**
     * Latitude and longitude stay 0 until setGpsLatitude or setGpsLongitude is called.
     */
    private static double gpsLongitude = 0;// 经度
    private static double gpsLatitude = 0;// 纬度
    private static String gpsCityCode;// 城市代码
    private static String gpsCityName;// 城市名称
    private static String district;// 城区

    /**
     * Starts as UNKNOWN, so isNetworkAvailable returns false until a status is set; outside the
     * main process onCreate does not set it.
     */
    private static NetworkUtil.NetworkTypeEnum mCurrentNetworkStatus = NetworkUtil.NetworkTypeEnum.UNKNOWN;

    /**
     * 微信API
     */
    private static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtils.init(getApplicationContext());
        Device.init(getApplicationContext());
        MetaProvider.init(this);
        instance = this;
        // Location, network detection and ConfigManager setup are limited to the main process, so
        // secondary processes skip them.
        if (ProcessUtil.isCurMainProcess(getApplicationContext())) {
            LocationHelper.getInstance(this).startLoc();
            App.setCurrentNetworkStatus(NetworkUtil.getInstance()
                    .getNetWorkType(this));
            ConfigManager.init(this);
        }
        ImageBannerUtils.initImageLoader(getApplicationContext());

    }

    public static String getAppVersionName() {
        return ConfigManager.getConfigAsString(ConfigManager.ConfigKeyEnum.APP_VERSION_NAME);
    }

    public static NetworkUtil.NetworkTypeEnum getCurrentNetworkStatus() {
        return mCurrentNetworkStatus;
    }

    public static String getCurrentNetworkStatusDesc() {
        return NetworkUtil.getInstance().getNetworkStateDesc(
                mCurrentNetworkStatus);
    }

    public static String getDeviceId_2() {
        return ConfigManager.getConfigAsString(ConfigManager.ConfigKeyEnum.DEVICE_ID);
    }

    public static String getGpsCityCode() {
        return Constant.LOC.DEFAULT_CITY_CODE;
    }

    public static String getDistrict() {
        return district;
    }

    public static void setDistrict(String _district) {
        district = _district;
    }

    public static String getGpsCityName() {
        return Constant.LOC.DEFAULT_CITY_NAME;
    }

    public static double getGpsLatitude() {
        return gpsLatitude;

    }

    public static double getGpsLongitude() {
        return gpsLongitude;
    }

    public static String getIMEI() {
        return ConfigManager.getConfigAsString(ConfigManager.ConfigKeyEnum.IMEI);
    }

    public static App getInstance() {
        return instance;
    }

    public static String getMobileType() {
        return ConfigManager.getConfigAsString(ConfigManager.ConfigKeyEnum.MOBILE_TYPE);
    }

    public static int getScreenHeight() {
        return ConfigManager.getConfigAsInt(ConfigManager.ConfigKeyEnum.SCREEN_HEIGHT);
    }

    public static int getScreenWidth() {
        return ConfigManager.getConfigAsInt(ConfigManager.ConfigKeyEnum.SCREEN_WIDTH);
    }

    // 配置微信api
    public static IWXAPI getWXApi() {
        // Built and registered on the first call only; later calls return the same object.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(App.getInstance(),
                    "YOUR_WEIXIN_APP_ID", false);
            wxApi.registerApp("YOUR_WEIXIN_APP_ID");
        }
        return wxApi;
    }

    public static boolean isFirstLunch() {
        return ConfigManager.getConfigAsBoolean(ConfigManager.ConfigKeyEnum
                .IS_FIRST_LUNCH);
    }

    public static boolean isLargeScreen() {
        return false;

    }

    /**
     * True for any status other than UNKNOWN or INVALID.
     */
    public static boolean isNetworkAvailable() {
        return !NetworkUtil.NetworkTypeEnum.UNKNOWN
                .equals(mCurrentNetworkStatus)
                && !NetworkUtil.NetworkTypeEnum.INVALID
                .equals(mCurrentNetworkStatus);
    }

    public static void setCurrentNetworkStatus(
            NetworkUtil.NetworkTypeEnum currentNetworkStatus) {
        mCurrentNetworkStatus = currentNetworkStatus;
    }

    public static void setGpsCityCode(String _gpsCityCode) {
        gpsCityCode = _gpsCityCode;
    }

    public static void setGpsCityName(String _gpsCityName) {
        gpsCityName = _gpsCityName;
    }

    public static void setGpsLatitude(double _gpsLatitude) {
        gpsLatitude = _gpsLatitude;
    }

    public static void setGpsLongitude(double _gpsLongitude) {
        gpsLongitude = _gpsLongitude;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Stops the location updates that onCreate started in the main process.
        LocationHelper.getInstance(this).stopLoc();
    }

    //消息处理，定时器
    public static int MSG_TIMER = 0;

    /**
     * 运动类型，筛选用
     */
    public static Sport[] sports = new Sport[8];


    // 数据库操作
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;

    /**
     * 取得DaoMaster
     */
    public static DaoMaster getDaoMaster() {
        // The first call opens, creating if needed, the SPORT_UNION database through DevOpenHelper
        // and keeps the DaoMaster for later calls.
        if (null == daoMaster) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(getInstance(), "SPORT_UNION", null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    /**
     * 取得DaoSession
     */
    public static DaoSession getDaoSession() {
        // One DaoSession is created from the shared DaoMaster and reused; the inner check builds
        // the DaoMaster first when getDaoMaster has not been called yet.
        if (null == daoSession) {
            if (null == daoMaster) {
                daoMaster = getDaoMaster();
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }


}
