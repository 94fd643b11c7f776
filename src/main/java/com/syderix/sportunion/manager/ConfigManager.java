/*
 * Collects device and app values once, in init, into a static map shared by every caller. The
 * getters read that map and convert the string to an int or boolean; calling a getter before init
 * yields "", 0 or false.
 */
package com.syderix.sportunion.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.EnumMap;
import java.util.Map;

/**
 * 设备与应用配置。值会直接成为请求参数，所以取值从不返回 null。
 */
public class ConfigManager {

    public enum ConfigKeyEnum {
        APP_VERSION_NAME, DEVICE_ID, IMEI, MOBILE_TYPE, SCREEN_HEIGHT, SCREEN_WIDTH, IS_FIRST_LUNCH
    }

    private static final Map<ConfigKeyEnum, String> configs = new EnumMap<ConfigKeyEnum, String>(ConfigKeyEnum.class);

    public static void init(Context context) {
        try {
            // versionName comes from the package manager, and a failed package lookup stores an
            // empty version name.
            configs.put(ConfigKeyEnum.APP_VERSION_NAME,
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            configs.put(ConfigKeyEnum.APP_VERSION_NAME, "");
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        configs.put(ConfigKeyEnum.DEVICE_ID, androidId);
        // 无权读取 IMEI 时以设备 id 代替
        configs.put(ConfigKeyEnum.IMEI, androidId);
        configs.put(ConfigKeyEnum.MOBILE_TYPE, Build.MODEL);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Stored as text, for example 1080, and turned back into a number by getConfigAsInt.
        configs.put(ConfigKeyEnum.SCREEN_WIDTH, String.valueOf(dm.widthPixels));
        configs.put(ConfigKeyEnum.SCREEN_HEIGHT, String.valueOf(dm.heightPixels));
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // The stored flag defaults to true and is then set to false. Only the first init after
        // install, or after the app data is cleared, sees true; a second init in the same process
        // records false.
        configs.put(ConfigKeyEnum.IS_FIRST_LUNCH, String.valueOf(sp.getBoolean("first_lunch", true)));
        // apply writes in the background, so this call does not block init.
        sp.edit().putBoolean("first_lunch", false).apply();
    }

    public static String getConfigAsString(ConfigKeyEnum key) {
        String value = configs.get(key);
        return value == null ? "" : value;
    }

    public static int getConfigAsInt(ConfigKeyEnum key) {
        try {
            // "1080" parses to 1080, while any non-number, including a missing value, returns 0.
            return Integer.parseInt(getConfigAsString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean getConfigAsBoolean(ConfigKeyEnum key) {
        // Only "true", in any letter case, gives true; anything else, including a missing value,
        // gives false.
        return Boolean.parseBoolean(getConfigAsString(key));
    }
}
