/*
 * Handles the reply to the login sent after a correct unlock gesture. A reqstu of "1" stores the
 * returned detail as the token in both the session store and AppConfig, then closes the verify
 * screen. Any other status shows the message mapped from the warn code and leaves the screen open
 * for another attempt. Transport errors are left entirely to RegisterParser.
 */
package com.zalrera.android.activity.gesturelock;

import android.app.Activity;

import okhttp3.Call;
import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.ToastHelper;

class LoginCallback extends RegisterParser {

	final GestureVerifyListener verifyListener;

	LoginCallback(GestureVerifyListener listener, Activity activity, boolean gestureVerify)
	{
		super(activity, gestureVerify);

		verifyListener = listener;
	}

	@Override
	public void onError(Call request, Exception e) {
		// Adds nothing to the parent's handling, and the verify screen stays open.
		super.onError(request, e);
	}

	@Override
	public void onSuccess(RegisterDomain domain) {

		if (domain.getReqstu().equals("1")) // 登录成功
		{
			verifyListener.verifyActivity.preferenceStore.setToken(domain.getDetail());

			AppConfig.setToken(domain.getDetail());

			verifyListener.verifyActivity.finish();
		} else {

			ToastHelper.showToast(verifyListener.verifyActivity, CommonUtils.codeToMessage(domain.getWarnCode()));
		}
	}
}
