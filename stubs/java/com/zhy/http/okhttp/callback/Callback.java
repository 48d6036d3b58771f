/*
 * Stand-in for the okhttp-utils request library that the app was written against and that no registry
 * serves: the callback a request reports to. RequestCall calls onBefore and onAfter on the main thread,
 * parseNetworkResponse on okhttp's thread, then onResponse or onError on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
