/*
 * Binds NetworkCallback to MyBankCardDemoin and uses the activity-only constructor. Gson throws on
 * a body that is not valid JSON instead of returning a partial object.
 */
package com.zalrera.android.callback;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalrera.android.base.NetworkCallback;
import com.zalrera.android.domain.MyBankCardDemoin;

/**
 * Parses the reply into MyBankCardDemoin and hands it to onSuccess.
 */
public abstract class MyBankCardParser extends NetworkCallback<MyBankCardDemoin> {

    public MyBankCardParser(Activity activity) {
        super(activity);
    }

    @Override
    public MyBankCardDemoin parseBody(String body) {
        return new Gson().fromJson(body, MyBankCardDemoin.class);
    }
}
