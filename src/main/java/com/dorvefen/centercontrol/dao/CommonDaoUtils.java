/*
 * Wraps one entity's greenDAO DAO: each write method hands its DAO call to run, which turns
 * success into true and any thrown exception into a logged false tagged with the entity's simple
 * name. Reads call the DAO directly, so their exceptions reach the caller.
 */
package com.dorvefen.centercontrol.dao;

import com.dorvefen.centercontrol.utils.L;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

/**
 * 通用的增删改查：操作成功返回 true，数据库抛出异常时返回 false。
 */
public class CommonDaoUtils<T> {
    private final Class<T> entityClass;
    private final AbstractDao<T, ?> entityDao;

    public CommonDaoUtils(Class<T> pEntityClass, AbstractDao<T, ?> pEntityDao) {
        entityClass = pEntityClass;
        entityDao = pEntityDao;
    }

    public boolean insert(T entity) {
        // Fails, and so returns false, when a row with the entity's key already exists;
        // insertOrReplace overwrites that row instead.
        return run("insert", () -> entityDao.insert(entity));
    }

    public boolean insertOrReplace(T entity) {
        return run("insertOrReplace", () -> entityDao.insertOrReplace(entity));
    }

    public boolean update(T entity) {
        return run("update", () -> entityDao.update(entity));
    }

    public boolean delete(T entity) {
        return run("delete", () -> entityDao.delete(entity));
    }

    public boolean deleteAll() {
        return run("deleteAll", entityDao::deleteAll);
    }

    private boolean run(String what, Runnable operation) {
        try {
            operation.run();
            return true;
        } catch (Exception e) {
            L.e(entityClass.getSimpleName() + " " + what + ": " + e);
            return false;
        }
    }

    public List<T> queryAll() {
        return entityDao.loadAll();
    }

    public T queryById(long key) {
        // Returns null when no row has that rowid.
        return entityDao.loadByRowId(key);
    }

    /**
     * where 为 "where COLUMN=?" 形式的条件，值只通过 args 绑定。
     */
    public List<T> queryByNativeSql(String where, String[] args) {
        return entityDao.queryRaw(where, args);
    }
}
