// Stand-in for OkGo's PostRequest (com.lzy.okgo.request), which no registry serves.
package com.lzy.okgo.request;

import okhttp3.FormBody;

/**
 * A POST: the params are sent as a url-encoded form body (empty when there are none).
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request createRequest() {
        FormBody.Builder form = new FormBody.Builder();
        for (String[] param : params) {
            form.add(param[0], param[1] == null ? "" : param[1]);
        }
        return new okhttp3.Request.Builder().url(url).post(form.build()).build();
    }
}
