/*
 * Formatting, validation and small helpers: currency and mile strings, the distance between two
 * map points, timeline event labels, name initials, asset text loading, random strings, and input
 * checks for email, name, password and phone. Distances flow from Location.distanceBetween through
 * convertMeterToMiles before the unit is added. Number formatting uses Locale.US, so the decimal
 * mark is a dot on every device.
 */
package com.app.driverapp.utils;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.app.driverapp.R;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Locale;

import okio.BufferedSource;
import okio.Okio;

public class StringUtil {
    /**
     * Exact number of metres in an international mile; Location gives distances in metres.
     */
    private static final float METERS_PER_MILE = 1609.344f;
    /**
     * 62 symbols; randomString picks each character from these with equal chance.
     */
    private static final String RANDOM_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    /**
     * One generator shared by every randomString call.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Dollar amount with two decimals, e.g. 12.5 gives "$12.50".
     */
    public static String covertCurrency(float value) {
        // Locale.US fixes the dot as decimal mark; a negative value gives e.g. "$-3.00", with the
        // sign after the dollar.
        return String.format(Locale.US, "$%.2f", value);
    }

    /**
     * Miles with one decimal, without unit: 1609.344 gives "1.0".
     */
    public static String convertMeterToMiles(float meters) {
        // The formatter rounds half up, e.g. 2414 m is about 1.49999 mi and gives "1.5".
        return String.format(Locale.US, "%.1f", meters / METERS_PER_MILE);
    }

    /**
     * Straight-line distance between two points, e.g. "2.3 mi".
     */
    public static String getDistanceMile(LatLng from, LatLng to) {
        float[] results = new float[1];
        // distanceBetween writes the metres into results[0]; both points must be non-null.
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
        return convertMeterToMiles(results[0]) + " mi";
    }

    /**
     * Label of a timeline event (Constant.TypeOrderTimeLine).
     */
    public static String getEventName(Context context, int eventType) {
        // Converts the raw event code to its enum constant so the switch can group driver and
        // dispatch events.
        Constant.TypeOrderTimeLine type = Constant.TypeOrderTimeLine.getTypeValue(eventType);
        switch (type) {
            case TYPE_DRIVER_STARTED:
            case TYPE_DISPATCH_STARTED:
                return context.getString(R.string.starting);
            case TYPE_DRIVER_ARRIVED:
            case TYPE_DISPATCH_ARRIVED:
                return context.getString(R.string.arrived);
            case TYPE_DRIVER_SUCCESSFUL:
            case TYPE_DISPATCH_SUCCESSFUL:
                return context.getString(R.string.successful);
            case TYPE_DRIVER_FAILED:
            case TYPE_DISPATCH_FAILED:
                return context.getString(R.string.failed);
            case TYPE_DRIVER_SIGN:
                return context.getString(R.string.sign_for_delivery);
            case TYPE_DRIVER_ADD_NOTE:
                // Built from two resources joined by a space, with the actor first.
                return context.getString(R.string.you) + " " + context.getString(R.string.added_a_note);
            case TYPE_DISPATCH_ADD_NOTE:
                return context.getString(R.string.dispatch) + " " + context.getString(R.string.added_a_note);
            case TYPE_EMPTY:
                return "";
            default:
                // No string resource: the type's name in words, e.g. "Driver verification".
                String words = type.name().substring("TYPE_".length()).replace('_', ' ').toLowerCase(Locale.US);
                // Only the first letter is upper-cased; the rest stays lower case.
                return Character.toUpperCase(words.charAt(0)) + words.substring(1);
        }
    }

    /**
     * First letters of both names in upper case; an empty name adds no letter.
     */
    public static String getInitials(String firstName, String lastName) {
        // isEmpty guards the substring calls against null and empty names; e.g. "anna", "lee" give
        // "AL", and "anna", null gives "A".
        return ((TextUtils.isEmpty(firstName) ? "" : firstName.substring(0, 1))
                + (TextUtils.isEmpty(lastName) ? "" : lastName.substring(0, 1))).toUpperCase();
    }

    /**
     * Whole text of an asset file, or null when it cannot be read.
     */
    public static String getStringFromAssets(Context context, String fileName) {
        // Try-with-resources closes the asset stream even when reading fails; the whole file is
        // decoded as UTF-8.
        try (BufferedSource source = Okio.buffer(Okio.source(context.getAssets().open(fileName)))) {
            return source.readUtf8();
        } catch (IOException e) {
            // Logs the file name with the error, then returns null, so callers must handle a
            // missing or unreadable asset.
            Log.e("StringUtil", "getStringFromAssets: " + fileName, e);
            return null;
        }
    }

    /**
     * Returns length characters drawn from RANDOM_CHARS; 0 gives an empty string, and a negative
     * length makes the StringBuilder constructor throw.
     */
    public static String randomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return builder.toString();
    }

    public static boolean validateEmail(String email) {
        // Null gives false; otherwise the whole string must match Android's email pattern.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Letters, spaces, dots, apostrophes and hyphens, with at least one letter.
     */
    public static boolean validateName(String name) {
        // matches() needs the whole string to fit; the single \p{L} between the two optional runs
        // is the required letter, so "Jean-Luc" passes, "--" fails, and any digit fails.
        return name != null && name.matches("[\\p{L} .'-]*\\p{L}[\\p{L} .'-]*");
    }

    /**
     * At least 4 characters.
     */
    public static boolean validatePassword(String password) {
        // Counts UTF-16 chars, not code points; null gives false.
        return password != null && password.length() >= 4;
    }

    /**
     * Digits with optional "+", spaces, brackets, dots and dashes; 7 to 15 digits.
     */
    public static boolean validatePhoneNo(String phone) {
        // First checks the allowed characters, then counts only the digits: "+1 (555) 123-4567"
        // has 11 digits and passes, "12-34" has 4 and fails.
        if (phone == null || !phone.matches("\\+?[0-9 ().-]+")) return false;
        int digits = phone.replaceAll("[^0-9]", "").length();
        return digits >= 7 && digits <= 15;
    }
}
