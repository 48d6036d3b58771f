/*
 * Runs the set-gesture flow for GestureEditActivity each time a drawing finishes. A drawing
 * shorter than four characters is rejected without moving the flow forward. The first valid
 * drawing is remembered and echoed on the indicator. The next valid one either matches, which
 * saves the MD5 hex of the path in the user session and closes the screen, or mismatches, which
 * shakes the tip and asks again against the same first drawing.
 */
package com.zalrera.android.activity.gesturelock;

import android.text.Html;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zalrera.android.R;
import com.zalrera.android.zalrera.MyApplication;
import com.zalrera.android.utils.Md5Hash;
import com.zalrera.android.utils.ToastHelper;
import com.zalrera.android.view.gesturelock.widget.GestureDrawline;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置手势密码监听
 */
class GestureEditListener implements GestureDrawline.GestureCallback {

	final GestureEditActivity editActivity;

	GestureEditListener(GestureEditActivity editActivity)
	{
		this.editActivity = editActivity;
	}

	@Override
	public void onGestureInput(String result) {
		
		// Invalid input leaves isFirstInput unchanged, so a short drawing never counts as either
		// attempt.
		if (!editActivity.isValidPath(result)) {
			editActivity.tipText.setText(Html.fromHtml("<font color='#fc3f26'>最少链接4个点, 请重新输入</font>"));
			// Zero delay clears the line at once so the user can redraw straight away.
			editActivity.contentView.clearDrawlineState(0L);
		} else {
			if (editActivity.isFirstInput) { // 首次进行初始密码的设置
				editActivity.firstPath = result;
				editActivity.setIndicatorPath(result);
				editActivity.contentView.clearDrawlineState(0L);
				editActivity.tipText.setText(editActivity.getString(R.string.setup_gesture_pattern_again));
			} else {	// 再次输入密码阶段
				// firstPath is never reset on a mismatch, so every later attempt must match the
				// original first drawing.
				if (result.equals(editActivity.firstPath)) {
					
					MobclickAgent.onEvent(editActivity, "touchPassword");
					
					ToastHelper.showToast(editActivity,"设置成功");
					// 保存手势密码
					MyApplication.instance.getUserSession().setGesture(Md5Hash.md5Hex(editActivity.firstPath));

					editActivity.contentView.clearDrawlineState(0L);
					editActivity.finish();
					

				} else {
					editActivity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>与上一次绘制不一致，请重新绘制</font>"));
					// 左右移动动画
					Animation shakeAnimation = AnimationUtils.loadAnimation(editActivity, R.anim.shake);
					editActivity.tipText.startAnimation(shakeAnimation);
					// 保持绘制的线，1.3秒后清除
					editActivity.contentView.clearDrawlineState(1300L);
				}
			}

			// Runs after both valid branches. After a mismatch, the next drawing is therefore
			// still treated as a confirmation attempt rather than a new first drawing.
			editActivity.isFirstInput = false;
		}
	}

	/**
	 * Left empty because this flow only uses onGestureInput.
	 */
	@Override
	public void onVerifyFailure() {
	}

	@Override
	public void onVerifySuccess() {
	}

}
