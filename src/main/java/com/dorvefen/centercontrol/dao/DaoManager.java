/*
 * Lazily opens centercontrol.db once and hands every caller the same DaoSession, behind one
 * process-wide instance. The first getDaoSession call reads AppContext.context, so it must come
 * after the Application's onCreate has set that field.
 */
package com.dorvefen.centercontrol.dao;

import com.dorvefen.centercontrol.AppContext;
import com.dorvefen.centercontrol.greendao.database.DaoMaster;
import com.dorvefen.centercontrol.greendao.database.DaoSession;

/**
 * 数据库管理：单例，打开一个数据库文件，提供 DaoSession。
 */
public class DaoManager {
    private static final String DB_NAME = "centercontrol.db";

    private static volatile DaoManager instance = null;

    private DaoSession daoSession;

    public static DaoManager getInstance() {
        synchronized (DaoManager.class) {
            if (instance == null) {
                instance = new DaoManager();
            }
        }
        return instance;
    }

    private DaoManager() {
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            // greenDAO's DevOpenHelper drops and recreates all tables when the schema version
            // rises.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(AppContext.context, DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
