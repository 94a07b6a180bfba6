/*
 * Runs PingRunnable on its own thread against a Robolectric activity and checks what it reports
 * through a string callback. A reachable host gives a non-negative time for each answer. An
 * unresolvable name, or Wi-Fi enabled with no network, gives "Unknown host". The test thread waits
 * through TestSession.await for the expected number of reports.
 */
package com.app.driverapp.utils.ping;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.app.driverapp.TestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PingRunnableTest {
    private Activity activity;
    /**
     * A copy-on-write list is used because the ping thread adds to it while the test thread reads
     * it.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void wifi(boolean on) {
        ((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(on);
    }

    private void ping(String host, int answers) throws Exception {
        // Clearing first means reports from an earlier ping in the same test are not counted.
        results.clear();
        new Thread(new PingRunnable(activity, host, InetAddress.class, results::add)).start();
        // Waits on the condition that at least `answers` reports have arrived.
        TestSession.await(() -> results.size() >= answers);
    }

    @Test
    public void pingsAReachableHostAndReportsEachTime() throws Exception {
        wifi(false);
        ping("127.0.0.1", 4);
        // Each report must parse as a number; a text report fails, with the text as the message.
        for (String time : results) assertTrue(time, Long.parseLong(time) >= 0);
    }

    @Test
    public void anUnresolvableNameOrWifiWithoutANetworkIsAnUnknownHost() throws Exception {
        wifi(false);
        ping("no-such-host.invalid", 1);
        assertEquals("Unknown host", results.get(0));

        wifi(true);
        // With Wi-Fi on but every network cleared, even the loopback address reports "Unknown
        // host".
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        ping("127.0.0.1", 1);
        assertEquals("Unknown host", results.get(0));
    }
}
