/*
 * Handles the order screen's deposit-balance reply. On request status 1 it stores the returned
 * detail on the activity, uses the deposit balance as the base deduction, refreshes the payment
 * info and shows the balance text. Any other status shows a toast built from the warning code, and
 * a null reply is ignored.
 */
package com.zalrera.android.activity;

import android.app.Activity;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.callback.OrderParser;
import com.zalrera.android.domain.OrderDomain;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.ToastHelper;

class OrderDepositCallback extends OrderParser {

    final OrderActivity activity;

    OrderDepositCallback(OrderActivity activity, Activity context, boolean gestureVerify) {
        super(context, gestureVerify);
        this.activity = activity;
    }

    @Override
    public void onSuccess(OrderDomain orderDomain) {
        if (orderDomain != null) {
            if (orderDomain.getReqstu() == 1) {
                activity.detail = orderDomain.getDetail();
                // The int cast drops the decimals, so a balance string of "12.80" gives a base
                // deduction of 12.
                activity.baseDeduction = (int) Float.parseFloat(activity.detail.getDepositBal());
                activity.refreshPaymentInfo();
                ((TextView) activity.findViewById(R.id.tv_order_depositbal)).setText("存钱罐余额" + activity.detail.getDepositBal() + "元");
            } else {
                ToastHelper.showToast(activity, CommonUtils.codeToMessage(orderDomain.getWarnCode()));
            }
        }
    }
}
