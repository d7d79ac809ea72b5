/*
 * Both methods ignore their arguments and always throw UnsupportedOperationException carrying
 * NO_CIPHER, so every caller gets that runtime exception.
 */
package com.belvaro.support.engine.security.encrypt;

/**
 * Placeholder for the string cipher SafeStringUtils calls. It decodes nothing: the server address
 * comes from the {@code baseUrl} setting (Java system property) instead, see Constants.baseUrl.
 */
public class TDESDigestUtils {
    /**
     * Message shared by both exceptions.
     */
    public static final String NO_CIPHER = "No cipher here: set the server address with the baseUrl setting";

    public static String encrypt(String key, String text) {
        throw new UnsupportedOperationException(NO_CIPHER);
    }

    public static String decrypt(String key, String text) {
        throw new UnsupportedOperationException(NO_CIPHER);
    }
}
