/*
 * Generic write operations shared by entity DAOs: insert and update one entity.
 */
package com.daltaza.atinvoice.db;

public interface BaseDao<T> {
    void insert(T entity);

    void update(T entity);
}
