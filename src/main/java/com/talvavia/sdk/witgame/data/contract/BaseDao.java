/*
 * Generic insert, list, update and delete contract for one entity type T.
 */
package com.talvavia.sdk.witgame.data.contract;

import java.util.List;

public interface BaseDao<T> {
    long insert(T t);

    List<T> findAll();

    int update(T t);

    int delete(T t);
}
