/*
 * Second registration step: the user enters a phone number, requests an SMS code, then submits the
 * code, a password, the agreement and an optional referrer. verifiedPhone holds the number the
 * last code was successfully sent to, as set by SmsCodeCallback, and submitting is refused unless
 * the current input matches it. Both requests go through HttpBuilderClient; SmsCodeCallback and
 * RegisterSubmitCallback handle the replies and read this fragment's package-visible fields. A
 * 60-second CountDown locks the SMS button between requests.
 */
package com.zalrera.android.fragment.register;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fraudmetrix.android.FMAgent;

import com.net.http.client.RequestBuilder;
import com.net.http.client.HttpBuilderClient;
import com.zalrera.android.R;
import com.zalrera.android.activity.RegistAccountActivity;
import com.zalrera.android.base.BaseFragment;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.IntentUtils;
import com.zalrera.android.utils.Md5Hash;
import com.zalrera.android.utils.PasswordToggle;
import com.zalrera.android.utils.ToastHelper;

public class RegisterNextFragment extends BaseFragment {
    TextView smsButton, okButton;
    private EditText phoneEdit;
    EditText smsCodeEdit, secretEdit;
    private EditText inducerEdit;
    private CheckBox agreementCheckBox;
    private ImageView eyeButton;
    private Intent intent;
    private CountDown countDown;
    /**
     * verifiedPhone starts empty, so a typed number fails the match until a code has been sent for
     * it.
     */
    String verifiedPhone="",phone;

    @Override
    protected int getLayoutId() {
        return R.layout.regist_nextfragment;
    }

    @Override
    protected void initArgs() {

    }

    @Override
    protected void initViews() {
        phoneEdit = (EditText) rootView.findViewById(R.id.et_regnext_phone);
        intent = getActivity().getIntent();
        // 60 000 ms in total with a 1 000 ms tick, so the button counts down once a second for a
        // minute.
        countDown = new CountDown(60000, 1000);
        smsButton = (TextView) rootView.findViewById(R.id.tv_regnext_sms);
        // A number passed in under "data" is treated as already sent a code: the field is locked,
        // the number counts as verified and the countdown starts at once. Without it, a hint view
        // is shown instead.
        if (intent.hasExtra("data")) {
            smsButton.setText("重新获取验证码");
            phone = intent.getStringExtra("data");
            verifiedPhone=phone;
            phoneEdit.setText(phone);
            phoneEdit.setEnabled(false);
            countDown.start();
        } else {
            rootView.findViewById(R.id.tv_regnext_wxtishi).setVisibility(View.VISIBLE);
        }
        smsCodeEdit = (EditText) rootView.findViewById(R.id.et_regnext_sms);
        secretEdit = (EditText) rootView.findViewById(R.id.et_regnext_secret);
        inducerEdit = (EditText) rootView.findViewById(R.id.tv_regnext_inductor);
        okButton = (TextView) rootView.findViewById(R.id.tv_regnext_ok);
        okButton.setEnabled(false);
        agreementCheckBox = (CheckBox) rootView.findViewById(R.id.cb_registnext_fragment);
        agreementCheckBox.setChecked(true);
        eyeButton = (ImageView) rootView.findViewById(R.id.iv_regnext_eye);
        eyeButton.setTag(1);
        loadData();
    }

    @Override
    protected void initListeners() {
        rootView.findViewById(R.id.tv_registnext_fragment).setOnClickListener(this);
        okButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);
        eyeButton.setOnClickListener(this);
        smsCodeEdit.addTextChangedListener(new SmsCodeWatcher(this));
        secretEdit.addTextChangedListener(new SecretWatcher(this));
    }

    @Override
    protected void initOther() {

    }

    @Override
    public void onClick(View v) {
        // Read before the switch, so every branch and any callback started here sees the trimmed
        // number.
        phone = phoneEdit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_registnext_fragment://返回
                IntentUtils.startActivity(getActivity(),RegistAccountActivity.class);
                break;
            case R.id.tv_regnext_sms://发送验证码
                if (CommonUtils.isPhoneNumber(phone)) {
                    // The countdown starts before the request, so the button stays locked for the
                    // full minute even if sending fails.
                    countDown.start();
                    HttpBuilderClient.get().url(ApiConstants.REGISTER_URL + "register")
                            .addParams("phone", phone)
                            .addParams("blackBox", FMAgent.onEvent(getActivity()))
                            .build().execute(new SmsCodeCallback(this,getActivity(), false));
                } else {
                    ToastHelper.showToast(getActivity(), "请输入正确的手机号");
                }
                break;
            case R.id.tv_regnext_ok://完成注册
                // Checks run in order and only the first failure is shown. The number must match
                // verifiedPhone, the code must be 4 to 6 characters after trimming, and the
                // password must have at least 8 characters. The agreement must be ticked, and a
                // referrer, if given, must be 6 or 11 characters long.
                if (!phone.equals(verifiedPhone))
                    ToastHelper.showToast(getActivity(), "手机号码变动，请重新获取验证码");
                else if (smsCodeEdit.getText().toString().trim().length() < 4
                         || smsCodeEdit.getText().toString().trim().length() > 6)
                    ToastHelper.showToast(getActivity(), "请输入正确的验证码");
                else if (secretEdit.getText().toString().length() < 8)
                    ToastHelper.showToast(getActivity(), "密码必须大于8位");
                else if (!agreementCheckBox.isChecked()) {
                    ToastHelper.showToast(getActivity(), "需要同意用户协议才可以完成会员注册");
                } else if (!TextUtils.isEmpty(inducerEdit.getText().toString().trim())
                        && inducerEdit.getText().toString().trim().length() != 6
                        && inducerEdit.getText().toString().trim().length() != 11)
                    ToastHelper.showToast(getActivity(), "请输入正确的推荐人手机号或者理财师推荐码");
                else {
                    // Disabled to stop a second submit while the request is pending;
                    // RegisterSubmitCallback enables it again on an error or a failed reply.
                    okButton.setEnabled(false);
                    RequestBuilder request=HttpBuilderClient.get().url(ApiConstants.REGISTER_URL + "submitReg")
                                    .addParams("phone", phone)
                                    .addParams("password", Md5Hash.md5Hex(secretEdit.getText().toString().trim()))
                                    .addParams("recomMember", inducerEdit.getText().toString().trim())
                                    .addParams("oprDevice", "4")
                                    .addParams("pCode", smsCodeEdit.getText().toString().trim());
                    // The openid is added only when the activity was opened with type "weixin".
                    if(intent.hasExtra("type")&&intent.getStringExtra("type").equals("weixin")){
                        request.addParams("openid", intent.getStringExtra("openid"));
                    }
                    request.build().execute(new RegisterSubmitCallback(this,getActivity(), false));
                }
                break;
            case R.id.iv_regnext_eye://眼睛
                if (!getActivity().isDestroyed()) {
                    PasswordToggle.togglePasswordVisibility(getActivity(), secretEdit, eyeButton);
                }
                break;
        }

    }

    @Override
    public void onDestroyView() {
        // Stops the timer, so its callbacks no longer update smsButton after the view is gone.
        countDown.cancel();
        super.onDestroyView();
    }

    /**
     * Drives the SMS button's lock: each tick disables it and shows the remaining seconds, and
     * finishing re-enables it with the resend label.
     */
    class CountDown extends CountDownTimer {

        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            smsButton.setText("重新获取验证码");
            smsButton.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            smsButton.setEnabled(false);
            // Whole seconds, truncated: 45 300 ms left shows 45.
            smsButton.setText(millisUntilFinished / 1000 + "秒");
        }
    }

}
