/*
 * Combines the account, cookie and byte contracts into one interface that the manager, repository
 * and preference source implement.
 */
package com.talvavia.sdk.witgame.data.contract;

public interface DataSource extends AccountDao, CookieDao, ByteDao {
}
