/*
 * Drives a book sync and a per-chapter download through the splash store. On creation it registers
 * with the dispatcher and sends a SYNC_BOOKS_DATA action. When that event returns, it writes each
 * book and chapter held by the data module into the database and sends one DOWNLOAD_WEB_ZIP action
 * per chapter. DOWNLOAD_WEB_ZIP events are only logged.
 */
package com.lorvedex.bookscn.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.lorvedex.bookscn.R;
import com.lorvedex.bookscn.androidFlux.actions.SplashActivityActionsCreator;
import com.lorvedex.bookscn.androidFlux.dispatcher.Dispatcher;
import com.lorvedex.bookscn.androidFlux.stores.SplashActivityStore;
import com.lorvedex.bookscn.db.DBUtil;
import com.lorvedex.bookscn.db.dao.BookBeanDao;
import com.lorvedex.bookscn.db.dao.ChapterBeanDao;
import com.lorvedex.bookscn.db.dao.DaoSession;
import com.lorvedex.bookscn.module.BooksDataModule;
import com.lorvedex.bookscn.module.bean.BookBean;
import com.lorvedex.bookscn.module.bean.ChapterBean;
import com.lorvedex.bookscn.network.Url;
import com.lorvedex.bookscn.network.api.ParamLoadWebZipApi;
import com.lorvedex.bookscn.network.api.ParamSyncBooksDataApi;
import com.lorvedex.bookscn.util.Global;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class TestActivity extends AppCompatActivity {

    private Dispatcher dispatcher;
    private SplashActivityStore splashActivityStore;

    private String TAG = "TestActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_web_zip);

        // Registration comes before the sync request, so the activity is already registered when
        // the request is sent.
        initDependencies();
        requestSyncBooks();
    }
    private void initDependencies(){

        dispatcher = Dispatcher.get();
        splashActivityStore = new SplashActivityStore();
        dispatcher.register(this, splashActivityStore);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same dispatcher and store pair used in initDependencies.
        dispatcher.unregister(this, splashActivityStore);
    }

    private void requestSyncBooks(){

        Map<String, String> map = ParamSyncBooksDataApi.getInstance().syncBooksData();
        String operationType = SplashActivityStore.SplashActivityEvent.SYNC_BOOKS_DATA.name();
        SplashActivityActionsCreator.getInstance().sendMessageMap(operationType, map, null);
    }

    @Subscribe
    public void onEventMainThread(Object o) {

        if (o instanceof SplashActivityStore.MainStoreEvent) {

            SplashActivityStore.MainStoreEvent storeEvent = (SplashActivityStore.MainStoreEvent) o;
            // valueOf throws if the operation type is not the name of a SplashActivityEvent
            // constant; any constant without a case is ignored.
            SplashActivityStore.SplashActivityEvent operationType = SplashActivityStore.SplashActivityEvent.valueOf(storeEvent.getOperationType());

            switch (operationType) {
                case SYNC_BOOKS_DATA: {
                    // 同步数据
                    downloadWebZipAndCreateDb();
                    break;
                }
                case DOWNLOAD_WEB_ZIP: {
                    // 下载文件
                    String filename = (String) storeEvent.getObject();
                    Log.e(TAG, "download:" + filename);
                    break;
                }
            }
        }
    }

    /**
     * Works from the books already held by the data module; it does not load them from the
     * database itself.
     */
    private void downloadWebZipAndCreateDb(){

        File dbFile = new File(Global.getInstance().APP_DB_PATH);
        // Creates the database directory, including any missing parents, before the DAO session is
        // requested.
        if (!dbFile.exists()) {
            dbFile.mkdirs();
        }
        // 插入数据库
        DaoSession daoSession = DBUtil.getDaoSession();
        BookBeanDao bookDao = daoSession.getBookBeanDao();
        ChapterBeanDao chapterBeanDao = daoSession.getChapterBeanDao();

        // 创建数据模型
        BooksDataModule booksDataModule = BooksDataModule.getInstance();
        List<BookBean> bookList = booksDataModule.getBookList();
        for (BookBean bookBean : bookList) {

            // 插入书籍数据表
            bookDao.insertOrReplace(bookBean);
            Log.e(TAG, "insert:" + bookBean.getName());
            List<ChapterBean> chaptersList = booksDataModule.getChaptersByBookId(bookBean.getBookId());
            // A book with no chapters yet has no list.
            if (chaptersList == null) {
                continue;
            }
            for (ChapterBean chapterBean : chaptersList) {
                // 下载压缩包
                String url = chapterBean.getHref();
                // Splits at the last slash: an href of a/b/c%201.zip gives the filename c%201.zip
                // and the base URL a/b/.
                String filename = url.substring(url.lastIndexOf("/") + 1);

                // 更新base url
                Url.DWOANLOAD_WEB_ZIP_BASE_URL = url.substring(0, url.lastIndexOf("/") + 1);

                String decodeFilename = "";
                try {
                    // Decodes percent escapes as UTF-8, e.g. c%201.zip becomes c 1.zip.
                    decodeFilename = URLDecoder.decode(filename, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Map<String, String> map = ParamLoadWebZipApi.getInstance().loadWebZip(decodeFilename, chapterBean.getChapterId());
                String operationType = SplashActivityStore.SplashActivityEvent.DOWNLOAD_WEB_ZIP.name();
                // Sends the filename and chapterId as a DOWNLOAD_WEB_ZIP action; the result comes
                // back later as a store event.
                SplashActivityActionsCreator.getInstance().sendMessageMap(operationType, map, null);

                // 修改数据为1
                chapterBean.setDownload(1);
                chapterBeanDao.insertOrReplace(chapterBean);
                Log.e(TAG, "insert:" + chapterBean.getName());
            }

        }


    }
}
