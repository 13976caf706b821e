// Stand-in for OkGo's GetRequest (com.lzy.okgo.request), which no registry serves.
package com.lzy.okgo.request;

import okhttp3.HttpUrl;

/**
 * A GET: the params are added to the URL's query, after any it already has.
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request createRequest() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("not an http(s) URL: " + url);
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (String[] param : params) {
            builder.addQueryParameter(param[0], param[1]);
        }
        return new okhttp3.Request.Builder().url(builder.build()).get().build();
    }
}
