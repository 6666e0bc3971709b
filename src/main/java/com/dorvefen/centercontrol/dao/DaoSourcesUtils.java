/*
 * Provides one shared entry point for SourcesBean rows, delegating to a CommonDaoUtils built from
 * the DaoManager session's SourcesBean DAO. getInstance creates that delegate on the first call,
 * so it must come before any other method. Lookups go by id or by the SCENE_IP column of the
 * stored rows.
 */
package com.dorvefen.centercontrol.dao;

import com.dorvefen.centercontrol.bean.SourcesBean;

import java.util.List;

public class DaoSourcesUtils {
    private static volatile DaoSourcesUtils instance = null;
    public CommonDaoUtils<SourcesBean> userCommonDaoUtils;

    public static DaoSourcesUtils getInstance() {
        // Synchronizes every call on the class, so the first caller constructs the single instance
        // and later callers reuse it.
        synchronized (DaoSourcesUtils.class) {
            if (instance == null) {
                instance = new DaoSourcesUtils();
            }
        }
        return instance;
    }

    private DaoSourcesUtils() {
        userCommonDaoUtils = new CommonDaoUtils<>(SourcesBean.class, DaoManager.getInstance().getDaoSession().getSourcesBeanDao());
    }

    public void daoInsertDefaultScreen(SourcesBean sourcesBean) {
        // Inserts on every call without first checking whether rows exist, so each call adds
        // another row.
        userCommonDaoUtils.insert(sourcesBean);
    }

    public boolean daoinsertOrReplaceScreen(SourcesBean sourcesBean) {
        return userCommonDaoUtils.insertOrReplace(sourcesBean);
    }

    public List<SourcesBean> daoQueryAllScreen() {
        return userCommonDaoUtils.queryAll();
    }

    public SourcesBean daoQueryScreen(long id) {
        return userCommonDaoUtils.queryById(id);
    }

    public List<SourcesBean> daoQueryScreen(String ip) {
        return userCommonDaoUtils.queryByNativeSql("where SCENE_IP=?", new String[]{ip});
    }

    public boolean deleteAllScreen() {
        return userCommonDaoUtils.deleteAll();
    }

    public boolean updateScreen(SourcesBean sourcesBean) {
        return userCommonDaoUtils.update(sourcesBean);
    }
}
