// Stand-in for the OkGo HTTP library's entry class (com.lzy.okgo), which no registry
// serves. Requests are sent with OkHttp 3 and answered on the main thread.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    private static OkHttpClient client;

    private OkGo() {
    }

    /** A GET to url; params(..) go into its query. */
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    /** A POST to url; params(..) go into a form body. */
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** The one client all requests share. */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
