/*
 * Checks the home screen's book grid after a sync: which books show, in what order, and what
 * tapping one starts. It also checks the back button, where the first press only warns and an
 * immediate second press finishes the activity.
 */
package com.lorvedex.bookscn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorvedex.bookscn.AppHost;
import com.lorvedex.bookscn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookActivityTest {

    @Test
    public void gridShowsPublishedBooksInOrderAndOpensTheTappedOne() throws Exception {
        AppHost.device();
        // The sync runs before the activity is built, so the grid reads books that are already
        // stored.
        AppHost.sync();
        BookActivity activity = Robolectric.buildActivity(BookActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rvBooks);
        // The sync stores four books (see SyncTest), but only two cells appear, so the grid shows
        // only some of them. The child order gives the display order.
        assertEquals(2, grid.getChildCount());
        assertEquals("春日读本", ((TextView) grid.getChildAt(0).findViewById(R.id.tvBookName)).getText().toString());
        assertEquals("山海志", ((TextView) grid.getChildAt(1).findViewById(R.id.tvBookName)).getText().toString());

        // Tapping the second cell starts ChapterActivity with the book's id and name as extras.
        // ChapterActivityTest starts the chapter screen with just such an intent.
        grid.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChapterActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(101L, opened.getLongExtra("bookId", 0));
        assertEquals("山海志", opened.getStringExtra("bookName"));
    }

    @Test
    public void backTwiceWithinASecondLeaves() throws Exception {
        AppHost.device();
        BookActivity activity = Robolectric.buildActivity(BookActivity.class).setup().get();
        // The first press shows the quit toast and keeps the activity. The second press, with no
        // time passing in between, finishes it.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.Android_New_QuitNote), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
