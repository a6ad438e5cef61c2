/*
 * Adds string conveniences around a wrapped CipherAlgorithm. Strings go in as UTF-8 bytes, and
 * results come back as bytes or as Strings decoded with the platform default charset. Null or
 * empty input returns an empty array or empty string without calling the wrapped algorithm.
 */
package com.talvavia.sdk.witgame.common.crypto;

public class CipherHelper extends CipherDecorator {

    public CipherHelper(CipherAlgorithm algorithm) {
         super(algorithm);
    }

    @Override
    public byte[] encrypt(byte[] data) {
        return super.encrypt(data);
    }

    public byte[] encryptString(String clearText) {
        if(clearText == null || clearText.length() == 0) {
            return new byte[0];
        }
        try {
            return super.encrypt(clearText.getBytes("utf-8"));
        }catch (Exception ex) {
            ex.printStackTrace();
        }

        return new byte[0];
    }

    public String encryptToString(byte[] data) {

        if(data == null || data.length == 0) {
            return "";
        }

        // Cipher output is decoded as text with the default charset. For Md5Hasher this yields the
        // hex digest, since that class returns ASCII hex.
        return new String(super.encrypt(data));
    }

    public String encryptStringToString(String clearText) {

        if(clearText == null || clearText.length() == 0) {
            return "";
        }

        try {
            return new String(super.encrypt(clearText.getBytes("UTF-8")));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return "";
    }

    @Override
    public byte[] decrypt(byte[] data) {
        // Unlike encrypt, this override guards null and empty input itself before delegating.
        if(data == null || data.length == 0) {
            return new byte[0];
        }
        return super.decrypt(data);
    }

    public String decryptToString(byte[] data) {

        if(data == null || data.length == 0) {
            return "";
        }

        return new String(super.decrypt(data));
    }
}
