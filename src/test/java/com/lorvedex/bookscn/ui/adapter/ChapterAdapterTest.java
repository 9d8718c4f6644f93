/*
 * Binds rows of ChapterAdapter by hand to check how a chapter's position becomes its number prefix
 * as the number goes from one digit to two.
 */
package com.lorvedex.bookscn.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lorvedex.bookscn.AppHost;
import com.lorvedex.bookscn.module.bean.ChapterBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChapterAdapterTest {

    @Test
    public void numbersPastNineLoseTheLeadingZero() throws Exception {
        AppHost.device();
        List<ChapterBean> chapters = new ArrayList<>();
        // Ten chapters make positions 8 and 9 exist. Each name carries its own number, so the
        // prefix can be told apart from the name.
        for (int i = 0; i < 10; i++) {
            chapters.add(new ChapterBean());
            chapters.get(i).setName("第" + (i + 1) + "章");
        }
        ChapterAdapter adapter = new ChapterAdapter(chapters);
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // Position 8 shows as 09, with a leading zero, and position 9 as 10, without one. The
        // prefix is the position plus one, padded to two digits.
        String[] names = {"09.第9章", "10.第10章"};
        for (int i = 0; i < names.length; i++) {
            // The parent is only passed to createViewHolder. The adapter is never attached to it,
            // so nothing is laid out.
            ChapterAdapter.ChapterViewHolder holder = adapter.createViewHolder(parent, 0);
            adapter.bindViewHolder(holder, 8 + i);
            assertEquals(names[i], holder.tvChapterName.getText().toString());
        }
    }
}
