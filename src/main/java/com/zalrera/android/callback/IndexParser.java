/*
 * Lets a caller set both NetworkCallback flags, gestureVerify and finishOnError, which pass
 * through unchanged. parseBody builds a new Gson on each call and maps JSON keys to IndexDomain
 * fields by name.
 */
package com.zalrera.android.callback;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalrera.android.base.NetworkCallback;
import com.zalrera.android.domain.IndexDomain;

/**
 * Parses the reply into IndexDomain and hands it to onSuccess.
 */
public abstract class IndexParser extends NetworkCallback<IndexDomain> {

    public IndexParser(Activity activity, boolean gestureVerify, boolean finishOnError) {
        super(activity, gestureVerify, finishOnError);
    }

    @Override
    public IndexDomain parseBody(String body) {
        return new Gson().fromJson(body, IndexDomain.class);
    }
}
