package com.zalrera.android.activity.more;

import com.bumptech.glide.m;

class ClearGlideCacheTask implements Runnable {

	final ClearCacheConfirmListener listener;
	
	ClearGlideCacheTask(ClearCacheConfirmListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		m.b(listener.activity).l();
	}
}
