/*
 * A typed NetworkCallback for MyTenderRecordDomain that passes only the activity up. Gson's
 * class-based fromJson returns the domain type directly, so no cast is needed.
 */
package com.zalrera.android.callback;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalrera.android.base.NetworkCallback;
import com.zalrera.android.domain.MyTenderRecordDomain;

/**
 * Parses the reply into MyTenderRecordDomain and hands it to onSuccess.
 */
public abstract class MyTenderRecordParser extends NetworkCallback<MyTenderRecordDomain> {

    public MyTenderRecordParser(Activity activity) {
        super(activity);
    }

    @Override
    public MyTenderRecordDomain parseBody(String body) {
        return new Gson().fromJson(body, MyTenderRecordDomain.class);
    }
}
