/*
 * Keeps an in-memory copy of books whose status is 2 and of their chapters. loadDataFromDb reads
 * those books through the greenDAO session and sorts them by their sort field ascending. It then
 * queries each book's chapters with status 2, sorts them the same way and stores them in a map
 * keyed by book id. Both results are installed into the shared instance, which getBookList and
 * getChaptersByBookId then read.
 */
package com.lorvedex.bookscn.module;

import com.lorvedex.bookscn.db.DBUtil;
import com.lorvedex.bookscn.db.dao.BookBeanDao;
import com.lorvedex.bookscn.db.dao.ChapterBeanDao;
import com.lorvedex.bookscn.db.dao.DaoSession;
import com.lorvedex.bookscn.module.bean.BookBean;
import com.lorvedex.bookscn.module.bean.ChapterBean;
import com.lorvedex.bookscn.util.SortListUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BooksDataModule {
    private long lastTime;
    private List<BookBean> bookList;
    private Map<Long,List<ChapterBean>> chapterMap;

    private static BooksDataModule instance = null;

    public static BooksDataModule getInstance() {
        if (instance == null) {
            instance = new BooksDataModule();
        }
        return instance;
    }

    private BooksDataModule(){

    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public List<BookBean> getBookList() {
        return bookList;
    }

    public void setBookList(List<BookBean> bookList) {
        this.bookList = bookList;
    }

    /**
     * Returns null for a book id with no entry, and throws NullPointerException if no chapter map
     * has been set yet.
     */
    public List<ChapterBean> getChaptersByBookId(long bookId){
        return chapterMap.get(bookId);
    }

    public void setChapterMap(Map<Long, List<ChapterBean>> chapterMap) {
        this.chapterMap = chapterMap;
    }

    /**
     * 从数据库读取数据
     */
    public void loadDataFromDb(){
        DaoSession daoSession = DBUtil.getDaoSession();
        BookBeanDao bookBeanDao = daoSession.getBookBeanDao();
        ChapterBeanDao chapterBeanDao = daoSession.getChapterBeanDao();

        // Only rows whose status equals 2 are loaded; books with any other status never reach the
        // cache.
        List<BookBean> bookList = bookBeanDao.queryBuilder().where(BookBeanDao.Properties.Status.eq(2)).list();
        SortListUtil.sortList(bookList, "sort", "ASC");
        // The book list is installed before the chapters are queried, so a reader in between sees
        // the new books alongside the previous chapter map, or none at all on the first load.
        BooksDataModule.getInstance().setBookList(bookList);
        Map<Long, List<ChapterBean>> chapterMap = new HashMap<>();
        for (BookBean book : bookList){
            List<ChapterBean> chapterList = chapterBeanDao.queryBuilder()
                    .where(ChapterBeanDao.Properties.BookId.eq(book.getBookId()),ChapterBeanDao.Properties.Status.eq(2)).list();
            SortListUtil.sortList(chapterList, "sort", "ASC");
            // A book with no matching chapters maps to the list the query returned rather than
            // being left out of the map.
            chapterMap.put(book.getBookId(), chapterList);
        }
        BooksDataModule.getInstance().setChapterMap(chapterMap);
    }
}
