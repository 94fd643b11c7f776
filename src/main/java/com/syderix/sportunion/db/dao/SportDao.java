/*
 * Maps Sport to the SPORT table, with _id as the key and a text NAME column. Binding and reading
 * follow the same column order as the Properties ordinals.
 */
package com.syderix.sportunion.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SPORT".
 */
public class SportDao extends AbstractDao<Sport, Long> {

    public static final String TABLENAME = "SPORT";

    public static class Properties {
        /**
         * Id is ordinal 0, read at offset + 0 and bound at index 1. Name is ordinal 1, read at
         * offset + 1 and bound at index 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    public SportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"SPORT\" (\"_id\" INTEGER PRIMARY KEY,\"NAME\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Sport entity) {
        // Clearing first means a null id or name is written as SQL NULL rather than a value left
        // over from the previous bind. With a null id, SQLite assigns a new rowid on insert.
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.name != null) {
            stmt.bindString(2, entity.name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Sport readEntity(Cursor cursor, int offset) {
        Sport entity = new Sport();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Sport entity, int offset) {
        // offset is where this entity's columns start in the cursor row, so a query can place
        // other columns before them.
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    protected Long updateKeyAfterInsert(Sport entity, long rowId) {
        // Writes the new rowid back; for example, rowId 7 leaves entity.id = 7 and returns 7.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Sport entity) {
        return entity == null ? null : entity.id;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
