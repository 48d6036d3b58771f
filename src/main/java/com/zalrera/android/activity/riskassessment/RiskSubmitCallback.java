/*
 * Handles the reply to the score submission.
 */
package com.zalrera.android.activity.riskassessment;

import android.app.Activity;
import android.os.Bundle;

import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.IntentUtils;

class RiskSubmitCallback extends RegisterParser {
    final RiskAssessmentNextActivity activity;
	RiskSubmitCallback(RiskAssessmentNextActivity activity, Activity context) {
		super(context);
		this.activity=activity;
	}

	
	@Override
	public void onSuccess(RegisterDomain mDomain) {
		// On reqstu "1" the result screen opens with the total score; when fromDetailExtra is
		// present, all current extras are passed with the score under "data", the key
		// RiskAssessmentFinalActivity reads. Other values do nothing here.
		if(mDomain.getReqstu().equals("1")){
			// 是否从产品详情跳转过来（风险评测后按钮不相同）
			if (activity.getIntent().hasExtra(AppConfig.fromDetailExtra)) {
				Bundle extras=activity.getIntent().getExtras();
				extras.putString("data", activity.totalScore+"");
				IntentUtils.startActivityWithBundle(activity, RiskAssessmentFinalActivity.class, extras);
			} else {
				IntentUtils.startActivityWithString(activity, RiskAssessmentFinalActivity.class, activity.totalScore+"");
			}

		}	
	}

}
