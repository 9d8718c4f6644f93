/*
 * Runs the greenDAO generator, which writes into a fixed source folder. It checks the four
 * generated classes and the key columns of the chapter table, creates the folder first, and
 * afterwards removes only what the test itself created.
 */
package com.lorvedex.bookscn.db;

import static org.junit.Assert.assertTrue;

import com.lorvedex.bookscn.util.bitmap.FileUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class GreenDaoGeneratorTest {

    @Test
    public void writesTheDaoClassesForBothEntities() throws Exception {
        File root = new File("/Users/user/Android/FishingBooks/app/src/main/java");
        File made = root;
        // Walks up to the highest missing ancestor of root, so that deleting it later removes
        // every folder mkdirs creates and nothing above.
        while (!made.getParentFile().exists()) {
            made = made.getParentFile();
        }
        // If root already existed, nothing was created, and made becomes null so that the finally
        // block deletes nothing.
        if (root.exists()) {
            made = null;
        }
        root.mkdirs();
        try {
            GreenDaoGenerator.main(new String[0]);
            File dao = new File(root, "com/lorvedex/bookscn/db/dao");
            for (String name : new String[] {"BookBeanDao", "ChapterBeanDao", "DaoMaster", "DaoSession"}) {
                assertTrue(name, new File(dao, name + ".java").isFile());
            }
            String chapters = new String(Files.readAllBytes(new File(dao, "ChapterBeanDao.java").toPath()), "UTF-8");
            // The escaped quotes match the schema text as it appears inside a Java string literal
            // in the generated file.
            assertTrue(chapters.contains("CHAPTER_ID\\\" INTEGER PRIMARY KEY NOT NULL"));
            assertTrue(chapters.contains("BOOK_ID\\\" INTEGER NOT NULL"));
        } finally {
            if (made != null) {
                FileUtils.delete(made);
            }
        }
    }
}
