/*
 * Lets the user enter an advisor's referral code and bind it to their account. initTitle finds the
 * input and the confirm button and leaves the button disabled. loadData then attaches the back
 * handler, a text watcher built with this activity, and the confirm handler. On confirm the
 * trimmed code is length-checked; if it passes, it is sent in a GET request with the session
 * token, and BindAdvisorCallback handles the reply.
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
import com.zalrera.android.utils.ToastHelper;

public class BindAdvisorActivity extends BaseActivity {

    EditText advisorInput;
    TextView confirmButton;

    @Override
    protected void initView() {

        setContentView(R.layout.bindadvisor_activity);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {

        ((TextView) findViewById(R.id.tv_noright_title)).setText("理财顾问绑定");

        advisorInput = (EditText) findViewById(R.id.et_bindadvisor);
        confirmButton = (TextView) findViewById(R.id.tv_bindadvisor_ok);

        // The button starts disabled, and this class never enables it, so any enabling comes from
        // outside it, such as the watcher given this activity in loadData.
        confirmButton.setEnabled(false);

        loadDataIfNeeded();
    }

    @Override
    protected void loadData() {

        findViewById(R.id.iv_noright_back).setOnClickListener(this);
        advisorInput.addTextChangedListener(new AdvisorTextWatcher(this));
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_noright_back:
                finish();
                break;

            case R.id.tv_bindadvisor_ok:
                // Accepts 6 to 11 characters inclusive after trimming: "12345" (5 characters)
                // falls to the toast, while "1234567" (7 characters) is sent.
                if(advisorInput.getText().toString().trim().length() >= 6
                        && advisorInput.getText().toString().trim().length() <= 11) {
                    HttpBuilderClient.get()
                            .url(ApiConstants.MY_ACCOUNT_URL + "bindAdvisor")
                            .addParams("token", AppConfig.getToken())
                            .addParams("financialAdvisorNumber", advisorInput.getText().toString().trim())
                            .build()
                            .execute(new BindAdvisorCallback(this, this, false));
                } else {
                    ToastHelper.showToast(this, "请输入6~11位理财顾问的推荐码！");
                }
                break;
        }
    }

}
