package com.app.driverapp.utils.ping;

import android.net.Network;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * Measures the round trip to a host count times, one second apart. Each try is a TCP connect to
 * port 80 (a refused connection still means the host answered), bound to the given network when
 * one is set, else InetAddress.isReachable. setCount(0) stops it between tries.
 */
public class Ping implements Runnable {
    private static final int TIMEOUT_MS = 2000;
    private static final int PORT = 80;

    private final InetAddress address;
    private final PingListener listener;
    private Network network;
    private volatile int count = 4;

    public Ping(InetAddress address, PingListener listener) {
        this.address = address;
        this.listener = listener;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void run() {
        for (int i = 0; i < count; i++) {
            long start = System.nanoTime();
            try {
                if (reach()) {
                    listener.onPing((System.nanoTime() - start) / 1000000L, i);
                } else {
                    listener.onPingException(new SocketTimeoutException("Request timed out"), i);
                }
            } catch (IOException e) {
                listener.onPingException(e, i);
            }
            if (i + 1 < count) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private boolean reach() throws IOException {
        if (network == null) {
            return address.isReachable(TIMEOUT_MS);
        }
        try (Socket socket = network.getSocketFactory().createSocket()) {
            socket.connect(new InetSocketAddress(address, PORT), TIMEOUT_MS);
            return true;
        } catch (ConnectException e) {
            return true;
        } catch (SocketTimeoutException e) {
            return false;
        }
    }

    public interface PingListener {
        void onPing(long timeMs, int count);

        void onPingException(Exception e, int count);
    }
}
