/*
 * Provides one shared entry point for storing and reading SceneBean rows. Every operation goes to
 * a single CommonDaoUtils, which the private constructor builds from the DaoManager session. That
 * means getInstance must be the first call. Rows are looked up either by id or by an exact match
 * on the SCENE_IP column.
 */
package com.dorvefen.centercontrol.dao;

import com.dorvefen.centercontrol.bean.SceneBean;

import java.util.List;

public class DaoSceneUtils {

    private static volatile DaoSceneUtils instance = null;

    public CommonDaoUtils<SceneBean> userCommonDaoUtils;

    /**
     * Takes the class lock on every call, so only the first caller builds the instance and every
     * later caller gets the same one. The field is volatile so other threads see the stored
     * reference.
     */
    public static DaoSceneUtils getInstance() {
        synchronized (DaoSceneUtils.class) {
            if (instance == null) {
                instance = new DaoSceneUtils();
            }
        }
        return instance;
    }

    private DaoSceneUtils() {
        userCommonDaoUtils = new CommonDaoUtils<>(SceneBean.class, DaoManager.getInstance().getDaoSession().getSceneBeanDao());
    }

    public void daoInsertDefaultScreen(SceneBean sceneBean) {
        // Writes only when the table holds no rows, so repeated calls leave at most this one
        // default row. For example, with two rows already stored, nothing is inserted.
        if (daoQueryAllScreen().size() == 0) {
            userCommonDaoUtils.insert(sceneBean);
        }
    }

    public boolean daoinsertOrReplaceScreen(SceneBean sceneBean) {
        return userCommonDaoUtils.insertOrReplace(sceneBean);
    }

    public List<SceneBean> daoQueryAllScreen() {
        return userCommonDaoUtils.queryAll();
    }

    public SceneBean daoQueryScreen(long id) {
        return userCommonDaoUtils.queryById(id);
    }

    public List<SceneBean> daoQueryScreen(String ip) {
        return userCommonDaoUtils.queryByNativeSql("where SCENE_IP=?", new String[]{ip});
    }

    public boolean deleteAllScreen() {
        return userCommonDaoUtils.deleteAll();
    }

    public boolean updateScreen(SceneBean sceneBean) {
        return userCommonDaoUtils.update(sceneBean);
    }
}
