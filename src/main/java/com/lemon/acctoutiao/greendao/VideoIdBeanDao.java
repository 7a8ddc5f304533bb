/*
 * Stores video ids for greenDAO in the VIDEO_ID_BEAN table, whose single "_id" column is both the
 * primary key and the only data. AbstractDao calls createTable to build the table and bindValues
 * to fill insert statements. readEntity rebuilds a VideoIdBean from a cursor row, and
 * updateKeyAfterInsert copies a SQLite-assigned row id into a bean inserted with a null videoNum.
 * Because the id is the key, the primary key refuses a second row with the same videoNum.
 */
package com.lemon.acctoutiao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lemon.acctoutiao.beans.video.VideoIdBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_ID_BEAN": the ids of videos, like NewsIdDao for articles.
*/
public class VideoIdBeanDao extends AbstractDao<VideoIdBean, Long> {

    public static final String TABLENAME = "VIDEO_ID_BEAN";

    /**
     * Properties of entity VideoIdBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, key flag true, column "_id": this one value is both the key and the whole
         * record.
         */
        public final static Property VideoNum = new Property(0, Long.class, "videoNum", true, "_id");
    }


    public VideoIdBeanDao(DaoConfig config) {
        super(config);
    }
    
    public VideoIdBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes "_id" SQLite's row id, so a NULL on insert gets the next free
        // id.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_ID_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: videoNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_ID_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoIdBean entity) {
        // Clearing first leaves index 1 NULL when videoNum is null, instead of keeping a value
        // from the statement's previous use.
        stmt.clearBindings();
 
        Long videoNum = entity.getVideoNum();
        if (videoNum != null) {
            stmt.bindLong(1, videoNum);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoIdBean entity) {
        // Must bind the same values as the DatabaseStatement overload above.
        stmt.clearBindings();
 
        Long videoNum = entity.getVideoNum();
        if (videoNum != null) {
            stmt.bindLong(1, videoNum);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VideoIdBean readEntity(Cursor cursor, int offset) {
        // With only one column, offset + 0 is both the key that readKey reads and the whole
        // entity.
        VideoIdBean entity = new VideoIdBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // videoNum
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoIdBean entity, int offset) {
        entity.setVideoNum(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VideoIdBean entity, long rowId) {
        // rowId is the id SQLite assigned, or the videoNum that was bound, because "_id" is the
        // row id.
        entity.setVideoNum(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VideoIdBean entity) {
        if(entity != null) {
            return entity.getVideoNum();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(VideoIdBean entity) {
        // The entity must not be null; the result is true once videoNum is set.
        return entity.getVideoNum() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
