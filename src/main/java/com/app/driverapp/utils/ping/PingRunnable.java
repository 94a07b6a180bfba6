/*
 * Resolves a host name to an address, optionally limited to one InetAddress subclass, then runs a
 * Ping and passes each result or error text to a callback on the Activity's UI thread. run()
 * chooses how to resolve the host, binds the ping to a Wi-Fi network when Wi-Fi was enabled at
 * construction time, and stores the Ping in mPing so cancel() can reach it. It then runs the ping
 * on the calling thread. postMessage and textSetter share mMessage, so each UI-thread delivery
 * sends whatever text was stored last.
 */
package com.app.driverapp.utils.ping;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class PingRunnable implements Runnable {
    private final Activity mActivity;
    private final String mHost;
    private final PingCallback mCallback;
    private final Class<? extends InetAddress> mInetClass;
    /**
     * Captured once in the constructor, so later Wi-Fi on/off changes do not affect which network
     * run() uses.
     */
    private final boolean mWifi;
    private Ping mPing;
    /**
     * Holds only the most recent message. Each postMessage overwrites it rather than
     * accumulating.
     */
    private String mMessage = "";

    /**
     * A single instance is reused for every post. If several messages arrive before the UI thread
     * runs it, each run reads the newest mMessage, so earlier texts can be skipped and the latest
     * delivered more than once.
     */
    private final Runnable textSetter = new Runnable() {
        @Override
        public void run() {
            // Reads mMessage when this runs on the UI thread, so it delivers the value current at
            // that moment.
            mCallback.result(mMessage);
        }
    };

    public PingRunnable(Activity activity, String host, Class<? extends InetAddress> inetClass, PingCallback callback) {
        mActivity = activity;
        mHost = host;
        // Must come after mActivity is assigned, because wifiEnable() reads mActivity.
        mWifi = wifiEnable();
        mCallback = callback;
        mInetClass = inetClass;
    }

    @Override
    public void run() {
        try {
            // The plain InetAddress class accepts any address family through getByName. A subclass
            // such as Inet4Address or Inet6Address makes getInetAddress filter the resolved
            // addresses by exact type.
            InetAddress addr = mInetClass == InetAddress.class
                    ? InetAddress.getByName(mHost)
                    : getInetAddress(mHost, mInetClass);
            Ping ping = new Ping(addr, new Ping.PingListener() {
                @Override
                public void onPing(long timeMs, int count) {
                    Log.d("PING >>>>>>: ", "onPing: " + timeMs);
                    postMessage(String.valueOf(timeMs));
                }

                @Override
                public void onPingException(Exception e, int count) {
                    postMessage(e.getMessage());
                    Log.d("PING >>>>>>: ", "onPing: " + e.getMessage());
                }
            });

            // Without a Wi-Fi network that has internet capability, this throws
            // UnknownHostException. The catch below turns it into the same "Unknown host" text as
            // a failed lookup.
            if (mWifi) {
                Network net = getNetwork(mActivity, NetworkCapabilities.TRANSPORT_WIFI);
                if (net == null) {
                    throw new UnknownHostException("Failed to find a WiFi Network");
                }
                ping.setNetwork(net);
            }
            // Stored before ping.run() blocks this thread, so cancel() called from another thread
            // can reach the running ping.
            mPing = ping;
            ping.run();

        } catch (UnknownHostException e) {
            // Lookup failures, a missing address of the requested type and a missing Wi-Fi network
            // all arrive here, and the callback sees only this fixed text.
            postMessage("Unknown host");
        }
    }


    /**
     * Does nothing if called before run() has stored the ping. Otherwise it only sets the ping's
     * count to zero.
     */
    public void cancel() {
        if (mPing != null) {
            mPing.setCount(0);
        }
    }

    private void postMessage(String text) {
        mMessage = text;
        mActivity.runOnUiThread(textSetter);
    }

    /**
     * Matches the exact runtime class with equals, so a subclass of inetClass would not match.
     * Returns the first match in the order that getAllByName gives.
     */
    private InetAddress getInetAddress(String name, Class<? extends InetAddress> inetClass) throws UnknownHostException {
        InetAddress[] addrs = InetAddress.getAllByName(name);
        for (InetAddress a : addrs) {
            if (inetClass.equals(a.getClass())) {
                return a;
            }
        }
        throw new UnknownHostException("Could not find IP address of type "
                + inetClass.getSimpleName());
    }

    /**
     * Gets the Network for the given transport if it exists.
     */
    private Network getNetwork(Context context, int transport) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns the first network that has both the transport and internet capability. Networks
        // whose capabilities come back null are skipped.
        for (Network network : connectivityManager.getAllNetworks()) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            if (networkCapabilities != null
                    && networkCapabilities.hasTransport(transport)
                    && networkCapabilities.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return network;
            }
        }
        return null;
    }

    private boolean wifiEnable() {
        WifiManager wm = (WifiManager) mActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm.isWifiEnabled();
    }

    public interface PingCallback {
        void result(String result);
    }
}
