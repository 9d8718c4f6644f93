/*
 * Declares the greenDAO schema for a book table and a chapter table and runs the greenDAO
 * generator, as a standalone Java program, to write entity and DAO source into an Android source
 * tree. main creates the schema, addEntities declares the columns of both entities, then
 * generateAll emits all classes in one pass.
 */
package com.lorvedex.bookscn.db;

import org.greenrobot.greendao.generator.DaoGenerator;
import org.greenrobot.greendao.generator.Entity;
import org.greenrobot.greendao.generator.Schema;

public class GreenDaoGenerator {
    public static void main(String[] args) throws Exception{
        // Schema version 1; the generated DAO classes go into the com.lorvedex.bookscn.db.dao
        // package.
        Schema schema = new Schema(1,"com.lorvedex.bookscn.db.dao");
        addEntities(schema);
        // generateAll writes the generated classes under this absolute source root, so property
        // changes below take effect only after this program is run again.
        new DaoGenerator().generateAll(schema, "/Users/user/Android/FishingBooks/app/src/main/java");
    }

    private static void addEntities(Schema schema){
        Entity book = schema.addEntity("BookBean");
        book.addStringProperty("language");
        book.addStringProperty("name");
        book.addStringProperty("summary");
        book.addStringProperty("cover");
        book.addIntProperty("sort");
        book.addIntProperty("status");
        // bookId is the book primary key and is declared not null.
        book.addLongProperty("bookId").primaryKey().notNull();
        book.addLongProperty("updateTime");

        Entity chapter = schema.addEntity("ChapterBean");
        chapter.addStringProperty("name");
        chapter.addStringProperty("cover");
        chapter.addIntProperty("sort");
        chapter.addIntProperty("status");
        chapter.addStringProperty("href");
        chapter.addStringProperty("summary");
        chapter.addStringProperty("url");
        chapter.addLongProperty("chapterId").primaryKey().notNull();
        // Each chapter points at its book by holding the same bookId value; no relation is
        // declared, so queries such as the one in BooksDataModule keep the link.
        chapter.addLongProperty("bookId").notNull();
        chapter.addLongProperty("updateTime");
        chapter.addIntProperty("download");
    }
}
