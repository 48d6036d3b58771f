/*
 * Caps the typed investment amount on the order screen. When the input field's trimmed text parses
 * above the activity's maxAmount, it rewrites the field to that maximum, shows a warning toast,
 * stores the maximum as the amount, fetches a new payback sum when needed and refreshes the
 * payment info. Empty input, and input within the limit, is left as it is.
 */
package com.zalrera.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.zalrera.android.R;
import com.zalrera.android.utils.ToastHelper;

class AmountTextWatcher implements TextWatcher {

    final OrderActivity activity;

    AmountTextWatcher(OrderActivity activity) {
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
        if (!TextUtils.isEmpty(activity.amountInput.getText().toString().trim())) {
            if (Long.parseLong(activity.amountInput.getText().toString().trim()) > activity.maxAmount) {
                activity.starAmountView.setTextColor(activity.getResources().getColor(R.color.gray9));
                // setText fires this watcher again, but the rewritten text equals maxAmount, so
                // the second pass fails the greater-than check and stops.
                activity.amountInput.setText("" + activity.maxAmount);
                ToastHelper.showToast(activity, "输入金额不能大于最大可投资金额");
                activity.amount = activity.maxAmount;
                // lastAmount prevents repeat requests: with max 5000 and lastAmount already 5000,
                // typing 9000 snaps the field back to 5000 and sends no new request.
                if (activity.lastAmount != activity.amount) {
                    activity.lastAmount = activity.amount;
                    activity.fetchPayBackSum();
                }
                activity.refreshPaymentInfo();
            }
        }
    }
}
