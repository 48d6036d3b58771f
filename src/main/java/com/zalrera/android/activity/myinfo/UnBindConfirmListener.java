/*
 * Click handler for the unbind dialog's confirm choice.
 */
package com.zalrera.android.activity.myinfo;

import android.app.AlertDialog;
import android.view.View;

import com.net.http.client.HttpBuilderClient;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.AppConfig;

class UnBindConfirmListener implements View.OnClickListener {
    final UnBindAdvisorActivity activity;
	final AlertDialog dialog;
	UnBindConfirmListener(UnBindAdvisorActivity activity,AlertDialog dialog) {
		super();
		this.activity=activity;
		this.dialog=dialog;
	}
	@Override
	public void onClick(View v) {
		// Sends a GET with the user's token to the account unbind endpoint; handing this listener
		// to UnBindAdvisorCallback lets the reply dismiss this same dialog.
		HttpBuilderClient.get().url(ApiConstants.MY_ACCOUNT_URL + "unbindAdvisor")
		.addParams("token", AppConfig.getToken()).build()
		.execute(new UnBindAdvisorCallback(this, activity, false));		
	}

	
	
}
