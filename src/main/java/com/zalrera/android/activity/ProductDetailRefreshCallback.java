/*
 * Refresh version of ProductDetailCallback: on status "1" it replaces the activity's stored detail
 * and redraws it, without calling loadDataIfNeeded or changing the checked tab. Failures produce
 * no message.
 */
package com.zalrera.android.activity;

import android.app.Activity;

import com.zalrera.android.callback.ProductDetailParser;
import com.zalrera.android.domain.ProductDetailDomain;

class ProductDetailRefreshCallback extends ProductDetailParser {

    final ProductDetailActivity activity;

    ProductDetailRefreshCallback(ProductDetailActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ProductDetailDomain detailDomain) {
        if (detailDomain != null) {
            if (detailDomain.getReqstu().equals("1")) {
                activity.detailDomain = detailDomain;
                activity.refreshDetail();
            }
        }
    }
}
