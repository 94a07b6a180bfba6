/*
 * Caches screen width, height and density from the default display on the first initDeviceValues
 * call, then serves them through static getters and the dp helper. It also reports device id, SDK
 * level, app version and locale country. Callers must run initDeviceValues before reading the
 * cached values, or they see zeros and the raw spacing defaults.
 */
package com.app.driverapp.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.app.driverapp.BuildConfig;

import java.util.Locale;

/**
 * Display parameters of the device, cached to speed up drawing of UI.
 */
public class AppDevice {
    /**
     * These are raw pixel defaults, replaced by density-scaled values when the cache is first
     * filled.
     */
    public static int SPACING_1DP = 1;
    public static int SPACING_NORMAL = 8;
    private static float deviceDensity;

    private static int deviceHeight, deviceWidth;
    private static boolean valuesInitialized;

    public static void initDeviceValues(Context context) {
        initDeviceValues(context, false);
    }

    private static void initDeviceValues(Context context, boolean forceReload) {
        // The public entry always passes false, so only the first call reads the display and later
        // calls leave the cache untouched.
        if (forceReload || !valuesInitialized) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);

            deviceWidth = displayMetrics.widthPixels;
            deviceHeight = displayMetrics.heightPixels;

            deviceDensity = displayMetrics.density;

            valuesInitialized = true;
            SPACING_1DP = convertDpToPixel(context, 1);
            SPACING_NORMAL = convertDpToPixel(context, 8);
        }
    }

    public static int getDeviceWidth() {
        return deviceWidth;
    }

    public static int getDeviceHeight() {
        return deviceHeight;
    }

    /**
     * Scales by the cached density and floors the result at 1, e.g. density 2.75 gives dp(8) = 22.
     * Before initialisation the density is 0, so every call returns 1.
     */
    public static int dp(int value) {
        return (int) Math.max(1, deviceDensity * value);
    }

    public static int convertDpToPixel(Context mContext, float dp) {
        Resources resources = mContext.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 gives the scale, e.g. 480 dpi turns 8 dp into 24 px; the int cast then
        // truncates any fraction.
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getVersionName() {
        // Joins name and code with a dot, e.g. name 1.2 and code 15 give 1.2.15.
        return BuildConfig.VERSION_NAME.concat(".").concat(String.valueOf(BuildConfig.VERSION_CODE));
    }

    /**
     * Always returns English, whatever the device locale.
     */
    public static int getLocalLanguage() {
        return Constant.ENGLISH;
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

}
