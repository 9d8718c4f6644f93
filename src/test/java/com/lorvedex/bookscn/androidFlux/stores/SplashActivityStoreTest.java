/*
 * Drives SplashActivityStore through its actions creator against an HTTPS backend and reads the
 * answers from recorded store events. Every request waits on both its success name and its failure
 * name, so a failure also ends the wait and shows up as the wrong operation type. The first test
 * covers the version check, including a backend with no data. The second covers the APK download,
 * its progress callbacks and a file the server lacks.
 */
package com.lorvedex.bookscn.androidFlux.stores;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvedex.bookscn.AppHost;
import com.lorvedex.bookscn.androidFlux.actions.SplashActivityActionsCreator;
import com.lorvedex.bookscn.androidFlux.stores.SplashActivityStore.SplashActivityEvent;
import com.lorvedex.bookscn.module.bean.UpdateAppVernsionBean;
import com.lorvedex.bookscn.network.Url;
import com.lorvedex.bookscn.network.okhttpprogress.ProgressResponseListener;
import com.lorvedex.bookscn.util.Global;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BooksServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityStoreTest {

    @Test
    public void versionCheckAnswersTheNewestVersion() throws Exception {
        // The store and its listener are set up before any message is sent, so the answer cannot
        // arrive unseen.
        AppHost.Events events = AppHost.listenTo(new SplashActivityStore());
        SplashActivityActionsCreator.getInstance().sendMessage(SplashActivityEvent.UPDATE_APP_VERSION.name(), null);
        UpdateAppVernsionBean version = (UpdateAppVernsionBean) events.await(
                SplashActivityEvent.UPDATE_APP_VERSION.name(), SplashActivityEvent.UPDATE_APP_VERSION_FAILED.name()).getObject();
        assertEquals("1.1.0", version.getVersion());
        assertEquals("https://app.production.example/apk/books-1.1.0.apk", version.getUrl());

        // A backend with no version to give answers an error status.
        AppHost.stopBackend();
        // A second server on port 443 serves an empty temporary folder with the same certificate.
        // The app reaches the same port but finds no version data there. The old backend is
        // stopped first so the port is free.
        HttpsServer empty = BooksServer.start(Files.createTempDirectory("nodata").toFile(), new File("target/tls/server.p12"), 443);
        try {
            // Without clearing, await could return the success event recorded by the first
            // request.
            events.seen.clear();
            SplashActivityActionsCreator.getInstance().sendMessage(SplashActivityEvent.UPDATE_APP_VERSION.name(), null);
            assertEquals(SplashActivityEvent.UPDATE_APP_VERSION_FAILED.name(), events.await(
                    SplashActivityEvent.UPDATE_APP_VERSION.name(), SplashActivityEvent.UPDATE_APP_VERSION_FAILED.name()).getOperationType());
        } finally {
            // A delay of 0 closes the server at once, without waiting for open exchanges, and
            // frees the port.
            empty.stop(0);
        }
    }

    @Test
    public void apkDownloadWritesTheFileAndReportsItsProgress() throws Exception {
        AppHost.Events events = AppHost.listenTo(new SplashActivityStore());
        // Arrays of length one and two let the anonymous listener store values that the test reads
        // after the download. last holds the latest bytesRead and contentLength.
        final long[] last = new long[2];
        final boolean[] done = new boolean[1];
        ProgressResponseListener listener = new ProgressResponseListener() {
            @Override
            public void onResponseProgress(long bytesRead, long contentLength, boolean finished) {
                last[0] = bytesRead;
                last[1] = contentLength;
                // OR-ing keeps done true once any callback has reported finished, even if a later
                // call passes false.
                done[0] |= finished;
            }
        };
        // The base URL is a static field. It is set before the message so that the request is
        // built against the test host.
        Url.DWOANLOAD_APK_BASE_URL = "https://app.production.example/apk/";
        SplashActivityActionsCreator.getInstance().sendMessageMap(SplashActivityEvent.DOWNLOAD_APK.name(),
                Collections.singletonMap("filename", "books-1.1.0.apk"), listener);
        File apk = (File) events.await(SplashActivityEvent.DOWNLOAD_APK.name(),
                SplashActivityEvent.DOWNLOAD_APK_FAILED.name()).getObject();

        // The expected bytes are read from the very file the server serves, so the check holds
        // whatever that file contains. Its length must equal both the last bytesRead and the last
        // contentLength.
        byte[] served = Files.readAllBytes(new File("stubs/server/data/apk/books-1.1.0.apk").toPath());
        assertEquals(new File(Global.getInstance().APP_APK_PATH, "books-1.1.0.apk"), apk);
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
        assertTrue(done[0]);
        assertEquals(served.length, last[0]);
        assertEquals(served.length, last[1]);

        events.seen.clear();
        // The server holds no file by this name, so the download must end in DOWNLOAD_APK_FAILED.
        SplashActivityActionsCreator.getInstance().sendMessageMap(SplashActivityEvent.DOWNLOAD_APK.name(),
                Collections.singletonMap("filename", "books-9.9.9.apk"), listener);
        assertEquals(SplashActivityEvent.DOWNLOAD_APK_FAILED.name(), events.await(
                SplashActivityEvent.DOWNLOAD_APK.name(), SplashActivityEvent.DOWNLOAD_APK_FAILED.name()).getOperationType());
    }
}
