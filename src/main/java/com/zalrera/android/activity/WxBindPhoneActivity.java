/*
 * Lets a user holding an openId, passed in the "data" extra, bind it to an existing
 * phone-and-password account, or go to registration instead. initTitle finds the views and keeps
 * the bind button disabled. loadData wires the click handlers and two text watchers that enable
 * the button only for an 11-character phone and a password longer than 4 characters. A bind click
 * checks the phone, disables the button, and sends phone, MD5-hex password, oprDevice "4" and
 * openId to bindingWeChat. WxBindCallback reads bindButton and secretInput from here and finishes
 * this activity on success.
 */
package com.zalrera.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.net.http.client.HttpBuilderClient;
import com.zalrera.android.R;
import com.zalrera.android.base.BaseActivity;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.IntentUtils;
import com.zalrera.android.utils.Md5Hash;
import com.zalrera.android.utils.PasswordToggle;
import com.zalrera.android.utils.ToastHelper;

/**
 * 微信绑定用户
 */
public class WxBindPhoneActivity extends BaseActivity{
    /**
     * Package-private so WxBindCallback can re-enable the button and re-read the password after
     * the response.
     */
    TextView bindButton;
    EditText secretInput;
    EditText phoneInput;
    private ImageView eyeIcon;
    private TextView rightButton;
    private String openId;

    @Override
    protected void initView() {
        setContentView(R.layout.wx_bindphone_activity);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initTitle() {
        openId = getIntent().getStringExtra("data");
        ((TextView)findViewById(R.id.tv_all_title)).setText("授权绑定");
        rightButton = (TextView)findViewById(R.id.tv_all_right);
        rightButton.setText("开通账号");
        bindButton = (TextView)findViewById(R.id.tv_wxbindphone_bind);
        // Starts disabled because both inputs are empty; only the text watchers or WxBindCallback
        // enable it again.
        bindButton.setEnabled(false);
        eyeIcon = (ImageView)findViewById(R.id.iv_wxbindphone_eye);
        eyeIcon.setTag(1);
        secretInput = (EditText)findViewById(R.id.et_wxbindphone_secret);
        phoneInput = (EditText)findViewById(R.id.et_wxbindphone_phone);
        loadDataIfNeeded();
    }

    @Override
    protected void loadData() {
        rightButton.setOnClickListener(this);
        findViewById(R.id.iv_all_back).setOnClickListener(this);
        bindButton.setOnClickListener(this);
        secretInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher tests the text that just changed plus the other field's current
                // length, so the rule holds whichever field is edited last; e.g. a 5-character
                // password with an 11-character phone enables the button, a 4-character password
                // does not.
                if (s.length() > 4 && phoneInput.length() == 11)
                {
                    bindButton.setEnabled(true);
                }
                else
                {
                    bindButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the password watcher: an 11-character phone enables the button only if
                // the password already has 5 or more characters.
                if (s.length() == 11 && secretInput.length() > 4)
                {
                    bindButton.setEnabled(true);
                }
                else
                {
                    bindButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        eyeIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_all_back:
                finish();
                break;
            case R.id.tv_all_right:
                //开通账号
                Bundle args = new Bundle();
                args.putString("type", "weixin");
                args.putString("openid", openId);
                IntentUtils.startActivityForResultWithBundle(this, RegisterActivity.class, args, 1);
                break;
            case R.id.iv_wxbindphone_eye:
                PasswordToggle.togglePasswordVisibility(this, secretInput, eyeIcon);
                break;
            case R.id.tv_wxbindphone_bind:
                String phone = phoneInput.getText().toString().trim();
                // The watchers only count characters; isPhoneNumber checks the trimmed value
                // before anything is sent, and a rejected number leaves the button enabled so the
                // user can retry.
                if (!CommonUtils.isPhoneNumber(phone))
                {
                    ToastHelper.showToast(this,"请输入正确的账号");
                    return;
                }
                // Disabled before the request so repeated taps cannot send duplicate binds;
                // WxBindCallback enables it again on both success and error.
                bindButton.setEnabled(false);
                //绑定用户
                HttpBuilderClient.get().url(ApiConstants.LOG_URL + "bindingWeChat")
                        .addParams("phone", phone)
                        .addParams("password", Md5Hash.md5Hex(secretInput.getText().toString().trim()))
                        .addParams("oprDevice", "4")
                        .addParams("openid", openId)
                        .build().execute(new WxBindCallback(this, this, false, phone));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intentData) {
        super.onActivityResult(requestCode, resultCode, intentData);
        // Only resultCode 1 is acted on, whatever requestCode it came with, so any activity this
        // one started for result can close it by returning 1.
        switch (resultCode)
        {
            case 1:
                finish();
                break;
            default:
                break;
        }
    }
}
