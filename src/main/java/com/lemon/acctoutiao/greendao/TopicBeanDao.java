/*
 * Maps TopicBean objects to and from rows of the SQLite table TOPIC_BEAN for greenDAO, using
 * thirty columns. The ordinal of each entry in Properties is also the cursor column that
 * readEntity reads at offset plus ordinal, and bindValues binds it at position ordinal plus one.
 * The order of the DDL columns in createTable must match both. Author and picList are stored as
 * TEXT columns, written through the two converter fields and read back through the same ones. The
 * nullable Long id is the key: it is left NULL on insert and then filled with the row id by
 * updateKeyAfterInsert.
 */
package com.lemon.acctoutiao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lemon.acctoutiao.beans.AuthorBean;
import com.lemon.acctoutiao.beans.TopicBean;
import com.lemon.acctoutiao.green_dao.AuthorBeanConverter;
import com.lemon.acctoutiao.green_dao.StringConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * <b>功能描述<b>：TopicBean的数据库操作类<br />
 *
 */
public class TopicBeanDao extends AbstractDao<TopicBean, Long> {

    /**
     * Quoted in the CREATE and DROP statements below, so the name is used exactly as written,
     * including its case.
     */
    public static final String TABLENAME = "TOPIC_BEAN";
    /**
     * Turns the AuthorBean into the string stored in the AUTHOR column; readEntity hands that same
     * stored string back to convertToEntityProperty, so the read and write formats come from this
     * one instance.
     */
    private final AuthorBeanConverter authorConverter = new AuthorBeanConverter();
    /**
     * Turns the picture list into the single string stored in PIC_LIST and back again when rows
     * are read.
     */
    private final StringConverter picListConverter = new StringConverter();

    /**
     * Properties of entity TopicBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key, stored in column _id; every other Property sits at one
         * cursor column and one bind position after the previous one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true,
                "_id");
        public final static Property ForumName = new Property(1, String.class, "forumName",
                false,
                "FORUM_NAME");
        public final static Property ForumBgColour = new Property(2, String.class,
                "forumBgColour",
                false, "FORUM_BG_COLOUR");
        public final static Property FontBgColour = new Property(3, String.class,
                "fontBgColour",
                false, "FONT_BG_COLOUR");
        /**
         * Primitive int types map to INTEGER NOT NULL columns, because bindValues always binds a
         * value for them and never leaves them NULL.
         */
        public final static Property DispType = new Property(4, int.class,
                "dispType",
                false, "DISP_TYPE");
        public final static Property Pic01 = new Property(5, String.class,
                "pic01",
                false, "PIC01");
        public final static Property Pic02 = new Property(6, String.class,
                "pic02",
                false, "PIC02");
        public final static Property Pic03 = new Property(7, String.class,
                "pic03",
                false, "PIC03");
        /**
         * Booleans are stored as INTEGER 0 or 1; readEntity treats any nonzero value as true.
         */
        public final static Property IsToday = new Property(8, boolean.class,
                "isToday",
                false, "IS_TODAY");
        public final static Property OriginalLink = new Property(9, String.class,
                "originalLink",
                false, "ORIGINAL_LINK");
        public final static Property PicShare = new Property(10, String.class,
                "picShare",
                false, "PIC_SHARE");
        public final static Property Body = new Property(11, String.class,
                "body", false,
                "BODY");
        public final static Property FId = new Property(12, int.class,
                "fId",
                false, "F_ID");
        public final static Property ThId = new Property(13, int.class,
                "thId",
                false, "TH_ID");
        public final static Property EditText = new Property(14, String.class,
                "editText",
                false, "EDIT_TEXT");
        public final static Property OrderType = new Property(15, int.class,
                "orderType",
                false, "ORDER_TYPE");
        /**
         * Declared as String because the column holds the converter output, while the entity
         * itself holds an AuthorBean.
         */
        public final static Property Author = new Property(16, String.class,
                "author",
                false, "AUTHOR");
        public final static Property TId = new Property(17, int.class,
                "tId",
                false, "T_ID");
        public final static Property Title = new Property(18, String.class,
                "title",
                false, "TITLE");
        public final static Property ThTitle = new Property(19, String.class,
                "thTitle",
                false, "TH_TITLE");
        public final static Property OriginalThredLink = new Property(20, String.class,
                "originalThredLink",
                false, "ORIGINAL_THRED_LINK");
        public final static Property IsLiked = new Property(21, boolean.class,
                "isLiked",
                false, "IS_LIKED");
        /**
         * Unlike IsToday, IsLiked and IsTop, this is an int, so whatever number the entity holds
         * is stored and read back unchanged, not folded to 0 or 1.
         */
        public final static Property IsElite = new Property(22, int.class,
                "isElite",
                false, "IS_ELITE");
        public final static Property IsTop = new Property(23, boolean.class,
                "isTop",
                false, "IS_TOP");
        public final static Property ShareTimes = new Property(24, int.class,
                "shareTimes",
                false, "SHARE_TIMES");
        public final static Property CmtTimes = new Property(25, int.class,
                "cmtTimes",
                false, "CMT_TIMES");
        public final static Property LikeTimes = new Property(26, int.class,
                "likeTimes",
                false, "LIKE_TIMES");
        /**
         * Stored and read as long so that 64-bit values keep all their bits.
         */
        public final static Property OnLineDate = new Property(27, long.class,
                "onLineDate",
                false, "ON_LINE_DATE");
        public final static Property ReplyDate = new Property(28, long.class,
                "replyDate",
                false, "REPLY_DATE");
        /**
         * Holds the converted string form of the list; the entity holds a List of String.
         */
        public final static Property PicList = new Property(29, String.class,
                "picList",
                false, "PIC_LIST");
    }

    /**
     * Builds a DAO with no session.
     */
    public TopicBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds a DAO that is registered with a DaoSession.
     */
    public TopicBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The column order in this statement has to follow the Properties ordinals, because
        // binding and reading go by position, not by name.
        StringBuilder constraint = new StringBuilder();
        constraint.append("CREATE TABLE ").append(ifNotExists ? "IF NOT EXISTS " : "");
        constraint.append("\"").append(TABLENAME).append("\" ");
        // In SQLite an INTEGER PRIMARY KEY column is an alias for the row id, so inserting a NULL
        // _id gets a fresh id assigned.
        constraint.append("(\"_id\" INTEGER PRIMARY KEY ,");
        constraint.append("\"FORUM_NAME\" TEXT,");
        constraint.append("\"FORUM_BG_COLOUR\" TEXT,");
        constraint.append("\"FONT_BG_COLOUR\" TEXT,");
        // Every NOT NULL column corresponds to a primitive field that bindValues binds on each
        // call.
        constraint.append("\"DISP_TYPE\" INTEGER NOT NULL ,");
        constraint.append("\"PIC01\" TEXT,");
        constraint.append("\"PIC02\" TEXT,");
        constraint.append("\"PIC03\" TEXT,");
        constraint.append("\"IS_TODAY\" INTEGER NOT NULL ,");
        constraint.append("\"ORIGINAL_LINK\" TEXT,");
        constraint.append("\"PIC_SHARE\" TEXT,");
        constraint.append("\"BODY\" TEXT,");
        constraint.append("\"F_ID\" INTEGER NOT NULL ,");
        constraint.append("\"TH_ID\" INTEGER NOT NULL ,");
        constraint.append("\"EDIT_TEXT\" TEXT,");
        constraint.append("\"ORDER_TYPE\" INTEGER NOT NULL ,");
        constraint.append("\"AUTHOR\" TEXT,");
        constraint.append("\"T_ID\" INTEGER NOT NULL ,");
        constraint.append("\"TITLE\" TEXT,");
        constraint.append("\"TH_TITLE\" TEXT,");
        constraint.append("\"ORIGINAL_THRED_LINK\" TEXT,");
        constraint.append("\"IS_LIKED\" INTEGER NOT NULL ,");
        constraint.append("\"IS_ELITE\" INTEGER NOT NULL ,");
        constraint.append("\"IS_TOP\" INTEGER NOT NULL ,");
        constraint.append("\"SHARE_TIMES\" INTEGER NOT NULL ,");
        constraint.append("\"CMT_TIMES\" INTEGER NOT NULL ,");
        constraint.append("\"LIKE_TIMES\" INTEGER NOT NULL ,");
        constraint.append("\"ON_LINE_DATE\" INTEGER NOT NULL ,");
        constraint.append("\"REPLY_DATE\" INTEGER NOT NULL ,");
        constraint.append("\"PIC_LIST\" TEXT);");

        // Runs the assembled DDL; with ifNotExists false it fails if the table already exists.
        db.execSQL(constraint.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist throws instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TopicBean entity) {
        // A statement may be reused across entities. Clearing first means a field skipped below
        // because it is null ends up NULL, rather than keeping the value bound for the previous
        // entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so the INSERT writes NULL and SQLite assigns the row id.
            stmt.bindLong(1, id);
        }

        String forumName = entity.getForumName();
        if (forumName != null) {
            stmt.bindString(2, forumName);
        }

        String forumBgColour = entity.getForumBgColour();
        if (forumBgColour != null) {
            stmt.bindString(3, forumBgColour);
        }

        String fontBgColour = entity.getFontBgColour();
        if (fontBgColour != null) {
            stmt.bindString(4, fontBgColour);
        }
        // Position 5 is Property ordinal 4 plus one; for example, dispType 2 is stored as the
        // integer 2 in DISP_TYPE.
        stmt.bindLong(5, entity.getDispType());

        String pic01 = entity.getPic01();
        if (pic01 != null) {
            stmt.bindString(6, pic01);
        }

        String pic02 = entity.getPic02();
        if (pic02 != null) {
            stmt.bindString(7, pic02);
        }

        String pic03 = entity.getPic03();
        if (pic03 != null) {
            stmt.bindString(8, pic03);
        }
        // Converts the boolean to a number; true gives 1 and false gives 0.
        stmt.bindLong(9, entity.getIsToday() ? 1L: 0L);

        String originalLink = entity.getOriginalLink();
        if (originalLink != null) {
            stmt.bindString(10, originalLink);
        }

        String picShare = entity.getPicShare();
        if (picShare != null) {
            stmt.bindString(11, picShare);
        }

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(12, body);
        }
        stmt.bindLong(13, entity.getFId());
        stmt.bindLong(14, entity.getThId());

        String editText = entity.getEditText();
        if (editText != null) {
            stmt.bindString(15, editText);
        }
        stmt.bindLong(16, entity.getOrderType());

        AuthorBean author = entity.getAuthor();
        if (author != null) {
            // Only a non-null author goes through the converter; a null author leaves AUTHOR as
            // NULL, and readEntity then restores null without calling the converter.
            stmt.bindString(17, authorConverter.convertToDatabaseValue(author));
        }
        stmt.bindLong(18, entity.getTId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(19, title);
        }

        String thTitle = entity.getThTitle();
        if (thTitle != null) {
            stmt.bindString(20, thTitle);
        }

        String originalThredLink = entity.getOriginalThredLink();
        if (originalThredLink != null) {
            stmt.bindString(21, originalThredLink);
        }
        stmt.bindLong(22, entity.getIsLiked() ? 1L: 0L);
        // isElite is an int and is bound as it stands, with no 0 or 1 mapping.
        stmt.bindLong(23, entity.getIsElite());
        stmt.bindLong(24, entity.getIsTop() ? 1L: 0L);
        stmt.bindLong(25, entity.getShareTimes());
        stmt.bindLong(26, entity.getCmtTimes());
        stmt.bindLong(27, entity.getLikeTimes());
        // Both date fields are bound as longs into INTEGER NOT NULL columns.
        stmt.bindLong(28, entity.getOnLineDate());
        stmt.bindLong(29, entity.getReplyDate());

        List<String> picList = entity.getPicList();
        if (picList != null) {
            // Position 30 is the last column; a null list leaves PIC_LIST as NULL.
            stmt.bindString(30, picListConverter.convertToDatabaseValue(picList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TopicBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String forumName = entity.getForumName();
        if (forumName != null) {
            stmt.bindString(2, forumName);
        }

        String forumBgColour = entity.getForumBgColour();
        if (forumBgColour != null) {
            stmt.bindString(3, forumBgColour);
        }

        String fontBgColour = entity.getFontBgColour();
        if (fontBgColour != null) {
            stmt.bindString(4, fontBgColour);
        }
        stmt.bindLong(5, entity.getDispType());

        String pic01 = entity.getPic01();
        if (pic01 != null) {
            stmt.bindString(6, pic01);
        }

        String pic02 = entity.getPic02();
        if (pic02 != null) {
            stmt.bindString(7, pic02);
        }

        String pic03 = entity.getPic03();
        if (pic03 != null) {
            stmt.bindString(8, pic03);
        }
        stmt.bindLong(9, entity.getIsToday() ? 1L: 0L);

        String originalLink = entity.getOriginalLink();
        if (originalLink != null) {
            stmt.bindString(10, originalLink);
        }

        String picShare = entity.getPicShare();
        if (picShare != null) {
            stmt.bindString(11, picShare);
        }

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(12, body);
        }
        stmt.bindLong(13, entity.getFId());
        stmt.bindLong(14, entity.getThId());

        String editText = entity.getEditText();
        if (editText != null) {
            stmt.bindString(15, editText);
        }
        stmt.bindLong(16, entity.getOrderType());

        AuthorBean author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(17, authorConverter.convertToDatabaseValue(author));
        }
        stmt.bindLong(18, entity.getTId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(19, title);
        }

        String thTitle = entity.getThTitle();
        if (thTitle != null) {
            stmt.bindString(20, thTitle);
        }

        String originalThredLink = entity.getOriginalThredLink();
        if (originalThredLink != null) {
            stmt.bindString(21, originalThredLink);
        }
        stmt.bindLong(22, entity.getIsLiked() ? 1L: 0L);
        stmt.bindLong(23, entity.getIsElite());
        stmt.bindLong(24, entity.getIsTop() ? 1L: 0L);
        stmt.bindLong(25, entity.getShareTimes());
        stmt.bindLong(26, entity.getCmtTimes());
        stmt.bindLong(27, entity.getLikeTimes());
        stmt.bindLong(28, entity.getOnLineDate());
        stmt.bindLong(29, entity.getReplyDate());

        List<String> picList = entity.getPicList();
        if (picList != null) {
            stmt.bindString(30, picListConverter.convertToDatabaseValue(picList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; offset is where this entity's columns start in the cursor
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TopicBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-field constructor, whose argument order must match
        // the column order. Each column is read at offset plus ordinal; for example, with offset
        // 5, dispType is read from cursor column 9. Nullable columns are checked with isNull
        // first, while primitive columns are read directly.
        TopicBean entity = new TopicBean(
                cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1), // forumName
                cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2), // forumBgColour
                cursor.isNull(offset + 3) ? null: cursor.getString(offset + 3), // fontBgColour
                cursor.getInt(offset + 4), // dispType
                cursor.isNull(offset + 5) ? null: cursor.getString(offset + 5), // pic01
                cursor.isNull(offset + 6) ? null: cursor.getString(offset + 6), // pic02
                cursor.isNull(offset + 7) ? null: cursor.getString(offset + 7), // pic03
                cursor.getShort(offset + 8) != 0, // isToday
                cursor.isNull(offset + 9) ? null: cursor.getString(offset + 9), // originalLink
                cursor.isNull(offset + 10) ? null: cursor.getString(offset + 10), // picShare
                cursor.isNull(offset + 11) ? null: cursor.getString(offset + 11), // body
                cursor.getInt(offset + 12), // fId
                cursor.getInt(offset + 13), // thId
                cursor.isNull(offset + 14) ? null: cursor.getString(offset + 14), // editText
                cursor.getInt(offset + 15), // orderType
                cursor.isNull(offset + 16) ? null: authorConverter.convertToEntityProperty(
                        cursor.getString(offset + 16)), // author
                cursor.getInt(offset + 17), // tId
                cursor.isNull(offset + 18) ? null: cursor.getString(offset + 18), // title
                cursor.isNull(offset + 19) ? null: cursor.getString(offset + 19), // thTitle
                cursor.isNull(offset + 20) ? null: cursor.getString(offset + 20), // originalThredLink
                cursor.getShort(offset + 21) != 0, // isLiked
                cursor.getInt(offset + 22), // isElite
                cursor.getShort(offset + 23) != 0, // isTop
                cursor.getInt(offset + 24), // shareTimes
                cursor.getInt(offset + 25), // cmtTimes
                cursor.getInt(offset + 26), // likeTimes
                cursor.getLong(offset + 27), // onLineDate
                cursor.getLong(offset + 28), // replyDate
                cursor.isNull(offset + 29) ? null: picListConverter.convertToEntityProperty(cursor.getString(offset + 29)) // picList
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TopicBean entity, int offset) {
        // Refreshes an existing entity in place using the same column layout as the
        // constructor-based readEntity; the two methods must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0));
        entity.setForumName(cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1));
        entity.setForumBgColour(cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2));
        entity.setFontBgColour(cursor.isNull(offset + 3) ? null: cursor.getString(offset + 3));
        entity.setDispType(cursor.getInt(offset + 4));
        entity.setPic01(cursor.isNull(offset + 5) ? null: cursor.getString(offset + 5));
        entity.setPic02(cursor.isNull(offset + 6) ? null: cursor.getString(offset + 6));
        entity.setPic03(cursor.isNull(offset + 7) ? null: cursor.getString(offset + 7));
        // getShort on the 0/1 integer, followed by a nonzero check, rebuilds the boolean.
        entity.setIsToday(cursor.getShort(offset + 8) != 0);
        entity.setOriginalLink(cursor.isNull(offset + 9) ? null: cursor.getString(offset + 9));
        entity.setPicShare(cursor.isNull(offset + 10) ? null: cursor.getString(offset + 10));
        entity.setBody(cursor.isNull(offset + 11) ? null: cursor.getString(offset + 11));
        entity.setFId(cursor.getInt(offset + 12));
        entity.setThId(cursor.getInt(offset + 13));
        entity.setEditText(cursor.isNull(offset + 14) ? null: cursor.getString(offset + 14));
        entity.setOrderType(cursor.getInt(offset + 15));
        // The converter is only called for a non-null AUTHOR value, so it never receives null.
        entity.setAuthor(cursor.isNull(offset + 16) ? null: authorConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setTId(cursor.getInt(offset + 17));
        entity.setTitle(cursor.isNull(offset + 18) ? null: cursor.getString(offset + 18));
        entity.setThTitle(cursor.isNull(offset + 19) ? null: cursor.getString(offset + 19));
        entity.setOriginalThredLink(cursor.isNull(offset + 20) ? null: cursor.getString(offset + 20));
        entity.setIsLiked(cursor.getShort(offset + 21) != 0);
        entity.setIsElite(cursor.getInt(offset + 22));
        entity.setIsTop(cursor.getShort(offset + 23) != 0);
        entity.setShareTimes(cursor.getInt(offset + 24));
        entity.setCmtTimes(cursor.getInt(offset + 25));
        entity.setLikeTimes(cursor.getInt(offset + 26));
        entity.setOnLineDate(cursor.getLong(offset + 27));
        entity.setReplyDate(cursor.getLong(offset + 28));
        // Restores the list from its stored string, or null when PIC_LIST is NULL.
        entity.setPicList(cursor.isNull(offset + 29) ? null: picListConverter.convertToEntityProperty(cursor.getString(offset + 29)));
    }

    @Override
    protected final Long updateKeyAfterInsert(TopicBean entity, long rowId) {
        // Copies the id SQLite assigned back into the entity, so later updates and deletes of this
        // object can locate its row by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TopicBean entity) {
        // Returns null both for a null entity and for an entity that has not been inserted yet.
        return entity != null ? entity.getId(): null;
    }

    @Override
    public boolean hasKey(TopicBean entity) {
        // Expects a non-null entity; reports whether it already has an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that rows of this table may be updated and refreshed, and
        // not only inserted.
        return true;
    }

}
