/*
 * Thin wrappers over android.util.Log that default the tag to "__" and put "__" before every
 * message.
 */
package com.app.driverapp.utils;

import android.util.Log;

/**
 * Debug log class helper.
 */
@SuppressWarnings("unused")
public class LogUtil {

    public static void d(final String pInfo) {
        d("__", pInfo);
    }

    public static void d(final Object pInfo) {
        // String.valueOf turns a null object into the text null, so it is still logged.
        d("__", String.valueOf(pInfo));
    }

    public static void d(final String pTag, final String pInfo) {
        Log.d(pTag, "__" + pInfo);
    }

    public static void d(final String pTag, final Object pValue) {
        Log.d(pTag, "__" + pValue);
    }

    public static void e(final String pInfo) {
        e("__", pInfo);
    }

    public static void e(final String pTag, final String pInfo) {
        Log.e(pTag, "__" + pInfo);
    }

    public static void e(final String pTag, final Object pValue) {
        Log.e(pTag, "__" + pValue);
    }
}
