package com.belvarex.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belvarex.skit.dao.UserAssetsModel;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Maps UserAssetsModel rows to the "user_assets" table. The entity has no key of its own; USER_ID
 * links each asset to its user (UserModel.getBalanceList reads through queryUserModelBalanceList).
 */
public class UserAssetsModelDao extends AbstractDao<UserAssetsModel, Long> {

    public static final String TABLENAME = "user_assets";

    /**
     * The first Property argument is the column's position: bind index is position + 1, cursor
     * column is offset + position.
     */
    public static class Properties {
        public final static Property UserId = new Property(0, long.class, "userId", false, "USER_ID");
        public final static Property AccountType = new Property(1, int.class, "accountType", false, "ACCOUNT_TYPE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Quantity = new Property(3, String.class, "quantity", false, "QUANTITY");
        public final static Property TipUrl = new Property(4, String.class, "tipUrl", false, "TIP_URL");
    }

    /**
     * Built once; each thread gets its own copy through forCurrentThread.
     */
    private Query<UserAssetsModel> userModelBalanceListQuery;

    public UserAssetsModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"user_assets\" (" +
                "\"USER_ID\" INTEGER NOT NULL," + // 0: userId
                "\"ACCOUNT_TYPE\" INTEGER NOT NULL," + // 1: accountType
                "\"NAME\" TEXT," + // 2: name
                "\"QUANTITY\" TEXT," + // 3: quantity
                "\"TIP_URL\" TEXT);"); // 4: tipUrl
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user_assets\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert/update statement in column order. A null reference is left unbound, which
     * stores SQL NULL. Must stay identical to the SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserAssetsModel entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
        stmt.bindLong(2, entity.getAccountType());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(4, quantity);
        }

        String tipUrl = entity.getTipUrl();
        if (tipUrl != null) {
            stmt.bindString(5, tipUrl);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the plain Android statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserAssetsModel entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
        stmt.bindLong(2, entity.getAccountType());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(4, quantity);
        }

        String tipUrl = entity.getTipUrl();
        if (tipUrl != null) {
            stmt.bindString(5, tipUrl);
        }
    }

    /**
     * The table has no key column, so there is no key to read.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * Builds a new entity from the row starting at column offset; the constructor takes its
     * arguments in its own order, the remaining columns are set afterwards.
     */
    @Override
    public UserAssetsModel readEntity(Cursor cursor, int offset) {
        UserAssetsModel entity = new UserAssetsModel( //
                cursor.getLong(offset + 0), // userId
                cursor.getInt(offset + 1), // accountType
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // quantity
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // tipUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserAssetsModel entity, int offset) {
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setAccountType(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setQuantity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTipUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * The entity has no key field, so the row id is neither kept nor used as a key.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserAssetsModel entity, long rowId) {
        return null;
    }

    @Override
    public Long getKey(UserAssetsModel entity) {
        return null;
    }

    @Override
    public boolean hasKey(UserAssetsModel entity) {
        return false;
    }

    /**
     * Without a key a single row cannot be updated, refreshed or deleted by key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return false;
    }

    /**
     * The assets of one user. The user id is bound as a query parameter.
     */
    public List<UserAssetsModel> queryUserModelBalanceList(long userId) {
        synchronized (this) {
            if (userModelBalanceListQuery == null) {
                QueryBuilder<UserAssetsModel> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.UserId.eq(null));
                userModelBalanceListQuery = queryBuilder.build();
            }
        }
        Query<UserAssetsModel> query = userModelBalanceListQuery.forCurrentThread();
        query.setParameter(0, userId);
        return query.list();
    }

}
