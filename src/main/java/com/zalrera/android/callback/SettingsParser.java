/*
 * Base of AgreementDomainCallback. The activity goes to NetworkCallback's one-argument
 * constructor, and Gson maps the body onto SettingsDomain, whose getReqstu the subclass compares
 * as a number.
 */
package com.zalrera.android.callback;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalrera.android.base.NetworkCallback;
import com.zalrera.android.domain.SettingsDomain;

/**
 * Parses the reply into SettingsDomain and hands it to onSuccess.
 */
public abstract class SettingsParser extends NetworkCallback<SettingsDomain> {

    public SettingsParser(Activity activity) {
        super(activity);
    }

    @Override
    public SettingsDomain parseBody(String body) {
        return new Gson().fromJson(body, SettingsDomain.class);
    }
}
