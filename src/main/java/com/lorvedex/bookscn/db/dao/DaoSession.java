/*
 * Holds one greenDAO session over a database and gives access to the book and chapter DAOs. The
 * constructor takes each DAO's config from the shared map, copies it, gives the copy an identity
 * scope of the requested type, builds the DAO on it and registers it by entity class so generic
 * session calls can find it. clear empties both identity scopes.
 */
package com.lorvedex.bookscn.db.dao;

import com.lorvedex.bookscn.module.bean.BookBean;
import com.lorvedex.bookscn.module.bean.ChapterBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * 操作数据库的孔道
 */

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig bookBeanDaoConfig;
    private final DaoConfig chapterBeanDaoConfig;

    private final BookBeanDao bookBeanDao;
    private final ChapterBeanDao chapterBeanDao;


    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap ){
        super(db);
        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same config map; a map without this DAO's entry throws NullPointerException here.
        bookBeanDaoConfig = daoConfigMap.get(BookBeanDao.class).clone();
        bookBeanDaoConfig.initIdentityScope(type);
        chapterBeanDaoConfig = daoConfigMap.get(ChapterBeanDao.class).clone();
        chapterBeanDaoConfig.initIdentityScope(type);

        bookBeanDao = new BookBeanDao(bookBeanDaoConfig, this);
        chapterBeanDao = new ChapterBeanDao(chapterBeanDaoConfig, this);

        registerDao(BookBean.class, bookBeanDao);
        registerDao(ChapterBean.class, chapterBeanDao);
    }

    /**
     * Drops the entity objects cached in both identity scopes, so later loads build new objects;
     * database rows are untouched.
     */
    public void clear() {
        bookBeanDaoConfig.getIdentityScope().clear();
        chapterBeanDaoConfig.getIdentityScope().clear();
    }

    public BookBeanDao getBookBeanDao() {
        return bookBeanDao;
    }

    public ChapterBeanDao getChapterBeanDao() {
        return chapterBeanDao;
    }
}
