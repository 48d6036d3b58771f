/*
 * Builds the repayment schedule panel for a tender record. On status 1 it inflates the panel, adds
 * one row per repayment entry, fills the start time and total amount from activity.tenderRecord,
 * and appends the panel to activity.detailLayout. Rows and the total line depend on
 * activity.rateMode. Mode 2 shows raw times, colors any rate-increase part of the interest and
 * shows the total row. Every other mode shows shortened times and hides that row.
 */
package com.zalrera.android.activity.myinfo;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.callback.DetailPayBackParser;
import com.zalrera.android.domain.DetailPayBackDomain;
import com.zalrera.android.utils.NumberFormatter;
import com.zalrera.android.utils.TextFormatter;

import java.util.List;

class TenderRecordDetailCallback extends DetailPayBackParser {
    final MyTenderRecordDetailActivity activity;

    TenderRecordDetailCallback(MyTenderRecordDetailActivity activity, Activity context, boolean gestureVerify) {
        super(context, gestureVerify);
        this.activity = activity;
    }

    @Override
    public void onSuccess(DetailPayBackDomain result) {
        if (result != null) {
            if (result.getReqstu() == 1) {
                View detailView = activity.getLayoutInflater().inflate(R.layout.my_paybacklist_pop, null);
                LinearLayout detailLayout = (LinearLayout) detailView.findViewById(R.id.ll_paybacklist);
                // An empty list still produces a panel, just with no rows.
                List<DetailPayBackDomain.DetailEntity> details = result.getDetail();

                if (activity.rateMode == 2) {

                    for (int i = 0; i < details.size(); i++) {
                        View detail = activity.getLayoutInflater().inflate(R.layout.paybacklist_item, null);
                        ((TextView) detail.findViewById(R.id.tv_paybacklist_item_time)).setText(details.get(i).getFxsj());

                        TextView moneyTextView = (TextView) detail.findViewById(R.id.tv_paybacklist_item_money);
                        // Entries without a jx value show the interest text alone.
                        if (details.get(i).getJx() != null) {
                            // Example: an interest text of "12.34" with an increase gives "12.34
                            // (含加息<amount>元)". The red span starts at index 5, the length of
                            // "12.34", so only the spaces and the bracketed increase part are
                            // colored.
                            String string = details.get(i).getLx() + "  (含加息" + NumberFormatter.toScaledBigDecimal(details.get(i).getJx()) + "元)";
                            SpannableString spannableString = new SpannableString(string);
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(activity.context.getResources().getColor(R.color.red_f96652));
                            spannableString.setSpan(colorSpan, details.get(i).getLx().length(), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            moneyTextView.setText(spannableString);
                        } else {
                            moneyTextView.setText(details.get(i).getLx());
                        }


                        detailLayout.addView(detail);
                    }

                    // The divider and total row are shown only in this mode; the total comes from
                    // activity.tenderRecord.getJxqTotal().
                    detailView.findViewById(R.id.vi_myback1).setVisibility(View.VISIBLE); //统计行上面的分割线
                    detailView.findViewById(R.id.rl_payback_addall).setVisibility(View.VISIBLE);
                    ((TextView) detailView.findViewById(R.id.tv_paybacklist_addall)).setText(NumberFormatter.formatTwoDecimals(activity.tenderRecord.getJxqTotal()) + "元");

                } else {
                    // Outside mode 2 the time goes through TextFormatter.truncate, and the money
                    // text is shown plainly with no increase note.
                    for (int i = 0; i < details.size(); i++) {
                        View detail = activity.getLayoutInflater().inflate(R.layout.paybacklist_item, null);
                        ((TextView) detail.findViewById(R.id.tv_paybacklist_item_time)).setText(TextFormatter.truncate(details.get(i).getFxsj()));
                        ((TextView) detail.findViewById(R.id.tv_paybacklist_item_money)).setText(details.get(i).getLx());
                        detailLayout.addView(detail);
                    }
                    // Hiding both the divider and the total row keeps the total, which is filled
                    // only in mode 2, out of the other modes.
                    detailView.findViewById(R.id.vi_myback1).setVisibility(View.GONE); //统计行上面的分割线
                    detailView.findViewById(R.id.rl_payback_addall).setVisibility(View.GONE); //统计行
                }

                ((TextView) detailView.findViewById(R.id.tv_paybacklist_starttime)).setText(TextFormatter.truncate(activity.tenderRecord.getQixiTime()));

                ((TextView) detailView.findViewById(R.id.tv_paybacklist_allmoney)).setText(NumberFormatter.formatTwoDecimals(activity.tenderRecord.getTradeAmount()
                        + activity.tenderRecord.getWhlx()
                        + activity.tenderRecord.getYhlx()) + "元");


                // The total shown above adds the trade amount and both interest fields, so 1000
                // with 5 and 10 gives 1015 before two-decimal formatting. Each successful reply
                // appends one more panel, and nothing here removes an earlier one.
                activity.detailLayout.addView(detailView);
            }
        }
    }
}
