/*
 * Thread whose only work is to post message 0 to the activity's handler, delayed 100 ms.
 */
package com.zalrera.android.activity.riskassessment;

class RiskDelayThread extends Thread {
	final RiskOptionCheckListener listener;

	RiskDelayThread(RiskOptionCheckListener listener) {
		super();
		this.listener=listener;
	}

	@Override
	public void run() {
		listener.activity.handler.sendEmptyMessageDelayed(0, 100);
	}

}
