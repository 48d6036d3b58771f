/*
 * Result screen of the risk questionnaire: it turns the submitted score into a level, shows that
 * level's layout, and routes its buttons by level and by whether the intent carries
 * fromDetailExtra.
 */
package com.zalrera.android.activity.riskassessment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.activity.IndexActivity;
import com.zalrera.android.activity.OrderActivity;
import com.zalrera.android.base.BaseFragmentActivity;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.IntentUtils;

public class RiskAssessmentFinalActivity extends BaseFragmentActivity {
	private RelativeLayout container;
	private TextView okButton;
	private TextView goButton;
	/** 由分数得出的等级（1~4） */
	private int level;

	@Override
	protected void initView() {
		setContentView(R.layout.riskassessment_final_activity);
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
		String score = getIntent().getStringExtra("data");
		// Above 85 gives level 4, above 75 level 3, above 60 level 2, else 1: 86 is 4, 85 is 3, 61
		// is 2, 60 is 1. A missing or non-numeric "data" extra makes parseInt throw.
		if (Integer.parseInt(score) > 85) {
			level = 4;
		} else if (Integer.parseInt(score) > 75) {
			level = 3;
		} else if (Integer.parseInt(score) > 60) {
			level = 2;
		} else {
			level = 1;
		}

		((TextView) findViewById(R.id.tv_noright_title)).setText("风险评测");
		okButton = (TextView) findViewById(R.id.tv_riskfinial_ok);
		goButton = (TextView) findViewById(R.id.tv_riskfinial_go);
		container = (RelativeLayout) findViewById(R.id.rl_riskfinial);
		View view;
		switch (level) {
		case 1:
			view = getLayoutInflater().inflate(R.layout.riskassessment_final_sad, null);
			break;
		case 2:
			view = getLayoutInflater().inflate(R.layout.riskassessment_final_good, null);
			break;
		case 3:
			view = getLayoutInflater().inflate(R.layout.riskassessment_final_great, null);
			break;
		case 4:
			view = getLayoutInflater().inflate(R.layout.riskassessment_final_perfect, null);
			break;
		default:
			view = getLayoutInflater().inflate(R.layout.riskassessment_final_sad, null);
			break;
		}
		container.addView(view);
		// Only level 1 relabels OK as a retry and makes the go button visible.
		if (level == 1) {
			okButton.setText("表示不服，再来一次");
			goButton.setVisibility(View.VISIBLE);
		}
		loadDataIfNeeded();
	}

	@Override
	protected void loadData() {
		findViewById(R.id.iv_noright_back).setOnClickListener(this);
		okButton.setOnClickListener(this);
		goButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_noright_back:
			this.finish();
			break;
		case R.id.tv_riskfinial_ok:
			// At level 1, OK restarts the questions, passing every extra on when fromDetailExtra
			// is present.
			if (level == 1) {
				if (getIntent().hasExtra(AppConfig.fromDetailExtra)) {
					IntentUtils.startActivityWithBundle(this,
							RiskAssessmentNextActivity.class, getIntent()
									.getExtras());
				} else {
					IntentUtils.startActivity(this,
							RiskAssessmentNextActivity.class);
				}
			} else {
				// At levels 2 to 4, OK goes home unless fromDetailExtra is present, in which case
				// OrderActivity opens for a result with request code 1 and the same extras.
				if (!getIntent().hasExtra(AppConfig.fromDetailExtra)) {
					IntentUtils.startActivity(this,
							IndexActivity.class);
				} else{
					IntentUtils.startActivityForResultWithBundle(this, OrderActivity.class,
							getIntent().getExtras(),1);
				}
			}

			break;
		case R.id.tv_riskfinial_go:
			// Go returns to IndexActivity through IntentUtils.startActivityClearTop rather than a
			// plain start.
			IntentUtils.startActivityClearTop(this, IndexActivity.class);
			break;
		default:
			break;
		}
	}
}
