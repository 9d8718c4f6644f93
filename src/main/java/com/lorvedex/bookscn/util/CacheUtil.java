/*
 * Copies an input stream into a named file in the app's files folder, through a lazily created
 * single instance. The folder path comes from Global's APP_FILES_PATH, so Global.initPath must
 * have run before writeToCache is called.
 */
package com.lorvedex.bookscn.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CacheUtil {

    private static CacheUtil instance;

    private CacheUtil() {
    }

    public static CacheUtil getInstance() {
        if (instance == null) {
            instance = new CacheUtil();
        }
        return instance;
    }

    /**
     * 将输入流写入 files 目录下的缓存文件，成功返回 true
     *
     * @param ins
     * @param fileName
     */
    public boolean writeToCache(InputStream ins, String fileName) {
        boolean flag = false;
        // The folder is created on demand. The result of mkdirs is not checked, so a folder that
        // could not be made surfaces as the FileNotFoundException caught below.
        File dir = new File(Global.getInstance().APP_FILES_PATH);
        if (!dir.exists()) {
            dir.mkdirs(); // 创建文件夹
        }
        FileOutputStream outs = null;
        try {
            File file = new File(Global.getInstance().APP_FILES_PATH, fileName);
            outs = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int len = -1;
            // Reads up to 1024 bytes at a time until read returns -1 at end of stream. Writing
            // only len bytes keeps a short final read from adding leftover buffer bytes.
            while ((len = ins.read(buffer)) != -1) {
                outs.write(buffer, 0, len);
            }
            flag = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed on success and failure alike, so the caller's input stream
            // is used up and closed by this call.
            IOUtil.closeIO(ins);
            IOUtil.closeIO(outs);
        }
        // True only when the copy loop reached end of stream; any failure to open or copy leaves
        // it false.
        return flag;
    }
}
