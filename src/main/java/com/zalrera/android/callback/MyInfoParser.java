/*
 * Passes gestureVerify and finishOnError through to NetworkCallback and turns the body into
 * MyInfoDomain with Gson. Fields that no JSON key matches keep their defaults.
 */
package com.zalrera.android.callback;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalrera.android.base.NetworkCallback;
import com.zalrera.android.domain.MyInfoDomain;

/**
 * Parses the reply into MyInfoDomain and hands it to onSuccess.
 */
public abstract class MyInfoParser extends NetworkCallback<MyInfoDomain> {

    public MyInfoParser(Activity activity, boolean gestureVerify, boolean finishOnError) {
        super(activity, gestureVerify, finishOnError);
    }

    @Override
    public MyInfoDomain parseBody(String body) {
        return new Gson().fromJson(body, MyInfoDomain.class);
    }
}
