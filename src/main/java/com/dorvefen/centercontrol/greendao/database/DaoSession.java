/*
 * Gives each caller a set of the three DAOs that share one database and one identity-scope
 * setting. The constructor copies each DAO config from the master's map, sets its identity scope,
 * builds the DAO on it and registers it under its entity class. clear empties those caches.
 */
package com.dorvefen.centercontrol.greendao.database;

import com.dorvefen.centercontrol.bean.SceneBean;
import com.dorvefen.centercontrol.bean.ScreenBean;
import com.dorvefen.centercontrol.bean.SourcesBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig sceneBeanDaoConfig;
    private final DaoConfig screenBeanDaoConfig;
    private final DaoConfig sourcesBeanDaoConfig;

    private final SceneBeanDao sceneBeanDao;
    private final ScreenBeanDao screenBeanDao;
    private final SourcesBeanDao sourcesBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope, so cached entities are not shared
        // with other sessions built from the same master map.
        sceneBeanDaoConfig = daoConfigMap.get(SceneBeanDao.class).clone();
        sceneBeanDaoConfig.initIdentityScope(type);

        screenBeanDaoConfig = daoConfigMap.get(ScreenBeanDao.class).clone();
        screenBeanDaoConfig.initIdentityScope(type);

        sourcesBeanDaoConfig = daoConfigMap.get(SourcesBeanDao.class).clone();
        sourcesBeanDaoConfig.initIdentityScope(type);

        sceneBeanDao = new SceneBeanDao(sceneBeanDaoConfig, this);
        screenBeanDao = new ScreenBeanDao(screenBeanDaoConfig, this);
        sourcesBeanDao = new SourcesBeanDao(sourcesBeanDaoConfig, this);

        // Registering by entity class lets the session's generic calls, such as insert(entity),
        // find the matching DAO.
        registerDao(SceneBean.class, sceneBeanDao);
        registerDao(ScreenBean.class, screenBeanDao);
        registerDao(SourcesBean.class, sourcesBeanDao);
    }

    public void clear() {
        // Only the cached entities are dropped. Database rows are untouched, and objects already
        // handed out keep their values.
        sceneBeanDaoConfig.clearIdentityScope();
        screenBeanDaoConfig.clearIdentityScope();
        sourcesBeanDaoConfig.clearIdentityScope();
    }

    public SceneBeanDao getSceneBeanDao() {
        return sceneBeanDao;
    }

    public ScreenBeanDao getScreenBeanDao() {
        return screenBeanDao;
    }

    public SourcesBeanDao getSourcesBeanDao() {
        return sourcesBeanDao;
    }

}
