/*
 * Caps the withdrawal amount as it is typed: any non-empty entry greater than 50000 triggers a
 * toast and is replaced with 50000.
 */
package com.zalrera.android.activity.myinfo;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.zalrera.android.utils.NumberFormatter;
import com.zalrera.android.utils.ToastHelper;

class WithDrawAmountWatcher implements TextWatcher {
    final WithDrawActivity activity;

    WithDrawAmountWatcher(WithDrawActivity activity) {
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
        if (!TextUtils.isEmpty(activity.amountEdit.getText().toString().trim())) {
            // Typing 60000 becomes 50000. The rewrite fires this watcher again, but 50000 is not
            // greater than itself, so it stops; the per-account limit is checked separately on
            // submit.
            if (NumberFormatter.toScaledBigDecimal(activity.amountEdit.getText().toString().trim()).compareTo(NumberFormatter.toScaledBigDecimal("50000")) == 1) {
                ToastHelper.showToast(activity, "超过最大投资金额50000");
                activity.amountEdit.setText("50000");
            }
        }
    }
}
