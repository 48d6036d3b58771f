/*
 * Mapping onto ProductDetailDomain uses Gson's defaults with no custom adapters, so JSON keys must
 * match the field names. Only the activity goes to NetworkCallback.
 */
package com.zalrera.android.callback;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalrera.android.base.NetworkCallback;
import com.zalrera.android.domain.ProductDetailDomain;

/**
 * Parses the reply into ProductDetailDomain and hands it to onSuccess.
 */
public abstract class ProductDetailParser extends NetworkCallback<ProductDetailDomain> {

    public ProductDetailParser(Activity activity) {
        super(activity);
    }

    @Override
    public ProductDetailDomain parseBody(String body) {
        return new Gson().fromJson(body, ProductDetailDomain.class);
    }
}
