/*
 * Runs the delayed auto-advance on the handler's looper after an option is picked, unless
 * currentPage is already the last page.
 */
package com.zalrera.android.activity.riskassessment;

import android.os.Handler;
import android.os.Message;

class RiskNextHandler extends Handler {
	final RiskAssessmentNextActivity activity;

	RiskNextHandler(RiskAssessmentNextActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (activity.currentPage< activity.valueArrays.length) {
			activity.advanceToPage();
		}
	}
}
