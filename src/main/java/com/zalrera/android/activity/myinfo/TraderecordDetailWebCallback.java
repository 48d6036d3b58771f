/*
 * Handles the reply to a request sent from TraderecordDetailActivity's order button, re-enabling
 * that button on error and on reply. On reqstu "1" it opens WebViewActivity for a result with
 * request code 200, the code the activity's result handling will receive; other values show a
 * toast built from the warn code.
 */
package com.zalrera.android.activity.myinfo;

import android.app.Activity;
import android.os.Bundle;

import okhttp3.Call;
import com.zalrera.android.activity.WebViewActivity;
import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.IntentUtils;
import com.zalrera.android.utils.ToastHelper;

class TraderecordDetailWebCallback extends RegisterParser {
    final TraderecordDetailActivity activity;
	TraderecordDetailWebCallback(TraderecordDetailActivity activity, Activity context, boolean gestureVerify) {
		super(context, gestureVerify);
		this.activity=activity;
	}
	@Override
	public void onError(Call request, Exception exception) {
		super.onError(request, exception);
		activity.toOrderButton.setEnabled(true);
	}

	@Override
	public void onSuccess(RegisterDomain mDomain) {
		activity.toOrderButton.setEnabled(true);
		if(mDomain.getReqstu().equals("1")){
			Bundle bundle = new Bundle();
			// The reply's detail string goes into the bundle under both the "data" and "ID" keys.
			bundle.putString("data", mDomain.getDetail());
			bundle.putString("ID", mDomain.getDetail());
			IntentUtils.startActivityForResultWithBundle(activity, WebViewActivity.class,
					bundle,
					200);
		}else{
			activity.toOrderButton.setEnabled(true);
			ToastHelper.showToast(activity,
					CommonUtils.codeToMessage(mDomain.getWarnCode()));
		}
	}

}
