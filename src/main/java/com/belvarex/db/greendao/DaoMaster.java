package com.belvarex.db.greendao;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry point to the local database: registers every DAO of the schema and opens sessions over
 * one database.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Raising it makes DevOpenHelper drop and recreate every table on the next open.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates the tables of all DAOs in the schema.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        UserModelDao.createTable(db, ifNotExists);
        UserAssetsModelDao.createTable(db, ifNotExists);
        FriendModelDao.createTable(db, ifNotExists);
        GroupModelDao.createTable(db, ifNotExists);
        EpisodeDetailModelDao.createTable(db, ifNotExists);
    }

    /**
     * Drops the tables of all DAOs in the schema.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        UserModelDao.dropTable(db, ifExists);
        UserAssetsModelDao.dropTable(db, ifExists);
        FriendModelDao.dropTable(db, ifExists);
        GroupModelDao.dropTable(db, ifExists);
        EpisodeDetailModelDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserModelDao.class);
        registerDaoClass(UserAssetsModelDao.class);
        registerDaoClass(FriendModelDao.class);
        registerDaoClass(GroupModelDao.class);
        registerDaoClass(EpisodeDetailModelDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables when the database file is first made.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /**
     * For development: an upgrade drops all tables and creates them again, so stored rows are
     * lost.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
