package com.belvarex.common.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * The storage operations every table offers, over the table's DAO.
 *
 * @param <T> the entity stored in the table
 * @param <K> the type of the entity's key
 */
public class BaseFunction<T, K> {

    private final AbstractDao<T, K> dao;

    public BaseFunction(AbstractDao<T, K> dao) {
        this.dao = dao;
    }

    /**
     * Inserts the entity, or replaces the stored row with the same key (or the same unique
     * column). After an insert the entity carries its new row id.
     */
    public void insertOrUpdate(T entity) {
        dao.insertOrReplace(entity);
    }

    /**
     * Like insertOrUpdate(T) for each entity, in one transaction. A null or empty list does
     * nothing.
     */
    public void insertOrUpdate(List<T> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        dao.insertOrReplaceInTx(entities);
    }

    /**
     * Deletes the entity's row, found by its key.
     */
    public void delete(T entity) {
        dao.delete(entity);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    public List<T> queryAll() {
        return dao.loadAll();
    }

    /**
     * A new query over the table; conditions added with where(...) bind their values as
     * parameters.
     */
    public QueryBuilder<T> queryBuilder() {
        return dao.queryBuilder();
    }
}
