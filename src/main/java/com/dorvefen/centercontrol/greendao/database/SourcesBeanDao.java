/*
 * Maps SourcesBean objects to rows of the SOURCES_BEAN SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, bindValues copies entity fields into
 * insert and update statements, and readKey and readEntity rebuild entities from cursor rows.
 * Every one of these, plus the Properties ordinals, relies on the same fixed column order, so all
 * must change together. A lazily built query, cached in a field shared by all threads, lists the
 * rows with a given SOURCE_ID.
 */
package com.dorvefen.centercontrol.greendao.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorvefen.centercontrol.bean.SourcesBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class SourcesBeanDao extends AbstractDao<SourcesBean, Long> {

    /**
     * Must match the quoted table name written into the createTable and dropTable SQL strings.
     */
    public final static String TABLENAME = "SOURCES_BEAN";

    /**
     * Stays null until the first call of _querySceneBean_List builds it under the DAO's lock;
     * after that it is reused for every call.
     */
    private Query<SourcesBean> sceneBean_ListQuery;

    public SourcesBeanDao(DaoConfig config) {
        super(config);
    }

    public SourcesBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(
            Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists, instead
        // of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // This column order fixes the positions used everywhere else: bindValues binds position +
        // 1 and readEntity reads offset + position, so adding a column in the middle means
        // shifting both and the Property ordinals. Names are double-quoted so that ORDER, an SQL
        // keyword, is accepted as a column name.
        db.execSQL("CREATE TABLE " + constraint + "\"SOURCES_BEAN\" (" + // 主键自增
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //0
                "\"SOURCE_ID\" INTEGER NOT NULL ," + //1 //编号
                "\"SOURCE_NAME\" TEXT," + //2 //名称
                "\"SCENE_IP\" TEXT," + //3 //设备IP
                "\"IS_LINE\" INTEGER NOT NULL ," + //4 //是否是常用模式
                "\"SERIAL\" INTEGER NOT NULL ," + //5 //Serial
                "\"ENABLED\" INTEGER NOT NULL ," + //6 //状态
                "\"ORDER\" INTEGER NOT NULL ," + //7 //顺序

                "\"HOST_HDMI\" INTEGER NOT NULL ," + //8 //主画面hdmi
                "\"FROM_HDMI\" INTEGER NOT NULL ," + //9  //小画面所在hdmi

                "\"X\" INTEGER NOT NULL ," + //10 //整个大小X
                "\"Y\" INTEGER NOT NULL ," + //11 //整个大小Y
                "\"W\" INTEGER NOT NULL ," + //12 //整个大小W
                "\"H\" INTEGER NOT NULL ," + //13 //整个大小H
                "\"TRANSPARENCE\" INTEGER NOT NULL ," + //14 //透明度
                "\"CUT_ENABLED\" INTEGER NOT NULL ," + //15 //是否开启截屏
                "\"CUT_X\" INTEGER NOT NULL ," + //16 //截屏大小X
                "\"CUT_Y\" INTEGER NOT NULL ," + //17 //截屏大小Y
                "\"CUT_W\" INTEGER NOT NULL ," + //18 //截屏大小W
                "\"CUT_H\" INTEGER NOT NULL );"); // 截屏大小H
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(
            Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SOURCES_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt,
                                    SourcesBean entity) {
        // Statements are reused, so clearing comes first: a null id or string skipped below would
        // otherwise keep the previous entity's value. After clearing it binds as SQL NULL, and a
        // NULL _id lets AUTOINCREMENT assign the next key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSourceId());
        String sourceName = entity.getSourceName();
        if (sourceName != null) {
            stmt.bindString(3, sourceName);
        }
        String sceneIp = entity.getSceneIp();
        if (sceneIp != null) {
            stmt.bindString(4, sceneIp);
        }
        // The boolean is stored as 1 or 0 in an INTEGER column; readEntity turns any nonzero value
        // back into true.
        stmt.bindLong(5, entity.getIsLine() ? 1L : 0L);
        // The int values widen to long for bindLong; readEntity reads them back with getInt, so
        // they stay within int range.
        stmt.bindLong(6, entity.getSerial());
        stmt.bindLong(7, entity.getEnabled());
        stmt.bindLong(8, entity.getOrder());
        stmt.bindLong(9, entity.getHostHdmi());
        stmt.bindLong(10, entity.getFromHdmi());
        stmt.bindLong(11, entity.getX());
        stmt.bindLong(12, entity.getY());
        stmt.bindLong(13, entity.getW());
        stmt.bindLong(14, entity.getH());
        stmt.bindLong(15, entity.getTransparence());
        stmt.bindLong(16, entity.getCutEnabled());
        stmt.bindLong(17, entity.getCutX());
        stmt.bindLong(18, entity.getCutY());
        stmt.bindLong(19, entity.getCutW());
        stmt.bindLong(20, entity.getCutH());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SourcesBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSourceId());

        String sourceName = entity.getSourceName();
        if (sourceName != null) {
            stmt.bindString(3, sourceName);
        }
        String sceneIp = entity.getSceneIp();
        if (sceneIp != null) {
            stmt.bindString(4, sceneIp);
        }
        stmt.bindLong(5, entity.getIsLine() ? 1L : 0L);
        stmt.bindLong(6, entity.getSerial());
        stmt.bindLong(7, entity.getEnabled());
        stmt.bindLong(8, entity.getOrder());
        stmt.bindLong(9, entity.getHostHdmi());
        stmt.bindLong(10, entity.getFromHdmi());
        stmt.bindLong(11, entity.getX());
        stmt.bindLong(12, entity.getY());
        stmt.bindLong(13, entity.getW());
        stmt.bindLong(14, entity.getH());
        stmt.bindLong(15, entity.getTransparence());
        stmt.bindLong(16, entity.getCutEnabled());
        stmt.bindLong(17, entity.getCutX());
        stmt.bindLong(18, entity.getCutY());
        stmt.bindLong(19, entity.getCutW());
        stmt.bindLong(20, entity.getCutH());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, which can be nonzero when
        // several entities share one row; offset + 0 is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SourcesBean readEntity(Cursor cursor, int offset) {
        // Arguments must follow SourcesBean's constructor parameter order. Only the nullable
        // columns (id, sourceName, sceneIp) are checked with isNull; the NOT NULL columns are read
        // directly.
        SourcesBean entity = new SourcesBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // sourceId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sourceName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sceneIp
                cursor.getShort(offset + 4) != 0, // isLine
                cursor.getInt(offset + 5), // serial
                cursor.getInt(offset + 6), // enabled
                cursor.getInt(offset + 7), // order
                cursor.getInt(offset + 8), // hostHdmi
                cursor.getInt(offset + 9), // fromHdmi
                cursor.getInt(offset + 10), // x
                cursor.getInt(offset + 11), // y
                cursor.getInt(offset + 12), // w
                cursor.getInt(offset + 13), // h
                cursor.getInt(offset + 14), // transparence
                cursor.getInt(offset + 15), // cutEnabled
                cursor.getInt(offset + 16), // cutX
                cursor.getInt(offset + 17), // cutY
                cursor.getInt(offset + 18), // cutW
                cursor.getInt(offset + 19) // cutH
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SourcesBean entity, int offset) {
        // Fills an existing object in place rather than creating one, using the same column
        // mapping as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSourceId(cursor.getLong(offset + 1));
        entity.setSourceName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSceneIp(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsLine(cursor.getShort(offset + 4) != 0);
        entity.setSerial(cursor.getInt(offset + 5));
        entity.setEnabled(cursor.getInt(offset + 6));
        entity.setOrder(cursor.getInt(offset + 7));
        entity.setHostHdmi(cursor.getInt(offset + 8));
        entity.setFromHdmi(cursor.getInt(offset + 9));
        entity.setX(cursor.getInt(offset + 10));
        entity.setY(cursor.getInt(offset + 11));
        entity.setW(cursor.getInt(offset + 12));
        entity.setH(cursor.getInt(offset + 13));
        entity.setTransparence(cursor.getInt(offset + 14));
        entity.setCutEnabled(cursor.getInt(offset + 15));
        entity.setCutX(cursor.getInt(offset + 16));
        entity.setCutY(cursor.getInt(offset + 17));
        entity.setCutW(cursor.getInt(offset + 18));
        entity.setCutH(cursor.getInt(offset + 19));
    }

    @Override
    protected final Long updateKeyAfterInsert(SourcesBean entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so it is the SQLite rowid: an insert returning rowId 7
        // stores 7 as the entity's id, after which hasKey reports true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SourcesBean entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SourcesBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows and refresh entities in place.
        return true;
    }

    /**
     * Returns every row whose SOURCE_ID equals sourceId, or an empty list when none match.
     */
    public List<SourcesBean> _querySceneBean_List(long sourceId) {
        // The lock makes concurrent first calls build the shared query only once.
        synchronized (this) {
            if (sceneBean_ListQuery == null) {
                QueryBuilder<SourcesBean> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0 in the built query; setParameter fills
                // it on each call.
                queryBuilder.where(Properties.SourceId.eq(null));
                sceneBean_ListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy, so setting the parameter here cannot
        // change a query another thread is running.
        Query<SourcesBean> query = sceneBean_ListQuery.forCurrentThread();
        query.setParameter(0, sourceId);
        return query.list();
    }

    /**
     * Properties of entity SourcesBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position matching createTable, true marks the primary
         * key, and the last argument is the quoted column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SourceId = new Property(1, long.class, "sourceId", false, "SOURCE_ID");
        public final static Property SourceName = new Property(2, String.class, "sourceName", false, "SOURCE_NAME");
        public final static Property SceneIp = new Property(3, String.class, "sceneIp", false, "SCENE_IP");
        public final static Property IsLine = new Property(4, boolean.class, "isLine", false, "IS_LINE");
        public final static Property Serial = new Property(5, int.class, "serial", false, "SERIAL");
        public final static Property Enabled = new Property(6, int.class, "enabled", false, "ENABLED");
        public final static Property Order = new Property(7, int.class, "order", false, "ORDER");
        public final static Property HostHdmi = new Property(8, int.class, "hostHdmi", false, "HOST_HDMI");
        public final static Property FromHdmi = new Property(9, int.class, "fromHdmi", false, "FROM_HDMI");
        public final static Property X = new Property(10, int.class, "x", false, "X");
        public final static Property Y = new Property(11, int.class, "y", false, "Y");
        public final static Property W = new Property(12, int.class, "w", false, "W");
        public final static Property H = new Property(13, int.class, "h", false, "H");
        public final static Property Transparence = new Property(14, int.class, "transparence", false, "TRANSPARENCE");
        public final static Property CutEnabled = new Property(15, int.class, "cutEnabled", false, "CUT_ENABLED");
        public final static Property CutX = new Property(16, int.class, "cutX", false, "CUT_X");
        public final static Property CutY = new Property(17, int.class, "cutY", false, "CUT_Y");
        public final static Property CutW = new Property(18, int.class, "cutW", false, "CUT_W");
        public final static Property CutH = new Property(19, int.class, "cutH", false, "CUT_H");
    }

}
