/*
 * Takes a recharge amount and starts the recharge through CommonUtils.recharge once the user has
 * agreed to the terms. initTitle finds the views and shows the balance passed in the "data" extra.
 * loadData wires the back arrow, the confirm button, the agreement link and a
 * ReChargeAmountWatcher. When a started screen returns, any result code other than 1 closes this
 * screen with result 1.
 */
package com.zalrera.android.activity.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.activity.TouziAgreeActivity;
import com.zalrera.android.base.BaseActivity;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.IntentUtils;
import com.zalrera.android.utils.ToastHelper;

public class ReChargeActivity extends BaseActivity {

    EditText amountInput;
    private TextView rechargeButton;
    private CheckBox agreeCheck;

    @Override
    protected void initView() {

        setContentView(R.layout.recharge_activity);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {

        ((TextView) findViewById(R.id.tv_noright_title)).setText("充值");

        amountInput = (EditText) findViewById(R.id.et_recharge);

        rechargeButton = (TextView) findViewById(R.id.tv_recharge_ok);
        agreeCheck = (CheckBox) findViewById(R.id.cb_recharge);

        ((TextView) findViewById(R.id.tv_recharge_sinadeposit)).setText("存钱罐余额" + getIntent().getStringExtra("data") +"元");

        loadDataIfNeeded();
    }

    @Override
    protected void loadData() {

        findViewById(R.id.iv_noright_back).setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        amountInput.addTextChangedListener(new ReChargeAmountWatcher(this));
        findViewById(R.id.tv_recharge_agree).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_noright_back:
                finish();
                break;
            case R.id.tv_recharge_ok:
                // The checks run in order: agreement first, then a non-empty, non-zero amount. For
                // example, "0.00" parses to 0f and gets the zero-amount toast, while "50" starts
                // the recharge. The text must parse as a float, or Float.parseFloat throws.
                if(!agreeCheck.isChecked()) {
                    ToastHelper.showToast(this, "需要同意《用户协议》才可以进行下一步操作");
                } else if(!TextUtils.isEmpty(amountInput.getText().toString().trim()) && Float.parseFloat(amountInput.getText().toString().trim()) != 0f) {
                    // The button is disabled before the call so a second tap cannot start another
                    // recharge, and it is passed along with the trimmed amount.
                    rechargeButton.setEnabled(false);
                    CommonUtils.recharge(this, amountInput.getText().toString().trim(), rechargeButton);
                } else {
                    ToastHelper.showToast(this, "充值金额不能为0");
                }
                break;
            case R.id.tv_recharge_agree:
                // Opens the agreement screen with type "recharge" in its bundle.
                Bundle bundle = new Bundle();
                bundle.putString("type", "recharge");
                IntentUtils.startActivityWithBundle(this, TouziAgreeActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 leaves this screen open. Any other code, including RESULT_CANCELED (0) or
        // RESULT_OK (-1), sets result 1 and finishes, which passes the signal up to whichever
        // screen started this one.
        switch (resultCode){
            case 1:
                break;
            default:
                setResult(1);
                finish();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
