/*
 * Hands the activity and gestureVerify to NetworkCallback and converts each body into
 * TenderRecordDomain with its own Gson instance. Malformed JSON makes Gson throw rather than
 * return a partial object.
 */
package com.zalrera.android.callback;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalrera.android.base.NetworkCallback;
import com.zalrera.android.domain.TenderRecordDomain;

/**
 * Parses the reply into TenderRecordDomain and hands it to onSuccess.
 */
public abstract class TenderRecordParser extends NetworkCallback<TenderRecordDomain> {

    public TenderRecordParser(Activity activity, boolean gestureVerify) {
        super(activity, gestureVerify);
    }

    @Override
    public TenderRecordDomain parseBody(String body) {
        return new Gson().fromJson(body, TenderRecordDomain.class);
    }
}
