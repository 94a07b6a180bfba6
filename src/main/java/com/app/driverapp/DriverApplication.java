/*
 * Sets up process-wide services when the application process starts and installs a crash handler
 * that chains to the one it replaces. The constructor makes this object the default
 * uncaught-exception handler and keeps the old handler in a field. onCreate initialises
 * preferences and device values before the third-party SDKs, because the push SDK's ids callback
 * writes the player ID through AppPreference.
 */
package com.app.driverapp;

import android.app.Application;

import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.notification.NotificationOpenedHandler;
import com.app.driverapp.notification.NotificationReceivedHandler;
import com.app.driverapp.utils.AppDevice;
import com.facebook.stetho.Stetho;
import com.logrocket.core.SDK;
import com.onesignal.OneSignal;

import io.intercom.android.sdk.Intercom;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.SentryAndroidOptions;

public class DriverApplication extends Application implements Thread.UncaughtExceptionHandler {

    /**
     * Handler installed before this one. It is null when none was set, and then uncaughtException
     * goes straight to exit.
     */
    private Thread.UncaughtExceptionHandler defaultUEH;

    public DriverApplication() {
        // This must be read before the set call below, or the field would hold this object and the
        // delegation would recurse.
        defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before the OneSignal setup, whose ids callback uses AppPreference.INSTANCE.
        AppPreference.init(this);
        AppDevice.initDeviceValues(this);

        //Init Intercom
        Intercom.initialize(this, BuildConfig.INTERCOM_API_KEY, BuildConfig.INTERCOM_APP_ID);

        //Init One Signal
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .setNotificationReceivedHandler(new NotificationReceivedHandler())
                .setNotificationOpenedHandler(new NotificationOpenedHandler(this))
                .init();
        OneSignal.clearOneSignalNotifications();
        // Saves the push user ID once the SDK reports it.
        OneSignal.idsAvailable((userId, registrationId) -> AppPreference.INSTANCE.setPlayerId(userId));


        // The inspection bridge is for debug builds only
        if (BuildConfig.DEBUG) Stetho.initializeWithDefaults(this);

        // Init Log Rocket
        SDK.init(this, this, configuration -> configuration.setAppID("YOUR_LOGROCKET_APP_ID"));

        // Init Sentry
        SentryAndroid.init(this, (SentryAndroidOptions options) -> {
            // Returning null discards the event. Events whose throwable is an Error or another
            // non-Exception Throwable are still sent, and so are events with no throwable, since
            // instanceof is false for null.
            options.setBeforeSend((event, hint) -> {
                // Drop events caused by exceptions
                Throwable throwable = event.getThrowable();
                if (throwable instanceof Exception) {
                    return null;
                }
                return event;
            });
        });
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The saved handler (the platform's crash reporting) runs before the process exits
        if (defaultUEH != null) defaultUEH.uncaughtException(thread, ex);
        // Exit status 2 ends the process even if the delegated handler returns.
        System.exit(2);
    }

}
