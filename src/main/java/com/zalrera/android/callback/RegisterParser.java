/*
 * Works with or without gestureVerify. The one-argument constructor leaves that flag to
 * NetworkCallback, and the two-argument one sets it, as SettingsUserLevelCallback does. In both
 * cases Gson maps the body onto RegisterDomain.
 */
package com.zalrera.android.callback;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalrera.android.base.NetworkCallback;
import com.zalrera.android.domain.RegisterDomain;

/**
 * Parses the reply into RegisterDomain and hands it to onSuccess.
 */
public abstract class RegisterParser extends NetworkCallback<RegisterDomain> {

    public RegisterParser(Activity activity) {
        super(activity);
    }

    public RegisterParser(Activity activity, boolean gestureVerify) {
        super(activity, gestureVerify);
    }

    @Override
    public RegisterDomain parseBody(String body) {
        return new Gson().fromJson(body, RegisterDomain.class);
    }
}
