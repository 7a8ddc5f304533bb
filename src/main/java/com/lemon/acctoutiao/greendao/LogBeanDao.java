/*
 * Maps LogBean objects to and from the 21-column LOG_BEAN SQLite table through greenDAO's
 * AbstractDao. The Properties ordinals set both the cursor offset that readEntity reads and, plus
 * one, the parameter index that bindValues fills, so Properties, createTable, both bindValues and
 * both readEntity methods must list columns in the same order. On insert, one bindValues overload
 * fills the statement. SQLite assigns the row id when id is null, and updateKeyAfterInsert writes
 * it back into the entity. getKey and hasKey then let the base class tell stored rows from new
 * ones.
 */
package com.lemon.acctoutiao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lemon.acctoutiao.ali_log.LogBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOG_BEAN": the error log rows that AliLogUtil writes and RequestUtil uploads.
*/
public class LogBeanDao extends AbstractDao<LogBean, Long> {

    /**
     * Matches the quoted table name inside createTable and dropTable; renaming one without the
     * others would send statements to a different table.
     */
    public static final String TABLENAME = "LOG_BEAN";

    /**
     * Properties of entity LogBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name.
         * Ordinal 0 means cursor column offset+0 and bind parameter 1. The true flag marks the key
         * that getKey and hasKey return, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as int.class rather than a wrapper, so it is bound and read without a null
         * check and its column is NOT NULL; TimeLong at ordinal 20 is handled the same way with
         * long.class.
         */
        public final static Property ErrorType = new Property(1, int.class, "errorType", false, "ERROR_TYPE");
        public final static Property LogTime = new Property(2, String.class, "logTime", false, "LOG_TIME");
        public final static Property LogTag = new Property(3, String.class, "logTag", false, "LOG_TAG");
        public final static Property LogData = new Property(4, String.class, "logData", false, "LOG_DATA");
        /**
         * Field name and column name are both "URL" here; conditions built from these constants
         * use the column name, the last argument, when QueryBuilder writes SQL.
         */
        public final static Property URL = new Property(5, String.class, "URL", false, "URL");
        public final static Property Method = new Property(6, String.class, "Method", false, "METHOD");
        public final static Property Header = new Property(7, String.class, "header", false, "HEADER");
        public final static Property UserAgent = new Property(8, String.class, "UserAgent", false, "USER_AGENT");
        public final static Property JsonBody = new Property(9, String.class, "jsonBody", false, "JSON_BODY");
        public final static Property Params = new Property(10, String.class, "params", false, "PARAMS");
        public final static Property RequestTime = new Property(11, String.class, "requestTime", false, "REQUEST_TIME");
        public final static Property CallBackData = new Property(12, String.class, "callBackData", false, "CALL_BACK_DATA");
        public final static Property ExceptionData = new Property(13, String.class, "exceptionData", false, "EXCEPTION_DATA");
        public final static Property Phone = new Property(14, String.class, "phone", false, "PHONE");
        public final static Property AppInfo = new Property(15, String.class, "appInfo", false, "APP_INFO");
        public final static Property PhoneBrand = new Property(16, String.class, "phoneBrand", false, "PHONE_BRAND");
        public final static Property PhoneModel = new Property(17, String.class, "phoneModel", false, "PHONE_MODEL");
        public final static Property AndroidSystemVersion = new Property(18, String.class, "androidSystemVersion", false, "ANDROID_SYSTEM_VERSION");
        public final static Property AndroidSDK = new Property(19, String.class, "androidSDK", false, "ANDROID_SDK");
        /**
         * The last ordinal is 20, so a row has 21 columns and bindValues uses parameters 1 through
         * 21. A new property needs ordinal 21 here and the same position in createTable, both
         * bindValues and both readEntity methods.
         */
        public final static Property TimeLong = new Property(20, long.class, "timeLong", false, "TIME_LONG");
    }


    /**
     * Neither constructor keeps a session reference in this DAO; they differ only in what they
     * pass to AbstractDao.
     */
    public LogBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LogBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "LOG_BEAN" (...), so
        // running it where the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" declared INTEGER PRIMARY KEY becomes the SQLite rowid, which is why an insert with
        // no bound id still gets a fresh key. Only ERROR_TYPE and TIME_LONG carry NOT NULL,
        // matching the two primitive properties.
        db.execSQL("CREATE TABLE " + constraint + "\"LOG_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ERROR_TYPE\" INTEGER NOT NULL ," + // 1: errorType
                "\"LOG_TIME\" TEXT," + // 2: logTime
                "\"LOG_TAG\" TEXT," + // 3: logTag
                "\"LOG_DATA\" TEXT," + // 4: logData
                "\"URL\" TEXT," + // 5: URL
                "\"METHOD\" TEXT," + // 6: Method
                "\"HEADER\" TEXT," + // 7: header
                "\"USER_AGENT\" TEXT," + // 8: UserAgent
                "\"JSON_BODY\" TEXT," + // 9: jsonBody
                "\"PARAMS\" TEXT," + // 10: params
                "\"REQUEST_TIME\" TEXT," + // 11: requestTime
                "\"CALL_BACK_DATA\" TEXT," + // 12: callBackData
                "\"EXCEPTION_DATA\" TEXT," + // 13: exceptionData
                "\"PHONE\" TEXT," + // 14: phone
                "\"APP_INFO\" TEXT," + // 15: appInfo
                "\"PHONE_BRAND\" TEXT," + // 16: phoneBrand
                "\"PHONE_MODEL\" TEXT," + // 17: phoneModel
                "\"ANDROID_SYSTEM_VERSION\" TEXT," + // 18: androidSystemVersion
                "\"ANDROID_SDK\" TEXT," + // 19: androidSDK
                "\"TIME_LONG\" INTEGER NOT NULL );"); // 20: timeLong
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails when the table is absent; with true the call is
        // harmless on a database that never had it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOG_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills one prepared insert or update statement from the entity. Parameter n receives the
     * property with ordinal n-1; for example, logTag at ordinal 3 goes to parameter 4. This
     * overload and the SQLiteStatement one below must bind identically, because the base class may
     * use either.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LogBean entity) {
        // Prepared statements are reused across entities, so old bindings are cleared first;
        // without this, a null field here would keep the previous entity's value in its parameter
        // instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and SQLite then assigns the next rowid; a non-null id
        // is written as the key itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The int is bound unconditionally, widened to long by bindLong, so this column never
        // receives NULL.
        stmt.bindLong(2, entity.getErrorType());
 
        String logTime = entity.getLogTime();
        // Each String is bound only when non-null, so null stays SQL NULL while an empty string is
        // stored as empty text; readEntity turns NULL back into null.
        if (logTime != null) {
            stmt.bindString(3, logTime);
        }
 
        String logTag = entity.getLogTag();
        if (logTag != null) {
            stmt.bindString(4, logTag);
        }
 
        String logData = entity.getLogData();
        if (logData != null) {
            stmt.bindString(5, logData);
        }
 
        String URL = entity.getURL();
        if (URL != null) {
            stmt.bindString(6, URL);
        }
 
        String Method = entity.getMethod();
        if (Method != null) {
            stmt.bindString(7, Method);
        }
 
        String header = entity.getHeader();
        if (header != null) {
            stmt.bindString(8, header);
        }
 
        String UserAgent = entity.getUserAgent();
        if (UserAgent != null) {
            stmt.bindString(9, UserAgent);
        }
 
        String jsonBody = entity.getJsonBody();
        if (jsonBody != null) {
            stmt.bindString(10, jsonBody);
        }
 
        String params = entity.getParams();
        if (params != null) {
            stmt.bindString(11, params);
        }
 
        String requestTime = entity.getRequestTime();
        if (requestTime != null) {
            stmt.bindString(12, requestTime);
        }
 
        String callBackData = entity.getCallBackData();
        if (callBackData != null) {
            stmt.bindString(13, callBackData);
        }
 
        String exceptionData = entity.getExceptionData();
        if (exceptionData != null) {
            stmt.bindString(14, exceptionData);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(15, phone);
        }
 
        String appInfo = entity.getAppInfo();
        if (appInfo != null) {
            stmt.bindString(16, appInfo);
        }
 
        String phoneBrand = entity.getPhoneBrand();
        if (phoneBrand != null) {
            stmt.bindString(17, phoneBrand);
        }
 
        String phoneModel = entity.getPhoneModel();
        if (phoneModel != null) {
            stmt.bindString(18, phoneModel);
        }
 
        String androidSystemVersion = entity.getAndroidSystemVersion();
        if (androidSystemVersion != null) {
            stmt.bindString(19, androidSystemVersion);
        }
 
        String androidSDK = entity.getAndroidSDK();
        if (androidSDK != null) {
            stmt.bindString(20, androidSDK);
        }
        // Parameter 21 is the last one, matching TIME_LONG at ordinal 20; it is bound even when
        // the value is 0, since the column is NOT NULL.
        stmt.bindLong(21, entity.getTimeLong());
    }

    /**
     * Same order and null handling for Android's own SQLiteStatement; any column change made in
     * the overload above must be repeated here.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LogBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getErrorType());
 
        String logTime = entity.getLogTime();
        if (logTime != null) {
            stmt.bindString(3, logTime);
        }
 
        String logTag = entity.getLogTag();
        if (logTag != null) {
            stmt.bindString(4, logTag);
        }
 
        String logData = entity.getLogData();
        if (logData != null) {
            stmt.bindString(5, logData);
        }
 
        String URL = entity.getURL();
        if (URL != null) {
            stmt.bindString(6, URL);
        }
 
        String Method = entity.getMethod();
        if (Method != null) {
            stmt.bindString(7, Method);
        }
 
        String header = entity.getHeader();
        if (header != null) {
            stmt.bindString(8, header);
        }
 
        String UserAgent = entity.getUserAgent();
        if (UserAgent != null) {
            stmt.bindString(9, UserAgent);
        }
 
        String jsonBody = entity.getJsonBody();
        if (jsonBody != null) {
            stmt.bindString(10, jsonBody);
        }
 
        String params = entity.getParams();
        if (params != null) {
            stmt.bindString(11, params);
        }
 
        String requestTime = entity.getRequestTime();
        if (requestTime != null) {
            stmt.bindString(12, requestTime);
        }
 
        String callBackData = entity.getCallBackData();
        if (callBackData != null) {
            stmt.bindString(13, callBackData);
        }
 
        String exceptionData = entity.getExceptionData();
        if (exceptionData != null) {
            stmt.bindString(14, exceptionData);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(15, phone);
        }
 
        String appInfo = entity.getAppInfo();
        if (appInfo != null) {
            stmt.bindString(16, appInfo);
        }
 
        String phoneBrand = entity.getPhoneBrand();
        if (phoneBrand != null) {
            stmt.bindString(17, phoneBrand);
        }
 
        String phoneModel = entity.getPhoneModel();
        if (phoneModel != null) {
            stmt.bindString(18, phoneModel);
        }
 
        String androidSystemVersion = entity.getAndroidSystemVersion();
        if (androidSystemVersion != null) {
            stmt.bindString(19, androidSystemVersion);
        }
 
        String androidSDK = entity.getAndroidSDK();
        if (androidSDK != null) {
            stmt.bindString(20, androidSDK);
        }
        stmt.bindLong(21, entity.getTimeLong());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, 0 for a plain query.
        // Column offset+0 holds "_id", and a NULL there gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LogBean readEntity(Cursor cursor, int offset) {
        // Builds a new LogBean from 21 consecutive columns starting at offset, in ordinal order.
        // Nullable columns pass through isNull so NULL becomes null. errorType and timeLong are
        // read directly because their columns are NOT NULL.
        LogBean entity = new LogBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // errorType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // logTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // logTag
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // logData
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // URL
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Method
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // header
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // UserAgent
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // jsonBody
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // params
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // requestTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // callBackData
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // exceptionData
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // phone
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // appInfo
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // phoneBrand
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // phoneModel
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // androidSystemVersion
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // androidSDK
            cursor.getLong(offset + 20) // timeLong
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LogBean entity, int offset) {
        // Refills an existing entity instead of creating one, using the same offsets as the
        // constructor form; every setter runs, so all fields including id are overwritten with the
        // row's values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setErrorType(cursor.getInt(offset + 1));
        entity.setLogTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLogTag(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLogData(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setURL(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMethod(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeader(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserAgent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setJsonBody(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setParams(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRequestTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCallBackData(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setExceptionData(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPhone(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAppInfo(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPhoneBrand(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPhoneModel(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAndroidSystemVersion(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setAndroidSDK(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTimeLong(cursor.getLong(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LogBean entity, long rowId) {
        // Receives the rowid SQLite assigned on insert. For example, inserting an entity whose id
        // is null and getting rowId 42 sets id to 42, so a later update or delete of the same
        // object targets that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LogBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(LogBean entity) {
        // An entity counts as stored once its id is set, either by the caller or by
        // updateKeyAfterInsert; unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class the entity is mutable, so it may write the key back
        // after insert and refill fields in place through the three-argument readEntity.
        return true;
    }
    
}
