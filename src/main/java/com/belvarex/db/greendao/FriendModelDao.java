/*
 * Stores and loads FriendModel objects in one SQLite table through greenDAO's AbstractDao, keyed
 * by a nullable Long row id. createTable and dropTable manage the table. The base class fills its
 * cached statements through bindValues and rebuilds objects through readKey and the readEntity
 * methods, and updateKeyAfterInsert gives the new row id back to the entity. All of them share one
 * column order, the Properties positions 0 to 10, so a column change has to be made in each of
 * these places at once. Apart from the id, level is the only primitive field, and every other
 * field is a nullable string.
 */
package com.belvarex.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belvarex.skit.dao.FriendModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps FriendModel rows to the "friend_info" table. UID is unique, so inserting a friend whose uid
 * is already stored replaces that row (insertOrReplace runs INSERT OR REPLACE). isSelect is a
 * selection state of the screens and is not stored.
 */
public class FriendModelDao extends AbstractDao<FriendModel, Long> {

    /**
     * DaoConfig reads this constant and the Properties fields by reflection, so their names must
     * not change.
     */
    public static final String TABLENAME = "friend_info";

    /**
     * The first Property argument is the column's position: bind index is position + 1, cursor
     * column is offset + position.
     */
    public static class Properties {
        /**
         * This is the only primary-key property. Its column is INTEGER PRIMARY KEY, which is the
         * SQLite rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Avatar = new Property(1, String.class, "avatar", false, "AVATAR");
        /**
         * Level is the one primitive property, so LEVEL is the table's only NOT NULL column.
         */
        public final static Property Level = new Property(2, int.class, "level", false, "LEVEL");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Nick = new Property(4, String.class, "nick", false, "NICK");
        /**
         * Uid has position 5, so it is bound at index 6 and read from offset + 5. Queries can
         * filter on it, for example where(Properties.Uid.eq(uid)).
         */
        public final static Property Uid = new Property(5, String.class, "uid", false, "UID");
        public final static Property State = new Property(6, String.class, "state", false, "STATE");
        public final static Property Friend = new Property(7, String.class, "friend", false, "FRIEND");
        public final static Property Applicant = new Property(8, String.class, "applicant", false, "APPLICANT");
        public final static Property IsStar = new Property(9, String.class, "isStar", false, "IS_STAR");
        /**
         * FirstLetter has the last position, 10, so a row has 11 columns and the bind calls use
         * indices 1 to 11.
         */
        public final static Property FirstLetter = new Property(10, String.class, "firstLetter", false, "FIRST_LETTER");
    }

    public FriendModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // UID is UNIQUE but nullable. SQLite counts NULLs as distinct, so any number of friends
        // without a uid can be stored, while a plain insert of a second non-null duplicate fails
        // with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"friend_info\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"AVATAR\" TEXT," + // 1: avatar
                "\"LEVEL\" INTEGER NOT NULL," + // 2: level
                "\"NAME\" TEXT," + // 3: name
                "\"NICK\" TEXT," + // 4: nick
                "\"UID\" TEXT UNIQUE," + // 5: uid
                "\"STATE\" TEXT," + // 6: state
                "\"FRIEND\" TEXT," + // 7: friend
                "\"APPLICANT\" TEXT," + // 8: applicant
                "\"IS_STAR\" TEXT," + // 9: isStar
                "\"FIRST_LETTER\" TEXT);"); // 10: firstLetter
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"friend_info\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert/update statement in column order. A null reference is left unbound, which
     * stores SQL NULL. Must stay identical to the SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendModel entity) {
        // The statement is reused across entities. Clearing it first makes each unbound parameter
        // NULL instead of leaving the previous friend's value.
        stmt.clearBindings();

        // A null id leaves _id unbound, so SQLite assigns a new rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(2, avatar);
        }
        // level is an int and is bound on every call, which matches its NOT NULL column.
        stmt.bindLong(3, entity.getLevel());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(5, nick);
        }

        // A null uid leaves index 6 unbound, so NULL is stored and it never collides with another
        // row under UNIQUE.
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(6, uid);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(7, state);
        }

        String friend = entity.getFriend();
        if (friend != null) {
            stmt.bindString(8, friend);
        }

        String applicant = entity.getApplicant();
        if (applicant != null) {
            stmt.bindString(9, applicant);
        }

        String isStar = entity.getIsStar();
        if (isStar != null) {
            stmt.bindString(10, isStar);
        }

        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(11, firstLetter);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the plain Android statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendModel entity) {
        // The base class uses this overload when the database is the standard Android
        // SQLiteDatabase. Its indices and null handling match the overload above.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(2, avatar);
        }
        stmt.bindLong(3, entity.getLevel());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(5, nick);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(6, uid);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(7, state);
        }

        String friend = entity.getFriend();
        if (friend != null) {
            stmt.bindString(8, friend);
        }

        String applicant = entity.getApplicant();
        if (applicant != null) {
            stmt.bindString(9, applicant);
        }

        String isStar = entity.getIsStar();
        if (isStar != null) {
            stmt.bindString(10, isStar);
        }

        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(11, firstLetter);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads column offset + 0, the _id, as the key. A NULL value becomes null rather than a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from the row starting at column offset; the constructor takes its
     * arguments in its own order, the remaining columns are set afterwards.
     */
    @Override
    public FriendModel readEntity(Cursor cursor, int offset) {
        // Only the first six columns, id through uid, go through the constructor; positions 6 to
        // 10 are filled by setters below. level is read with getInt without a null check because
        // its column is NOT NULL.
        FriendModel entity = new FriendModel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // avatar
                cursor.getInt(offset + 2), // level
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nick
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // uid
        );
        entity.setState(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFriend(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setApplicant(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsStar(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFirstLetter(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FriendModel entity, int offset) {
        // Overwrites all eleven fields of an existing object, including the id, as greenDAO's
        // refresh does, so nothing from the object's earlier state is kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAvatar(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLevel(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNick(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setState(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFriend(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setApplicant(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsStar(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFirstLetter(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    /**
     * After an insert, the row id is written back into the entity, so a later insertOrReplace of
     * the same object replaces its row instead of adding one.
     */
    @Override
    protected final Long updateKeyAfterInsert(FriendModel entity, long rowId) {
        // rowId equals _id because _id is the INTEGER PRIMARY KEY. The base class uses the
        // returned key to attach the object to its identity scope.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FriendModel entity) {
        // Returns null for a null entity. Otherwise it returns the id, which is null until an
        // insert or the caller sets one.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FriendModel entity) {
        // Returns true once an id exists, whether set by the caller or written back after an
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that it may set fields on existing objects, such as
        // the key after an insert, including in batch inserts.
        return true;
    }

}
