/*
 * Lazily opens one greenDAO session over a writable database and caches it in a static field, so
 * every caller shares the same session for the life of the process.
 */
package com.lorvedex.bookscn.db;

import com.lorvedex.bookscn.db.dao.DaoMaster;
import com.lorvedex.bookscn.db.dao.DaoSession;
import com.lorvedex.bookscn.util.Global;

import java.io.File;

/**
 * 数据库工具类
 */
public class DBUtil {

    private static DaoSession daoSession;

    /**
     * Opens Books.db in Global's database folder on the first call; that folder must exist.
     */
    public static DaoSession getDaoSession() {
        if (daoSession == null) {
            String dbPath = Global.getInstance().APP_DB_PATH + File.separator + Global.DB_NAME;
            // greenDAO's DevOpenHelper drops and recreates every table when the schema version
            // changes, so stored rows do not survive such an upgrade.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(Global.CONTEXT, dbPath);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
