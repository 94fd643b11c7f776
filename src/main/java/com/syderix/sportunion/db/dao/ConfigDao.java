/*
 * Maps Config to the CONFIG table, with _id holding the key and KEY and VALUE stored as text.
 * greenDAO calls bindValues to write an entity into an insert or update statement and readEntity
 * to build one from a cursor row.
 */
package com.syderix.sportunion.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CONFIG".
 */
public class ConfigDao extends AbstractDao<Config, Long> {

    public static final String TABLENAME = "CONFIG";

    public static class Properties {
        /**
         * Property ordinals give the cursor column order, and the statement bind index is the
         * ordinal plus one. For example, Key is read at offset + 1 and bound at index 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
    }

    public ConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing ifNotExists as true lets this run against an existing database without failing.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CONFIG\" (\"_id\" INTEGER PRIMARY KEY,\"KEY\" TEXT,\"VALUE\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONFIG\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Config entity) {
        // The statement is reused between entities. Clearing it makes any null field go in as SQL
        // NULL instead of the previous entity's value.
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.key != null) {
            stmt.bindString(2, entity.key);
        }
        if (entity.value != null) {
            stmt.bindString(3, entity.value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the row has no _id, otherwise the primary key at the given column
        // offset.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Config readEntity(Cursor cursor, int offset) {
        Config entity = new Config();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Config entity, int offset) {
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.key = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.value = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    protected Long updateKeyAfterInsert(Config entity, long rowId) {
        // Stores the rowid that SQLite assigned, so the entity can later be updated or deleted by
        // its key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Config entity) {
        return entity == null ? null : entity.id;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
