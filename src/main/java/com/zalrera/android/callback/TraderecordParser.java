/*
 * Only the activity reaches NetworkCallback. parseBody maps the body onto TraderecordDomain with a
 * Gson created on each call.
 */
package com.zalrera.android.callback;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalrera.android.base.NetworkCallback;
import com.zalrera.android.domain.TraderecordDomain;

/**
 * Parses the reply into TraderecordDomain and hands it to onSuccess.
 */
public abstract class TraderecordParser extends NetworkCallback<TraderecordDomain> {

    public TraderecordParser(Activity activity) {
        super(activity);
    }

    @Override
    public TraderecordDomain parseBody(String body) {
        return new Gson().fromJson(body, TraderecordDomain.class);
    }
}
