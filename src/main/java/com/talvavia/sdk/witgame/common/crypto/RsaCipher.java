package com.talvavia.sdk.witgame.common.crypto;

import com.talvavia.sdk.witgame.common.utils.LogHelper;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

public class RsaCipher implements CipherAlgorithm {
    private final String tag = RsaCipher.class.getSimpleName();
    private final String algorithm = "RSA";
    private final String modulus = "10103166745709600780215616551837697832816413714471062522342538060943596036859967333870827790358555455232243383580565187280643159050869924436081447583051139";
    private final String publicExponent = "65537";
    private final String privateExponent = "RSA_PRIVATE_EXPONENT_PLACEHOLDER";
    private PublicKey publicKey;
    private PrivateKey privateKey;

    public RsaCipher() {
        initKeys(modulus, publicExponent, privateExponent);
    }

    public RsaCipher(String modulus, String publicExponent, String privateExponent) {
        initKeys(modulus, publicExponent, privateExponent);
    }

    public RsaCipher(PublicKey publicKey, PrivateKey privateKey) {

        if(publicKey == null || privateKey == null) {
            throw new NullPointerException("公钥或者私钥不能为空");
        }

        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

    private void initKeys(String modulus, String publicExponent, String privateExponent) {

        try {

            BigInteger modules = new BigInteger(modulus);
            KeyFactory factory = KeyFactory.getInstance(algorithm);
            //获取公钥
            BigInteger pubExponent = new BigInteger(publicExponent);

            RSAPublicKeySpec publicKeySpec = new RSAPublicKeySpec(modules, pubExponent);

            publicKey = factory.generatePublic(publicKeySpec);
            //获取私钥
            BigInteger priExponent = new BigInteger(privateExponent);

            RSAPrivateKeySpec rsaPrivateKeySpec = new RSAPrivateKeySpec(modules, priExponent);
            privateKey = factory.generatePrivate(rsaPrivateKeySpec);

        } catch (Exception ex) {
            LogHelper.w(tag, ex);
            publicKey = null;
            privateKey = null;
        }

        if(publicKey == null || privateKey == null) {
            throw new NullPointerException("公钥或者私钥生成失败");
        }
    }

    @Override
    public byte[] encrypt(byte[] data) {
        if(data == null || data.length == 0) {
            return new byte[0];
        }
        try {
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            return cipher.doFinal(data);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return new byte[0];
    }

    @Override
    public byte[] decrypt(byte[] data) {
        if(data == null || data.length == 0) {
            return new byte[0];
        }
        try {
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return cipher.doFinal(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return new byte[0];
    }
}
