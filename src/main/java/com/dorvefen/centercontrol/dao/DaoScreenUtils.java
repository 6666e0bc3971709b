/*
 * Provides one shared entry point for ScreenBean rows, with every call handed to a single
 * CommonDaoUtils built from the DaoManager session. Callers must get the object through
 * getInstance, which creates the delegate on first use. Rows can be found by id or by the
 * SERIAL_NUMBER column. Besides bulk deletion, single rows can also be deleted.
 */
package com.dorvefen.centercontrol.dao;

import com.dorvefen.centercontrol.bean.ScreenBean;

import java.util.List;

public class DaoScreenUtils {
    private static volatile DaoScreenUtils instance = null;
    public CommonDaoUtils<ScreenBean> userCommonDaoUtils;

    /**
     * Locks on the class each time, not only at first creation. Concurrent first calls therefore
     * still create exactly one instance.
     */
    public static DaoScreenUtils getInstance() {
        synchronized (DaoScreenUtils.class) {
            if (instance == null) {
                instance = new DaoScreenUtils();
            }
        }
        return instance;
    }

    private DaoScreenUtils() {
        userCommonDaoUtils = new CommonDaoUtils<>(ScreenBean.class, DaoManager.getInstance().getDaoSession().getScreenBeanDao());
    }

    public void daoInsertDefaultScreen(ScreenBean screenBean) {
        // Inserts only when no ScreenBean row exists, so a second call after the first insert does
        // nothing.
        if (daoQueryAllScreen().size() == 0) {
            userCommonDaoUtils.insert(screenBean);
        }
    }

    public boolean daoinsertOrReplaceScreen(ScreenBean screenBean) {
        return userCommonDaoUtils.insertOrReplace(screenBean);
    }

    public List<ScreenBean> daoQueryAllScreen() {
        return userCommonDaoUtils.queryAll();
    }

    public ScreenBean daoQueryScreen(long id) {
        return userCommonDaoUtils.queryById(id);
    }

    public List<ScreenBean> daoQueryScreen(String serialNumber) {
        // The serial number is passed as a bound parameter, not pasted into the SQL text. A list
        // is returned because the WHERE clause can match several rows or none.
        return userCommonDaoUtils.queryByNativeSql("where SERIAL_NUMBER=?", new String[]{serialNumber});
    }

    public boolean deleteAllScreen() {
        return userCommonDaoUtils.deleteAll();
    }

    public boolean delete(ScreenBean screenBean) {
        return userCommonDaoUtils.delete(screenBean);
    }

    public boolean updateScreen(ScreenBean screenBean) {
        return userCommonDaoUtils.update(screenBean);
    }
}
