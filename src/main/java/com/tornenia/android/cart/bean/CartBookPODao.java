/*
 * Maps CartBookPO entities to the CART_BOOK_PO table for greenDAO. Properties fixes each field's
 * ordinal, which is both its cursor column offset and, plus one, its statement bind index.
 * bindValues and readEntity convert the Date column to and from epoch milliseconds, and null ids
 * or dates become SQL NULL. createTable also adds a unique index across qrcode, text and date.
 */
package com.tornenia.android.cart.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tornenia.android.book.bean.DaoSession;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CART_BOOK_PO".
 */
public class CartBookPODao extends AbstractDao<CartBookPO, Long> {

    public static final String TABLENAME = "CART_BOOK_PO";

    /**
     * Properties of entity CartBookPO.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must stay in the order of the CREATE TABLE columns, since reads use offset plus
         * ordinal and binds use ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Qrcode = new Property(1, String.class, "qrcode", false, "QRCODE");
        public final static Property Text = new Property(2, String.class, "text", false, "TEXT");
        public final static Property Date = new Property(3, java.util.Date.class, "date", false, "DATE");
    }


    public CartBookPODao(DaoConfig config) {
        super(config);
    }

    public CartBookPODao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY lets SQLite assign the id when it is left NULL on
        // insert.
        db.execSQL("CREATE TABLE " + constraint + "\"CART_BOOK_PO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"QRCODE\" TEXT NOT NULL ," + // 1: qrcode
                "\"TEXT\" TEXT NOT NULL ," + // 2: text
                "\"DATE\" INTEGER);"); // 3: date
        // Uniqueness covers the three columns together, so one qrcode can appear in several rows
        // with different text or date, while an insert repeating all three fails. SQLite treats
        // NULL dates as distinct, so rows with a NULL date are never blocked.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CART_BOOK_PO_QRCODE_TEXT_DATE_DESC ON \"CART_BOOK_PO\"" +
                " (\"QRCODE\" ASC,\"TEXT\" ASC,\"DATE\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CART_BOOK_PO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CartBookPO entity) {
        // Clearing first leaves unbound parameters NULL, so a null id or date never inherits a
        // value bound for a previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // qrcode and text are always bound and their columns are NOT NULL, so an entity needs both
        // set.
        stmt.bindString(2, entity.getQrcode());
        stmt.bindString(3, entity.getText());
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // Stored as milliseconds since the epoch; for example, a date 1,000 ms after the epoch
            // is stored as 1000.
            stmt.bindLong(4, date.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CartBookPO entity) {
        // Same binding as the SQLiteStatement form, for greenDAO's database abstraction.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getQrcode());
        stmt.bindString(3, entity.getText());
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(4, date.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CartBookPO readEntity(Cursor cursor, int offset) {
        // offset lets the entity start at any column of a wider cursor. A NULL date column reads
        // back as null, not as a zero date.
        CartBookPO entity = new CartBookPO( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // qrcode
            cursor.getString(offset + 2), // text
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)) // date
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CartBookPO entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQrcode(cursor.getString(offset + 1));
        entity.setText(cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CartBookPO entity, long rowId) {
        // Copies the SQLite row id into the entity, so a later update or delete finds the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CartBookPO entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CartBookPO entity) {
        // Unlike getKey, this assumes a non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls such as the one CartBookStore makes.
        return true;
    }
    
}
