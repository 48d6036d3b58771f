/*
 * Handles the reply to a request sent from TraderecordDetailActivity, re-enabling its cancel
 * button on error and on reply so it can be tapped again. A reqstu of "1" closes the activity with
 * result code 1; any other value keeps it open and shows a toast with the message mapped from the
 * warn code.
 */
package com.zalrera.android.activity.myinfo;

import android.app.Activity;

import okhttp3.Call;
import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.ToastHelper;

class TraderecordDetailFinishCallback extends RegisterParser {
	final TraderecordDetailActivity activity;
	TraderecordDetailFinishCallback(TraderecordDetailActivity activity, Activity context, boolean gestureVerify) {
		super(context, gestureVerify);
		this.activity=activity;
	}
	@Override
	public void onError(Call request, Exception exception) {
		super.onError(request, exception);
		activity.cancelButton.setEnabled(true);
	}

	@Override
	public void onSuccess(RegisterDomain mDomain) {
		activity.cancelButton.setEnabled(true);
		if(mDomain.getReqstu().equals("1")){
			activity.setResult(1);
			activity.finish();
		}else{
			activity.cancelButton.setEnabled(true);
			ToastHelper.showToast(activity,
					CommonUtils.codeToMessage(mDomain.getWarnCode()));
		}
	}

}
