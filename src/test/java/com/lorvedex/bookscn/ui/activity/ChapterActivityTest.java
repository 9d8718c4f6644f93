/*
 * Walks from the home grid into a book's chapter list, using the intent the grid really starts. It
 * checks the numbered chapter rows and the intent a tapped row starts. It then rebuilds the
 * chapter screen from its saved bundle after setting the device up again.
 */
package com.lorvedex.bookscn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorvedex.bookscn.AppHost;
import com.lorvedex.bookscn.R;
import com.lorvedex.bookscn.module.bean.ChapterBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChapterActivityTest {

    @Test
    public void listsTheBooksPublishedChaptersNumberedAndOpensTheTappedOne() throws Exception {
        AppHost.device();
        AppHost.sync();
        BookActivity home = Robolectric.buildActivity(BookActivity.class).setup().get();
        ((RecyclerView) home.findViewById(R.id.rvBooks)).getChildAt(0).performClick();
        Intent book = shadowOf(home).getNextStartedActivity();
        // Reusing the grid's intent means the chapter screen gets exactly the extras the home
        // screen sends, not hand-made ones.
        ActivityController<ChapterActivity> controller = Robolectric.buildActivity(ChapterActivity.class, book).setup();
        ChapterActivity activity = controller.get();

        assertEquals("春日读本", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvChapters);
        // Each row shows a two-digit number, a dot and the name, where the number is the position
        // plus one: position 0 shows as 01.立春.
        String[] names = {"01.立春", "02.雨水", "03.惊蛰"};
        assertEquals(names.length, list.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.tvChapterName)).getText().toString());
        }
        assertEquals("初春的第二场雨", ((TextView) list.getChildAt(1).findViewById(R.id.tvChapterSummary)).getText().toString());

        list.getChildAt(1).performClick();
        Intent chapter = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), chapter.getComponent().getClassName());
        // The second row, numbered 02, carries chapter id 1032. The chapter is passed as a
        // serialized ChapterBean, together with the book's name.
        assertEquals(1032L, ((ChapterBean) chapter.getSerializableExtra("chapterBean")).getChapterId());
        assertEquals("春日读本", chapter.getStringExtra("bookName"));

        // The back button finishes the screen. The controller can still save that screen's state
        // afterwards.
        activity.findViewById(R.id.btTitleBack).performClick();
        assertTrue(activity.isFinishing());

        // The process dies behind the screen and the screen comes back from its saved state.
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        AppHost.device();
        // The screen is rebuilt with the same intent and the saved bundle after device() has run
        // again, and it must still list all three chapters.
        ChapterActivity restored = Robolectric.buildActivity(ChapterActivity.class, book).setup(saved).get();
        assertEquals(names.length, ((RecyclerView) restored.findViewById(R.id.rvChapters)).getChildCount());
    }
}
