/*
 * Maps SceneBean objects to rows of the SceneBean table and back for greenDAO. createTable and
 * dropTable build the table's SQL, bindValues writes an entity's fields into a prepared statement,
 * readEntity and readKey turn a cursor row into an entity or key, and Properties names every
 * column for queries. The column order is the contract they all share: column k in the CREATE
 * statement, Property ordinal k, cursor offset + k and statement slot k + 1 must all refer to the
 * same field. The key is a primitive long, stored in a NOT NULL column.
 */
package com.dorvefen.centercontrol.greendao.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorvefen.centercontrol.bean.SceneBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SceneBeanDao extends AbstractDao<SceneBean, Long> {

    /**
     * This quoted mixed-case name is spelled out again inside createTable and dropTable, so a
     * rename must change all three places.
     */
    public final static String TABLENAME = "SceneBean";

    /**
     * Kept only for attachEntity, which hands it to each entity the DAO attaches. It stays null
     * when the one-argument constructor is used.
     */
    private DaoSession daoSession;

    public SceneBeanDao(DaoConfig config) {
        super(config);
    }

    public SceneBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match Properties and every offset used in bindValues and
        // readEntity. _id is NOT NULL, matching the entity's primitive long id.
        db.execSQL("CREATE TABLE " + constraint + "\"SceneBean\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"SCENE_ID\" INTEGER NOT NULL ," + // 1: sceneId
                "\"SCENE_NAME\" TEXT," + // 2: sceneName
                "\"SCENE_IP\" TEXT," + // 3: sceneIp
                "\"SCENE_STATE\" INTEGER NOT NULL ," + // 4: sceneState
                "\"BIG_W\" INTEGER NOT NULL ," + // 5: bigW
                "\"BIG_H\" INTEGER NOT NULL ," + // 6: bigH
                "\"BIG_HZ\" INTEGER NOT NULL ," + // 7: bigHz
                "\"CANVAS_NUMBER\" INTEGER NOT NULL ," + // 8: canvasNumber
                "\"BITMAP_MAX\" INTEGER NOT NULL ," + // 9: bitmapMax
                "\"USED_NUMBER\" INTEGER NOT NULL ," + // 10: usedNumber
                "\"SCENE_MODEL\" INTEGER NOT NULL ," + // 11: sceneModel
                "\"BIG_BRIGHTNESS\" INTEGER NOT NULL );"); // 12: bigBrightness
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SceneBean\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SceneBean entity) {
        // Clearing first matters because a null name or ip is simply not bound. Only a cleared
        // slot then writes NULL instead of a value left from an earlier entity.
        stmt.clearBindings();
        // Slots are 1-based, one above the Property ordinal: id (ordinal 0) goes to slot 1 and
        // bigBrightness (ordinal 12) to slot 13. The id is always bound, so the row gets the
        // entity's current id value.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getSceneId());

        String sceneName = entity.getSceneName();
        if (sceneName != null) {
            stmt.bindString(3, sceneName);
        }

        String sceneIp = entity.getSceneIp();
        if (sceneIp != null) {
            stmt.bindString(4, sceneIp);
        }
        stmt.bindLong(5, entity.getSceneState());
        stmt.bindLong(6, entity.getBigW());
        stmt.bindLong(7, entity.getBigH());
        stmt.bindLong(8, entity.getBigHz());
        stmt.bindLong(9, entity.getCanvasNumber());
        stmt.bindLong(10, entity.getBitmapMax());
        stmt.bindLong(11, entity.getUsedNumber());
        stmt.bindLong(12, entity.getSceneModel());
        stmt.bindLong(13, entity.getBigBrightness());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SceneBean entity) {
        // Same bindings as the DatabaseStatement overload, for greenDAO's path that works on the
        // platform SQLiteStatement directly. Both must be changed together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getSceneId());

        String sceneName = entity.getSceneName();
        if (sceneName != null) {
            stmt.bindString(3, sceneName);
        }

        String sceneIp = entity.getSceneIp();
        if (sceneIp != null) {
            stmt.bindString(4, sceneIp);
        }
        stmt.bindLong(5, entity.getSceneState());
        stmt.bindLong(6, entity.getBigW());
        stmt.bindLong(7, entity.getBigH());
        stmt.bindLong(8, entity.getBigHz());
        stmt.bindLong(9, entity.getCanvasNumber());
        stmt.bindLong(10, entity.getBitmapMax());
        stmt.bindLong(11, entity.getUsedNumber());
        stmt.bindLong(12, entity.getSceneModel());
        stmt.bindLong(13, entity.getBigBrightness());
    }

    @Override
    protected final void attachEntity(SceneBean entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, so the entity can reach the session's
        // DAOs. daoSession is null when the DAO was built without a session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which need not be 0 when the
        // row comes from a wider query. _id sits at offset + 0.
        return cursor.getLong(offset + 0);
    }

    @Override
    public SceneBean readEntity(Cursor cursor, int offset) {
        // Argument order follows the SceneBean constructor and the column order. The two text
        // columns are checked with isNull, so SQL NULL comes back as Java null.
        SceneBean entity = new SceneBean( //
                cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // sceneId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sceneName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sceneIp
                cursor.getInt(offset + 4), // sceneState
                cursor.getInt(offset + 5), // bigW
                cursor.getInt(offset + 6), // bigH
                cursor.getInt(offset + 7), // bigHz
                cursor.getInt(offset + 8), // canvasNumber
                cursor.getInt(offset + 9), // bitmapMax
                cursor.getInt(offset + 10), // usedNumber
                cursor.getInt(offset + 11), // sceneModel
                cursor.getInt(offset + 12) // bigBrightness
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SceneBean entity, int offset) {
        // Fills an existing object in place, as greenDAO does when refreshing an entity. The
        // offsets match the new-object overload field by field.
        entity.setId(cursor.getLong(offset + 0));
        entity.setSceneId(cursor.getInt(offset + 1));
        entity.setSceneName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSceneIp(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSceneState(cursor.getInt(offset + 4));
        entity.setBigW(cursor.getInt(offset + 5));
        entity.setBigH(cursor.getInt(offset + 6));
        entity.setBigHz(cursor.getInt(offset + 7));
        entity.setCanvasNumber(cursor.getInt(offset + 8));
        entity.setBitmapMax(cursor.getInt(offset + 9));
        entity.setUsedNumber(cursor.getInt(offset + 10));
        entity.setSceneModel(cursor.getInt(offset + 11));
        entity.setBigBrightness(cursor.getInt(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(SceneBean entity, long rowId) {
        // Writes the row id SQLite reported back into the entity and returns it as the key for the
        // identity scope.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SceneBean entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SceneBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True tells greenDAO it may write into the entity, for example setting the id through
        // updateKeyAfterInsert.
        return true;
    }

    /**
     * Properties of entity SceneBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. Ordinals must stay equal to the cursor offsets and to the statement slots minus
         * one.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property SceneId = new Property(1, int.class, "sceneId", false, "SCENE_ID");
        public final static Property SceneName = new Property(2, String.class, "sceneName", false, "SCENE_NAME");
        public final static Property SceneIp = new Property(3, String.class, "sceneIp", false, "SCENE_IP");
        public final static Property SceneState = new Property(4, int.class, "sceneState", false, "SCENE_STATE");
        public final static Property BigW = new Property(5, int.class, "bigW", false, "BIG_W");
        public final static Property BigH = new Property(6, int.class, "bigH", false, "BIG_H");
        public final static Property BigHz = new Property(7, int.class, "bigHz", false, "BIG_HZ");
        public final static Property CanvasNumber = new Property(8, int.class, "canvasNumber", false, "CANVAS_NUMBER");
        public final static Property BitmapMax = new Property(9, int.class, "bitmapMax", false, "BITMAP_MAX");
        public final static Property UsedNumber = new Property(10, int.class, "usedNumber", false, "USED_NUMBER");
        public final static Property SceneModel = new Property(11, int.class, "sceneModel", false, "SCENE_MODEL");
        public final static Property BigBrightness = new Property(12, int.class, "bigBrightness", false, "BIG_BRIGHTNESS");
    }

}
