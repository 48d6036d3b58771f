/*
 * Click handler for the unbind dialog's cancel choice: it only dismisses the dialog, sending no
 * request and leaving the activity open.
 */
package com.zalrera.android.activity.myinfo;

import android.app.AlertDialog;
import android.view.View;

class UnBindCancelListener implements View.OnClickListener {
    final UnBindAdvisorActivity activity;
	final AlertDialog dialog;
	UnBindCancelListener(UnBindAdvisorActivity activity,AlertDialog dialog) {
		super();
		this.activity=activity;
		this.dialog=dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

	
	
}
