/*
 * Runs the splash screen's network work: it syncs all book and chapter data, downloads and unpacks
 * a chapter's web zip, checks for a newer app version and downloads the APK. onAction maps each
 * accepted action type to one private method. Each method enqueues an asynchronous Retrofit call
 * whose callback emits the same type on success or its matching _FAILED type otherwise. Book and
 * chapter lists are written into the shared BooksDataModule singleton, while zip and APK files are
 * stored under paths held by Global. Success payloads differ per request: null, the chapter id, an
 * UpdateAppVernsionBean or the saved APK File.
 */
package com.lorvedex.bookscn.androidFlux.stores;

import com.google.gson.reflect.TypeToken;
import com.lorvedex.bookscn.androidFlux.actions.Action;
import com.lorvedex.bookscn.androidFlux.actions.SplashActivityAction;
import com.lorvedex.bookscn.module.BooksDataModule;
import com.lorvedex.bookscn.module.bean.BookBean;
import com.lorvedex.bookscn.module.bean.ChapterBean;
import com.lorvedex.bookscn.module.bean.UpdateAppVernsionBean;
import com.lorvedex.bookscn.network.HttpUtil;
import com.lorvedex.bookscn.network.ResponseCode;
import com.lorvedex.bookscn.network.okhttpprogress.ProgressResponseListener;
import com.lorvedex.bookscn.util.CacheUtil;
import com.lorvedex.bookscn.util.FileUtil;
import com.lorvedex.bookscn.util.Global;
import com.lorvedex.bookscn.util.JsonParserHelper;
import com.lorvedex.bookscn.util.Logger;
import com.lorvedex.bookscn.util.SortListUtil;
import com.lorvedex.bookscn.util.ZipUtil;
import com.lorvedex.bookscn.util.bitmap.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivityStore extends Store {

    private static final String tag = "SplashActivityStore";

    /**
     * Each request type has a _FAILED partner; onAction starts work only for the four request
     * names, and the callbacks emit either the request name or its _FAILED partner.
     */
    public enum SplashActivityEvent {
        SYNC_BOOKS_DATA, SYNC_BOOKS_DATA_FAILED, DOWNLOAD_WEB_ZIP, DOWNLOAD_WEB_ZIP_FAILED, UPDATE_APP_VERSION, UPDATE_APP_VERSION_FAILED, DOWNLOAD_APK, DOWNLOAD_APK_FAILED
    }

    public class MainStoreEvent extends StoreChangeEvent {
        public MainStoreEvent(String type, Object data) {
            super(type, data);
        }
    }

    @Override
    public StoreChangeEvent changeEvent(String type, Object data) {
        // Every event this store emits is wrapped here as a MainStoreEvent with the type string
        // and payload.
        return new MainStoreEvent(type, data);
    }

    @Override
    public void onAction(Action action) {
        if (action instanceof SplashActivityAction) {
            String eventType = action.getType();
            // valueOf throws for any type outside SplashActivityEvent, so such actions return here
            // before getData is cast.
            try {
                SplashActivityEvent.valueOf(eventType);
            } catch (Exception e) {
                return;
            }
            SplashActivityAction.SplashActivityActionEntity messageAction = (SplashActivityAction.SplashActivityActionEntity) action.getData();
            SplashActivityEvent mae = SplashActivityEvent.valueOf(eventType);
            // The _FAILED names pass the check above but match no case, so they are ignored.
            switch (mae) {
                case SYNC_BOOKS_DATA:
                    Map<String, String> syncBooksMap = messageAction.getMap();
                    syncBooks(syncBooksMap, eventType);
                    break;
                case DOWNLOAD_WEB_ZIP:
                    Map<String, String> downloadWebZipMap = messageAction.getMap();
                    downloadWebZip(downloadWebZipMap, eventType);
                    break;
                case UPDATE_APP_VERSION:
                    // This type reads nothing from the action entity.
                    updateAppVersion(eventType);
                    break;
                case DOWNLOAD_APK:
                    Map<String, String> downloadApkMap = messageAction.getMap();
                    // For this type the entity's object slot must hold a ProgressResponseListener,
                    // or the cast throws ClassCastException.
                    ProgressResponseListener progressResponseListener = (ProgressResponseListener) messageAction.getObject();
                    downloadApk(downloadApkMap, eventType, progressResponseListener);
                    break;
            }
        }
    }

    /**
     * 同步所有书籍数据（书籍，章节）
     *
     * @param syncBooksMap 请求参数 map
     */
    private void syncBooks(Map<String, String> syncBooksMap, final String eventType) {
        // The whole map goes to the request, whereas the other calls read single keys from their
        // maps.
        Call<ResponseBody> call = HttpUtil.getInstance().apiSyncBooks().syncBooksData(syncBooksMap);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ResponseBody responseBody = response.body();
                    if (responseBody == null) {
                        emitStoreChange(SplashActivityEvent.SYNC_BOOKS_DATA_FAILED.name(), "responseBody is null");
                    } else {
                        // string() consumes the body, so everything below parses this one string.
                        String jsonStr = response.body().string();
                        Logger.d(tag, jsonStr);
                        JSONObject rootJsonObj = new JSONObject(jsonStr);
                        int code = rootJsonObj.getInt("code");
                        // getJSONObject throws JSONException when data is missing or not an
                        // object; that path ends in the catch as SYNC_BOOKS_DATA_FAILED with the
                        // exception text.
                        JSONObject dataJsonObj = rootJsonObj.getJSONObject("data");
                        // code == 0 时，返回请求成功
                        if (response.code() == 200 && code == ResponseCode.OK && dataJsonObj != null) {
                            // A missing books or chapters array also throws and fails the whole
                            // sync. An empty array only skips the setter, so this call leaves that
                            // part of BooksDataModule unchanged.
                            JSONArray booksJsonArray = dataJsonObj.getJSONArray("books");
                            if (booksJsonArray != null && booksJsonArray.length() != 0) {
                                List<BookBean> bookList = JsonParserHelper.getInstance().gsonList(booksJsonArray.toString(), new TypeToken<ArrayList<BookBean>>() {
                                }.getType());
                                // 按 sort 正序排序
                                SortListUtil.sortList(bookList, "sort", "ASC");
                                // Books are stored before chapters are parsed. If a JSONException
                                // then occurs in the chapter loop, the new book list stays in
                                // place even though SYNC_BOOKS_DATA_FAILED is emitted.
                                BooksDataModule.getInstance().setBookList(bookList);
                            }
                            JSONArray chaptersJsonArray = dataJsonObj.getJSONArray("chapters");
                            if (chaptersJsonArray != null && chaptersJsonArray.length() != 0) {
                                // Groups chapters by bookId, creating a list the first time an id
                                // is seen. For chapters with bookIds 7, 3, 7 this gives {7:
                                // [first, third], 3: [second]}.
                                Map<Long, List<ChapterBean>> chapterMap = new HashMap<>();
                                for (int i = 0; i < chaptersJsonArray.length(); i++) {
                                    JSONObject chapterJsonObj = chaptersJsonArray.getJSONObject(i);
                                    ChapterBean chapterBean = JsonParserHelper.getInstance().gsonObj(chapterJsonObj.toString(), new TypeToken<ChapterBean>() {
                                    }.getType());
                                    long bookId = chapterBean.getBookId();
                                    List<ChapterBean> chapterList = chapterMap.get(bookId);
                                    if (chapterList == null) {
                                        chapterList = new ArrayList<>();
                                        chapterMap.put(bookId, chapterList);
                                    }
                                    chapterList.add(chapterBean);
                                }
                                // Sorting happens after grouping, so each book's chapters are
                                // ordered by sort ascending whatever their order in the server's
                                // array.
                                for (List<ChapterBean> chapterList : chapterMap.values()) {
                                    SortListUtil.sortList(chapterList, "sort", "ASC");
                                }
                                BooksDataModule.getInstance().setChapterMap(chapterMap);
                            }
                            // Success carries no payload; listeners read the synced data from
                            // BooksDataModule.
                            emitStoreChange(eventType, null);
                        } else {
                            // Failure payloads are strings for diagnosis: the raw response here,
                            // and exception text in the catches and in onFailure.
                            emitStoreChange(SplashActivityEvent.SYNC_BOOKS_DATA_FAILED.name(), jsonStr);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    emitStoreChange(SplashActivityEvent.SYNC_BOOKS_DATA_FAILED.name(), e.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    emitStoreChange(SplashActivityEvent.SYNC_BOOKS_DATA_FAILED.name(), e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                emitStoreChange(SplashActivityEvent.SYNC_BOOKS_DATA_FAILED.name(), t.toString());
            }
        });
    }

    /**
     * 下载网络资源压缩包
     *
     * @param downloadWebZipMap
     */

    private void downloadWebZip(Map<String, String> downloadWebZipMap, final String eventType) {
        // filename names only the remote archive; the local zip and folder names come from
        // chapterId alone.
        String filename = downloadWebZipMap.get("filename");
        final String chapterId = downloadWebZipMap.get("chapterId");
        Logger.d(tag, "filename--->" + filename);
        Call<ResponseBody> call = HttpUtil.getInstance().apiLoadDetail().loadWebZip(filename);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody body = response.body();
                // Every outcome, success or failure, carries chapterId as payload so listeners can
                // tell which chapter finished.
                if (body != null) {
                    // The old zip and folder are removed before the write, so a failed download
                    // leaves no copy from an earlier download of this chapter.
                    deleteOldFile(chapterId);
                    InputStream is = body.byteStream();
                    // The zip path built below assumes writeToCache stored the file under
                    // APP_FILES_PATH with exactly this name.
                    boolean isSuccess = CacheUtil.getInstance().writeToCache(is, (chapterId + ".zip"));
                    if (isSuccess) {
                        //文件下载成功，解压文件
                        String zipFilePath = Global.getInstance().APP_FILES_PATH + File.separator + (chapterId + ".zip");
                        // For chapterId 42, the archive at APP_FILES_PATH/42.zip is unpacked into
                        // the folder APP_FILES_PATH/42.
                        String unzipFilePath = Global.getInstance().APP_FILES_PATH + File.separator + (chapterId);
                        // false keeps the zip after extraction; it is next removed by
                        // deleteOldFile when this chapter is downloaded again.
                        boolean deleteAfterUnZip = false;
                        try {
                            ZipUtil.unzip(zipFilePath, unzipFilePath, deleteAfterUnZip);
                            Logger.d(tag, "unzip success");
                            //解压成功，刷新界面
                            emitStoreChange(eventType, chapterId);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.d(tag, "unzip failed...");
                            //返回异常信号
                            emitStoreChange(SplashActivityEvent.DOWNLOAD_WEB_ZIP_FAILED.name(), chapterId);
                        }
                    } else {
                        Logger.d(tag, "writeToCache isSuccess--->" + isSuccess);
                        emitStoreChange(SplashActivityEvent.DOWNLOAD_WEB_ZIP_FAILED.name(), chapterId);
                    }
                } else {
                    Logger.d(tag, "ResponseBody is null...");
                    emitStoreChange(SplashActivityEvent.DOWNLOAD_WEB_ZIP_FAILED.name(), chapterId);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                emitStoreChange(SplashActivityEvent.DOWNLOAD_WEB_ZIP_FAILED.name(), chapterId);
            }
        });
    }

    /**
     * Removes the previous zip and its unpacked folder for chapterId, skipping whichever does not
     * exist. The paths must match those built in downloadWebZip, or stale files survive.
     */
    private void deleteOldFile(String chapterId) {
        //保存的网络压缩包文件路径
        String zipFilePath = Global.getInstance().APP_FILES_PATH + File.separator + (chapterId + ".zip");
        //解压保存文件夹路径
        String unzipFilePath = Global.getInstance().APP_FILES_PATH + File.separator + (chapterId);

        File oldZipFile = new File(zipFilePath);
        if (oldZipFile.exists()) {
            FileUtils.delete(oldZipFile);
        }
        File oldUnzipFile = new File(unzipFilePath);
        if (oldUnzipFile.exists()) {
            FileUtils.delete(oldUnzipFile);
        }
    }

    private void updateAppVersion(final String eventType) {
        Call<ResponseBody> call = HttpUtil.getInstance().apiUpdateAppVersion().updateVersion();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ResponseBody responseBody = response.body();
                    if (responseBody == null) {
                        emitStoreChange(SplashActivityEvent.UPDATE_APP_VERSION_FAILED.name(), null);
                        return;
                    }
                    String jsonStr = responseBody.string();
                    Logger.d(tag, jsonStr);
                    JSONObject rootJsonObj = new JSONObject(jsonStr);
                    int code = rootJsonObj.getInt("code");
                    JSONObject dataJsonObj;
                    // code == 0 时，返回请求成功
                    if (response.code() == 200 && code == ResponseCode.OK) {
                        // This tests the raw text, not the key. A body with no "data" text counts
                        // as failure, while an empty data array below is a success with a null
                        // payload, meaning no version to offer.
                        if (jsonStr.contains("data")) {
                            JSONArray dataJsonArr = rootJsonObj.getJSONArray("data");
                            if (dataJsonArr == null || dataJsonArr.length() == 0) {
                                emitStoreChange(eventType, null);
                                return;
                            } else {
                                // Only the first entry is parsed into the version bean; any
                                // further entries are ignored.
                                dataJsonObj = dataJsonArr.getJSONObject(0);
                                if (dataJsonObj != null) {
                                    UpdateAppVernsionBean updateAppVernsionBean = JsonParserHelper.getInstance().gsonObj(dataJsonObj.toString(), new TypeToken<UpdateAppVernsionBean>() {
                                    }.getType());
                                    emitStoreChange(eventType, updateAppVernsionBean);
                                } else {
                                    emitStoreChange(SplashActivityEvent.UPDATE_APP_VERSION_FAILED.name(), null);
                                }
                            }
                        } else {
                            emitStoreChange(SplashActivityEvent.UPDATE_APP_VERSION_FAILED.name(), null);
                        }
                    } else {
                        // An HTTP status other than 200 or a server code other than
                        // ResponseCode.OK fails with no payload, as do the read and parse errors
                        // below.
                        emitStoreChange(SplashActivityEvent.UPDATE_APP_VERSION_FAILED.name(), null);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    emitStoreChange(SplashActivityEvent.UPDATE_APP_VERSION_FAILED.name(), null);
                } catch (JSONException e) {
                    e.printStackTrace();
                    emitStoreChange(SplashActivityEvent.UPDATE_APP_VERSION_FAILED.name(), null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                emitStoreChange(SplashActivityEvent.UPDATE_APP_VERSION_FAILED.name(), null);
            }
        });
    }

    /**
     * apk下载
     *
     * @param downloadApkMap
     */
    private void downloadApk(final Map<String, String> downloadApkMap, final String eventType, ProgressResponseListener progressResponseListener) {
        // The progress listener is given to HttpUtil when the API is built rather than to the
        // call, and the map's filename is used both for the request and for the local file.
        Call<ResponseBody> call = HttpUtil.getInstance().apiDownloadApk(progressResponseListener).downloadApk(downloadApkMap.get("filename"));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody body = response.body();
                if (body == null) {
                    emitStoreChange(SplashActivityEvent.DOWNLOAD_APK_FAILED.name(), null);
                    return;
                }
                InputStream is = body.byteStream();
                // For filename app.apk the file is APP_APK_PATH/app.apk, reusing the requested
                // name.
                File apkFile = new File(Global.getInstance().APP_APK_PATH, downloadApkMap.get("filename"));
                if (FileUtil.writeToFile(is, apkFile)) {
                    // Success passes the saved File as payload; every failure path carries null.
                    emitStoreChange(eventType, apkFile);
                } else {
                    emitStoreChange(SplashActivityEvent.DOWNLOAD_APK_FAILED.name(), null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network errors and cancelled calls both report DOWNLOAD_APK_FAILED with no
                // payload.
                emitStoreChange(SplashActivityEvent.DOWNLOAD_APK_FAILED.name(), null);
            }
        });
    }

}
