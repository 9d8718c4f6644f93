package com.lorvedex.bookscn;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.lorvedex.bookscn.util.preferences.BooksPreferences;

import java.io.File;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import stubs.server.BooksServer;

/**
 * What Android and the network give the app on a device: the stand-in backend on this machine,
 * the app's setting that points its host here, and the phone's device id.
 */
public final class AppHost {

    public static final String DEVICE_ID = "860000000000001";
    private static boolean backendStarted;

    private AppHost() {
    }

    /** Starts the backend once per JVM, plays the device and points the app at this machine. */
    public static Application device() throws Exception {
        synchronized (AppHost.class) {
            if (!backendStarted) {
                BooksServer.start(new File("stubs/server/data"), new File("target/tls/server.p12"), 443);
                backendStarted = true;
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId(DEVICE_ID);
        BooksPreferences.setIpHost("127.0.0.1", "app.production.example");
        return app;
    }

    /** Runs the main looper until the condition holds; fails after 30 seconds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
