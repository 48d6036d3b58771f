/*
 * Touch listener for TraderecordActivity that returns false for every event, so it never consumes
 * a touch and the view handles it as usual.
 */
package com.zalrera.android.activity.myinfo;

import android.view.MotionEvent;
import android.view.View;

class TraderecordTouchListener implements View.OnTouchListener {
 final TraderecordActivity activity;
	TraderecordTouchListener(TraderecordActivity activity) {
		super();
		this.activity=activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
