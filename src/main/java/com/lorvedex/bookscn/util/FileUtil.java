/*
 * Writes an input stream into a given file, making missing parent folders first, and reports the
 * outcome as a boolean.
 */
package com.lorvedex.bookscn.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    private static final String TAG = "FileUtil";


    /**
     * Copies the stream into fileUri, creating missing parent folders; returns false, after
     * printing the error, when the copy fails.
     */
    public static boolean writeToFile(InputStream ins, File fileUri) {
        FileOutputStream outs = null;
        try {
            // getParent is null when the path has no folder part, and only IOException is caught,
            // so fileUri must name a folder as well as a file.
            String parentFilePath = fileUri.getParent();
            File parentFile = new File(parentFilePath);
            if (!parentFile.exists()) {
                // 创建文件夹
                parentFile.mkdirs();
            }
            outs = new FileOutputStream(fileUri);
            byte[] buffer = new byte[1024];
            int len = -1;
            // Copies at most 1024 bytes per read until end of stream, writing only the bytes
            // actually read.
            while ((len = ins.read(buffer)) != -1) {
                outs.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs after the true or false result is decided, and closes the caller's input stream
            // as well as the output.
            IOUtil.closeIO(ins);
            IOUtil.closeIO(outs);
        }
    }

}
