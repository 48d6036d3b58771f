/*
 * Handles the reply to the feedback submission and restores the form when it fails. Success, a
 * reqstu of "1", shows a toast and closes WantTalkActivity with the button left disabled. Any
 * other status or a transport error re-enables the button; a non-success status also shows the
 * message mapped from the warn code.
 */
package com.zalrera.android.activity.more;

import android.app.Activity;

import okhttp3.Call;
import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.ToastHelper;

class WantTalkCallback extends RegisterParser{

	final WantTalkActivity activity;
	
	 /**
	  * The caller passes the same WantTalkActivity twice: parent goes to RegisterParser, and
	  * activity gives access to the button.
	  */
	 WantTalkCallback(WantTalkActivity activity,Activity parent,boolean gestureVerify)
	{
		super(parent,gestureVerify);
		
		this.activity = activity;
	}
	
	@Override
	public void onError(Call request, Exception e)
	{
		super.onError(request, e);
		
		activity.commitButton.setEnabled(true);
	}
	
    @Override
    public void onSuccess(RegisterDomain domain)
    {
    	if(domain.getReqstu().equals("1")) // 操作成功
    	{    
    		ToastHelper.showToast(activity, "吐槽成功");
    		
    		activity.finish();
    	}
    	else
    	{
    		activity.commitButton.setEnabled(true);
    		
    		ToastHelper.showToast(activity, CommonUtils.codeToMessage(domain.getWarnCode()));
    	}
    }
}
