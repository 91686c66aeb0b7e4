/*
 * Stores and loads EpisodeDetailModel objects in one SQLite table through greenDAO's AbstractDao,
 * keyed by a nullable Long row id. The static createTable and dropTable create and remove the
 * table. The base class calls bindValues to fill its cached INSERT and UPDATE statements, and
 * calls readKey and the readEntity methods to turn query rows back into objects. All of these
 * follow one column order, the Properties positions 0 to 34, so changing a column means editing
 * the Properties list, the CREATE statement, both bindValues overloads and both readEntity methods
 * together. After an insert, updateKeyAfterInsert gives the new row id to the entity, and getKey
 * and hasKey report it from then on.
 */
package com.belvarex.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belvarex.skit.bean.EpisodeDetailModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps EpisodeDetailModel rows to the "episode_detail" table. EPISODE_ID is unique, so a lookup by
 * episode id gives at most one row and inserting a stored episode again replaces its row.
 */
public class EpisodeDetailModelDao extends AbstractDao<EpisodeDetailModel, Long> {

    /**
     * greenDAO's DaoConfig reads this constant and the nested Properties fields by reflection, so
     * their names must stay exactly as they are.
     */
    public static final String TABLENAME = "episode_detail";

    /**
     * The first Property argument is the column's position: bind index is position + 1, cursor
     * column is offset + position.
     */
    public static class Properties {
        /**
         * This is the only property flagged as primary key (fourth argument true). Its column is
         * declared INTEGER PRIMARY KEY, so in SQLite it is the table's rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AdvertiseApi = new Property(1, String.class, "advertiseApi", false, "ADVERTISE_API");
        public final static Property Balance = new Property(2, String.class, "balance", false, "BALANCE");
        /**
         * Properties are also the handles used in queries, for example
         * queryBuilder().where(Properties.DramaId.eq(dramaId)). In this table every property with
         * a primitive type such as long.class has a NOT NULL column, and every String property has
         * a nullable one.
         */
        public final static Property DramaId = new Property(3, long.class, "dramaId", false, "DRAMA_ID");
        /**
         * Example of the position rule: EpisodeId has position 4, so bindValues binds it at index
         * 5 and readEntity reads it from cursor column offset + 4.
         */
        public final static Property EpisodeId = new Property(4, long.class, "episodeId", false, "EPISODE_ID");
        public final static Property FrontCover = new Property(5, String.class, "frontCover", false, "FRONT_COVER");
        public final static Property FrontSnap = new Property(6, String.class, "frontSnap", false, "FRONT_SNAP");
        public final static Property IsChasingDrama = new Property(7, int.class, "isChasingDrama", false, "IS_CHASING_DRAMA");
        public final static Property IsCurrent = new Property(8, int.class, "isCurrent", false, "IS_CURRENT");
        public final static Property IsFavorite = new Property(9, int.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property IsLike = new Property(10, int.class, "isLike", false, "IS_LIKE");
        public final static Property Latest = new Property(11, int.class, "latest", false, "LATEST");
        public final static Property Likes = new Property(12, long.class, "likes", false, "LIKES");
        public final static Property Name = new Property(13, String.class, "name", false, "NAME");
        public final static Property NextEpisodeId = new Property(14, long.class, "nextEpisodeId", false, "NEXT_EPISODE_ID");
        public final static Property PaidEpisodes = new Property(15, int.class, "paidEpisodes", false, "PAID_EPISODES");
        public final static Property Part = new Property(16, int.class, "part", false, "PART");
        public final static Property PlayCover = new Property(17, String.class, "playCover", false, "PLAY_COVER");
        public final static Property Price = new Property(18, String.class, "price", false, "PRICE");
        public final static Property ProvEpisodeId = new Property(19, long.class, "provEpisodeId", false, "PROV_EPISODE_ID");
        public final static Property Shares = new Property(20, long.class, "shares", false, "SHARES");
        public final static Property State = new Property(21, int.class, "state", false, "STATE");
        public final static Property Summary = new Property(22, String.class, "summary", false, "SUMMARY");
        public final static Property TitlePage = new Property(23, String.class, "titlePage", false, "TITLE_PAGE");
        public final static Property Unlocked = new Property(24, int.class, "unlocked", false, "UNLOCKED");
        public final static Property Url = new Property(25, String.class, "url", false, "URL");
        public final static Property TotalEpisodes = new Property(26, long.class, "totalEpisodes", false, "TOTAL_EPISODES");
        public final static Property AccountId = new Property(27, long.class, "accountId", false, "ACCOUNT_ID");
        public final static Property AccountName = new Property(28, String.class, "accountName", false, "ACCOUNT_NAME");
        public final static Property Avatar = new Property(29, String.class, "avatar", false, "AVATAR");
        public final static Property Favorite = new Property(30, long.class, "favorite", false, "FAVORITE");
        public final static Property IsFocusOn = new Property(31, int.class, "isFocusOn", false, "IS_FOCUS_ON");
        public final static Property Finish = new Property(32, int.class, "finish", false, "FINISH");
        public final static Property TotalPrice = new Property(33, String.class, "totalPrice", false, "TOTAL_PRICE");
        /**
         * Filings has the last position, 34. A full row therefore has 35 columns, and the bind
         * calls use indices 1 to 35.
         */
        public final static Property Filings = new Property(34, String.class, "filings", false, "FILINGS");
    }

    /**
     * The config carries the table name and column metadata that the base class uses to build its
     * SQL. Both arguments go straight to AbstractDao.
     */
    public EpisodeDetailModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set to true, running this against a database that already has the table
        // does nothing instead of raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so inserting NULL there lets SQLite pick the next rowid.
        // EPISODE_ID is both NOT NULL and UNIQUE, so a plain insert of a second object carrying an
        // episode id that is already stored fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"episode_detail\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"ADVERTISE_API\" TEXT," + // 1: advertiseApi
                "\"BALANCE\" TEXT," + // 2: balance
                "\"DRAMA_ID\" INTEGER NOT NULL," + // 3: dramaId
                "\"EPISODE_ID\" INTEGER NOT NULL UNIQUE," + // 4: episodeId
                "\"FRONT_COVER\" TEXT," + // 5: frontCover
                "\"FRONT_SNAP\" TEXT," + // 6: frontSnap
                "\"IS_CHASING_DRAMA\" INTEGER NOT NULL," + // 7: isChasingDrama
                "\"IS_CURRENT\" INTEGER NOT NULL," + // 8: isCurrent
                "\"IS_FAVORITE\" INTEGER NOT NULL," + // 9: isFavorite
                "\"IS_LIKE\" INTEGER NOT NULL," + // 10: isLike
                "\"LATEST\" INTEGER NOT NULL," + // 11: latest
                "\"LIKES\" INTEGER NOT NULL," + // 12: likes
                "\"NAME\" TEXT," + // 13: name
                "\"NEXT_EPISODE_ID\" INTEGER NOT NULL," + // 14: nextEpisodeId
                "\"PAID_EPISODES\" INTEGER NOT NULL," + // 15: paidEpisodes
                "\"PART\" INTEGER NOT NULL," + // 16: part
                "\"PLAY_COVER\" TEXT," + // 17: playCover
                "\"PRICE\" TEXT," + // 18: price
                "\"PROV_EPISODE_ID\" INTEGER NOT NULL," + // 19: provEpisodeId
                "\"SHARES\" INTEGER NOT NULL," + // 20: shares
                "\"STATE\" INTEGER NOT NULL," + // 21: state
                "\"SUMMARY\" TEXT," + // 22: summary
                "\"TITLE_PAGE\" TEXT," + // 23: titlePage
                "\"UNLOCKED\" INTEGER NOT NULL," + // 24: unlocked
                "\"URL\" TEXT," + // 25: url
                "\"TOTAL_EPISODES\" INTEGER NOT NULL," + // 26: totalEpisodes
                "\"ACCOUNT_ID\" INTEGER NOT NULL," + // 27: accountId
                "\"ACCOUNT_NAME\" TEXT," + // 28: accountName
                "\"AVATAR\" TEXT," + // 29: avatar
                "\"FAVORITE\" INTEGER NOT NULL," + // 30: favorite
                "\"IS_FOCUS_ON\" INTEGER NOT NULL," + // 31: isFocusOn
                "\"FINISH\" INTEGER NOT NULL," + // 32: finish
                "\"TOTAL_PRICE\" TEXT," + // 33: totalPrice
                "\"FILINGS\" TEXT);"); // 34: filings
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Every stored row is lost together with the table. With ifExists set to false, SQLite
        // reports an error if the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"episode_detail\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert/update statement in column order. A null reference is left unbound, which
     * stores SQL NULL. Must stay identical to the SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, EpisodeDetailModel entity) {
        // greenDAO caches and reuses this statement across entities, so the old bindings are
        // cleared first. Without this, a null field would keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so the insert passes NULL for _id and SQLite
        // assigns a new rowid. A set id makes the statement target that exact row.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String advertiseApi = entity.getAdvertiseApi();
        if (advertiseApi != null) {
            stmt.bindString(2, advertiseApi);
        }

        String balance = entity.getBalance();
        if (balance != null) {
            stmt.bindString(3, balance);
        }
        // Primitive fields have no null state, so they are bound on every call, which matches
        // their NOT NULL columns.
        stmt.bindLong(4, entity.getDramaId());
        stmt.bindLong(5, entity.getEpisodeId());

        String frontCover = entity.getFrontCover();
        if (frontCover != null) {
            stmt.bindString(6, frontCover);
        }

        String frontSnap = entity.getFrontSnap();
        if (frontSnap != null) {
            stmt.bindString(7, frontSnap);
        }
        // The int getters are widened to long for bindLong. readEntity reads these columns back
        // with getInt.
        stmt.bindLong(8, entity.getIsChasingDrama());
        stmt.bindLong(9, entity.getIsCurrent());
        stmt.bindLong(10, entity.getIsFavorite());
        stmt.bindLong(11, entity.getIsLike());
        stmt.bindLong(12, entity.getLatest());
        stmt.bindLong(13, entity.getLikes());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(14, name);
        }
        stmt.bindLong(15, entity.getNextEpisodeId());
        stmt.bindLong(16, entity.getPaidEpisodes());
        stmt.bindLong(17, entity.getPart());

        String playCover = entity.getPlayCover();
        if (playCover != null) {
            stmt.bindString(18, playCover);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(19, price);
        }
        // PROV_EPISODE_ID sits at position 19 and binds at index 20, between PRICE and SHARES.
        // Keep that order when editing nearby lines.
        stmt.bindLong(20, entity.getProvEpisodeId());
        stmt.bindLong(21, entity.getShares());
        stmt.bindLong(22, entity.getState());

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(23, summary);
        }

        String titlePage = entity.getTitlePage();
        if (titlePage != null) {
            stmt.bindString(24, titlePage);
        }
        stmt.bindLong(25, entity.getUnlocked());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(26, url);
        }
        stmt.bindLong(27, entity.getTotalEpisodes());
        stmt.bindLong(28, entity.getAccountId());

        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(29, accountName);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(30, avatar);
        }
        stmt.bindLong(31, entity.getFavorite());
        stmt.bindLong(32, entity.getIsFocusOn());
        stmt.bindLong(33, entity.getFinish());

        String totalPrice = entity.getTotalPrice();
        if (totalPrice != null) {
            stmt.bindString(34, totalPrice);
        }

        String filings = entity.getFilings();
        if (filings != null) {
            stmt.bindString(35, filings);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the plain Android statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EpisodeDetailModel entity) {
        // The base class uses this overload when its database wraps the standard Android
        // SQLiteDatabase, and the DatabaseStatement overload otherwise. The same entity then gives
        // the same row either way.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String advertiseApi = entity.getAdvertiseApi();
        if (advertiseApi != null) {
            stmt.bindString(2, advertiseApi);
        }

        String balance = entity.getBalance();
        if (balance != null) {
            stmt.bindString(3, balance);
        }
        stmt.bindLong(4, entity.getDramaId());
        // Index 5 is EPISODE_ID, the unique column, so the value bound here decides whether an
        // insert conflicts with a stored row.
        stmt.bindLong(5, entity.getEpisodeId());

        String frontCover = entity.getFrontCover();
        if (frontCover != null) {
            stmt.bindString(6, frontCover);
        }

        String frontSnap = entity.getFrontSnap();
        if (frontSnap != null) {
            stmt.bindString(7, frontSnap);
        }
        stmt.bindLong(8, entity.getIsChasingDrama());
        stmt.bindLong(9, entity.getIsCurrent());
        stmt.bindLong(10, entity.getIsFavorite());
        stmt.bindLong(11, entity.getIsLike());
        stmt.bindLong(12, entity.getLatest());
        stmt.bindLong(13, entity.getLikes());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(14, name);
        }
        stmt.bindLong(15, entity.getNextEpisodeId());
        stmt.bindLong(16, entity.getPaidEpisodes());
        stmt.bindLong(17, entity.getPart());

        String playCover = entity.getPlayCover();
        if (playCover != null) {
            stmt.bindString(18, playCover);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(19, price);
        }
        stmt.bindLong(20, entity.getProvEpisodeId());
        stmt.bindLong(21, entity.getShares());
        stmt.bindLong(22, entity.getState());

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(23, summary);
        }

        String titlePage = entity.getTitlePage();
        if (titlePage != null) {
            stmt.bindString(24, titlePage);
        }
        stmt.bindLong(25, entity.getUnlocked());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(26, url);
        }
        stmt.bindLong(27, entity.getTotalEpisodes());
        stmt.bindLong(28, entity.getAccountId());

        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(29, accountName);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(30, avatar);
        }
        stmt.bindLong(31, entity.getFavorite());
        stmt.bindLong(32, entity.getIsFocusOn());
        stmt.bindLong(33, entity.getFinish());

        String totalPrice = entity.getTotalPrice();
        if (totalPrice != null) {
            stmt.bindString(34, totalPrice);
        }

        String filings = entity.getFilings();
        if (filings != null) {
            stmt.bindString(35, filings);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the row's first column, _id, as its key. The isNull check keeps a NULL _id as
        // null rather than turning it into a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from the row starting at column offset; the constructor takes its
     * arguments in its own order, the remaining columns are set afterwards.
     */
    @Override
    public EpisodeDetailModel readEntity(Cursor cursor, int offset) {
        // All 35 columns go through the constructor in position order, so no setters follow.
        // String and Long columns are checked with isNull so they can come back as null. The NOT
        // NULL columns are read directly with getLong or getInt. offset is where this entity's
        // columns start in the cursor, and it is 0 when the query selects only this table.
        EpisodeDetailModel entity = new EpisodeDetailModel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // advertiseApi
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // balance
                cursor.getLong(offset + 3), // dramaId
                cursor.getLong(offset + 4), // episodeId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // frontCover
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // frontSnap
                cursor.getInt(offset + 7), // isChasingDrama
                cursor.getInt(offset + 8), // isCurrent
                cursor.getInt(offset + 9), // isFavorite
                cursor.getInt(offset + 10), // isLike
                cursor.getInt(offset + 11), // latest
                cursor.getLong(offset + 12), // likes
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // name
                cursor.getLong(offset + 14), // nextEpisodeId
                cursor.getInt(offset + 15), // paidEpisodes
                cursor.getInt(offset + 16), // part
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // playCover
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // price
                cursor.getLong(offset + 19), // provEpisodeId
                cursor.getLong(offset + 20), // shares
                cursor.getInt(offset + 21), // state
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // summary
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // titlePage
                cursor.getInt(offset + 24), // unlocked
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // url
                cursor.getLong(offset + 26), // totalEpisodes
                cursor.getLong(offset + 27), // accountId
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // accountName
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // avatar
                cursor.getLong(offset + 30), // favorite
                cursor.getInt(offset + 31), // isFocusOn
                cursor.getInt(offset + 32), // finish
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // totalPrice
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34) // filings
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EpisodeDetailModel entity, int offset) {
        // Overwrites every field of an existing object from the row, including its id, so no value
        // from before survives. greenDAO's refresh reloads an object in place this way.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdvertiseApi(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBalance(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // These columns are declared NOT NULL, so they are read without an isNull check.
        entity.setDramaId(cursor.getLong(offset + 3));
        entity.setEpisodeId(cursor.getLong(offset + 4));
        entity.setFrontCover(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFrontSnap(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsChasingDrama(cursor.getInt(offset + 7));
        entity.setIsCurrent(cursor.getInt(offset + 8));
        entity.setIsFavorite(cursor.getInt(offset + 9));
        entity.setIsLike(cursor.getInt(offset + 10));
        entity.setLatest(cursor.getInt(offset + 11));
        entity.setLikes(cursor.getLong(offset + 12));
        entity.setName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setNextEpisodeId(cursor.getLong(offset + 14));
        entity.setPaidEpisodes(cursor.getInt(offset + 15));
        entity.setPart(cursor.getInt(offset + 16));
        entity.setPlayCover(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPrice(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setProvEpisodeId(cursor.getLong(offset + 19));
        entity.setShares(cursor.getLong(offset + 20));
        entity.setState(cursor.getInt(offset + 21));
        entity.setSummary(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTitlePage(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setUnlocked(cursor.getInt(offset + 24));
        entity.setUrl(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setTotalEpisodes(cursor.getLong(offset + 26));
        entity.setAccountId(cursor.getLong(offset + 27));
        entity.setAccountName(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setAvatar(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setFavorite(cursor.getLong(offset + 30));
        entity.setIsFocusOn(cursor.getInt(offset + 31));
        entity.setFinish(cursor.getInt(offset + 32));
        entity.setTotalPrice(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setFilings(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
    }

    /**
     * After an insert, the row id is written back into the entity, so a later insertOrReplace of
     * the same object replaces its row instead of adding one.
     */
    @Override
    protected final Long updateKeyAfterInsert(EpisodeDetailModel entity, long rowId) {
        // rowId is the value SQLite returned for the insert. It equals _id because _id is the
        // INTEGER PRIMARY KEY. The returned key is what the base class uses to attach the object
        // to its identity scope.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(EpisodeDetailModel entity) {
        // A null entity gives null. Otherwise the result is the id, which stays null until the
        // entity is inserted or the caller sets one.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EpisodeDetailModel entity) {
        // Returns true once an id exists, whether the caller set it or updateKeyAfterInsert wrote
        // it after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that the entity can be changed after it is created.
        // The base class may then set the key after an insert, including in batch inserts.
        return true;
    }

}
