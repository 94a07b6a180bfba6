package com.app.driverapp;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.driverapp.bases.BaseSocket;
import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.networks.ApiClient;
import com.app.driverapp.objects.Responses.ProfileResponse;
import com.app.driverapp.utils.location.LocationUpdatesService;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the host's part, a stored session as the login screen leaves it, waiting on the main looper. */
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

    /**
     * The host's part that Robolectric leaves out, as a new app process on Android has it:
     * Firebase set up by its init provider, the location service bound with its binder, network
     * answers on the main thread (Retrofit does so only where it detects Dalvik), and no
     * process-wide state (broadcast receivers, bus subscribers, a click debounce, a socket) left by an
     * earlier test's activities.
     */
    public static void host() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app);
        Intent location = new Intent(app, LocationUpdatesService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(location.getComponent(),
                Robolectric.buildService(LocationUpdatesService.class, location).create().get().onBind(location));
        ApiClient.getService();
        Field retrofit = ApiClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, ((Retrofit) retrofit.get(null)).newBuilder()
                .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r)).build());
        reset(LocalBroadcastManager.class, "mInstance", null);
        reset(EventBus.class, "defaultInstance", null);
        reset(DebouncingOnClickListener.class, "enabled", true);
        if (BaseSocket.socket != null) BaseSocket.socket.close();
    }

    private static void reset(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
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
