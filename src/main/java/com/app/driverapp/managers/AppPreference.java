/*
 * Keeps the signed-in driver's session and app settings in one private SharedPreferences file,
 * with Gson turning objects into JSON strings and back. init builds the single INSTANCE through
 * which callers reach every method, so any use before init meets a null INSTANCE. The profile is
 * read once at construction and held in a field, so getProfile does not touch storage. Dispensary,
 * app data and the tracking log are parsed again on each get. Chat room state and the chat-screen
 * flag live only in memory and reset with the process.
 */
package com.app.driverapp.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.driverapp.objects.Dispensary;
import com.app.driverapp.objects.Profile;
import com.app.driverapp.objects.Responses.AppDataResponse;
import com.app.driverapp.objects.Tracking;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stored session and settings of the app, kept in SharedPreferences. init must run first.
 */
public class AppPreference {
    private static final String PREF_NAME = "driver_app_preference";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_PROFILE = "profile";
    private static final String KEY_DISPENSARY = "dispensary";
    private static final String KEY_APP_DATA = "app_data";
    private static final String KEY_ONLINE = "online";
    private static final String KEY_PLAYER_ID = "player_id";
    private static final String KEY_REQUESTING_LOCATION = "requesting_location_updates";
    private static final String KEY_LOGS_TRACKING = "logs_tracking";

    /**
     * Replaced by each init call, so a second init starts with empty in-memory room state.
     */
    public static AppPreference INSTANCE;

    /**
     * Maps only @Expose fields, so local state such as Message.fileImage is left out.
     */
    public Gson mGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    /**
     * Public, but written to storage only through setProfile; changes made on it directly stay in
     * memory.
     */
    public Profile profile;

    private final SharedPreferences preferences;
    private final HashMap<String, Boolean> listRoom = new HashMap<>();
    private boolean screenChat;

    private AppPreference(Context context) {
        // Uses the application context, so the instance does not hold on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // A missing key gives null, and Gson parses a null string as null, so profile starts null
        // before any login.
        profile = mGson.fromJson(preferences.getString(KEY_PROFILE, null), Profile.class);
    }

    public static void init(Context context) {
        INSTANCE = new AppPreference(context);
    }

    public String getAccessToken() {
        // Returns an empty string, not null, when no token is stored.
        return preferences.getString(KEY_ACCESS_TOKEN, "");
    }

    public void setAccessToken(String accessToken) {
        preferences.edit().putString(KEY_ACCESS_TOKEN, accessToken).apply();
    }

    public Profile getProfile() {
        return profile;
    }

    /**
     * A null profile ends the session: the access token goes with it.
     */
    public void setProfile(Profile profile) {
        this.profile = profile;
        // Gson writes null as the text null, which reads back as a null profile.
        SharedPreferences.Editor editor = preferences.edit().putString(KEY_PROFILE, mGson.toJson(profile));
        if (profile == null)
            editor.remove(KEY_ACCESS_TOKEN);
        editor.apply();
    }

    /**
     * The new password is set, so the profile no longer asks for one.
     */
    public void setPassword() {
        if (profile != null) {
            // Saved through setProfile, so the cleared flag survives a restart.
            profile.setMustResetPassword(0);
            setProfile(profile);
        }
    }

    public Dispensary getDispensary() {
        return mGson.fromJson(preferences.getString(KEY_DISPENSARY, null), Dispensary.class);
    }

    public void setDispensary(Dispensary dispensary) {
        preferences.edit().putString(KEY_DISPENSARY, mGson.toJson(dispensary)).apply();
    }

    public AppDataResponse getAppData() {
        return mGson.fromJson(preferences.getString(KEY_APP_DATA, null), AppDataResponse.class);
    }

    public void setAppData(AppDataResponse appData) {
        preferences.edit().putString(KEY_APP_DATA, mGson.toJson(appData)).apply();
    }

    public boolean isOnline() {
        return preferences.getBoolean(KEY_ONLINE, false);
    }

    public void setOnline(boolean online) {
        preferences.edit().putBoolean(KEY_ONLINE, online).apply();
    }

    public String getPlayerId() {
        return preferences.getString(KEY_PLAYER_ID, "");
    }

    public void setPlayerId(String playerId) {
        preferences.edit().putString(KEY_PLAYER_ID, playerId).apply();
    }

    public boolean requestingLocationUpdates() {
        return preferences.getBoolean(KEY_REQUESTING_LOCATION, false);
    }

    public void setRequestingLocationUpdates(boolean requesting) {
        preferences.edit().putBoolean(KEY_REQUESTING_LOCATION, requesting).apply();
    }

    public boolean isScreenChat() {
        return screenChat;
    }

    public void setScreenChat(boolean screenChat) {
        this.screenChat = screenChat;
    }

    /**
     * Rooms whose chat screen is showing; a missing entry means not joined.
     */
    public HashMap<String, Boolean> getListRoom() {
        return listRoom;
    }

    public void joinRoomChat(String roomId) {
        // Keyed by room id, so joining twice leaves one entry.
        listRoom.put(roomId, true);
    }

    public void leftRoomChat(String roomId) {
        listRoom.remove(roomId);
    }

    /**
     * Reads, appends and writes under this object's lock, which all three log methods share, so
     * two callers logging at once do not drop each other's entry. Each call rewrites the whole
     * list.
     */
    public synchronized void logTracking(Tracking tracking) {
        ArrayList<Tracking> logs = getLogsTracking();
        logs.add(tracking);
        preferences.edit().putString(KEY_LOGS_TRACKING, mGson.toJson(logs)).apply();
    }

    public synchronized ArrayList<Tracking> getLogsTracking() {
        ArrayList<Tracking> logs = mGson.fromJson(preferences.getString(KEY_LOGS_TRACKING, null),
                new TypeToken<ArrayList<Tracking>>() {
                }.getType());
        // With no stored log this returns a new empty list, so callers can add to it or iterate
        // without a null check.
        return logs == null ? new ArrayList<>() : logs;
    }

    public synchronized void clearLogTracking() {
        preferences.edit().remove(KEY_LOGS_TRACKING).apply();
    }
}
