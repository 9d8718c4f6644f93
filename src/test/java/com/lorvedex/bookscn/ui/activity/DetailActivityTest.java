/*
 * Opens the chapter detail screen with a hand-built ChapterBean. The web view must load the
 * chapter's unzipped index page from the files path, with the device id header, and must load
 * nothing when the page is missing. The share button must show a popup of eight platforms. A tap
 * on one starts a send intent for that platform and closes the popup. Cancel closes the popup
 * without starting anything.
 */
package com.lorvedex.bookscn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvedex.bookscn.AppHost;
import com.lorvedex.bookscn.R;
import com.lorvedex.bookscn.module.bean.ChapterBean;
import com.lorvedex.bookscn.util.Global;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.sharesdk.onekeyshare.OnekeyShare;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /**
     * Builds the screen the way ChapterActivity starts it: the chapter under chapterBean and the
     * book name under bookName. The cover, zip and share URLs all carry the chapter id.
     */
    private static DetailActivity open(long chapterId) throws Exception {
        AppHost.device();
        ChapterBean chapter = new ChapterBean();
        chapter.setChapterId(chapterId);
        chapter.setName("立春");
        chapter.setCover("https://app.production.example/covers/" + chapterId + ".png");
        chapter.setHref("https://app.production.example/zip/" + chapterId + ".zip");
        chapter.setUrl("https://app.production.example/share/" + chapterId);
        Intent intent = new Intent().putExtra("chapterBean", chapter).putExtra("bookName", "春日读本");
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheDownloadedPageAndNothingWithoutIt() throws Exception {
        // The page goes to files/<chapterId>/index.html in the external files directory, which is
        // where APP_FILES_PATH points. It is written before the screen opens, because the screen
        // looks for it when it is set up.
        File page = new File(AppHost.device().getExternalFilesDir(null), "files/1031/index.html");
        page.getParentFile().mkdirs();
        Files.write(page.toPath(), "<html></html>".getBytes());
        DetailActivity shown = open(1031);
        assertEquals("file://" + Global.getInstance().APP_FILES_PATH + "/1031/index.html",
                shadowOf((WebView) shown.findViewById(R.id.wvDetail)).getLastLoadedUrl());
        // The web view load must send the same SFDeviceId header that network requests carry.
        assertEquals(AppHost.DEVICE_ID,
                shadowOf((WebView) shown.findViewById(R.id.wvDetail)).getLastAdditionalHttpHeaders().get("SFDeviceId"));

        DetailActivity absent = open(1099);
        // No page exists for 1099, so the web view is never given a URL.
        assertNull(shadowOf((WebView) absent.findViewById(R.id.wvDetail)).getLastLoadedUrl());
    }

    @Test
    public void shareListsEightPlatformsAndHandsTheChapterToTheTappedOne() throws Exception {
        DetailActivity activity = open(1031);
        PopupWindow popup = share(activity);
        RecyclerView platforms = (RecyclerView) popup.getContentView().findViewById(R.id.shareRv);
        RecyclerView.Adapter adapter = platforms.getAdapter();
        // The adapter must hold eight platforms, in the fixed order of labels below.
        assertEquals(8, adapter.getItemCount());
        String[] labels = {"微信", "朋友圈", "微博", "QQ好友", "QQ空间", "Facebook", "Instagram", "Twitter"};
        for (int i = 0; i < labels.length; i++) {
            // Each position is bound on a fresh holder, which checks all eight labels without
            // depending on how many children the list has laid out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(platforms, 0);
            adapter.bindViewHolder(holder, i);
            assertEquals(labels[i], ((TextView) holder.itemView.findViewById(R.id.strTv)).getText().toString());
        }

        // The third child, labelled 微博, maps to SinaWeibo. The intent puts the app name as the
        // subject, and the share text plus the chapter's share URL, joined by a space, as the
        // body.
        platforms.getChildAt(2).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("SinaWeibo", sent.getStringExtra(OnekeyShare.EXTRA_PLATFORM));
        assertEquals(activity.getString(R.string.app_name), sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.share_text) + " https://app.production.example/share/1031",
                sent.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(popup.isShowing());

        // A second share opens a new popup. Cancel must close it and start nothing.
        // getNextStartedActivity gives null here because the earlier intent was already taken from
        // the queue.
        PopupWindow again = share(activity);
        again.getContentView().findViewById(R.id.shareCancelBtn).performClick();
        assertFalse(again.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Clicks the share button, which must be visible, and returns the popup that the click shows.
     */
    private static PopupWindow share(DetailActivity activity) {
        View button = activity.findViewById(R.id.btTitleShare);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // Idling the main looper runs any work queued by the click before the popup is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The latest popup is taken, so the second call gets the new popup and not the one closed
        // earlier.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }
}
