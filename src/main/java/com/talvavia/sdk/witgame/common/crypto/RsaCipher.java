/*
 * Encrypts with an RSA public key and decrypts with the matching private key. The keys are built
 * from decimal strings for modulus and exponents, or passed in ready-made. The no-argument
 * constructor uses the embedded values. Every constructor either ends with both keys set or throws
 * NullPointerException, so encrypt and decrypt can rely on them. Cipher failures, such as input
 * too long for the key, are printed and return an empty array.
 */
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
    /**
     * These decimal strings are parsed with BigInteger. The modulus is shared by the public and
     * private key specs.
     */
    private final String modulus = "8210940010874585879176904990249500870977508584786706621623638262952973233927876726955771075317041951875587652109364761329538270638230616172689633445174023";
    private final String publicExponent = "65537";
    private final String privateExponent = "70787205794347330847230592176800402705376998495574854528241384539549107789022200536007722634064989004146604783141110767390731637078759943126738808033233";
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

            // Both specs use this one modulus: the public exponent pairs with it for the public
            // key, and the private exponent for the private key.
            BigInteger modulusValue = new BigInteger(modulus);
            KeyFactory factory = KeyFactory.getInstance(algorithm);
            //获取公钥
            BigInteger pubExponent = new BigInteger(publicExponent);

            RSAPublicKeySpec publicKeySpec = new RSAPublicKeySpec(modulusValue, pubExponent);

            publicKey = factory.generatePublic(publicKeySpec);
            //获取私钥
            BigInteger priExponent = new BigInteger(privateExponent);

            RSAPrivateKeySpec rsaPrivateKeySpec = new RSAPrivateKeySpec(modulusValue, priExponent);
            privateKey = factory.generatePrivate(rsaPrivateKeySpec);

        } catch (Exception ex) {
            // A malformed number or rejected spec drops both keys, even if the public one was
            // built. The check below then throws, so no half-built instance survives.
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
            // The bare transformation "RSA" leaves mode and padding to the provider's defaults.
            // decrypt uses the same string to read what encrypt wrote.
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
