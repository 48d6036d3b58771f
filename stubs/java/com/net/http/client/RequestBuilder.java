/*
 * Stand-in for the okhttp-utils request library (see Callback): builds a GET request whose
 * parameters go in the query string.
 */
package com.net.http.client;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class RequestBuilder {

    private HttpUrl.Builder urlBuilder;

    public RequestBuilder url(String url) {
        urlBuilder = HttpUrl.get(url.trim()).newBuilder();
        return this;
    }

    public RequestBuilder addParams(String key, String value) {
        urlBuilder.addQueryParameter(key, value);
        return this;
    }

    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(urlBuilder.build()).build());
    }
}
