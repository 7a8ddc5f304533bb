/*
 * Maps Advertisement objects to and from rows of a 24-column SQLite table for greenDAO. The
 * Properties ordinals, the column list in createTable, the statement slots in both bindValues
 * methods and the cursor offsets in both readEntity methods all follow one order, so a field added
 * or moved must be changed in every one of them. Int fields are NOT NULL columns bound as longs,
 * while string fields are nullable and left unbound when null. The key methods match the Void key
 * type and report no key for any entity.
 */
package com.lemon.acctoutiao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lemon.acctoutiao.beans.news.Advertisement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ADVERTISEMENT": the feed ads with their weights. The entity has no key, so
 * the table is only ever replaced as a whole (deleteAll, then insert).
*/
public class AdvertisementDao extends AbstractDao<Advertisement, Void> {

    /**
     * Quoted literally again in createTable and dropTable, so a rename must touch all three.
     */
    public static final String TABLENAME = "ADVERTISEMENT";

    /**
     * Properties of entity Advertisement.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, whether it is the primary key (false
         * here, as for every property) and column name; ordinal 0 is cursor offset+0 and statement
         * slot 1.
         */
        public final static Property TypeID = new Property(0, int.class, "typeID", false, "TYPE_ID");
        public final static Property Adid = new Property(1, int.class, "adid", false, "ADID");
        /**
         * String properties map to TEXT columns that may hold NULL; int properties map to INTEGER
         * NOT NULL.
         */
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property DispType = new Property(3, int.class, "dispType", false, "DISP_TYPE");
        public final static Property AdTitle = new Property(4, String.class, "adTitle", false, "AD_TITLE");
        public final static Property AdText = new Property(5, String.class, "adText", false, "AD_TEXT");
        public final static Property PicOne = new Property(6, String.class, "picOne", false, "PIC_ONE");
        public final static Property PicTwo = new Property(7, String.class, "picTwo", false, "PIC_TWO");
        public final static Property PicThree = new Property(8, String.class, "picThree", false, "PIC_THREE");
        public final static Property Link = new Property(9, String.class, "link", false, "LINK");
        public final static Property DispTimes = new Property(10, int.class, "dispTimes", false, "DISP_TIMES");
        public final static Property Province = new Property(11, String.class, "province", false, "PROVINCE");
        public final static Property ClickTimes = new Property(12, int.class, "clickTimes", false, "CLICK_TIMES");
        public final static Property Priority = new Property(13, int.class, "priority", false, "PRIORITY");
        public final static Property StartDate = new Property(14, String.class, "startDate", false, "START_DATE");
        public final static Property EndDate = new Property(15, String.class, "endDate", false, "END_DATE");
        public final static Property PlanID = new Property(16, int.class, "planID", false, "PLAN_ID");
        public final static Property UnitID = new Property(17, int.class, "unitID", false, "UNIT_ID");
        public final static Property AdStatus = new Property(18, int.class, "adStatus", false, "AD_STATUS");
        public final static Property CreateBy = new Property(19, int.class, "createBy", false, "CREATE_BY");
        public final static Property CreateDate = new Property(20, String.class, "createDate", false, "CREATE_DATE");
        public final static Property ModifiedBy = new Property(21, int.class, "modifiedBy", false, "MODIFIED_BY");
        public final static Property ModifyedDate = new Property(22, String.class, "modifyedDate", false, "MODIFYED_DATE");
        /**
         * The last ordinal is 23; a new property would take 24 and need matching changes in
         * createTable, both bindValues methods and both readEntity methods.
         */
        public final static Property Weight = new Property(23, int.class, "weight", false, "WEIGHT");
    }


    public AdvertisementDao(DaoConfig config) {
        super(config);
    }
    
    public AdvertisementDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of the statement
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns must appear in ordinal order, because statements bind by slot number and reads
        // go by cursor position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"ADVERTISEMENT\" (" +
                "\"TYPE_ID\" INTEGER NOT NULL ," + // 0: typeID
                "\"ADID\" INTEGER NOT NULL ," + // 1: adid
                "\"TITLE\" TEXT," + // 2: title
                "\"DISP_TYPE\" INTEGER NOT NULL ," + // 3: dispType
                "\"AD_TITLE\" TEXT," + // 4: adTitle
                "\"AD_TEXT\" TEXT," + // 5: adText
                "\"PIC_ONE\" TEXT," + // 6: picOne
                "\"PIC_TWO\" TEXT," + // 7: picTwo
                "\"PIC_THREE\" TEXT," + // 8: picThree
                "\"LINK\" TEXT," + // 9: link
                "\"DISP_TIMES\" INTEGER NOT NULL ," + // 10: dispTimes
                "\"PROVINCE\" TEXT," + // 11: province
                "\"CLICK_TIMES\" INTEGER NOT NULL ," + // 12: clickTimes
                "\"PRIORITY\" INTEGER NOT NULL ," + // 13: priority
                "\"START_DATE\" TEXT," + // 14: startDate
                "\"END_DATE\" TEXT," + // 15: endDate
                "\"PLAN_ID\" INTEGER NOT NULL ," + // 16: planID
                "\"UNIT_ID\" INTEGER NOT NULL ," + // 17: unitID
                "\"AD_STATUS\" INTEGER NOT NULL ," + // 18: adStatus
                "\"CREATE_BY\" INTEGER NOT NULL ," + // 19: createBy
                "\"CREATE_DATE\" TEXT," + // 20: createDate
                "\"MODIFIED_BY\" INTEGER NOT NULL ," + // 21: modifiedBy
                "\"MODIFYED_DATE\" TEXT," + // 22: modifyedDate
                "\"WEIGHT\" INTEGER NOT NULL );"); // 23: weight
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADVERTISEMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Advertisement entity) {
        // Clearing first matters because null strings are skipped: without it, a slot left from an
        // earlier entity would keep that entity's value instead of becoming NULL.
        stmt.clearBindings();
        // Slots are 1-based, one above the ordinal: typeID is ordinal 0 and slot 1.
        stmt.bindLong(1, entity.getTypeID());
        stmt.bindLong(2, entity.getAdid());
 
        String title = entity.getTitle();
        // A null title is left unbound and so stored as NULL.
        if (title != null) {
            stmt.bindString(3, title);
        }
        // Int fields are bound unconditionally; a value of 0 is stored as 0, never as NULL.
        stmt.bindLong(4, entity.getDispType());
 
        String adTitle = entity.getAdTitle();
        // adTitle, adText and the three picture fields follow in slots 5 to 9, each left NULL when
        // null.
        if (adTitle != null) {
            stmt.bindString(5, adTitle);
        }
 
        String adText = entity.getAdText();
        if (adText != null) {
            stmt.bindString(6, adText);
        }
 
        String picOne = entity.getPicOne();
        if (picOne != null) {
            stmt.bindString(7, picOne);
        }
 
        String picTwo = entity.getPicTwo();
        if (picTwo != null) {
            stmt.bindString(8, picTwo);
        }
 
        String picThree = entity.getPicThree();
        if (picThree != null) {
            stmt.bindString(9, picThree);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(10, link);
        }
        // dispTimes, ordinal 10, goes to slot 11.
        stmt.bindLong(11, entity.getDispTimes());
 
        // province, ordinal 11, takes slot 12 and is stored as NULL when null.
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(12, province);
        }
        // clickTimes and priority are ordinals 12 and 13, in slots 13 and 14.
        stmt.bindLong(13, entity.getClickTimes());
        stmt.bindLong(14, entity.getPriority());
 
        String startDate = entity.getStartDate();
        // startDate and endDate are stored as the text given, in slots 15 and 16.
        if (startDate != null) {
            stmt.bindString(15, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(16, endDate);
        }
        // planID, unitID, adStatus and createBy fill slots 17 to 20 in ordinal order.
        stmt.bindLong(17, entity.getPlanID());
        stmt.bindLong(18, entity.getUnitID());
        stmt.bindLong(19, entity.getAdStatus());
        stmt.bindLong(20, entity.getCreateBy());
 
        String createDate = entity.getCreateDate();
        // createDate, ordinal 20, goes to slot 21.
        if (createDate != null) {
            stmt.bindString(21, createDate);
        }
        stmt.bindLong(22, entity.getModifiedBy());
 
        // modifyedDate is ordinal 22 and slot 23; a null leaves it NULL.
        String modifyedDate = entity.getModifyedDate();
        if (modifyedDate != null) {
            stmt.bindString(23, modifyedDate);
        }
        // Weight, ordinal 23, takes the last slot, 24.
        stmt.bindLong(24, entity.getWeight());
    }

    /**
     * Binds the same slots in the same order as the DatabaseStatement form, but on Android's own
     * SQLiteStatement; a change to one must be made in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Advertisement entity) {
        // Cleared for the same reason as above: skipped null strings must not keep an earlier
        // entity's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTypeID());
        stmt.bindLong(2, entity.getAdid());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getDispType());
 
        String adTitle = entity.getAdTitle();
        if (adTitle != null) {
            stmt.bindString(5, adTitle);
        }
 
        String adText = entity.getAdText();
        if (adText != null) {
            stmt.bindString(6, adText);
        }
 
        String picOne = entity.getPicOne();
        if (picOne != null) {
            stmt.bindString(7, picOne);
        }
 
        String picTwo = entity.getPicTwo();
        if (picTwo != null) {
            stmt.bindString(8, picTwo);
        }
 
        String picThree = entity.getPicThree();
        if (picThree != null) {
            stmt.bindString(9, picThree);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(10, link);
        }
        stmt.bindLong(11, entity.getDispTimes());
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(12, province);
        }
        stmt.bindLong(13, entity.getClickTimes());
        stmt.bindLong(14, entity.getPriority());
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(15, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(16, endDate);
        }
        stmt.bindLong(17, entity.getPlanID());
        stmt.bindLong(18, entity.getUnitID());
        stmt.bindLong(19, entity.getAdStatus());
        stmt.bindLong(20, entity.getCreateBy());
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(21, createDate);
        }
        stmt.bindLong(22, entity.getModifiedBy());
 
        String modifyedDate = entity.getModifyedDate();
        if (modifyedDate != null) {
            stmt.bindString(23, modifyedDate);
        }
        // Slot 24 again ends the list; there is no key slot.
        stmt.bindLong(24, entity.getWeight());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no primary key column.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Advertisement readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so column i is read at
        // offset + i; the arguments follow the ordinal order of Properties.
        Advertisement entity = new Advertisement(
            cursor.getInt(offset + 0), // typeID
            cursor.getInt(offset + 1), // adid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.getInt(offset + 3), // dispType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // adTitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // adText
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // picOne
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // picTwo
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // picThree
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // link
            cursor.getInt(offset + 10), // dispTimes
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // province
            cursor.getInt(offset + 12), // clickTimes
            cursor.getInt(offset + 13), // priority
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // startDate
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // endDate
            cursor.getInt(offset + 16), // planID
            cursor.getInt(offset + 17), // unitID
            cursor.getInt(offset + 18), // adStatus
            cursor.getInt(offset + 19), // createBy
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // createDate
            cursor.getInt(offset + 21), // modifiedBy
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // modifyedDate
            cursor.getInt(offset + 23) // weight
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Advertisement entity, int offset) {
        // Refills an existing object in place with the same column map as the constructor form,
        // overwriting all 24 fields.
        entity.setTypeID(cursor.getInt(offset + 0));
        entity.setAdid(cursor.getInt(offset + 1));
        // A NULL column gives a null field rather than an empty string.
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Int columns are NOT NULL, so they are read without an isNull check.
        entity.setDispType(cursor.getInt(offset + 3));
        entity.setAdTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAdText(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPicOne(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPicTwo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPicThree(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLink(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDispTimes(cursor.getInt(offset + 10));
        entity.setProvince(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setClickTimes(cursor.getInt(offset + 12));
        entity.setPriority(cursor.getInt(offset + 13));
        entity.setStartDate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setEndDate(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPlanID(cursor.getInt(offset + 16));
        entity.setUnitID(cursor.getInt(offset + 17));
        entity.setAdStatus(cursor.getInt(offset + 18));
        entity.setCreateBy(cursor.getInt(offset + 19));
        // createDate, like the other date fields, is read back as the stored text without parsing.
        entity.setCreateDate(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setModifiedBy(cursor.getInt(offset + 21));
        entity.setModifyedDate(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // offset + 23 is the last column, weight.
        entity.setWeight(cursor.getInt(offset + 23));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(Advertisement entity, long rowId) {
        // No key to copy back: rows are told apart by the rowid alone.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Advertisement entity) {
        // Matches the Void key type: no entity has a key value.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Advertisement entity) {
        // With hasKey false, greenDAO's save always inserts a new row for an Advertisement instead
        // of updating one.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
