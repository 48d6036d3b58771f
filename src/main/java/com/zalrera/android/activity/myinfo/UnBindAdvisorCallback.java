/*
 * Handles the reply to the unbind request sent by UnBindConfirmListener, reaching the dialog and
 * activity through that listener. On reqstu "1" it closes the dialog and shows a success popup
 * anchored to the activity's title view; any other value shows a toast with the message mapped
 * from the warn code.
 */
package com.zalrera.android.activity.myinfo;

import android.app.Activity;

import com.zalrera.android.R;
import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.CustomPopupWindow;
import com.zalrera.android.utils.ToastHelper;

class UnBindAdvisorCallback  extends RegisterParser {
	final UnBindConfirmListener owner;

	UnBindAdvisorCallback(UnBindConfirmListener owner, Activity context, boolean gestureVerify) {
		super(context, gestureVerify);
		this.owner=owner;
	}

	@Override
	public void onSuccess(RegisterDomain mDomain) {
		if(mDomain.getReqstu().equals("1")){
			owner.dialog.dismiss();
			CustomPopupWindow popup = new CustomPopupWindow();
			popup.showSuccessPopup(owner.activity, owner.activity.findViewById(R.id.tv_noright_title), "解绑成功");
		}else{
			ToastHelper.showToast(owner.activity, CommonUtils.codeToMessage(mDomain.getWarnCode()));
		}
	}
}
