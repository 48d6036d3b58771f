/*
 * Caps the recharge amount field at 10,000,000. After each edit it parses the trimmed text, and if
 * the value is larger it shows a toast and rewrites the field to that limit.
 */
package com.zalrera.android.activity.myinfo;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.zalrera.android.utils.ToastHelper;

class ReChargeAmountWatcher implements TextWatcher {
    final ReChargeActivity activity;

    ReChargeAmountWatcher(ReChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text and a lone "." are skipped before parseFloat, which would throw on either.
        if (!TextUtils.isEmpty(activity.amountInput.getText().toString().trim())
                && !activity.amountInput.getText().toString().trim().equals(".")
                && Float.parseFloat(activity.amountInput.getText().toString().trim()) > 1.0E7F) {
            ToastHelper.showToast(activity, "充值金额超过最大可充值金额");
            // setText fires this watcher again, but 10000000 is not above 1.0E7, so the second
            // pass does nothing; typing 10000001 ends as 10000000.
            activity.amountInput.setText("10000000");
        }
    }
}
