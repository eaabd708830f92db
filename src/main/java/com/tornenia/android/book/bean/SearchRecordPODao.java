/*
 * Maps SearchRecordPO objects to the SEARCH_RECORD_PO table for greenDAO: an optional Long row id,
 * a required text and an optional date stored as milliseconds. It creates the table with a unique
 * index over text and date, binds entity fields to statements, and rebuilds entities from cursor
 * rows by column offset.
 */
package com.tornenia.android.book.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;

/**
 * 搜索记录DAO
 */
public class SearchRecordPODao extends AbstractDao<SearchRecordPO, Long> {

    public static final String TABLENAME = "SEARCH_RECORD_PO";

    public static class Properties {
        /**
         * Ordinals 0, 1 and 2 must match the column order that the bind and read methods below
         * rely on; Id is the primary key, stored in _id.
         */
        public static final org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public static final org.greenrobot.greendao.Property Text = new org.greenrobot.greendao.Property(1, String.class, "text", false, "TEXT");
        public static final org.greenrobot.greendao.Property Date = new org.greenrobot.greendao.Property(2, java.util.Date.class, "date", false, "DATE");
    }


    public SearchRecordPODao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public SearchRecordPODao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is an INTEGER PRIMARY KEY, SQLite assigns it when no id is bound; TEXT is
        // NOT NULL, so a record without text cannot be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_RECORD_PO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TEXT\" TEXT NOT NULL ," + // 1: text
                "\"DATE\" INTEGER);"); // 2: date
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SEARCH_RECORD_PO_TEXT_DATE_DESC ON \"SEARCH_RECORD_PO\"" +
                " (\"TEXT\" ASC,\"DATE\" DESC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_RECORD_PO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchRecordPO entity) {
        // Clearing first makes an unset id or date bind as NULL instead of keeping a value from
        // the entity bound before.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        stmt.bindString(2, entity.getText());

        java.util.Date date = entity.getDate();
        if (date != null) {
            // Stores dates as epoch milliseconds from getTime; for example, a Date 1.5 seconds
            // after the epoch is stored as 1500.
            stmt.bindLong(3, date.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchRecordPO entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getText());

        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(3, date.getTime());
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchRecordPO entity, long rowId) {
        // Copies the rowid that SQLite assigned into the entity, so later updates and deletes
        // address the new row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchRecordPO entity) {
        if (entity != null) {
            return entity.getId();
        }
        return null;
    }

    @Override
    public boolean hasKey(SearchRecordPO entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public SearchRecordPO readEntity(Cursor cursor, int offset) {
        // Column i of this entity is read at offset + i. The text column is read without a null
        // check because TEXT is NOT NULL.
        SearchRecordPO entity = new SearchRecordPO( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // text
                cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)) // date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchRecordPO entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setText(cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; returns null when the row has no id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
