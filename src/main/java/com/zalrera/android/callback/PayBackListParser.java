/*
 * Takes the activity and gestureVerify flag and hands both to NetworkCallback. Each body is mapped
 * onto PayBackListDomain by a Gson created per call, so no parser state is shared between replies.
 */
package com.zalrera.android.callback;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalrera.android.base.NetworkCallback;
import com.zalrera.android.domain.PayBackListDomain;

/**
 * Parses the reply into PayBackListDomain and hands it to onSuccess.
 */
public abstract class PayBackListParser extends NetworkCallback<PayBackListDomain> {

    public PayBackListParser(Activity activity, boolean gestureVerify) {
        super(activity, gestureVerify);
    }

    @Override
    public PayBackListDomain parseBody(String body) {
        return new Gson().fromJson(body, PayBackListDomain.class);
    }
}
