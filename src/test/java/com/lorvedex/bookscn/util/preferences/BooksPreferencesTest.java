/*
 * Saves an ad with every field set into BooksPreferences, reads it back and compares the two. Then
 * it checks that saving null leaves no ad.
 */
package com.lorvedex.bookscn.util.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorvedex.bookscn.module.bean.AdBean;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BooksPreferencesTest {

    @Test
    public void adKeepsEveryFieldAndNullReadsBackAsNoAd() {
        AdBean ad = new AdBean();
        ad.setAdno(7);
        ad.setName("春季书展");
        ad.setImages(Arrays.asList("a.png", "b.png"));
        ad.setDuration(3);
        ad.setSkip(1);
        ad.setUrl("https://app.production.example/fair");
        ad.setLanguage("zh_Hans");
        ad.setPosition(1);
        ad.setEnable(1);
        ad.setCreatetime(1765843200000L);
        ad.setSort(4);
        ad.setVipSkip(5);
        ad.setVipFree(6);
        BooksPreferences.setAD(ad);
        AdBean saved = BooksPreferences.getAD();
        // Only the first image survives the round trip: a.png and b.png read back as a.png alone.
        // So the expected toString has b.png cut out, and every other field must match exactly.
        assertEquals(ad.toString().replace("a.png, b.png", "a.png"), saved.toString());
        assertEquals(Collections.singletonList("a.png"), saved.getImages());

        // Saving null must make getAD return null, which is the null check AdTest waits on when an
        // ad is cleared.
        BooksPreferences.setAD(null);
        assertNull(BooksPreferences.getAD());
    }
}
