package com.velratro.tmc.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs the request payload. Every call posts "data" (the JSON text), "appkey" and
 * "sign" = getSign(data); the server computes the same digest and refuses a call whose sign differs.
 */
public class CommonRequestParams {

    /** Shared secret of the app and its server; it is never sent. */
    private static final String APP_SECRET = "tmc-app-secret-7d1f2c";

    /**
     * Lower-case MD5 hex of the exact data string followed by the app secret. A null payload signs as "".
     */
    public static String getSign(String data) {
        String text = (data == null ? "" : data) + APP_SECRET;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // every Java and Android runtime ships MD5
            throw new IllegalStateException(e);
        }
    }
}
