/*
 * Fills the bank card list from a server reply. Only a non-null result with status 1 and at least
 * one card changes the screen, and the list object received first stays shared by the activity and
 * its adapter.
 */
package com.zalrera.android.activity.myinfo;

import android.app.Activity;

import com.zalrera.android.adapter.BankCardAdapter;
import com.zalrera.android.callback.MyBankCardParser;
import com.zalrera.android.domain.MyBankCardDemoin;

class MyBankCardCallback extends MyBankCardParser {
    final MyBankCardActivity activity;

    MyBankCardCallback(MyBankCardActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(MyBankCardDemoin result) {
        if (result != null) {
            if (result.getReqstu() == 1) {
                // A null or empty card list leaves whatever is already shown unchanged, because
                // nothing is cleared on that path.
                if (result.getDetail() != null && result.getDetail().size() > 0) {
                    // The first non-empty result creates and attaches the adapter; later results
                    // refill the list it holds and notify it.
                    if (activity.adapter == null) {
                        // The activity keeps the result's own list. The later clear and addAll
                        // therefore edit the very list the adapter was built on, which is why
                        // notifyDataSetChanged is enough to redraw.
                        activity.details = result.getDetail();
                        activity.adapter = new BankCardAdapter(activity, activity.details);
                        activity.bankCardList.setAdapter(activity.adapter);
                    } else {
                        activity.details.clear();
                        activity.details.addAll(result.getDetail());
                        activity.adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
