/*
 * Extracts a zip archive entry by entry, handing each file's stream to FileUtil.writeToFile and
 * stopping at the first write it reports as failed.
 */
package com.lorvedex.bookscn.util;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtil {

    /**
     * 解压 zip 文件：every entry, folders included, goes under destDir, and an entry that can't be
     * written throws; the zip is deleted afterwards only when deleteAfterUnzip is true.
     */
    public static void unzip(String zipPath, String destDir, boolean deleteAfterUnzip) throws Exception {
        ZipFile zipFile = new ZipFile(zipPath);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // The entry name is joined to destDir as given, so "a/b.txt" lands at
                // destDir/a/b.txt.
                File file = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else if (!FileUtil.writeToFile(zipFile.getInputStream(entry), file)) {
                    throw new IOException("cannot write " + file);
                }
            }
        } finally {
            // Closed on every path, a failed write included, and before the archive is deleted.
            zipFile.close();
        }
        if (deleteAfterUnzip) {
            // Reached only when every entry was written, since any throw skips it; the boolean
            // result of delete is ignored.
            new File(zipPath).delete();
        }
    }
}
