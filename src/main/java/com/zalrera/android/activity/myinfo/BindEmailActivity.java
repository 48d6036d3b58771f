/*
 * Binds an email address to the account. The screen title comes from the caller's "data" extra,
 * the confirm button starts disabled, and loadData wires the back arrow, the confirm button and an
 * EmailTextWatcher built with this activity. On confirm the trimmed input must pass
 * CommonUtils.isEmail; otherwise a toast is shown and no request is made. A valid address goes out
 * in a GET to the bindEmail endpoint with the session token, and BindEmailCallback handles the
 * reply.
 */
package com.zalrera.android.activity.myinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.net.http.client.HttpBuilderClient;
import com.zalrera.android.R;
import com.zalrera.android.base.BaseActivity;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.ToastHelper;

public class BindEmailActivity extends BaseActivity {

    EditText emailInput;
    TextView confirmButton;


    @Override
    protected void initView() {

        setContentView(R.layout.bindemail_activity);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {

        ((TextView) findViewById(R.id.tv_noright_title)).setText(getIntent().getStringExtra("data"));

        emailInput = (EditText) findViewById(R.id.et_bindemail);
        confirmButton = (TextView) findViewById(R.id.tv_bindemail_ok);

        // Left disabled here; this class never enables it, so any enabling comes from outside it,
        // such as the watcher attached in loadData.
        confirmButton.setEnabled(false);

        loadDataIfNeeded();
    }

    @Override
    protected void loadData() {

        findViewById(R.id.iv_noright_back).setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        emailInput.addTextChangedListener(new EmailTextWatcher(this));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_noright_back:
                finish();
                break;

            case R.id.tv_bindemail_ok:
                // The same trimmed text is read again for the request, so the text that is checked
                // is the text that is sent.
                if(!CommonUtils.isEmail(emailInput.getText().toString().trim())) {
                    ToastHelper.showToast(this, "请输入正确的邮箱");
                } else {
                    HttpBuilderClient.get()
                            .url(ApiConstants.MY_ACCOUNT_URL + "bindEmail")
                            .addParams("token", AppConfig.getToken())
                            .addParams("email", emailInput.getText().toString().trim())
                            .build()
                            .execute(new BindEmailCallback(this, this, false));
                }
                break;
        }

    }
}
