package com.velratro.tmc.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The server's side of the request sign: lower-case MD5 hex of the exact data string followed by
 * the secret the server shares with the app (the app computes it in CommonRequestParams.getSign).
 */
final class Sign {

    private static final String APP_SECRET = "tmc-app-secret-7d1f2c";

    static String of(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(((data == null ? "" : data) + APP_SECRET).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Sign() {
    }
}
