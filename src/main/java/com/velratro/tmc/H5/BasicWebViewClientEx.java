/*
 * Supplies a WebViewClient that answers TLS client-certificate requests with a key and chain read
 * once, at construction, from a PKCS12 asset, and that refuses every page whose server certificate
 * fails validation. The constructor loads the keystore through the application context from
 * Utils.getApp(). onReceivedClientCertRequest then only reads the two fields, so a failed load
 * leaves them null and every client-certificate request is cancelled.
 */
package com.velratro.tmc.H5;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.http.SslError;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velratro.tmc.utils.Utils;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

public class BasicWebViewClientEx extends WebViewClient {

    private PrivateKey clientCertPrivateKey;
    private X509Certificate[] certificatesChain;
    private static final String KEY_STORE_CLIENT_PATH = "client.example.crt"; // 证书存放地址
    private static final String KEY_STORE_PASSWORD = "<keystore-password>"; // 证书密钥

    public BasicWebViewClientEx() {
        // 初始化证书
        initPrivateKeyAndX509Certificate(Utils.getApp());
    }

    @TargetApi(21)
    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        // With no key or an empty chain the request is ended without a certificate, rather than
        // handing null or empty values to proceed.
        if (clientCertPrivateKey == null || certificatesChain == null || certificatesChain.length == 0) {
            request.cancel();
        } else {
            request.proceed(clientCertPrivateKey, certificatesChain);// 添加证书到客户端请求
        }
    }

    /**
     * 导入证书
     */

    private void initPrivateKeyAndX509Certificate(Context context) {
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            // Try-with-resources closes the asset stream whether load succeeds or throws. The same
            // password opens the store and, below, each key.
            try (InputStream ksIn = context.getResources().getAssets().open(KEY_STORE_CLIENT_PATH)) {
                keyStore.load(ksIn, KEY_STORE_PASSWORD.toCharArray());
            }
            Enumeration<String> aliases = keyStore.aliases();
            // Aliases are read in turn, so a later alias overwrites whatever an earlier one set.
            // For an alias that has a key, each chain entry is cast to X509Certificate one by one.
            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                clientCertPrivateKey = (PrivateKey) keyStore.getKey(alias, KEY_STORE_PASSWORD.toCharArray());
                if (clientCertPrivateKey == null) {
                    continue;
                }
                java.security.cert.Certificate[] cc = keyStore.getCertificateChain(alias);
                certificatesChain = new X509Certificate[cc.length];
                for (int i = 0; i < certificatesChain.length; i++) {
                    certificatesChain[i] = (X509Certificate) cc[i];
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing asset, a wrong password, a bad format or a failed
            // cast, is only printed, and the fields keep what they held.
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error cancels the load, so pages whose server certificate is invalid, expired
        // or mismatched are not shown.
        handler.cancel();
    }

}
