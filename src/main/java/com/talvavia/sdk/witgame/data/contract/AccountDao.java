/*
 * Contract for the saved-account list: save, remove and change a password by platform id and uid,
 * list all accounts, and fetch the last one. In the preference store, the numeric results are 0 on
 * success and -1 on failure.
 */
package com.talvavia.sdk.witgame.data.contract;

import com.talvavia.sdk.witgame.data.model.Account;

import java.util.List;

public interface AccountDao {
    /**
     * 保存帐号
     */
    long saveAccount(Account account);

    /**
     * 移除帐号
     */
    int removeAccount(int platformId, String uid);

    /**
     * 更新帐号密码
     */
    int updateAccountPassword(int platformId, String uid, String password);

    /**
     * 获取帐号集合
     * @return 帐号集合
     */
    List<Account> getAccounts();

    /**
     * 获取最后一个帐号
     * @return 帐号
     */
    Account getLastAccount();
}
