/*
 * Test harness shared by the Robolectric tests. device() clears the app's static singletons,
 * starts the backend once per JVM and sets up the phone; sync and awaitSync then drive the first
 * sync and wait on the store events that EventBus delivers. Events collects those events from any
 * thread, and waitUntil polls a condition while running the main looper, so main-thread work keeps
 * moving.
 */
package com.lorvedex.bookscn;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.lorvedex.bookscn.androidFlux.actions.ActionsCreator;
import com.lorvedex.bookscn.androidFlux.actions.BookActivityActionsCreator;
import com.lorvedex.bookscn.androidFlux.actions.SplashActivityActionsCreator;
import com.lorvedex.bookscn.androidFlux.dispatcher.Dispatcher;
import com.lorvedex.bookscn.androidFlux.stores.SplashActivityStore.SplashActivityEvent;
import com.lorvedex.bookscn.androidFlux.stores.Store;
import com.lorvedex.bookscn.db.DBUtil;
import com.lorvedex.bookscn.module.BooksDataModule;
import com.lorvedex.bookscn.module.bean.BookBean;
import com.lorvedex.bookscn.module.bean.ChapterBean;
import com.lorvedex.bookscn.network.HttpUtil;
import com.lorvedex.bookscn.network.Url;
import com.lorvedex.bookscn.ui.activity.TestActivity;
import com.lorvedex.bookscn.util.LanguageUtil;
import com.lorvedex.bookscn.util.preferences.BooksPreferences;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BooksServer;

/**
 * What Android and the network give the app on a device: the stand-in backend on this machine,
 * the app's setting that points its host here, and the phone's device id. Each Robolectric test
 * is a fresh start of the app, so the process-wide singletons of the last one are dropped.
 */
public final class AppHost {

    /**
     * The shadowed TelephonyManager returns this as the device id, so tests can compare against
     * this constant.
     */
    public static final String DEVICE_ID = "860000000000001";
    /**
     * Static, so one server outlives each test's fresh application; null means no server is
     * running.
     */
    private static HttpsServer backend;

    private AppHost() {
    }

    /** Starts the backend once per JVM, plays the device and points the app at this machine. */
    public static Application device() throws Exception {
        // Runs before anything touches the app's singletons, so this test builds its dispatcher,
        // database session and HTTP client anew.
        freshProcess();
        startBackend();
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the device id is set, since on a device reading that id requires this
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId(DEVICE_ID);
        BooksPreferences.setIpHost("127.0.0.1", "app.production.example");
        return app;
    }

    /** Plays the device, and registers a view of its own with the store, as a screen does. */
    public static Events listenTo(Store store) throws Exception {
        device();
        Events events = new Events();
        // Goes through the dispatcher, so the store also joins the list that receives every
        // action, unlike Events.listen.
        Dispatcher.get().register(events, store);
        return events;
    }

    public static synchronized void startBackend() throws Exception {
        if (backend == null) {
            // Listens on port 443 on this machine, serving data under stubs/server/data with the
            // certificate store in target/tls; both paths are relative to the working directory.
            backend = BooksServer.start(new File("stubs/server/data"), new File("target/tls/server.p12"), 443);
        }
    }

    /** Takes the backend off the network, as an outage would. */
    public static synchronized void stopBackend() {
        // Call only after startBackend; backend is cleared so that a later startBackend starts a
        // new server.
        backend.stop(0);
        backend = null;
    }

    private static void freshProcess() throws Exception {
        // Reset like the singletons below, so each test starts with it false.
        Url.isTest = false;
        Object[][] singletons = {
                {Dispatcher.class, "instance"}, {ActionsCreator.class, "instance"},
                {BookActivityActionsCreator.class, "instance"}, {SplashActivityActionsCreator.class, "instance"},
                {EventBus.class, "defaultInstance"}, {DBUtil.class, "daoSession"}, {HttpUtil.class, "httpUtil"},
                {HttpUtil.class, "IMEI"}, {BooksDataModule.class, "instance"}, {LanguageUtil.class, "instance"}};
        for (Object[] singleton : singletons) {
            Field field = ((Class<?>) singleton[0]).getDeclaredField((String) singleton[1]);
            field.setAccessible(true);
            // set(null, null) writes a static field; a renamed field throws NoSuchFieldException
            // here, so this table must follow the fields' names.
            field.set(null, null);
        }
    }

    /** Launches TestActivity and waits for the sync and for every chapter's download. */
    public static TestActivity sync() throws Exception {
        // Subscribed before the activity is built, so events posted during setup() are already
        // caught.
        Events events = Events.listen();
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        awaitSync(events);
        return activity;
    }

    /** Waits for the sync's answer, then for the answer of each chapter's download. */
    public static void awaitSync(final Events events) throws Exception {
        Store.StoreChangeEvent answer = events.await(SplashActivityEvent.SYNC_BOOKS_DATA.name(),
                SplashActivityEvent.SYNC_BOOKS_DATA_FAILED.name());
        // The failure event's payload goes into the message.
        if (!answer.getOperationType().equals(SplashActivityEvent.SYNC_BOOKS_DATA.name())) {
            throw new AssertionError("sync failed: " + answer.getObject());
        }
        int chapters = 0;
        for (BookBean book : BooksDataModule.getInstance().getBookList()) {
            List<ChapterBean> bookChapters = BooksDataModule.getInstance().getChaptersByBookId(book.getBookId());
            // A book with no chapter list counts as 0; e.g. books with 3 and 0 chapters give an
            // expected count of 3.
            chapters += bookChapters == null ? 0 : bookChapters.size();
        }
        final int expected = chapters;
        // Successes and failures both count, so a failed download still ends the wait; the count
        // must equal expected exactly.
        waitUntil(() -> events.count(SplashActivityEvent.DOWNLOAD_WEB_ZIP.name(),
                SplashActivityEvent.DOWNLOAD_WEB_ZIP_FAILED.name()) == expected);
    }

    /** Runs the main looper until the condition holds; fails after 30 seconds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // Idling runs the work posted to the paused main looper, such as main-thread
            // deliveries, and the short sleep gives background threads time between polls.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The store events that reach the views, as they arrive. */
    public static class Events {
        /**
         * Copy-on-write because EventBus may add events from a background thread while the test
         * thread counts them.
         */
        public final List<Store.StoreChangeEvent> seen = new CopyOnWriteArrayList<>();

        /** Events that reach every view from now on. */
        public static Events listen() {
            Events events = new Events();
            EventBus.getDefault().register(events);
            return events;
        }

        /**
         * No thread mode is given, so EventBus calls this on the posting thread.
         */
        @Subscribe
        public void onEvent(Store.StoreChangeEvent event) {
            seen.add(event);
        }

        public int count(String... types) {
            int count = 0;
            for (Store.StoreChangeEvent event : seen) {
                // Example: seen types A, B, B counted for types {B, C} give 2.
                count += Arrays.asList(types).contains(event.getOperationType()) ? 1 : 0;
            }
            return count;
        }

        /** Waits for the first event of one of these types and answers it. */
        public Store.StoreChangeEvent await(final String... types) throws Exception {
            waitUntil(() -> count(types) > 0);
            // Returns the earliest matching event in arrival order, which need not be the one that
            // ended the wait.
            for (Store.StoreChangeEvent event : seen) {
                if (Arrays.asList(types).contains(event.getOperationType())) {
                    return event;
                }
            }
            throw new AssertionError();
        }
    }
}
