/*
 * Checks the sync that fills the database and unzips chapters. After a sync there are four books
 * and seven chapters, each marked as downloaded, with its index page on disk. A recreated sync
 * screen must leave EventBus, register its new instance, and sync again without changing the
 * counts. A chapter zip the server lacks must fail and leave no folder. A sync sent for the
 * syncAuthors method must end in failure.
 */
package com.lorvedex.bookscn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvedex.bookscn.AppHost;
import com.lorvedex.bookscn.androidFlux.actions.SplashActivityActionsCreator;
import com.lorvedex.bookscn.androidFlux.stores.SplashActivityStore;
import com.lorvedex.bookscn.androidFlux.stores.SplashActivityStore.SplashActivityEvent;
import com.lorvedex.bookscn.db.DBUtil;
import com.lorvedex.bookscn.db.dao.DaoSession;
import com.lorvedex.bookscn.module.bean.ChapterBean;
import com.lorvedex.bookscn.network.Url;
import com.lorvedex.bookscn.network.api.ParamLoadWebZipApi;
import com.lorvedex.bookscn.util.Global;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    @Test
    public void syncFillsTheDatabaseAndUnzipsEveryChapter() throws Exception {
        AppHost.device();
        AppHost.sync();
        DaoSession session = DBUtil.getDaoSession();
        // Clearing the session's identity scope makes loadAll read rows from the database rather
        // than returning entities cached during the sync.
        session.clear();
        assertEquals(4, session.getBookBeanDao().loadAll().size());
        List<ChapterBean> chapters = session.getChapterBeanDao().loadAll();
        assertEquals(7, chapters.size());
        for (ChapterBean chapter : chapters) {
            // A download value of 1 marks a chapter whose zip was fetched and unpacked. Its page
            // sits at <files path>/<chapterId>/index.html, the same path DetailActivity loads
            // from.
            assertEquals(Integer.valueOf(1), chapter.getDownload());
            File page = new File(Global.getInstance().APP_FILES_PATH, chapter.getChapterId() + "/index.html");
            assertTrue(page.getPath(), page.isFile());
        }
    }

    @Test
    public void aRecreatedSyncScreenLetsGoOfTheOldOneAndSyncsAgain() throws Exception {
        AppHost.device();
        // Each wait gets its own listener, started before the sync it waits for, so the second
        // wait cannot be met by the first sync's events.
        AppHost.Events events = AppHost.Events.listen();
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        TestActivity first = controller.get();
        AppHost.awaitSync(events);

        AppHost.Events again = AppHost.Events.listen();
        // recreate destroys the first instance and builds a new one. The counts still being 4 and
        // 7 after the second sync show that syncing again does not add duplicate rows.
        controller.recreate();
        AppHost.awaitSync(again);
        assertFalse(EventBus.getDefault().isRegistered(first));
        assertTrue(EventBus.getDefault().isRegistered(controller.get()));
        assertEquals(4, DBUtil.getDaoSession().getBookBeanDao().count());
        assertEquals(7, DBUtil.getDaoSession().getChapterBeanDao().count());
    }

    @Test
    public void aMissingChapterZipFailsItsDownload() throws Exception {
        AppHost.Events events = AppHost.listenTo(new SplashActivityStore());
        Url.DWOANLOAD_WEB_ZIP_BASE_URL = "https://app.production.example/zip/";
        // loadWebZip builds the request parameters from the zip name and the chapter id. The
        // server has no zip for 9999.
        SplashActivityActionsCreator.getInstance().sendMessageMap(SplashActivityEvent.DOWNLOAD_WEB_ZIP.name(),
                ParamLoadWebZipApi.getInstance().loadWebZip("9999.zip", 9999), null);
        assertEquals(SplashActivityEvent.DOWNLOAD_WEB_ZIP_FAILED.name(), events.await(
                SplashActivityEvent.DOWNLOAD_WEB_ZIP.name(), SplashActivityEvent.DOWNLOAD_WEB_ZIP_FAILED.name()).getOperationType());
        // A failed download must leave no chapter folder behind, neither empty nor partial.
        assertFalse(new File(Global.getInstance().APP_FILES_PATH, "9999").exists());
    }

    @Test
    public void anAnswerWithANonZeroCodeFailsTheSync() throws Exception {
        AppHost.Events events = AppHost.listenTo(new SplashActivityStore());
        // Sent with method syncAuthors, the sync must end in SYNC_BOOKS_DATA_FAILED.
        SplashActivityActionsCreator.getInstance().sendMessageMap(SplashActivityEvent.SYNC_BOOKS_DATA.name(),
                Collections.singletonMap("method", "syncAuthors"), null);
        assertEquals(SplashActivityEvent.SYNC_BOOKS_DATA_FAILED.name(),
                events.await(SplashActivityEvent.SYNC_BOOKS_DATA.name(), SplashActivityEvent.SYNC_BOOKS_DATA_FAILED.name())
                        .getOperationType());
    }
}
