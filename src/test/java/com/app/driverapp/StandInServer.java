/*
 * Starts and stops a Node process that serves the backend stubs on PORT, the port taken from
 * BuildConfig.HOST. restart stops any earlier process and launches node server.js with PORT in its
 * environment and its output in the log file. It then polls a TCP connect until the port answers.
 * stop kills the process and waits until the port is free, so a following restart never meets the
 * old server still listening. Both methods are synchronized over the one static process, and a
 * shutdown hook stops it when the JVM exits.
 */
package com.app.driverapp;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.Socket;

/**
 * Runs stubs/server (the stand-in backend) on the port of BuildConfig.HOST (127.0.0.1:8088 unless
 * -Ddriverapp.host says otherwise) for the tests and the start: each call of {@link #restart()}
 * gives a fresh process with the seeded state.
 */
public final class StandInServer {
    public static final int PORT = URI.create(BuildConfig.HOST).getPort();
    private static Process process;

    static {
        Runtime.getRuntime().addShutdownHook(new Thread(StandInServer::stop));
    }

    private StandInServer() {
    }

    public static synchronized void restart() throws Exception {
        stop();
        File log = new File("target/stand-in-server.log");
        log.getParentFile().mkdirs();
        ProcessBuilder builder = new ProcessBuilder("node", "server.js")
                .directory(new File("stubs/server"))
                .redirectErrorStream(true)
                .redirectOutput(log);
        builder.environment().put("PORT", String.valueOf(PORT));
        process = builder.start();
        // At most 100 polls 100 ms apart, about 10 s. A process that has already exited ends the
        // wait early, and the exception below is thrown.
        for (int i = 0; i < 100; i++) {
            if (isUp()) return;
            if (!process.isAlive()) break;
            Thread.sleep(100);
        }
        throw new IllegalStateException("stand-in server did not start, see target/stand-in-server.log");
    }

    public static synchronized void stop() {
        if (process == null) return;
        process.destroy();
        try {
            process.waitFor();
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
        process = null;
        for (int i = 0; i < 50 && isUp(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static boolean isUp() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", PORT), 200);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
