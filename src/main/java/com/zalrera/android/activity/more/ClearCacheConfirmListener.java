/*
 * Confirm button of the clear-cache dialog. It empties Glide's memory cache on the calling thread
 * and starts ClearGlideCacheTask on a new thread for Glide's disk cache. It then clears the app
 * cache and shows zero as the new size.
 */
package com.zalrera.android.activity.more;

import android.app.AlertDialog;
import android.view.View;

import com.bumptech.glide.Glide;
import com.zalrera.android.utils.CacheCleaner;
import com.zalrera.android.utils.ToastHelper;

class ClearCacheConfirmListener implements View.OnClickListener {

	final SystemSettingsActivity activity;
	
	final AlertDialog dialog;
	
	ClearCacheConfirmListener(SystemSettingsActivity activity,AlertDialog alertDialog)
	{
		this.activity = activity;
		this.dialog = alertDialog;
	}

	@Override
	public void onClick(View v)
	{
		// Glide's disk cache must be cleared off the main thread while clearMemory must run on it,
		// hence the split.
		Thread clearTask = new Thread(new ClearGlideCacheTask(this));
		
		Glide.get(activity).clearMemory();
		
		clearTask.start();
		
		dialog.dismiss();

		CacheCleaner.clearAppCache(activity.context);
		
		ToastHelper.showToast(activity.context, "清除缓存成功");

		// Set directly rather than measured again, so it can read 0.0B while the disk task is
		// still running.
		activity.cacheSizeView.setText("0.0B");
	}
}
