// Stand-in for the LogRocket SDK, which no registry serves: only SDK.init and the
// Configuration.setAppID that the app calls. It keeps the configuration and sends nothing.
package com.logrocket.core;

import android.app.Application;
import android.content.Context;

public final class SDK {

    public interface ConfigurationCallback {
        void configure(Configuration configuration);
    }

    public static final class Configuration {
        private String appID;

        public void setAppID(String appID) {
            this.appID = appID;
        }
    }

    private static Configuration configuration;

    private SDK() {
    }

    public static void init(Application application, Context context, ConfigurationCallback callback) {
        Configuration config = new Configuration();
        callback.configure(config);
        configuration = config;
    }
}
