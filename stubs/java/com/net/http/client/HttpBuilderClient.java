/*
 * Stand-in for the okhttp-utils request library (see Callback): the entry point of a request,
 * HttpBuilderClient.get().url(u).addParams(k, v).build().execute(callback). It hands on to okhttp3.
 */
package com.net.http.client;

import okhttp3.OkHttpClient;

public class HttpBuilderClient {

    static final OkHttpClient client = new OkHttpClient();

    public static RequestBuilder get() {
        return new RequestBuilder();
    }
}
