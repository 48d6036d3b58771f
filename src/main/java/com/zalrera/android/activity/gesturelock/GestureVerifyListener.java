/*
 * Reacts to the outcome of an unlock attempt on GestureVerifyActivity. A match clears the drawing
 * and sends a login request built from the saved phone and password, and LoginCallback handles the
 * reply. A mismatch keeps the drawing visible briefly and shakes an error message in the header.
 */
package com.zalrera.android.activity.gesturelock;

import android.text.Html;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.net.http.client.HttpBuilderClient;
import com.zalrera.android.R;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.ToastHelper;
import com.zalrera.android.view.gesturelock.widget.GestureDrawline;

/**
 * 解锁检测监听
 */
class GestureVerifyListener implements GestureDrawline.GestureCallback {

	final GestureVerifyActivity verifyActivity;

	GestureVerifyListener(GestureVerifyActivity verifyActivity)
	{
		this.verifyActivity = verifyActivity;
	}

	/**
	 * Empty because the verify flow reports only success or failure.
	 */
	@Override
	public void onGestureInput(String result) {}

	// 密码正确
	@Override
	public void onVerifySuccess() {
		verifyActivity.contentView.clearDrawlineState(0L);

		ToastHelper.showToast(verifyActivity, "密码正确");

		// LoginCallback holds this listener so it can reach the activity's session store and close
		// the activity.
		HttpBuilderClient.get()
			.url(ApiConstants.LOG_URL + "login")
			.addParams("phone", verifyActivity.preferenceStore.getPhone())
			.addParams("password", verifyActivity.preferenceStore.getPassword())
			.addParams("oprDevice", "4")
			.build()
			.execute(new LoginCallback(this, verifyActivity, false));
	}

	@Override
	public void onVerifyFailure() {

		// 保持绘制线,1.3秒后消除
		verifyActivity.contentView.clearDrawlineState(1300L);

		// 左右移动动画
		verifyActivity.headView.setText(Html.fromHtml("<font color='#c70c1e'>密码错误</font>"));
		Animation shakeAnimation = AnimationUtils.loadAnimation(verifyActivity, R.anim.shake);
		// Nothing here restores the header text, so the error message stays after the drawing
		// clears.
		verifyActivity.headView.startAnimation(shakeAnimation);
	}

}
