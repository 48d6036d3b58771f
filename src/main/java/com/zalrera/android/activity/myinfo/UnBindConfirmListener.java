package com.zalrera.android.activity.myinfo;

import android.app.AlertDialog;
import android.view.View;

import com.e.a.a.b_2;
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
		// This sends the unbind request with the current token. The dialog stays open; only a
		// successful reply closes it.
		b_2.g().a("http://appserver.example/hs/l/myacc/unbindAdvisor")
		.a("token", AppConfig.getToken()).a()
		.b(new UnBindAdvisorCallback(this, activity, false));		
	}

	
	
}
