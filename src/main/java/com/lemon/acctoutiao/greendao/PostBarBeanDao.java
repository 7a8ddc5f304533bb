/*
 * Maps PostBarBean objects to the 11-column POST_BAR_BEAN table. Each Properties ordinal sets a
 * cursor offset and, plus one, a bind parameter, so Properties, createTable, bindValues and
 * readEntity share one column order. fId is the key, and the SQLite rowid is written back into it
 * after insert. When built with a DaoSession, the DAO keeps it and passes it to entities as the
 * base class attaches them.
 */
package com.lemon.acctoutiao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lemon.acctoutiao.beans.PostBarBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "POST_BAR_BEAN": forum sections. Columns follow the order of the entity's
 * eleven-argument constructor, not its field order.
*/
public class PostBarBeanDao extends AbstractDao<PostBarBean, Long> {

    public static final String TABLENAME = "POST_BAR_BEAN";

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null on
     * to each entity.
     */
    private DaoSession daoSession;

    /**
     * Properties of entity PostBarBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property is named fId but stored in "_id"; getKey, hasKey and
         * updateKeyAfterInsert all go through getFId and setFId.
         */
        public final static Property FId = new Property(0, Long.class, "fId", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property Pic = new Property(3, String.class, "pic", false, "PIC");
        public final static Property PicDetail = new Property(4, String.class, "picDetail", false, "PIC_DETAIL");
        public final static Property BgColour = new Property(5, String.class, "bgColour", false, "BG_COLOUR");
        public final static Property Anouncement = new Property(6, String.class, "anouncement", false, "ANOUNCEMENT");
        /**
         * This and the three properties after it are int.class, so their columns are NOT NULL and
         * they are bound and read without null checks.
         */
        public final static Property ReadTimes = new Property(7, int.class, "readTimes", false, "READ_TIMES");
        public final static Property ThreadCount = new Property(8, int.class, "threadCount", false, "THREAD_COUNT");
        public final static Property EditDate = new Property(9, int.class, "editDate", false, "EDIT_DATE");
        public final static Property ForumType = new Property(10, int.class, "forumType", false, "FORUM_TYPE");
    }


    public PostBarBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The base constructor receives the session too; the copy kept here is what attachEntity hands
     * to entities.
     */
    public PostBarBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS prefix makes a repeated create on an existing table do nothing instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" as INTEGER PRIMARY KEY makes fId the SQLite rowid, so an insert with null fId gets
        // a new key; the last four columns are NOT NULL to match the int properties.
        db.execSQL("CREATE TABLE " + constraint + "\"POST_BAR_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: fId
                "\"TITLE\" TEXT," + // 1: title
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"PIC\" TEXT," + // 3: pic
                "\"PIC_DETAIL\" TEXT," + // 4: picDetail
                "\"BG_COLOUR\" TEXT," + // 5: bgColour
                "\"ANOUNCEMENT\" TEXT," + // 6: anouncement
                "\"READ_TIMES\" INTEGER NOT NULL ," + // 7: readTimes
                "\"THREAD_COUNT\" INTEGER NOT NULL ," + // 8: threadCount
                "\"EDIT_DATE\" INTEGER NOT NULL ," + // 9: editDate
                "\"FORUM_TYPE\" INTEGER NOT NULL );"); // 10: forumType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POST_BAR_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Parameter n gets ordinal n-1: fId goes to 1, the six Strings to 2-7 when non-null, then
     * readTimes, threadCount, editDate and forumType to 8-11. Keep in step with the
     * SQLiteStatement overload.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PostBarBean entity) {
        // The statement is reused, so a null title here must leave parameter 2 NULL rather than
        // the previous entity's title.
        stmt.clearBindings();
 
        Long fId = entity.getFId();
        if (fId != null) {
            stmt.bindLong(1, fId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(4, pic);
        }
 
        String picDetail = entity.getPicDetail();
        if (picDetail != null) {
            stmt.bindString(5, picDetail);
        }
 
        String bgColour = entity.getBgColour();
        if (bgColour != null) {
            stmt.bindString(6, bgColour);
        }
 
        String anouncement = entity.getAnouncement();
        if (anouncement != null) {
            stmt.bindString(7, anouncement);
        }
        // The four ints are bound every time, widened to long, since their columns reject NULL.
        stmt.bindLong(8, entity.getReadTimes());
        stmt.bindLong(9, entity.getThreadCount());
        stmt.bindLong(10, entity.getEditDate());
        stmt.bindLong(11, entity.getForumType());
    }

    /**
     * Android SQLiteStatement version with the same parameter order; any change above must be
     * mirrored here.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PostBarBean entity) {
        stmt.clearBindings();
 
        Long fId = entity.getFId();
        if (fId != null) {
            stmt.bindLong(1, fId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(4, pic);
        }
 
        String picDetail = entity.getPicDetail();
        if (picDetail != null) {
            stmt.bindString(5, picDetail);
        }
 
        String bgColour = entity.getBgColour();
        if (bgColour != null) {
            stmt.bindString(6, bgColour);
        }
 
        String anouncement = entity.getAnouncement();
        if (anouncement != null) {
            stmt.bindString(7, anouncement);
        }
        stmt.bindLong(8, entity.getReadTimes());
        stmt.bindLong(9, entity.getThreadCount());
        stmt.bindLong(10, entity.getEditDate());
        stmt.bindLong(11, entity.getForumType());
    }

    @Override
    protected final void attachEntity(PostBarBean entity) {
        // The base hook runs first, then the stored session is handed to the entity.
        super.attachEntity(entity);
        // Lets the entity's own delete(), refresh() and update() reach this DAO.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads "_id" at offset+0; a NULL key gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PostBarBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 11 consecutive columns starting at offset; the seven nullable
        // columns pass through isNull, and the four ints use getInt directly.
        PostBarBean entity = new PostBarBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // fId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pic
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // picDetail
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bgColour
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // anouncement
            cursor.getInt(offset + 7), // readTimes
            cursor.getInt(offset + 8), // threadCount
            cursor.getInt(offset + 9), // editDate
            cursor.getInt(offset + 10) // forumType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PostBarBean entity, int offset) {
        // Refills an existing entity in place with the same offsets, overwriting every field
        // including the key.
        entity.setFId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPicDetail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBgColour(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAnouncement(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReadTimes(cursor.getInt(offset + 7));
        entity.setThreadCount(cursor.getInt(offset + 8));
        entity.setEditDate(cursor.getInt(offset + 9));
        entity.setForumType(cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PostBarBean entity, long rowId) {
        // For example, inserting with a null fId and getting rowId 7 sets fId to 7, so later
        // updates of this object target row 7.
        entity.setFId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PostBarBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getFId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PostBarBean entity) {
        // Expects a non-null entity; a set fId marks the entity as already stored.
        return entity.getFId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class set fId after insert and refresh entities in place.
        return true;
    }
    
}
