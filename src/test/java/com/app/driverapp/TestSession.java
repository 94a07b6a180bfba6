package com.app.driverapp;

import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.objects.Responses.ProfileResponse;
import com.google.gson.Gson;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Test helpers: a stored session as the login screen leaves it, and waiting on the main looper. */
public final class TestSession {
    public static final String EMAIL = "driver@example.com";
    public static final String PASSWORD = "Password1";

    private TestSession() {
    }

    /** Logs in at the stand-in server and stores token, profile and dispensary. */
    public static ProfileResponse login(String email, String password) throws Exception {
        Request request = new Request.Builder()
                .url(BuildConfig.HOST + "driverapi/driver/login")
                .post(new FormBody.Builder().add("email", email).add("password", password)
                        .add("device_id", "test").add("device_os", "1").add("device_version", "1")
                        .add("version", "1").add("battery", "100").build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            ProfileResponse profile = new Gson().fromJson(response.body().string(), ProfileResponse.class);
            AppPreference.INSTANCE.setAccessToken(profile.getAccessToken());
            AppPreference.INSTANCE.setProfile(profile.getProfile());
            AppPreference.INSTANCE.setDispensary(profile.getDispensary());
            return profile;
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), 10 s at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached in 10 s");
    }
}
