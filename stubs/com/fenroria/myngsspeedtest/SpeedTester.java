package com.fenroria.myngsspeedtest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;

/**
 * Stand-in for the in-house speed test library (only the members the project calls): startTest
 * downloads the url on a background thread, for at most MAX_MILLIS ms or MAX_BYTES bytes, and
 * reports the speed in KB/s with the given type, the url's host as source and its address as
 * dnsIp; the ISP is not known here and is reported as "". The listener is called on the main
 * thread; release stops a running test.
 */
public class SpeedTester {

    public interface Callback {
        void onSpeedResult(String type, double speed, String isp, String source, String dnsIp);

        void onLog(String s);
    }

    private static final long MAX_MILLIS = 10000;
    private static final long MAX_BYTES = 4 * 1024 * 1024;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Callback mCallback;
    private volatile Thread mThread;

    public void setOnSpeedListener(Callback callback) {
        mCallback = callback;
    }

    public void startTest(Context context, String url, String type) {
        release();
        mThread = new Thread(() -> measure(url, type), "SpeedTester");
        mThread.start();
    }

    public void release() {
        Thread thread = mThread;
        mThread = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    private void measure(String url, String type) {
        HttpURLConnection connection = null;
        try {
            URL target = new URL(url);
            String dnsIp = InetAddress.getByName(target.getHost()).getHostAddress();
            long start = System.nanoTime();
            long elapsed = 0;
            long bytes = 0;
            connection = (HttpURLConnection) target.openConnection();
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[8192];
            int read;
            while (mThread == Thread.currentThread() && bytes < MAX_BYTES && elapsed < MAX_MILLIS
                    && (read = in.read(buffer)) != -1) {
                bytes += read;
                elapsed = (System.nanoTime() - start) / 1000000;
            }
            if (mThread != Thread.currentThread()) {
                return;
            }
            String log = bytes + " bytes in " + elapsed + " ms from " + url;
            double speed = bytes / 1024.0 / (Math.max(elapsed, 1) / 1000.0);
            report(() -> mCallback.onLog(log));
            report(() -> mCallback.onSpeedResult(type, speed, "", target.getHost(), dnsIp));
        } catch (IOException e) {
            report(() -> mCallback.onLog(e.toString()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void report(Runnable call) {
        mainHandler.post(() -> {
            if (mCallback != null) {
                call.run();
            }
        });
    }
}
