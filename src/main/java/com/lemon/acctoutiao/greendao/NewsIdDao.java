/*
 * Maps NewsId objects to the NEWS_ID table for greenDAO, keyed by a Long stored in the _id INTEGER
 * PRIMARY KEY column. Properties ordinals 0 to 2 line up with bind parameters 1 to 3 and with
 * cursor positions offset+0 to offset+2, and all three must stay aligned. Unlike a text key, this
 * key can come from the database: an entity inserted with a null articleID gets the new row id
 * written back into it.
 */
package com.lemon.acctoutiao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lemon.acctoutiao.beans.news.NewsId;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEWS_ID".
*/
public class NewsIdDao extends AbstractDao<NewsId, Long> {

    public static final String TABLENAME = "NEWS_ID";

    /**
     * Properties of entity NewsId.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * articleID maps to the column _id rather than ARTICLE_ID, so queries should use this
         * Property instead of a column name derived from the field.
         */
        public final static Property ArticleID = new Property(0, Long.class, "articleID", true, "_id");
        public final static Property EditDate = new Property(1, String.class, "editDate", false, "EDIT_DATE");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
    }


    public NewsIdDao(DaoConfig config) {
        super(config);
    }
    
    public NewsIdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id SQLite's rowid alias, so inserting a NULL id assigns the
        // next rowid; for example, if the largest _id is 41, the new row gets 42.
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_ID\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: articleID
                "\"EDIT_DATE\" TEXT," + // 1: editDate
                "\"TYPE\" TEXT);"); // 2: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_ID\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsId entity) {
        stmt.clearBindings();
 
        // A null articleID leaves parameter 1 NULL, which lets SQLite pick the key; the check also
        // keeps bindLong from unboxing null.
        Long articleID = entity.getArticleID();
        if (articleID != null) {
            stmt.bindLong(1, articleID);
        }
 
        String editDate = entity.getEditDate();
        if (editDate != null) {
            stmt.bindString(2, editDate);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw SQLiteStatement, and the two must change
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsId entity) {
        stmt.clearBindings();
 
        Long articleID = entity.getArticleID();
        if (articleID != null) {
            stmt.bindLong(1, articleID);
        }
 
        String editDate = entity.getEditDate();
        if (editDate != null) {
            stmt.bindString(2, editDate);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is a rowid alias and cannot hold NULL once stored, but the null check keeps the
        // shape used for every column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NewsId readEntity(Cursor cursor, int offset) {
        NewsId entity = new NewsId(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // articleID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // editDate
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NewsId entity, int offset) {
        // Overwrites the fields of an existing object in place, in the same column order as the
        // constructor form.
        entity.setArticleID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEditDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(NewsId entity, long rowId) {
        // Stores the new rowId, for example 42, in the entity and returns it boxed, so the object
        // and its cached key match the row just inserted.
        entity.setArticleID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NewsId entity) {
        if(entity != null) {
            return entity.getArticleID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(NewsId entity) {
        // False until the caller sets an id or updateKeyAfterInsert assigns one.
        return entity.getArticleID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits update and refresh calls on loaded NewsId objects.
        return true;
    }
    
}
