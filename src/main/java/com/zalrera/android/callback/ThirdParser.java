/*
 * Accepts all three NetworkCallback settings (the activity, gestureVerify and finishOnError) and
 * passes them on unchanged. The reply body is mapped onto ThirdDomain using Gson's default
 * field-name matching.
 */
package com.zalrera.android.callback;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalrera.android.base.NetworkCallback;
import com.zalrera.android.domain.ThirdDomain;

/**
 * Parses the reply into ThirdDomain and hands it to onSuccess.
 */
public abstract class ThirdParser extends NetworkCallback<ThirdDomain> {

    public ThirdParser(Activity activity, boolean gestureVerify, boolean finishOnError) {
        super(activity, gestureVerify, finishOnError);
    }

    @Override
    public ThirdDomain parseBody(String body) {
        return new Gson().fromJson(body, ThirdDomain.class);
    }
}
