/*
 * Handles the first product-detail reply. On string status "1" it stores the domain on the
 * activity, runs loadDataIfNeeded, checks the detail tab button and refreshes the detail view.
 * Other statuses and null replies are ignored without any message.
 */
package com.zalrera.android.activity;

import android.app.Activity;

import com.zalrera.android.callback.ProductDetailParser;
import com.zalrera.android.domain.ProductDetailDomain;

class ProductDetailCallback extends ProductDetailParser {

    final ProductDetailActivity activity;

    ProductDetailCallback(ProductDetailActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ProductDetailDomain detailDomain) {
        if (detailDomain != null) {
            if (detailDomain.getReqstu().equals("1")) {
                activity.detailDomain = detailDomain;
                activity.loadDataIfNeeded();
                activity.detailFragmentButton.setChecked(true);
                activity.refreshDetail();
            }
        }
    }
}
