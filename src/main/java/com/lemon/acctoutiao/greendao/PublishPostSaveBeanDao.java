/*
 * Stores PublishPostSaveBean as rows of PUBLISH_POST_SAVE_BEAN, with an id key and three TEXT
 * columns. Two of the columns are plain strings. The third, filePics, is a List<String> that
 * StringConverter turns into one string when binding and back into a list when reading.
 * Properties, createTable, both bindValues and both readEntity share the column order id,
 * TITLE_DATA, EDIT_DATA, FILE_PICS, and the rowid is written back into id after insert.
 */
package com.lemon.acctoutiao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lemon.acctoutiao.beans.PublishPostSaveBean;
import com.lemon.acctoutiao.green_dao.StringConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PUBLISH_POST_SAVE_BEAN": the saved draft of a post.
*/
public class PublishPostSaveBeanDao extends AbstractDao<PublishPostSaveBean, Long> {

    public static final String TABLENAME = "PUBLISH_POST_SAVE_BEAN";

    /** Turns each List<String> column into "a,b," text and back. */
    private final StringConverter stringConverter = new StringConverter();

    /**
     * Properties of entity PublishPostSaveBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TitleData = new Property(1, String.class, "titleData", false, "TITLE_DATA");
        public final static Property EditData = new Property(2, String.class, "editData", false, "EDIT_DATA");
        /**
         * Declared String.class because the column holds the converted text while the entity holds
         * a List<String>, so query conditions on this property compare against the stored string.
         */
        public final static Property FilePics = new Property(3, String.class, "filePics", false, "FILE_PICS");
    }


    public PublishPostSaveBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PublishPostSaveBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the key has a constraint; the three data columns have no NOT NULL and may each be
        // stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PUBLISH_POST_SAVE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE_DATA\" TEXT," + // 1: titleData
                "\"EDIT_DATA\" TEXT," + // 2: editData
                "\"FILE_PICS\" TEXT);"); // 3: filePics
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUBLISH_POST_SAVE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PublishPostSaveBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String titleData = entity.getTitleData();
        if (titleData != null) {
            stmt.bindString(2, titleData);
        }
 
        String editData = entity.getEditData();
        if (editData != null) {
            stmt.bindString(3, editData);
        }
 
        // The converter runs only for a non-null list. A null list leaves parameter 4 NULL, which
        // readEntity turns back into null without calling the converter.
        List<String> filePics = entity.getFilePics();
        if (filePics != null) {
            stmt.bindString(4, stringConverter.convertToDatabaseValue(filePics));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PublishPostSaveBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String titleData = entity.getTitleData();
        if (titleData != null) {
            stmt.bindString(2, titleData);
        }
 
        String editData = entity.getEditData();
        if (editData != null) {
            stmt.bindString(3, editData);
        }
 
        // Must match the DatabaseStatement overload, including the converter call for parameter 4.
        List<String> filePics = entity.getFilePics();
        if (filePics != null) {
            stmt.bindString(4, stringConverter.convertToDatabaseValue(filePics));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PublishPostSaveBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from four columns starting at offset; filePics is rebuilt as a list
        // through the converter only when its column is not NULL.
        PublishPostSaveBean entity = new PublishPostSaveBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // titleData
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // editData
            cursor.isNull(offset + 3) ? null : stringConverter.convertToEntityProperty(cursor.getString(offset + 3)) // filePics
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PublishPostSaveBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitleData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEditData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // The in-place refresh applies the same NULL check and conversion as the constructor form,
        // so a NULL column sets filePics to null.
        entity.setFilePics(cursor.isNull(offset + 3) ? null : stringConverter.convertToEntityProperty(cursor.getString(offset + 3)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PublishPostSaveBean entity, long rowId) {
        // For example, an insert that gets rowId 3 sets id to 3, so a later update of this object
        // targets row 3.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PublishPostSaveBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PublishPostSaveBean entity) {
        // Expects a non-null entity; a set id marks the entity as already stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write the id back after insert and refresh entities
        // in place.
        return true;
    }
    
}
