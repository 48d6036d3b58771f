/*
 * Cancel button of the clear-cache dialog. It only dismisses the dialog, leaving every cache and
 * the size label as they were.
 */
package com.zalrera.android.activity.more;

import android.app.AlertDialog;
import android.view.View;

class DeleteCacheCancelListener implements View.OnClickListener {

	final SystemSettingsActivity activity;
	
	final AlertDialog dialog;
	
	 DeleteCacheCancelListener(SystemSettingsActivity activity,AlertDialog alertDialog)
	{
		this.activity = activity;
		this.dialog = alertDialog;
	}
	
	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
