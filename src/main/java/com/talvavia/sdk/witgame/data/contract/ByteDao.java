/*
 * Contract for saving, removing and loading a byte array under a string key.
 */
package com.talvavia.sdk.witgame.data.contract;

public interface ByteDao {
    boolean saveBytes(String k, byte[] v);

    boolean removeBytes(String k);

    byte[] loadBytes(String k);
}
