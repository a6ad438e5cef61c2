/*
 * Common byte-array contract that lets the DES, RSA and MD5 classes be swapped behind one type.
 */
package com.talvavia.sdk.witgame.common.crypto;

public interface CipherAlgorithm {
    byte[] encrypt(byte[] data);
    byte[] decrypt(byte[] data);
}
