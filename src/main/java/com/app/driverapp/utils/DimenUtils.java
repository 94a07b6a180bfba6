/*
 * Converts dp and sp values to pixels, and reads styled attributes from a TypedArray. Each
 * attribute reader returns the caller's default when the array is null and otherwise delegates to
 * the matching TypedArray getter.
 */
package com.app.driverapp.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.TypedValue;

/**
 * A utility about dimension
 */
@SuppressWarnings("unused")
public class DimenUtils {

    /**
     * Uses the system Resources' metrics rather than a Context, so no Context is needed, but
     * app-specific configuration overrides don't apply.
     */
    public static float dp2px(final float pDp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pDp, Resources.getSystem().getDisplayMetrics());
    }

    public static int dp2pxInt(final float pDp) {
        // Truncates, e.g. 1.5 dp at density 2.625 is 3.9375 px and becomes 3.
        return (int) dp2px(pDp);
    }

    public static int optInt(final TypedArray pTypedArray, final int pIndex, final int pDefaultValue) {
        if (pTypedArray == null) {
            return pDefaultValue;
        }
        return pTypedArray.getInt(pIndex, pDefaultValue);
    }

    /**
     * This float overload returns the exact dimension. The int overload below is chosen when the
     * default is an int, and it truncates through getDimensionPixelOffset.
     */
    public static float optPixelSize(final TypedArray pTypedArray, final int pIndex, final float pDefaultValue) {
        if (pTypedArray == null) {
            return pDefaultValue;
        }
        return pTypedArray.getDimension(pIndex, pDefaultValue);
    }

    public static int optPixelSize(final TypedArray pTypedArray, final int pIndex, final int pDefaultValue) {
        if (pTypedArray == null) {
            return pDefaultValue;
        }
        return pTypedArray.getDimensionPixelOffset(pIndex, pDefaultValue);
    }

    public static int optColor(final TypedArray pTypedArray, final int pIndex, final int pDefaultValue) {
        if (pTypedArray == null) {
            return pDefaultValue;
        }
        return pTypedArray.getColor(pIndex, pDefaultValue);
    }

    public static boolean optBoolean(final TypedArray pTypedArray, final int pIndex, final boolean pDefaultValue) {
        if (pTypedArray == null) {
            return pDefaultValue;
        }
        return pTypedArray.getBoolean(pIndex, pDefaultValue);
    }

    public static float spToPx(final int pSp, final Context pContext) {
        // SP scaling follows the context's metrics, so the user's font size setting changes the
        // result.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, pSp, pContext.getResources().getDisplayMetrics());
    }
}
