package com.app.driverapp;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.drop.driverapp";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "production";
    public static final String HOST = System.getProperty("driverapp.host", "https://app-host.example/");
    public static final String SOCKET_HOST = System.getProperty("driverapp.socket.host", "https://notify-host.example:2705/");
    public static final int VERSION_CODE = 81;
    public static final String VERSION_NAME = "1.1.9";
    public static final String INTERCOM_API_KEY = "YOUR_INTERCOM_API_KEY";
    public static final String INTERCOM_APP_ID = "YOUR_INTERCOM_APP_ID";
    public static final String NAME_BUILD = "Driver";
}
