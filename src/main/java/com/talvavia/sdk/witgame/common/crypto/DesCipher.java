/*
 * Encrypts and decrypts bytes with single DES under a key built from a fixed seed text. Every
 * instance therefore derives the same key, and data encrypted by one instance decrypts in another.
 * The key is built once in the constructor; if that fails the key stays null and both directions
 * return empty arrays. Errors during a cipher call are printed and also produce an empty array, so
 * a caller cannot tell failure from empty input by the result.
 */
package com.talvavia.sdk.witgame.common.crypto;

import android.os.Build;

import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * @description Des加密解密实现类
 */

public class DesCipher implements CipherAlgorithm {
    private final String tag = DesCipher.class.getSimpleName();
    private final String algorithm = "DES";
    private final String seedText = "CHANGEME";
    private final String digestAlgorithm = "SHA1PRNG";

    private Key key;//生成的密钥

    public DesCipher() {
        key = createKey();
    }

    @Override
    public byte[] encrypt(byte[] data) {
        if(data == null || data.length == 0 || key == null) {
            return new byte[0];
        }
        try {
            // The bare transformation "DES" leaves mode and padding to the provider's defaults.
            // decrypt uses the same string, so both directions agree. A fresh Cipher is created on
            // each call.
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return new byte[0];
    }

    @Override
    public byte[] decrypt(byte[] data) {
        if(data == null || data.length == 0 || key == null) {
            return new byte[0];
        }
        try {
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.DECRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return new byte[0];
    }

    /**
     * 生成密钥
     */
    private Key createKey() {
        try {
            // DESKeySpec takes the first eight bytes of the seed, encoded with the platform
            // default charset, as key material. A shorter array makes it throw, leaving the key
            // null.
            DESKeySpec desKeySpec = new DESKeySpec(seedText.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(algorithm);
            return keyFactory.generateSecret(desKeySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据key生成器生成
     */
    private Key createRandomKey() {

        try {
            KeyGenerator generator = KeyGenerator.getInstance(algorithm);//实例化密钥生成器
            SecureRandom secureRandom;
            if(Build.VERSION.SDK_INT >= 17) {
                secureRandom = SecureRandom.getInstance(digestAlgorithm, "Crypto");//获取加密安全的随机数产生器
            } else {
                secureRandom = SecureRandom.getInstance(digestAlgorithm);
            }
            secureRandom.setSeed(seedText.getBytes());
            generator.init(56, secureRandom);//使用密钥长度、指定随机数产生器初使化
            Key key = generator.generateKey();//生成密钥
            byte[] digest =  key.getEncoded();
            return new SecretKeySpec(digest, algorithm);
        }catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

    }

}
