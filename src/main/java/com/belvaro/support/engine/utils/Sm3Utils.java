/*
 * Computes SM3 digests with Bouncy Castle: encrypt hashes a string's UTF-8 bytes and hex-encodes
 * the result, verify recomputes that hash and compares it with a supplied hex digest, and hmac
 * keys the same digest with caller-supplied key bytes.
 */
package com.belvaro.support.engine.utils;

import java.nio.charset.StandardCharsets;
import java.security.Security;
import java.util.Arrays;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.pqc.math.linearalgebra.ByteUtils;

public class Sm3Utils {

    static {
        Security.addProvider(new BouncyCastleProvider());
    }

    /**
     * Despite the name this is one-way; SM3 yields 32 bytes, so the result is always 64 lowercase
     * hex characters.
     */
    public static String encrypt(String srcStr) {
        return ByteUtils.toHexString(hash(srcStr.getBytes(StandardCharsets.UTF_8))).toLowerCase();
    }

    public static byte[] hash(byte[] srcData) {
        SM3Digest digest = new SM3Digest();
        digest.update(srcData, 0, srcData.length);
        byte[] hash = new byte[digest.getDigestSize()];
        digest.doFinal(hash, 0);
        return hash;
    }

    public static byte[] hmac(byte[] key, byte[] srcData) {
        KeyParameter keyParameter = new KeyParameter(key);
        SM3Digest digest = new SM3Digest();
        HMac mac = new HMac(digest);
        mac.init(keyParameter);
        mac.update(srcData, 0, srcData.length);
        byte[] result = new byte[mac.getMacSize()];
        mac.doFinal(result, 0);
        return result;
    }

    /**
     * Throws on a null source string; any byte difference, or a decoded digest of the wrong
     * length, makes the comparison false.
     */
    public static boolean verify(String srcStr, String sm3HexString) {
        boolean flag = false;
        byte[] srcData = srcStr.getBytes(StandardCharsets.UTF_8);
        byte[] sm3Hash = ByteUtils.fromHexString(sm3HexString);
        byte[] newHash = hash(srcData);
        if (Arrays.equals(newHash, sm3Hash)) {
            flag = true;
        }
        return flag;
    }

}
