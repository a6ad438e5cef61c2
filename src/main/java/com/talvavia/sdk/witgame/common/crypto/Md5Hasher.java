/*
 * Turns input bytes into the lowercase hexadecimal MD5 digest, returned as 32 characters of UTF-8
 * bytes. decrypt throws because a hash cannot be reversed.
 */
package com.talvavia.sdk.witgame.common.crypto;

import com.talvavia.sdk.witgame.common.utils.LogHelper;

import java.security.MessageDigest;

/**
 * @description MD5 Hash加签
 */

public class Md5Hasher implements CipherAlgorithm {
    private final String tag = Md5Hasher.class.getSimpleName();
    private final String algorithm = "MD5";

    @Override
    public byte[] encrypt(byte[] data) {

        if (data == null || data.length == 0) {
            return new byte[0];
        }

        try {
            //获取摘要
            MessageDigest mDigest = MessageDigest.getInstance(algorithm);
            //传入要加密的字符串
            mDigest.update(data);
            //获得摘要结果
            byte[] md = mDigest.digest();
            //把摘要转换成十六进制的字符串形式
            StringBuilder sb = new StringBuilder();
            for (byte b : md) {
                // Masking with 0xFF maps the signed byte into 0 to 255, so byte -1 becomes 255 and
                // prints as ff rather than ffffffff.
                int temp = b & 0xFF;
                String str = Integer.toHexString(temp);
                // Single-digit values get a leading zero so each byte takes two characters. For
                // example, 10 gives a, written as 0a.
                if (str.length() == 1) {
                    sb.append("0");
                }
               sb.append(str);
            }
            return sb.toString().getBytes("utf-8");

        } catch (Exception ex) {
            LogHelper.w(tag, ex);
        }

        return new byte[0];
    }

    @Override
    public byte[] decrypt(byte[] data) {
        throw new UnsupportedOperationException("不支持解密算法");
    }
}
