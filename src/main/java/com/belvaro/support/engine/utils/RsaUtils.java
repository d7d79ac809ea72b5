/*
 * RSA with PKCS#1 v1.5 padding for string data, with keys and ciphertext passed as Base64 text.
 * encrypt takes an X.509-encoded public key and returns Base64 ciphertext. decrypt takes a
 * PKCS#8-encoded private key and Base64 ciphertext and returns the text. genKeyPair produces a
 * matching pair in those two encodings, and main and test run one round trip through all three.
 * Both sides convert strings with the platform default charset.
 */
package com.belvaro.support.engine.utils;

import com.blankj.utilcode.util.EncodeUtils;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class RsaUtils {

    /**
     * RSA解密
     *
     * @param data 待解密数据(Base64)
     * @param key  私钥(Base64)
     * @return 解密后的字符串
     */
    public static String decrypt(String data, String key) throws Exception {
        byte[] dataBytes = EncodeUtils.base64Decode(data);

        byte[] keyBytes = EncodeUtils.base64Decode(key);

        KeyFactory keyFactory = KeyFactory.getInstance("RSA");

        // keyBytes must decode to a PKCS#8 private key, or generatePrivate throws
        // InvalidKeySpecException.
        RSAPrivateKey privateKey = (RSAPrivateKey) keyFactory.generatePrivate(new PKCS8EncodedKeySpec(keyBytes));

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

        cipher.init(Cipher.DECRYPT_MODE, privateKey);


        // Decodes with the platform default charset, the same default encrypt uses in getBytes, so
        // a round trip on one device restores the text.
        return new String(cipher.doFinal(dataBytes));
    }

    /**
     * RSA加密
     *
     * @param data 待加密数据
     * @param key  公钥(Base64)
     * @return Base64编码的加密数据
     */
    public static String encrypt(String data, String key) throws Exception {
        byte[] keyBytes = EncodeUtils.base64Decode(key);

        KeyFactory keyFactory = KeyFactory.getInstance("RSA");

        // keyBytes must be X.509 SubjectPublicKeyInfo bytes, the form a public key's getEncoded
        // yields in genKeyPair.
        RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));

        // The plaintext must fit in one block: at most the key size in bytes, less the 11 bytes of
        // PKCS#1 padding.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

        cipher.init(Cipher.ENCRYPT_MODE, publicKey);


        // With the 1024-bit keys from genKeyPair, at most 128 - 11 = 117 plaintext bytes fit;
        // longer input makes doFinal throw.
        return EncodeUtils.base64Encode2String(cipher.doFinal(data.getBytes()));
    }

    /**
     * 通过KeyPairGenerator生成公钥和私钥
     * @return 0为公钥, 1为私钥
     * @throws NoSuchAlgorithmException
     */
    public static Map<Integer, String> genKeyPair() throws NoSuchAlgorithmException {
        // KeyPairGenerator类用于生成公钥和私钥对，基于RSA算法生成对象
        KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA");
        // 初始化密钥对生成器，密钥大小为1024位
        keyPairGen.initialize(1024, new SecureRandom());
        // 生成一个密钥对，保存在keyPair中
        KeyPair keyPair = keyPairGen.generateKeyPair();
        // 得到私钥
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        // 得到公钥
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        // A public key's getEncoded gives X.509 bytes and a private key's gives PKCS#8 bytes, the
        // exact formats encrypt and decrypt parse.
        String publicKeyString = new String(EncodeUtils.base64Encode(publicKey.getEncoded()));
        // 得到私钥字符串
        String privateKeyString = new String(EncodeUtils.base64Encode(privateKey.getEncoded()));
        // 将公钥和私钥保存到Map
        Map<Integer,String> keyMap = new HashMap<Integer,String>();
        keyMap.put(0,publicKeyString);  //0表示公钥
        keyMap.put(1,privateKeyString);  //1表示私钥
        return keyMap;
    }

    /**
     * Generates a fresh pair on each run, prints both keys, then encrypts and decrypts a sample
     * string to show the round trip.
     */
    public static void main(String[] args) throws Exception {

        Map<Integer, String> keyMap = RsaUtils.genKeyPair();
        System.out.println("随机生成的公钥为:" + keyMap.get(0));
        System.out.println("随机生成的私钥为:" + keyMap.get(1));
        String pw_str = "sampletext543210@!";
        String messageEn = encrypt(pw_str,keyMap.get(0));
        System.out.println(pw_str +"\t" + "加密后的字符串为:" + messageEn);
        String messageDe = decrypt(messageEn,keyMap.get(1));
        System.out.println("还原后的字符串为:" + messageDe);
    }

    /**
     * Same round trip as main, with another sample string.
     */
    public static void test() throws Exception {

        Map<Integer, String> keyMap = RsaUtils.genKeyPair();
        System.out.println("随机生成的公钥为:" + keyMap.get(0));
        System.out.println("随机生成的私钥为:" + keyMap.get(1));
        String pw_str = "http://192.168.8.112:9090/";
        String messageEn = encrypt(pw_str,keyMap.get(0));
        System.out.println(pw_str +"\t" + "加密后的字符串为:" + messageEn);
        String messageDe = decrypt(messageEn,keyMap.get(1));
        System.out.println("还原后的字符串为:" + messageDe);
    }

}
