/*
 * Collects a real name and ID number for identity verification. Once the fields and the agreement
 * box pass their checks, both go with the token to the authen endpoint, and VerifiedCallback
 * handles the reply. Each return to the screen re-fetches the user level through SaveUserCallback,
 * and submitFundPassword sends the fund-password request through OpenUrlCallback. Whatever screen
 * reports back through onActivityResult, this one finishes.
 */
package com.zalrera.android.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.activity.riskassessment.RiskAssessmentActivity;
import com.zalrera.android.base.BaseActivity;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.IntentUtils;
import com.zalrera.android.utils.ToastHelper;
import com.net.http.client.HttpBuilderClient;

public class VerifiedActivity extends BaseActivity {
    private EditText nameInput, idInput;
    private CheckBox agreementCheckBox;
    private TextView okButton, cancelTextView;

    @Override
    protected void initView() {
        setContentView(R.layout.verified_activity);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {
        nameInput = (EditText) findViewById(R.id.et_verified_name);
        idInput = (EditText) findViewById(R.id.et_verified_id);
        okButton = (TextView) findViewById(R.id.tv_verified_ok);
        ((TextView) findViewById(R.id.tv_noright_title)).setText("实名认证");
        agreementCheckBox = (CheckBox) findViewById(R.id.cb_verified_activity);

        // Colours the characters from index 5 to the end red, which is the text after the comma;
        // the first five keep the default colour.
        SpannableString spanStr = new SpannableString("暂不开通,先去看看");
        spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), 5, "暂不开通,先去看看".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cancelTextView = (TextView) findViewById(R.id.tv_verified_cancle);
        cancelTextView.setText(spanStr);
        loadDataIfNeeded();
    }


    @Override
    protected void loadData() {
        okButton.setOnClickListener(this);
        findViewById(R.id.iv_noright_back).setOnClickListener(this);
        findViewById(R.id.tv_verified_activity).setOnClickListener(this);
        // The skip link is shown and made clickable only when the launching intent carries a
        // "data" extra; otherwise it keeps the visibility set in the layout.
        if (getIntent().hasExtra("data")) {
            cancelTextView.setVisibility(View.VISIBLE);
            cancelTextView.setOnClickListener(this);
        }
    }

    /**
     * Each return to this screen requests the user level again with the current token.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        HttpBuilderClient.get()
                .url(ApiConstants.FUND_PASSWORD_URL + "userLevel")
                .addParams("token", AppConfig.getToken())
                .build()
                .execute(new SaveUserCallback(this, this, false));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_verified_activity:
                IntentUtils.startActivity(this, SinaPayAccountActivity.class);
                break;
            case R.id.tv_verified_ok:
                // The name is trimmed before the empty check, so whitespace alone counts as empty.
                String userName = nameInput.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    ToastHelper.showToast(this, "用户姓名不能为空");
                    break;
                }
                if (TextUtils.isEmpty(idInput.getText().toString())) {
                    ToastHelper.showToast(this, "身份证号码不能为空");
                    break;
                }
                // Checks run in order (name, ID, agreement) and stop at the first failure with a
                // single toast. No request goes out until all three pass.
                if (!agreementCheckBox.isChecked()) {
                    ToastHelper.showToast(this, "需要同意《投资购买协议》才可以进行下一步操作");
                    break;
                }
                HttpBuilderClient.get()
                        .url(ApiConstants.AUTH_URL + "authen")
                        .addParams("uName", userName)
                        .addParams("idCard", idInput.getText().toString().trim())
                        .addParams("token", AppConfig.getToken())
                        .build()
                        .execute(new VerifiedCallback(this, this, false));
                break;
            case R.id.iv_noright_back:
                finish();
                break;
            case R.id.tv_verified_cancle:
                IntentUtils.startActivity(this, IndexActivity.class);
                break;
        }
    }

    /**
     * Sends only the token. OpenUrlCallback receives this activity both as context and as owner.
     */
    final void submitFundPassword() {
        HttpBuilderClient.get()
                .url(ApiConstants.FUND_PASSWORD_URL + "submitFundPwd")
                .addParams("token", AppConfig.getToken())
                .build()
                .execute(new OpenUrlCallback(this, this));
    }

    /**
     * Any result code other than 1 opens the risk assessment first. The activity then finishes in
     * every case, whatever the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode!=1)
            IntentUtils.startActivity(this, RiskAssessmentActivity.class);
        if (requestCode == 1) {
            finish();
        }
        finish();

    }
}
