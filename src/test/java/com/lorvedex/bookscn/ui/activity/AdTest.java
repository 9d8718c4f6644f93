/*
 * Follows the home screen's ad through BooksPreferences. Opening the screen fetches and saves the
 * ad for its slot, a failed update leaves the saved ad in place, and an answer with no ad clears
 * it.
 */
package com.lorvedex.bookscn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorvedex.bookscn.AppHost;
import com.lorvedex.bookscn.androidFlux.actions.BookActivityActionsCreator;
import com.lorvedex.bookscn.androidFlux.stores.BookActivityStore.UpdateAdEvent;
import com.lorvedex.bookscn.util.preferences.BooksPreferences;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    @Test
    public void homeScreenSavesTheAdOfItsSlotKeepsItOnErrorsAndClearsItWhenThereIsNone() throws Exception {
        AppHost.device();
        // Listening starts before the activity is built, so events sent during setup are recorded
        // too.
        AppHost.Events events = AppHost.Events.listen();
        Robolectric.buildActivity(BookActivity.class).setup();
        // The ad arrives after setup returns, so the test polls until it is saved instead of
        // asserting at once.
        AppHost.waitUntil(() -> BooksPreferences.getAD() != null);
        assertEquals(7, BooksPreferences.getAD().getAdno());
        assertEquals("https://app.production.example/ads/7.png", BooksPreferences.getAD().getImages().get(0));

        AppHost.stopBackend();
        // With the backend stopped, the update for slot 1 fails, and the ad saved earlier, number
        // 7, must stay.
        updateAd("1");
        events.await(UpdateAdEvent.UPDATE_AD_FAIL.name());
        assertEquals(7, BooksPreferences.getAD().getAdno());

        AppHost.startBackend();
        // Slot 9 has no ad on the backend, which must clear the saved one. The test awaits
        // CLEAR_AD and then polls until the preference reads null.
        updateAd("9");
        events.await(UpdateAdEvent.CLEAR_AD.name());
        AppHost.waitUntil(() -> BooksPreferences.getAD() == null);
        assertNull(BooksPreferences.getAD());
    }

    /**
     * Sends UPDATE_AD with the slot under the key position and with no progress listener.
     */
    private static void updateAd(String position) {
        BookActivityActionsCreator.getInstance().sendMessageMap(UpdateAdEvent.UPDATE_AD.name(),
                Collections.singletonMap("position", position), null);
    }
}
