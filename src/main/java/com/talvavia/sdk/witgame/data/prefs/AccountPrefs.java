/*
 * Keeps the saved accounts in one preference entry, as a string set holding each account's JSON.
 * Every change reads the whole set, edits the decoded list in memory and writes the whole set
 * back. Accounts are matched by platform id plus uid. getAccounts decodes each string, drops
 * entries for which parseJson returns null and sorts the rest by last login time; getLastAccount
 * takes the head of that list.
 */
package com.talvavia.sdk.witgame.data.prefs;

import android.content.Context;

import com.talvavia.sdk.witgame.data.contract.AccountDao;
import com.talvavia.sdk.witgame.data.model.Account;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AccountPrefs extends PrefsBase implements AccountDao {
    private final String accountKey = "sharepre_accounts";

    public AccountPrefs(Context context) {
        super(context);
    }

    @Override
    public long saveAccount(Account account) {
        // A null account or an empty uid is rejected with -1 and nothing is written.
        if(account == null || account.getUid().isEmpty())
            return -1;

        boolean isExists = false;
        List<Account> accounts = getAccounts();

        // An existing entry with the same platform id and uid is replaced by the new object, so a
        // save doubles as an update. The break right after the removal ends the for-each before
        // the changed ArrayList is walked again.
        for(Account item : accounts) {
            if(item.getPlatformId() == account.getPlatformId()
                    && item.getUid().equals(account.getUid())) {
                isExists = true;
                accounts.remove(item);
                accounts.add(account);
                break;
            }
        }

        if(!isExists) {
            accounts.add(account);
        }

        // Rebuilding the set from the full list replaces whatever was stored before, and two
        // accounts with identical JSON collapse into one entry.
        Set<String> accountSet = new HashSet<String>();
        for(Account item : accounts) {
            accountSet.add(item.toJson());
        }

        boolean ret = putStringSet(accountKey, accountSet);
        // The result is 0 when the commit succeeds and -1 otherwise; it is not a row id.
        return ret ? 0 : -1;
    }

    @Override
    public int removeAccount(int platformId, String uid) {
        // A null or blank uid, or no matching account, returns -1 and leaves the stored set
        // untouched.
        if(uid == null || uid.trim().isEmpty())
            return -1;

        List<Account> accounts = getAccounts();
        boolean isExists = false;
        for(Account item : accounts) {
            if(item.getPlatformId() == platformId
                    && item.getUid().equals(uid)) {
                isExists = true;
                accounts.remove(item);
                break;
            }
        }

        if(isExists) {
            Set<String> accountSet = new HashSet<String>();
            for(Account item : accounts) {
                accountSet.add(item.toJson());
            }

            boolean ret = putStringSet(accountKey, accountSet);
            return ret ? 0 : -1;
        }

        return -1;
    }

    @Override
    public int updateAccountPassword(int platformId, String uid, String password) {
        if(uid == null || uid.trim().isEmpty())
            return -1;

        List<Account> accounts = getAccounts();
        boolean isExists = false;
        for(Account item : accounts){
            if(item.getPlatformId() == platformId
                    && item.getUid().equals(uid)) {
                isExists = true;
                // This changes the decoded object inside the list, so the set rebuilt below
                // carries the new password, while the other accounts are re-serialized unchanged.
                item.setPassword(password);
                break;
            }
        }
        if(isExists) {
            Set<String> accountSet = new HashSet<String>();
            for(Account item : accounts) {
                accountSet.add(item.toJson());
            }

            boolean ret = putStringSet(accountKey, accountSet);
            return ret? 0 : -1;
        }

        return -1;
    }

    @Override
    public List<Account> getAccounts() {
        List<Account> accounts = new ArrayList<Account>();
        // A missing entry yields the empty default set, so the result is an empty list, never
        // null. Set iteration order is undefined, which is why the list is sorted below.
        Set<String> accountSet = getStringSet(accountKey, new HashSet<String>());
        for(String json : accountSet) {
            Account a = new Account().parseJson(json);
            if(a != null){
                accounts.add(a);
            }
        }
        // most recently logged-in account first
        if(accounts.size() > 1)
            Collections.sort(accounts, new Comparator<Account>() {
                @Override
                public int compare(Account o1, Account o2) {
                    return compareByLoginTime(o1, o2);
                }

               public int compareByLoginTime(Account a1, Account a2) {
                   // The longs are compared as they are, so no gap between login times can wrap.
                   return Long.compare(a2.getLastLoginTime(), a1.getLastLoginTime());
               }
            });
        return accounts;
    }

    @Override
    public Account getLastAccount() {
        List<Account> accounts = getAccounts();
        // Returns null when no account is stored. Otherwise it returns the first account after the
        // descending sort: with login times 100 and 250, the account with 250 is returned.
        return accounts.size() == 0 ? null : accounts.get(0);
    }
}
