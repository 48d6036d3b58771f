/*
 * Uses the one-argument NetworkCallback constructor, so that class's defaults for the flags apply
 * here. parseBody maps the body onto MessageDomain with Gson.
 */
package com.zalrera.android.callback;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalrera.android.base.NetworkCallback;
import com.zalrera.android.domain.MessageDomain;

/**
 * Parses the reply into MessageDomain and hands it to onSuccess.
 */
public abstract class MessageParser extends NetworkCallback<MessageDomain> {

    public MessageParser(Activity activity) {
        super(activity);
    }

    @Override
    public MessageDomain parseBody(String body) {
        return new Gson().fromJson(body, MessageDomain.class);
    }
}
