/*
 * Builds and shows the payback-plan popup from a payback-list reply. On status 1 it inflates the
 * popup, picks a payback mode from the selected ticket and adds one row per installment, with an
 * extra-interest column in mode 2. It then caps the scroll height for long lists, fills the
 * summary dates and totals, shows the popup at the bottom and dims the window. The popup is stored
 * on the activity as rewardPopup, where the close and dismiss listeners find it. Any other status
 * shows a toast.
 */
package com.zalrera.android.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.callback.PayBackListParser;
import com.zalrera.android.domain.PayBackListDomain;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.DisplayUtil;
import com.zalrera.android.utils.ToastHelper;

import java.util.List;

class PayBackListCallback extends PayBackListParser {

    final OrderActivity activity;

    PayBackListCallback(OrderActivity activity, Activity context, boolean gestureVerify) {
        super(context, gestureVerify);
        this.activity = activity;
    }

    @Override
    public void onSuccess(PayBackListDomain paybackdomain) {
        if (paybackdomain != null) {
            if (paybackdomain.getReqstu() == 1) {
                View popupView = activity.getLayoutInflater().inflate(R.layout.paybacklist_pop, null);
                popupView.findViewById(R.id.tv_paybacklist_close).setOnClickListener(new PayBackCloseListener(this));
                LinearLayout paybacklistView = (LinearLayout) popupView.findViewById(R.id.ll_paybacklist);
                List<PayBackListDomain.DetailEntity> list = paybackdomain.getDetail();
                // Mode 2 applies only when a ticket is selected and its type is 2; no ticket, or
                // any other type, gives mode 1. The mode is written to the activity, so it remains
                // set after the popup closes.
                if (activity.selectedTicket == null
                        || activity.selectedTicket.getTicketType() != 2) {
                    activity.payBackMode = 1;
                } else {
                    activity.payBackMode = 2;
                }
                if (list != null) {
                    if (activity.payBackMode == 2) {
                        for (int i = 0; i < list.size(); i++) {
                                View paybackitem = activity.getLayoutInflater().inflate(R.layout.paybacklist_item, null);
                                ((TextView) paybackitem.findViewById(R.id.tv_paybacklist_item_time)).setText(list.get(i).getRefundDateStr());
                                ((TextView) paybackitem.findViewById(R.id.tv_paybacklist_item_money)).setText(list.get(i).getRateAmountStr());
                                // Mode 2 rows make the extra-interest column visible and fill it
                                // with that installment's extra-interest amount.
                                TextView jiaxiView = (TextView) paybackitem.findViewById(R.id.tv_paybacklist_item_jiaxi);
                                jiaxiView.setVisibility(View.VISIBLE);
                                jiaxiView.setText("" + list.get(i).getRateJxqAmountStr());
                                paybacklistView.addView(paybackitem);
                        }
                    } else {
                        for (int i = 0; i < list.size(); i++) {
                                View paybackitem = activity.getLayoutInflater().inflate(R.layout.paybacklist_item, null);
                                ((TextView) paybackitem.findViewById(R.id.tv_paybacklist_item_time)).setText(list.get(i).getRefundDateStr());
                                ((TextView) paybackitem.findViewById(R.id.tv_paybacklist_item_money)).setText(list.get(i).getRateAmountStr());
                                paybacklistView.addView(paybackitem);
                        }
                    }
                    // With more than five rows, the scroll view is fixed at 200dp so the popup
                    // stops growing with the list; five rows or fewer keep the layout's own
                    // height.
                    if (list.size() > 5) {
                        popupView.findViewById(R.id.sv_paybacklist)
                                .setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        DisplayUtil.dpToPx(activity, 200.0F)));
                    }
                }
                // Mode 2 also shows the extra-interest total row, its divider and label, filled
                // from the extend section's sum.
                if (activity.payBackMode == 2) {
                    popupView.findViewById(R.id.vi_payback_add).setVisibility(View.VISIBLE);
                    popupView.findViewById(R.id.rl_payback_add).setVisibility(View.VISIBLE);
                    ((TextView) popupView.findViewById(R.id.tv_paybacklist_add)).setText(paybackdomain.getExtend().getJxqSum() + "元");
                    popupView.findViewById(R.id.tv_paybacklist_jx).setVisibility(View.VISIBLE);
                }
                ((TextView) popupView.findViewById(R.id.tv_paybacklist_starttime)).setText(paybackdomain.getExtend().getInterestDate());
                ((TextView) popupView.findViewById(R.id.tv_paybacklist_endtime)).setText(paybackdomain.getExtend().getPayBackDate());
                ((TextView) popupView.findViewById(R.id.tv_paybacklist_allmoney)).setText(paybackdomain.getExtend().getSum() + "元");
                // Each successful reply builds a new popup. Passing true makes it focusable, so it
                // takes touch and key input while it is shown.
                activity.rewardPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                activity.rewardPopup.setAnimationStyle(R.style.AnimationBottomFade);
                activity.rewardPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                View rootView = activity.getWindow().getDecorView();
                activity.rewardPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // The window is dimmed to half opacity while the popup shows.
                activity.setWindowAlpha(0.5f);
                // PopupDismissListener is an inner class of the activity, so it is created through
                // the activity instance with activity.new.
                activity.rewardPopup.setOnDismissListener(activity.new PopupDismissListener());
                // The touch listener returns false, so touches on the popup go on to the normal
                // handling.
                popupView.setOnTouchListener(new PayBackTouchListener(this));
            } else {
                ToastHelper.showToast(activity, CommonUtils.codeToMessage(paybackdomain.getWarnCode()));
            }
        }
    }
}
