/*
 * Shows the add-card screen. Tapping its confirm button starts a recharge of the fixed amount
 * "2.01" through CommonUtils.recharge and logs an analytics event, and the back arrow closes the
 * screen. Views are looked up in initTitle and clicks are wired in loadData, which needs addButton
 * to be assigned already.
 */
package com.zalrera.android.activity.myinfo;

import android.view.View;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.base.BaseActivity;
import com.zalrera.android.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 绑卡
 */
public class BankAddActivity extends BaseActivity {


	private TextView addButton;

	@Override
	protected void initView() {

		this.setContentView(R.layout.bank_add);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initTitle() {
		
		((TextView) this.findViewById(R.id.tv_noright_title)).setText("绑卡");
		this.addButton = (TextView) this
				.findViewById(R.id.tv_bankadd_ok);
		loadDataIfNeeded();
	}

	@Override
	protected void loadData() {

		this.findViewById(R.id.iv_noright_back).setOnClickListener(this);
		this.addButton.setOnClickListener(this);
	}


	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_bankadd_ok:
			// The button is disabled before the call so a second tap cannot start another
			// recharge, and the button itself is handed to recharge.
			this.addButton.setEnabled(false);
            CommonUtils.recharge(this, "2.01", this.addButton);
            MobclickAgent.onEvent(this, "addBankCard");
			break;
		case R.id.iv_noright_back:
			this.finish();
			break;
		}
	}
}
