/*
 * Checks how LanguageUtil picks the app language: from the device locale when nothing is stored,
 * and from the stored choice when it supports that choice.
 */
package com.lorvedex.bookscn.util;

import static org.junit.Assert.assertEquals;

import com.lorvedex.bookscn.AppHost;
import com.lorvedex.bookscn.util.preferences.BooksPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageUtilTest {

    @Test
    public void aStoredSupportedChoiceWinsElseTheDeviceLocaleDecides() throws Exception {
        AppHost.device();
        // Simplified and traditional Chinese map to zh_Hans and zh_Hant according to the region,
        // Japanese stays ja, and an unsupported locale such as French falls back to en.
        String[][] cases = {{"zh-rCN", "zh_Hans"}, {"zh-rTW", "zh_Hant"}, {"ja", "ja"}, {"fr-rFR", "en"}};
        for (String[] locale : cases) {
            RuntimeEnvironment.setQualifiers(locale[0]);
            assertEquals(locale[0], locale[1], LanguageUtil.getInstance().getConfigLanguage());
        }
        BooksPreferences.setLanguageApp("ja");
        assertEquals("ja", LanguageUtil.getInstance().getConfigLanguage());
        // A stored choice it does not support, here de, gives en.
        BooksPreferences.setLanguageApp("de");
        assertEquals("en", LanguageUtil.getInstance().getConfigLanguage());
    }
}
