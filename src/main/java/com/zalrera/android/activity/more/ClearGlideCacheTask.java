/*
 * Clears Glide's disk cache on a background thread, taking its context from the listener's
 * activity.
 */
package com.zalrera.android.activity.more;

import com.bumptech.glide.Glide;

class ClearGlideCacheTask implements Runnable {

	final ClearCacheConfirmListener listener;
	
	ClearGlideCacheTask(ClearCacheConfirmListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		Glide.get(listener.activity).clearDiskCache();
	}
}
