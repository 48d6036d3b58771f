/*
 * Fills the order screen from an order-info reply. On status 1 it stores the detail and sets the
 * start, step, maximum and current amounts from it. It disables the confirm button when nothing
 * remains to invest, requests the payback sum, counts the affordable tickets and fills the amount
 * field and balance texts. AmountTextWatcher and refreshPaymentInfo later read the amount fields
 * set here. Any other status shows a toast.
 */
package com.zalrera.android.activity;

import android.app.Activity;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.callback.OrderParser;
import com.zalrera.android.domain.OrderDomain;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.ToastHelper;

import java.util.List;

class OrderInfoCallback extends OrderParser {

    final OrderActivity activity;

    OrderInfoCallback(OrderActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(OrderDomain orderDomain) {
        if (orderDomain != null) {
            if (orderDomain.getReqstu() == 1) {
                activity.detail = orderDomain.getDetail();
                activity.loadDataIfNeeded();
                ((TextView) activity.findViewById(R.id.tv_order_residueamount)).setText(activity.detail.getResidueAmount());
                activity.starAmountView.setText(activity.detail.getStarAmount() + "元起投," + activity.detail.getAddAmount() + "的倍数递增");
                // The start and step amounts must be whole-number strings, or parseLong throws. The
                // remaining amount may carry decimals, such as "5001000.00", and is truncated.
                activity.minAmount = Long.parseLong(activity.detail.getStarAmount());
                activity.step = Long.parseLong(activity.detail.getAddAmount());
                // As in the deposit reply, the int cast drops decimals from the deposit balance.
                activity.baseDeduction = (int) Float.parseFloat(activity.detail.getDepositBal());
                activity.maxAmount = (long) Double.parseDouble(activity.detail.getResidueAmount());
                // The amount and lastAmount both start at the start amount, so later checks
                // compare against the amount the first payback sum was fetched for.
                activity.amount = activity.minAmount;
                activity.lastAmount = activity.amount;
                // A remaining amount of zero or less leaves nothing to invest, so the confirm
                // button is disabled and greyed.
                if (activity.maxAmount <= 0) {
                    activity.okButton.setEnabled(false);
                    activity.okButton.setTextColor(activity.getResources().getColor(R.color.gray9));
                }
                activity.fetchPayBackSum();
                List<?> list = activity.getAffordableTickets();
                // A null ticket list is shown as zero tickets available.
                if (list == null) {
                    activity.rewardNumView.setText("0张可用");
                } else {
                    activity.rewardNumView.setText(list.size() + "张可用");
                }
                // Setting this text runs AmountTextWatcher, which changes the value only when the
                // start amount exceeds maxAmount.
                activity.amountInput.setText(activity.detail.getStarAmount());
                activity.refreshPaymentInfo();
                ((TextView) activity.findViewById(R.id.tv_order_depositbal)).setText("存钱罐余额" + activity.detail.getDepositBal() + "元");
            } else {
                ToastHelper.showToast(activity, CommonUtils.codeToMessage(orderDomain.getWarnCode()));
            }
        }
    }
}
