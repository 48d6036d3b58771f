/*
 * First registration step. The user enters a phone number and keeps the agreement box checked, and
 * the fragment sends a register request that carries the blackBox value from FMAgent.onEvent.
 * RegisterResultCallback handles the reply and reads phoneEditText directly, which is why that
 * field is package-private. PhoneTextWatcher receives this fragment and watches the phone field
 * for edits.
 */
package com.zalrera.android.fragment.load;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.fraudmetrix.android.FMAgent;

import com.net.http.client.HttpBuilderClient;
import com.zalrera.android.R;
import com.zalrera.android.activity.LoginActivity;
import com.zalrera.android.base.BaseFragment;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.ToastHelper;

public class RegisterFragment extends BaseFragment {

    EditText phoneEditText;
    TextView submitButton;
    private CheckBox agreementCheckBox;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.regist_fragment;
    }

    @Override
    protected void initArgs() {

    }

    @Override
    protected void initViews() {
        phoneEditText = (EditText) rootView.findViewById(R.id.tv_regist_phone);
        submitButton = (TextView) rootView.findViewById(R.id.tv_regist_ok);
        // Starts disabled; no line in this file turns it back on.
        submitButton.setEnabled(false);
        agreementCheckBox = (CheckBox) rootView.findViewById(R.id.cb_regist_fragment);
        // The agreement box starts checked, so a user who never touches it passes the agreement
        // check on submit.
        agreementCheckBox.setChecked(true);
        initListeners();
    }

    @Override
    protected void initOther() {

    }

    @Override
    protected void initListeners() {
        // Tapping the phone field calls LoginActivity.hideLoginHeader, so this fragment also needs
        // a LoginActivity host.
        phoneEditText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        //手机号输入框变化
        phoneEditText.addTextChangedListener(new PhoneTextWatcher(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_regist_phone:
                ((LoginActivity)getActivity()).hideLoginHeader();
                break;
            case R.id.tv_regist_ok:
                // The phone is checked before the agreement, so an invalid number is reported even
                // when the box is unchecked.
                if (!CommonUtils.isPhoneNumber(phoneEditText.getText().toString().trim())) {
                    ToastHelper.showToast(getActivity(), "手机号码不正确");
                } else if (!agreementCheckBox.isChecked()) {
                    ToastHelper.showToast(getActivity(), "需要同意用户协议才可以注册");
                } else {
                    //注册验证
                    HttpBuilderClient.get().url(ApiConstants.REGISTER_URL + "register")
                            .addParams("phone", phoneEditText.getText().toString().trim())
                            .addParams("blackBox", FMAgent.onEvent(getActivity()))
                            .build().execute(new RegisterResultCallback(this, getActivity(), false));
                }
                break;
            default:
                break;
        }
    }

}
