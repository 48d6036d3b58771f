/*
 * Start screen of the risk questionnaire: it sets the title, wires the back, cancel and start
 * buttons, and its click handler routes each one to a screen.
 */
package com.zalrera.android.activity.riskassessment;

import android.view.View;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.activity.IndexActivity;
import com.zalrera.android.base.BaseFragmentActivity;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.IntentUtils;

public class RiskAssessmentActivity extends BaseFragmentActivity {

	@Override
	protected void initView() {
		setContentView(R.layout.riskassessment_activity);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initTitle() {
	}

	@Override
	protected void initFragments() {
		((TextView) findViewById(R.id.tv_noright_title)).setText("风险评测");
		loadDataIfNeeded();
	}

	@Override
	protected void loadData() {
		findViewById(R.id.iv_noright_back).setOnClickListener(this);
		// 是否从产品详情跳转过来（不能返回）
		if (getIntent().hasExtra(AppConfig.fromDetailExtra)&&getIntent().getStringExtra(AppConfig.fromDetailExtra).equals(AppConfig.fromDetailExtra)) {
			// Reached only when the fromDetailExtra extra is present with a value equal to the key
			// itself; otherwise cancel stays shown and leads to IndexActivity.
			findViewById(R.id.tv_riskstart_cancle).setVisibility(View.GONE);
		} else {
			findViewById(R.id.tv_riskstart_cancle).setOnClickListener(this);
		}
			
		findViewById(R.id.tv_riskstart_go).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_noright_back:
			this.finish();
			break;
		case R.id.tv_riskstart_go:
			// Presence alone is checked here, and all of this intent's extras are forwarded so the
			// later screens still see fromDetailExtra and choose their own routes by it.
			if (getIntent().hasExtra(AppConfig.fromDetailExtra)) {
				IntentUtils.startActivityWithBundle(this,
						RiskAssessmentNextActivity.class, getIntent()
								.getExtras());
			} else {
				IntentUtils.startActivity(this,
						RiskAssessmentNextActivity.class);
			}
			break;
		case R.id.tv_riskstart_cancle:
			IntentUtils.startActivity(this, IndexActivity.class);
			break;
		default:
			break;
		}
	}
}
