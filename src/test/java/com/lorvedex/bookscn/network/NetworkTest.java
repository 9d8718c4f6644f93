/*
 * Checks what network requests carry: the User-Agent, Accept and SFDeviceId headers seen by the
 * test server, and the meta string with and without a saved location. It also checks that the
 * device id header is sent empty when phone state is refused. Finally, HttpsDns must answer the
 * host saved in preferences with its saved IP for each environment, and resolve any other name
 * normally.
 */
package com.lorvedex.bookscn.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.lorvedex.bookscn.AppHost;
import com.lorvedex.bookscn.androidFlux.actions.SplashActivityActionsCreator;
import com.lorvedex.bookscn.androidFlux.stores.SplashActivityStore;
import com.lorvedex.bookscn.androidFlux.stores.SplashActivityStore.SplashActivityEvent;
import com.lorvedex.bookscn.util.preferences.BooksPreferences;
import com.sun.net.httpserver.Headers;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BooksServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Test
    public void everyRequestCarriesTheAppsHeaders() throws Exception {
        AppHost.device();
        AppHost.sync();
        // The server keeps only the headers of the most recent request, which here is whatever the
        // sync sent last.
        Headers headers = BooksServer.lastRequestHeaders;
        assertTrue(headers.getFirst("User-Agent"), headers.getFirst("User-Agent").startsWith("books/1.0.0 (Android "));
        assertEquals("application/json", headers.getFirst("Accept"));
        assertEquals(AppHost.DEVICE_ID, headers.getFirst("SFDeviceId"));

        assertTrue(HttpUtil.getInstance().getMeta().endsWith("; Scale/2.00)"));
        BooksPreferences.setMyLocation("31.23,121.47");
        // The saved location goes inside the closing parenthesis, after a semicolon: "...;
        // Scale/2.00)" becomes "...; Scale/2.00;31.23,121.47)".
        assertTrue(HttpUtil.getInstance().getMeta().endsWith("; Scale/2.00;31.23,121.47)"));
    }

    @Test
    public void requestsStillGoOutWhenThePhoneStateIsRefused() throws Exception {
        AppHost.Events events = AppHost.listenTo(new SplashActivityStore());
        // Refusing READ_PHONE_STATE must not stop the request. The version check still succeeds,
        // and the device id header is still sent, as an empty value.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setReadPhoneStatePermission(false);
        SplashActivityActionsCreator.getInstance().sendMessage(SplashActivityEvent.UPDATE_APP_VERSION.name(), null);
        assertEquals(SplashActivityEvent.UPDATE_APP_VERSION.name(), events.await(
                SplashActivityEvent.UPDATE_APP_VERSION.name(), SplashActivityEvent.UPDATE_APP_VERSION_FAILED.name()).getOperationType());
        assertEquals("", BooksServer.lastRequestHeaders.getFirst("SFDeviceId"));
    }

    @Test
    public void dnsAnswersTheSavedHostWithItsIpPerEnvironment() throws Exception {
        AppHost.device();
        HttpsDns dns = new HttpsDns();
        // setIpHost ties one host name to one IP, and a lookup of that host returns only that
        // address.
        BooksPreferences.setIpHost("10.1.2.3", "app.production.example");
        assertEquals(Collections.singletonList(InetAddress.getByName("10.1.2.3")), dns.lookup("app.production.example"));
        // Names other than the saved host resolve as the system resolves them, here localhost.
        assertEquals(Arrays.asList(InetAddress.getAllByName("localhost")), dns.lookup("localhost"));

        // With Url.isTest set, the staging host is the one answered from preferences. Turning it
        // off must bring back the production entry saved earlier, so each environment keeps its
        // own entry.
        Url.isTest = true;
        BooksPreferences.setIpHost("10.9.9.9", "app.staging.example");
        assertEquals(Collections.singletonList(InetAddress.getByName("10.9.9.9")), dns.lookup("app.staging.example"));
        assertEquals(Arrays.asList(InetAddress.getAllByName("localhost")), dns.lookup("localhost"));
        Url.isTest = false;
        assertEquals(Collections.singletonList(InetAddress.getByName("10.1.2.3")), dns.lookup("app.production.example"));
    }
}
