/*
 * Maps V3NewsBean objects to rows of the V3_NEWS_BEAN SQLite table for greenDAO's AbstractDao,
 * which drives the calls. createTable builds the table, and the two bindValues overloads fill
 * insert and update statements. readKey and the two readEntity overloads turn cursor rows back
 * into beans, and updateKeyAfterInsert writes the SQLite row id back into a bean that was inserted
 * without an id. Three numberings must stay in step: the Property ordinal, the column order in the
 * CREATE TABLE text, and the statement index, which is always the ordinal plus one. The two list
 * fields go through one shared StringConverter both ways, and the four boolean fields are stored
 * as INTEGER 1 or 0.
 */
package com.lemon.acctoutiao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lemon.acctoutiao.beans.news.V3NewsBean;
import com.lemon.acctoutiao.green_dao.StringConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "V3_NEWS_BEAN": the cached feed articles. The first-run asset databases carry the
 * same table and columns, which SplashActivity copies in.
*/
public class V3NewsBeanDao extends AbstractDao<V3NewsBean, Long> {

    /**
     * Must match the table name written out in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "V3_NEWS_BEAN";

    /** Turns each List<String> column into "a,b," text and back. */
    private final StringConverter stringConverter = new StringConverter();

    /**
     * Properties of entity V3NewsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only key: the Long articleID maps to the "_id" INTEGER PRIMARY KEY column, so a null
         * articleID on insert lets SQLite choose the row id. Each Property gives an ordinal, a
         * Java type, a field name, a key flag and a column name; ordinal n is read from cursor
         * column offset + n and bound at statement index n + 1.
         */
        public final static Property ArticleID = new Property(0, Long.class, "articleID", true, "_id");
        public final static Property Body = new Property(1, String.class, "body", false, "BODY");
        /**
         * int fields such as this one are NOT NULL columns, so they are always bound and are read
         * back with getInt without a null check; a bean's default 0 is stored as 0.
         */
        public final static Property AuthorSn = new Property(2, int.class, "authorSn", false, "AUTHOR_SN");
        public final static Property DispType = new Property(3, int.class, "dispType", false, "DISP_TYPE");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Summary = new Property(5, String.class, "summary", false, "SUMMARY");
        public final static Property EditDate = new Property(6, String.class, "editDate", false, "EDIT_DATE");
        public final static Property PicShare = new Property(7, String.class, "picShare", false, "PIC_SHARE");
        public final static Property AuthorName = new Property(8, String.class, "authorName", false, "AUTHOR_NAME");
        public final static Property AuthorHeadPic = new Property(9, String.class, "authorHeadPic", false, "AUTHOR_HEAD_PIC");
        public final static Property AuthorInfo = new Property(10, String.class, "authorInfo", false, "AUTHOR_INFO");
        /**
         * The column keys of the article as "2010,1070," text, so a column's articles are found
         * with NewsList.like("%2010%").
         */
        public final static Property NewsList = new Property(11, String.class, "newsList", false, "NEWS_LIST");
        /**
         * Like NewsList, this is a List<String> on the bean, held as one TEXT column through the
         * StringConverter.
         */
        public final static Property Pics = new Property(12, String.class, "pics", false, "PICS");
        /**
         * The three booleans (ordinals 13, 15 and 16) are NOT NULL INTEGER columns holding 1 for
         * true and 0 for false.
         */
        public final static Property IsOriginal = new Property(13, boolean.class, "isOriginal", false, "IS_ORIGINAL");
        public final static Property SpecialId = new Property(14, int.class, "specialId", false, "SPECIAL_ID");
        public final static Property IsSpecial = new Property(15, boolean.class, "isSpecial", false, "IS_SPECIAL");
        public final static Property EnterSpecial = new Property(16, boolean.class, "enterSpecial", false, "ENTER_SPECIAL");
    }


    public V3NewsBeanDao(DaoConfig config) {
        super(config);
    }
    
    public V3NewsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; with false SQLite
        // raises an error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here defines the row layout that bindValues and readEntity index into.
        // Adding or moving a column means changing Properties, both bindValues overloads and both
        // readEntity overloads together. BODY and the other TEXT columns allow NULL, which matches
        // the null checks when binding and reading.
        db.execSQL("CREATE TABLE " + constraint + "\"V3_NEWS_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: articleID
                "\"BODY\" TEXT," + // 1: body
                "\"AUTHOR_SN\" INTEGER NOT NULL ," + // 2: authorSn
                "\"DISP_TYPE\" INTEGER NOT NULL ," + // 3: dispType
                "\"TITLE\" TEXT," + // 4: title
                "\"SUMMARY\" TEXT," + // 5: summary
                "\"EDIT_DATE\" TEXT," + // 6: editDate
                "\"PIC_SHARE\" TEXT," + // 7: picShare
                "\"AUTHOR_NAME\" TEXT," + // 8: authorName
                "\"AUTHOR_HEAD_PIC\" TEXT," + // 9: authorHeadPic
                "\"AUTHOR_INFO\" TEXT," + // 10: authorInfo
                "\"NEWS_LIST\" TEXT," + // 11: newsList
                "\"PICS\" TEXT," + // 12: pics
                "\"IS_ORIGINAL\" INTEGER NOT NULL ," + // 13: isOriginal
                "\"SPECIAL_ID\" INTEGER NOT NULL ," + // 14: specialId
                "\"IS_SPECIAL\" INTEGER NOT NULL ," + // 15: isSpecial
                "\"ENTER_SPECIAL\" INTEGER NOT NULL );"); // 16: enterSpecial
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false SQLite fails when the table is absent; with true the drop does
        // nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"V3_NEWS_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds values for greenDAO's Database wrapper; the SQLiteStatement overload below must bind
     * exactly the same values at the same indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, V3NewsBean entity) {
        // Clearing first matters when a statement is reused: a null field is skipped rather than
        // bound, and without this step it would keep the previous entity's value instead of
        // becoming SQL NULL.
        stmt.clearBindings();
 
        Long articleID = entity.getArticleID();
        if (articleID != null) {
            // Left unbound when null, so the insert puts NULL into "_id" and SQLite assigns the
            // next row id, which updateKeyAfterInsert then copies into the bean.
            stmt.bindLong(1, articleID);
        }
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(2, body);
        }
        // Primitive fields have no null case and are bound every time, as the NOT NULL columns
        // require.
        stmt.bindLong(3, entity.getAuthorSn());
        stmt.bindLong(4, entity.getDispType());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(6, summary);
        }
 
        String editDate = entity.getEditDate();
        if (editDate != null) {
            stmt.bindString(7, editDate);
        }
 
        String picShare = entity.getPicShare();
        if (picShare != null) {
            stmt.bindString(8, picShare);
        }
 
        String authorName = entity.getAuthorName();
        if (authorName != null) {
            stmt.bindString(9, authorName);
        }
 
        String authorHeadPic = entity.getAuthorHeadPic();
        if (authorHeadPic != null) {
            stmt.bindString(10, authorHeadPic);
        }
 
        String authorInfo = entity.getAuthorInfo();
        if (authorInfo != null) {
            stmt.bindString(11, authorInfo);
        }
 
        List<String> newsList = entity.getNewsList();
        if (newsList != null) {
            // The list is stored as the converter's single string. A null list leaves the column
            // NULL, which readEntity turns back into null rather than an empty list.
            stmt.bindString(12, stringConverter.convertToDatabaseValue(newsList));
        }
 
        List<String> pics = entity.getPics();
        if (pics != null) {
            stmt.bindString(13, stringConverter.convertToDatabaseValue(pics));
        }
        // Booleans become 1L or 0L, and readEntity reverses this with getShort(...) != 0. So
        // isOriginal true is written as 1 at index 14 and read back from column offset + 13 as
        // true.
        stmt.bindLong(14, entity.getIsOriginal() ? 1L: 0L);
        stmt.bindLong(15, entity.getSpecialId());
        stmt.bindLong(16, entity.getIsSpecial() ? 1L: 0L);
        stmt.bindLong(17, entity.getEnterSpecial() ? 1L: 0L);
    }

    /**
     * Does the same binding as the DatabaseStatement overload, for the plain Android statement
     * type; keep the two bodies identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, V3NewsBean entity) {
        stmt.clearBindings();
 
        Long articleID = entity.getArticleID();
        if (articleID != null) {
            stmt.bindLong(1, articleID);
        }
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(2, body);
        }
        stmt.bindLong(3, entity.getAuthorSn());
        stmt.bindLong(4, entity.getDispType());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(6, summary);
        }
 
        String editDate = entity.getEditDate();
        if (editDate != null) {
            stmt.bindString(7, editDate);
        }
 
        String picShare = entity.getPicShare();
        if (picShare != null) {
            stmt.bindString(8, picShare);
        }
 
        String authorName = entity.getAuthorName();
        if (authorName != null) {
            stmt.bindString(9, authorName);
        }
 
        String authorHeadPic = entity.getAuthorHeadPic();
        if (authorHeadPic != null) {
            stmt.bindString(10, authorHeadPic);
        }
 
        String authorInfo = entity.getAuthorInfo();
        if (authorInfo != null) {
            stmt.bindString(11, authorInfo);
        }
 
        List<String> newsList = entity.getNewsList();
        if (newsList != null) {
            stmt.bindString(12, stringConverter.convertToDatabaseValue(newsList));
        }
 
        List<String> pics = entity.getPics();
        if (pics != null) {
            stmt.bindString(13, stringConverter.convertToDatabaseValue(pics));
        }
        stmt.bindLong(14, entity.getIsOriginal() ? 1L: 0L);
        stmt.bindLong(15, entity.getSpecialId());
        stmt.bindLong(16, entity.getIsSpecial() ? 1L: 0L);
        stmt.bindLong(17, entity.getEnterSpecial() ? 1L: 0L);
    }

    /**
     * The key is the first column of the row. offset is where this entity's columns start in the
     * cursor, which is 0 for a plain query on this table.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL "_id" gives a null key rather than 0L.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public V3NewsBean readEntity(Cursor cursor, int offset) {
        // Reads columns offset + 0 to offset + 16 in Properties order straight into the
        // seventeen-argument constructor, so the argument order must match the column order. For
        // example, with offset 0 the PICS text is at column 12 and is handed to the converter to
        // rebuild the list.
        V3NewsBean entity = new V3NewsBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // articleID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // body
            cursor.getInt(offset + 2), // authorSn
            cursor.getInt(offset + 3), // dispType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // summary
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // editDate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // picShare
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // authorName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // authorHeadPic
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // authorInfo
            cursor.isNull(offset + 11) ? null : stringConverter.convertToEntityProperty(cursor.getString(offset + 11)), // newsList
            cursor.isNull(offset + 12) ? null : stringConverter.convertToEntityProperty(cursor.getString(offset + 12)), // pics
            cursor.getShort(offset + 13) != 0, // isOriginal
            cursor.getInt(offset + 14), // specialId
            cursor.getShort(offset + 15) != 0, // isSpecial
            cursor.getShort(offset + 16) != 0 // enterSpecial
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, V3NewsBean entity, int offset) {
        // Fills an existing bean from the same columns as the constructor-based readEntity, to
        // update an object in place; both overloads must read the same columns in the same way.
        entity.setArticleID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBody(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthorSn(cursor.getInt(offset + 2));
        entity.setDispType(cursor.getInt(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSummary(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEditDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPicShare(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAuthorName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAuthorHeadPic(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAuthorInfo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNewsList(cursor.isNull(offset + 11) ? null : stringConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setPics(cursor.isNull(offset + 12) ? null : stringConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        // getShort(...) != 0 treats any non-zero value as true, so only 0 reads as false.
        entity.setIsOriginal(cursor.getShort(offset + 13) != 0);
        entity.setSpecialId(cursor.getInt(offset + 14));
        entity.setIsSpecial(cursor.getShort(offset + 15) != 0);
        entity.setEnterSpecial(cursor.getShort(offset + 16) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(V3NewsBean entity, long rowId) {
        // Called after an insert with the row id SQLite returned; storing it in articleID gives
        // the bean a key for later update and delete calls.
        entity.setArticleID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(V3NewsBean entity) {
        // A null bean gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getArticleID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(V3NewsBean entity) {
        // True once articleID is set, either by the caller or by updateKeyAfterInsert after an
        // insert; the entity itself must not be null here.
        return entity.getArticleID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True because every column has a setter, which the in-place readEntity overload needs.
        return true;
    }
    
}
