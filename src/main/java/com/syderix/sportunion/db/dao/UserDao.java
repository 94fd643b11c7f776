/*
 * Maps User to the USER table, with sixteen columns in one fixed order shared by Properties,
 * createTable, bindValues and readEntity. Column n in the CREATE statement is Property ordinal n,
 * cursor offset + n and bind index n + 1. Changing a field means changing all four places together
 * and raising the schema version in DaoMaster.
 */
package com.syderix.sportunion.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER"; the login user is its only row.
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    public static class Properties {
        /**
         * Only Id is the primary key (its fourth argument is true). It maps to the _id column,
         * which SQLite treats as the rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Session_id = new Property(1, String.class, "session_id", false, "SESSION_ID");
        public final static Property Sport_token = new Property(2, String.class, "sport_token", false, "SPORT_TOKEN");
        public final static Property User_id = new Property(3, String.class, "user_id", false, "USER_ID");
        public final static Property User_name = new Property(4, String.class, "user_name", false, "USER_NAME");
        public final static Property User_nickname = new Property(5, String.class, "user_nickname", false, "USER_NICKNAME");
        public final static Property User_avatar = new Property(6, String.class, "user_avatar", false, "USER_AVATAR");
        public final static Property User_gender = new Property(7, String.class, "user_gender", false, "USER_GENDER");
        /**
         * The only primitive property. Its column is INTEGER NOT NULL, so it is always bound and
         * is read without a null check.
         */
        public final static Property User_age = new Property(8, int.class, "user_age", false, "USER_AGE");
        public final static Property User_address = new Property(9, String.class, "user_address", false, "USER_ADDRESS");
        public final static Property User_mail = new Property(10, String.class, "user_mail", false, "USER_MAIL");
        public final static Property User_Mobilephone = new Property(11, String.class, "user_Mobilephone", false, "USER_MOBILEPHONE");
        public final static Property BodyHeight = new Property(12, String.class, "bodyHeight", false, "BODYHEIGHT");
        public final static Property BodyWeight = new Property(13, String.class, "bodyWeight", false, "BODYWEIGHT");
        public final static Property Interests = new Property(14, String.class, "interests", false, "INTERESTS");
        public final static Property InterestsName = new Property(15, String.class, "interestsName", false, "INTERESTSNAME");
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set to false, as DaoMaster.OpenHelper.onCreate passes it, this
        // statement fails if USER already exists.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"SESSION_ID\" TEXT," +
                "\"SPORT_TOKEN\" TEXT," +
                "\"USER_ID\" TEXT," +
                "\"USER_NAME\" TEXT," +
                "\"USER_NICKNAME\" TEXT," +
                "\"USER_AVATAR\" TEXT," +
                "\"USER_GENDER\" TEXT," +
                "\"USER_AGE\" INTEGER NOT NULL," +
                "\"USER_ADDRESS\" TEXT," +
                "\"USER_MAIL\" TEXT," +
                "\"USER_MOBILEPHONE\" TEXT," +
                "\"BODYHEIGHT\" TEXT," +
                "\"BODYWEIGHT\" TEXT," +
                "\"INTERESTS\" TEXT," +
                "\"INTERESTSNAME\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // Clearing first leaves every null string field unbound, so SQLite stores it as NULL
        // instead of the previous entity's value.
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.session_id != null) {
            stmt.bindString(2, entity.session_id);
        }
        if (entity.sport_token != null) {
            stmt.bindString(3, entity.sport_token);
        }
        if (entity.user_id != null) {
            stmt.bindString(4, entity.user_id);
        }
        if (entity.user_name != null) {
            stmt.bindString(5, entity.user_name);
        }
        if (entity.user_nickname != null) {
            stmt.bindString(6, entity.user_nickname);
        }
        if (entity.user_avatar != null) {
            stmt.bindString(7, entity.user_avatar);
        }
        if (entity.user_gender != null) {
            stmt.bindString(8, entity.user_gender);
        }
        // Bound unconditionally because an int cannot be null. An unset age is written as 0, which
        // satisfies the NOT NULL column.
        stmt.bindLong(9, entity.user_age);
        if (entity.user_address != null) {
            stmt.bindString(10, entity.user_address);
        }
        if (entity.user_mail != null) {
            stmt.bindString(11, entity.user_mail);
        }
        if (entity.user_Mobilephone != null) {
            stmt.bindString(12, entity.user_Mobilephone);
        }
        if (entity.bodyHeight != null) {
            stmt.bindString(13, entity.bodyHeight);
        }
        if (entity.bodyWeight != null) {
            stmt.bindString(14, entity.bodyWeight);
        }
        if (entity.interests != null) {
            stmt.bindString(15, entity.interests);
        }
        if (entity.interestsName != null) {
            stmt.bindString(16, entity.interestsName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the _id at offset, or null when the row has none.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        User entity = new User();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // For a plain query the offset is 0, so user_id comes from column 3 and interestsName from
        // column 15.
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.session_id = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.sport_token = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.user_id = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.user_name = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.user_nickname = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.user_avatar = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.user_gender = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        // No isNull check is made here because the column is declared NOT NULL.
        entity.user_age = cursor.getInt(offset + 8);
        entity.user_address = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.user_mail = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.user_Mobilephone = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.bodyHeight = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.bodyWeight = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        entity.interests = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
        entity.interestsName = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
    }

    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        // Saves the rowid that SQLite chose, so later update or delete calls find this row by id.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        // A null entity gives a null key rather than a NullPointerException.
        return entity == null ? null : entity.id;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
