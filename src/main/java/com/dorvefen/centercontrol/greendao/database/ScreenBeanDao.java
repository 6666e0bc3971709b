/*
 * Maps ScreenBean objects to rows of the SCREEN_BEAN table and back for greenDAO, with the same
 * split into table SQL, statement binding, cursor reading and Properties. Its key is a nullable
 * Long. An entity with a null id is inserted without one, SQLite picks the row id, and
 * updateKeyAfterInsert stores it back in the entity. hasKey reports whether an entity already has
 * an id, which is how greenDAO tells a new entity from a stored one. The CREATE statement,
 * Properties, cursor offsets and statement slots all follow one column order.
 */
package com.dorvefen.centercontrol.greendao.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorvefen.centercontrol.bean.ScreenBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ScreenBeanDao extends AbstractDao<ScreenBean, Long> {

    /**
     * The upper-case name is spelled out again inside createTable and dropTable, so a rename must
     * change all three places.
     */
    public final static String TABLENAME = "SCREEN_BEAN";

    public ScreenBeanDao(DaoConfig config) {
        super(config);
    }

    public ScreenBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Here _id may be given as NULL in an insert, and SQLite's AUTOINCREMENT then assigns it.
        // DEVIE_NAME is the actual column name used by Properties and queries.
        db.execSQL("CREATE TABLE " + constraint + "\"SCREEN_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVIE_NAME\" TEXT," + // 1: devieName
                "\"DEVICE_TYPE\" TEXT," + // 2: deviceType
                "\"DEVICE_MASK\" TEXT," + // 3: deviceMask
                "\"SERIAL_NUMBER\" TEXT," + // 4: serialNumber
                "\"SOURCES_NUMBER\" INTEGER NOT NULL ," + // 5: sourcesNumber
                "\"SCENE_MAX\" INTEGER NOT NULL ," + // 6: sceneMax
                "\"SCENE_VALID\" INTEGER NOT NULL ," + // 7: sceneValid
                "\"SCENE_USE\" INTEGER NOT NULL ," + // 8: sceneUse
                "\"IP\" TEXT," + // 9: ip
                "\"STATE\" INTEGER NOT NULL );"); // 10: state
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCREEN_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScreenBean entity) {
        // Clearing first makes every slot left unbound write NULL rather than a value from an
        // earlier entity.
        stmt.clearBindings();

        // A null id leaves slot 1 unbound, so the insert passes NULL and SQLite assigns the next
        // id. A set id is written as it is.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String devieName = entity.getDevieName();
        if (devieName != null) {
            stmt.bindString(2, devieName);
        }

        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(3, deviceType);
        }

        String deviceMask = entity.getDeviceMask();
        if (deviceMask != null) {
            stmt.bindString(4, deviceMask);
        }

        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(5, serialNumber);
        }
        // The four counts are primitive ints and are always bound. Slots 6 to 9 carry Property
        // ordinals 5 to 8.
        stmt.bindLong(6, entity.getSourcesNumber());
        stmt.bindLong(7, entity.getSceneMax());
        stmt.bindLong(8, entity.getSceneValid());
        stmt.bindLong(9, entity.getSceneUse());

        String ip = entity.getIp();
        if (ip != null) {
            stmt.bindString(10, ip);
        }
        stmt.bindLong(11, entity.getState());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ScreenBean entity) {
        // Mirror of the DatabaseStatement overload for the platform statement path; keep the two
        // in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String devieName = entity.getDevieName();
        if (devieName != null) {
            stmt.bindString(2, devieName);
        }

        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(3, deviceType);
        }

        String deviceMask = entity.getDeviceMask();
        if (deviceMask != null) {
            stmt.bindString(4, deviceMask);
        }

        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(5, serialNumber);
        }
        stmt.bindLong(6, entity.getSourcesNumber());
        stmt.bindLong(7, entity.getSceneMax());
        stmt.bindLong(8, entity.getSceneValid());
        stmt.bindLong(9, entity.getSceneUse());

        String ip = entity.getIp();
        if (ip != null) {
            stmt.bindString(10, ip);
        }
        stmt.bindLong(11, entity.getState());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a row whose _id is NULL, matching the nullable Long key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ScreenBean readEntity(Cursor cursor, int offset) {
        // The id and text columns go through isNull so SQL NULL maps to Java null. The int columns
        // are read directly.
        ScreenBean entity = new ScreenBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // devieName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceType
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deviceMask
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // serialNumber
                cursor.getInt(offset + 5), // sourcesNumber
                cursor.getInt(offset + 6), // sceneMax
                cursor.getInt(offset + 7), // sceneValid
                cursor.getInt(offset + 8), // sceneUse
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ip
                cursor.getInt(offset + 10) // state
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ScreenBean entity, int offset) {
        // Refresh path: overwrites every field of an existing entity from offset onward, in the
        // same order as the constructor call.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDevieName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceMask(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSerialNumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSourcesNumber(cursor.getInt(offset + 5));
        entity.setSceneMax(cursor.getInt(offset + 6));
        entity.setSceneValid(cursor.getInt(offset + 7));
        entity.setSceneUse(cursor.getInt(offset + 8));
        entity.setIp(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setState(cursor.getInt(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(ScreenBean entity, long rowId) {
        // rowId is the id SQLite chose for the inserted row. Storing it lets later updates and
        // hasKey treat the entity as saved.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ScreenBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ScreenBean entity) {
        // greenDAO uses this, for example in save, to choose update when an id is present and
        // insert when it is null. A null entity throws here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to write the assigned key into the entity after insert.
        return true;
    }

    /**
     * Properties of entity ScreenBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is a boxed Long to match the nullable key. Ordinals 0 to 10 match the cursor offsets
         * and are one below the statement slots.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DevieName = new Property(1, String.class, "devieName", false, "DEVIE_NAME");
        public final static Property DeviceType = new Property(2, String.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property DeviceMask = new Property(3, String.class, "deviceMask", false, "DEVICE_MASK");
        public final static Property SerialNumber = new Property(4, String.class, "serialNumber", false, "SERIAL_NUMBER");
        public final static Property SourcesNumber = new Property(5, int.class, "sourcesNumber", false, "SOURCES_NUMBER");
        public final static Property SceneMax = new Property(6, int.class, "sceneMax", false, "SCENE_MAX");
        public final static Property SceneValid = new Property(7, int.class, "sceneValid", false, "SCENE_VALID");
        public final static Property SceneUse = new Property(8, int.class, "sceneUse", false, "SCENE_USE");
        public final static Property Ip = new Property(9, String.class, "ip", false, "IP");
        public final static Property State = new Property(10, int.class, "state", false, "STATE");
    }

}
