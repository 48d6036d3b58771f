/*
 * Subclasses supply only onSuccess. This class maps the JSON body onto DetailPayBackDomain's
 * fields with a new Gson instance, and passes the activity and gestureVerify flag straight to
 * NetworkCallback.
 */
package com.zalrera.android.callback;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalrera.android.base.NetworkCallback;
import com.zalrera.android.domain.DetailPayBackDomain;

/**
 * Parses the reply into DetailPayBackDomain and hands it to onSuccess.
 */
public abstract class DetailPayBackParser extends NetworkCallback<DetailPayBackDomain> {

    public DetailPayBackParser(Activity activity, boolean gestureVerify) {
        super(activity, gestureVerify);
    }

    @Override
    public DetailPayBackDomain parseBody(String body) {
        return new Gson().fromJson(body, DetailPayBackDomain.class);
    }
}
