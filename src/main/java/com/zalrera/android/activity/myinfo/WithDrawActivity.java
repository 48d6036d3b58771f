/*
 * Withdrawal screen. The balance from the intent's "data" extra, minus 2, sets the most the user
 * may withdraw, and a watcher caps typed amounts at 50000. Pressing OK checks the amount against
 * that limit before sending it with the session token to the w/withdraw endpoint. WithDrawCallback
 * receives the reply and opens the returned page, and the result from that page decides whether
 * this screen closes.
 */
package com.zalrera.android.activity.myinfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.net.http.client.HttpBuilderClient;
import com.zalrera.android.R;
import com.zalrera.android.base.BaseActivity;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.NumberFormatter;
import com.zalrera.android.utils.ToastHelper;

import java.math.BigDecimal;

/*提现*/
public class WithDrawActivity extends BaseActivity {

    private int maxAmount = 50000;//最大投资金额
    EditText amountEdit;//提现金额输入框
    TextView submitButton;//确认提交按钮

    /**
     * Balance minus 2, never below zero; it is set in initTitle and used by the submit check.
     */
    private BigDecimal maxWithdraw;

    @Override
    protected void initView() {
        setContentView(R.layout.withdraw_activity);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initTitle() {
        // compareTo != -1 means the balance is at least 2. A balance of 100 gives a limit of 98,
        // while a balance of 1.5 gives 0.
        if (NumberFormatter.toScaledBigDecimal(getIntent().getStringExtra("data")).compareTo(NumberFormatter.toScaledBigDecimal("2")) != -1) {
            maxWithdraw = NumberFormatter.toScaledBigDecimal(getIntent().getStringExtra("data")).subtract(NumberFormatter.toScaledBigDecimal("2"));
        } else {
            maxWithdraw = NumberFormatter.toScaledBigDecimal("0");
        }
        ((TextView) findViewById(R.id.tv_noright_title)).setText("提现");
        ((TextView) findViewById(R.id.tv_withdraw_sinadeposit)).setText("您当前最多可提取" + maxWithdraw + "元");
        // amountEdit and submitButton must be assigned before loadData runs, since loadData
        // registers listeners on both.
        amountEdit = ((EditText) findViewById(R.id.et_withdraw));//提现金额输入框
        submitButton = (TextView) findViewById(R.id.tv_withdraw_ok);//确认提交按钮
        loadDataIfNeeded();
    }

    @Override
    protected void loadData() {
        findViewById(R.id.iv_noright_back).setOnClickListener(this);
        submitButton.setOnClickListener(this);
        amountEdit.addTextChangedListener(new WithDrawAmountWatcher(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_noright_back:
                finish();
                break;
            case R.id.tv_withdraw_ok:
                // An empty entry, or one that parses to zero, only shows the "amount cannot be 0"
                // toast.
                if (!TextUtils.isEmpty(amountEdit.getText().toString().trim()) && Double.parseDouble(amountEdit.getText().toString().trim()) != 0) {
                    // compareTo == 1 means strictly greater, so an amount equal to maxWithdraw is
                    // accepted, while a larger one is replaced by the limit.
                    if (NumberFormatter.toScaledBigDecimal(amountEdit.getText().toString().trim()).compareTo(maxWithdraw) == 1) {
                        ToastHelper.showToast(this, "提现金额不能超过你的最大可提现金额");
                        amountEdit.setText("" + maxWithdraw);
                    } else {
                        // The button stays disabled until WithDrawCallback re-enables it on
                        // success or error, which blocks a second submit while the request is
                        // pending.
                        submitButton.setEnabled(false);
                        HttpBuilderClient.get()
                                .url(ApiConstants.UC_URL + "w/withdraw")
                                .addParams("amount", amountEdit.getText().toString().trim())
                                .addParams("token", AppConfig.getToken())
                                .build()
                                .execute(new WithDrawCallback(this, this, false));
                    }
                } else {
                    ToastHelper.showToast(this, "提现金额不能为0");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 1 leaves the screen open. Any other result, including a cancelled one
        // (0), sets this screen's result to 1 and closes it.
        switch (resultCode) {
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
