// Stand-in for OkGo's Response (com.lzy.okgo.model), which no registry serves: what a callback is handed.
package com.lzy.okgo.model;

public final class Response<T> {
    private final T body;
    private final okhttp3.Response rawResponse;
    private final Throwable exception;

    private Response(T body, okhttp3.Response rawResponse, Throwable exception) {
        this.body = body;
        this.rawResponse = rawResponse;
        this.exception = exception;
    }

    /** An HTTP answer (of any status) whose body was read. */
    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        return new Response<>(body, rawResponse, null);
    }

    /** A failure: no answer (rawResponse null) or a body that could not be read. */
    public static <T> Response<T> error(okhttp3.Response rawResponse, Throwable exception) {
        return new Response<>(null, rawResponse, exception);
    }

    /** The converted body; null after a failure. */
    public T body() {
        return body;
    }

    /** OkHttp's answer (status, headers; its body is already read); null if none came. */
    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }

    /** Why the request failed; null on success. */
    public Throwable getException() {
        return exception;
    }
}
