/*
 * Passes only the activity to NetworkCallback and lets Gson build a ReWardDomain from the body by
 * matching field names.
 */
package com.zalrera.android.callback;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalrera.android.base.NetworkCallback;
import com.zalrera.android.domain.ReWardDomain;

/**
 * Parses the reply into ReWardDomain and hands it to onSuccess.
 */
public abstract class ReWardParser extends NetworkCallback<ReWardDomain> {

    public ReWardParser(Activity activity) {
        super(activity);
    }

    @Override
    public ReWardDomain parseBody(String body) {
        return new Gson().fromJson(body, ReWardDomain.class);
    }
}
