/*
 * Offers two constructors: one leaves gestureVerify to NetworkCallback's one-argument form, and
 * one sets it. Parsing is the same for both, with a new Gson mapping the body onto OrderDomain.
 */
package com.zalrera.android.callback;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalrera.android.base.NetworkCallback;
import com.zalrera.android.domain.OrderDomain;

/**
 * Parses the reply into OrderDomain and hands it to onSuccess.
 */
public abstract class OrderParser extends NetworkCallback<OrderDomain> {

    public OrderParser(Activity activity) {
        super(activity);
    }

    public OrderParser(Activity activity, boolean gestureVerify) {
        super(activity, gestureVerify);
    }

    @Override
    public OrderDomain parseBody(String body) {
        return new Gson().fromJson(body, OrderDomain.class);
    }
}
