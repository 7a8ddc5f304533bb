/*
 * Maps CompanyBean objects to rows of the COMPANY_BEAN table for greenDAO, keyed by a String
 * company id. The Properties ordinals 0 to 4 fix each column's position: writes bind them to
 * statement parameters 1 to 5, and reads take them from cursor positions offset+0 to offset+4, so
 * all three must stay in step. DaoSession builds this DAO on its own scoped config, while
 * createTable and dropTable are static and need only a Database. The key is a text column that the
 * caller fills in, so an insert never changes the entity's key.
 */
package com.lemon.acctoutiao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lemon.acctoutiao.beans.CompanyBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COMPANY_BEAN".
*/
public class CompanyBeanDao extends AbstractDao<CompanyBean, String> {

    /**
     * The quoted table name in createTable and dropTable is written out again rather than built
     * from this constant, so a rename must touch all three places.
     */
    public static final String TABLENAME = "COMPANY_BEAN";

    /**
     * Properties of entity CompanyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks companyId as the primary key, and the last argument is the SQL
         * column name that queries are built from.
         */
        public final static Property CompanyId = new Property(0, String.class, "companyId", true, "COMPANY_ID");
        public final static Property CreditCode = new Property(1, String.class, "creditCode", false, "CREDIT_CODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property LegalPersonName = new Property(3, String.class, "legalPersonName", false, "LEGAL_PERSON_NAME");
        public final static Property EstiblishTime = new Property(4, String.class, "estiblishTime", false, "ESTIBLISH_TIME");
    }


    /**
     * DaoSession uses the two-argument form below, which also links the DAO back to its session.
     */
    public CompanyBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CompanyBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "COMPANY_BEAN"
        // (...), so it does nothing on a database that already has the table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMPANY_BEAN\" (" +
                "\"COMPANY_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: companyId
                "\"CREDIT_CODE\" TEXT," + // 1: creditCode
                "\"NAME\" TEXT," + // 2: name
                "\"LEGAL_PERSON_NAME\" TEXT," + // 3: legalPersonName
                "\"ESTIBLISH_TIME\" TEXT);"); // 4: estiblishTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMPANY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CompanyBean entity) {
        // Clears the previous entity's values, so a null field below is written as NULL rather
        // than reusing a value bound earlier.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, which SQLite treats as NULL, and the NOT NULL
        // primary key column rejects that on insert.
        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(1, companyId);
        }
 
        String creditCode = entity.getCreditCode();
        if (creditCode != null) {
            stmt.bindString(2, creditCode);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String legalPersonName = entity.getLegalPersonName();
        if (legalPersonName != null) {
            stmt.bindString(4, legalPersonName);
        }
 
        String estiblishTime = entity.getEstiblishTime();
        if (estiblishTime != null) {
            stmt.bindString(5, estiblishTime);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement; the
     * two overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CompanyBean entity) {
        stmt.clearBindings();
 
        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(1, companyId);
        }
 
        String creditCode = entity.getCreditCode();
        if (creditCode != null) {
            stmt.bindString(2, creditCode);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String legalPersonName = entity.getLegalPersonName();
        if (legalPersonName != null) {
            stmt.bindString(4, legalPersonName);
        }
 
        String estiblishTime = entity.getEstiblishTime();
        if (estiblishTime != null) {
            stmt.bindString(5, estiblishTime);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so it is read at offset + 0; a NULL
        // column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CompanyBean readEntity(Cursor cursor, int offset) {
        // Reads five consecutive columns from offset in Properties order and passes them to the
        // constructor; each NULL column becomes a null field.
        CompanyBean entity = new CompanyBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // companyId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // creditCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // legalPersonName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // estiblishTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CompanyBean entity, int offset) {
        // Refills an existing object in place, using the same column order as the constructor
        // form, so callers holding this instance see the new values.
        entity.setCompanyId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreditCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLegalPersonName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEstiblishTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(CompanyBean entity, long rowId) {
        // The row id is ignored, because the key is the caller-set companyId, which is returned
        // unchanged.
        return entity.getCompanyId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CompanyBean entity) {
        // A null entity gives a null key here rather than an exception.
        if(entity != null) {
            return entity.getCompanyId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CompanyBean entity) {
        // True whenever companyId is non-null; an empty string still counts as a key.
        return entity.getCompanyId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update and refresh calls on CompanyBean objects that are already
        // loaded.
        return true;
    }
    
}
