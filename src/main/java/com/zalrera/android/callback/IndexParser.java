package com.zalrera.android.callback;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalrera.android.base.NetworkCallback;
import com.zalrera.android.domain.IndexDomain;

/**
 * Parses the reply into IndexDomain and hands it to onSuccess.
 */
public abstract class IndexParser extends NetworkCallback<IndexDomain> {

    /**
     * True when the request loads the next page (type 1); 0 is the first load and 2 a refresh.
     */
    protected boolean isLoadMore;

    public IndexParser(Activity activity, boolean gestureVerify, boolean finishOnError, int type) {
        super(activity, gestureVerify, finishOnError);
        isLoadMore = type == 1;
    }

    public IndexParser(Activity activity, boolean gestureVerify, boolean finishOnError) {
        super(activity, gestureVerify, finishOnError);
    }

    @Override
    public IndexDomain parseBody(String body) {
        return new Gson().fromJson(body, IndexDomain.class);
    }
}
