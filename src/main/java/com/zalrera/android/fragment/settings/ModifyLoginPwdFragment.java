/*
 * First step of changing the login password: the user asks for an SMS code, and SendCodeCallback
 * stores the server's hash of it in expectedCode. Tapping next hashes the entered code the same
 * way. On a match it pushes ModifyLoginPwdNextFragment, carrying the raw code as its "key"
 * argument. SmsCountDownTimer locks the send button for sixty seconds after each request, and
 * onDestroyView cancels the timer so its ticks stop writing to the view.
 */
package com.zalrera.android.fragment.settings;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.fraudmetrix.android.FMAgent;

import com.net.http.client.HttpBuilderClient;
import com.zalrera.android.R;
import com.zalrera.android.activity.myinfo.ModifyLoginPwdActivity;
import com.zalrera.android.base.BaseFragment;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.Md5Hash;
import com.zalrera.android.utils.ToastHelper;

public class ModifyLoginPwdFragment extends BaseFragment {
    TextView nextButton;
    EditText smsCodeEdit;
    /**
     * This is null until SendCodeCallback gets a successful reply, and the next branch of onClick
     * refuses to go on while it is empty. It is package-private so the callback can write it.
     */
    String expectedCode;
    private TextView sendSmsButton;
    private SmsCountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.modifyloginpwd_fragment;
    }

    @Override
    protected void initArgs() {

    }

    @Override
    protected void initOther() {

    }

    @Override
    protected void initViews() {
        smsCodeEdit = (EditText) this.rootView.findViewById(R.id.et_modifyloginpwd_sms);
        sendSmsButton = (TextView) this.rootView.findViewById(R.id.tv_modifyloginpwd_sms);
        // 60 * 1000 gives a 60000 ms run that ticks every 1000 ms, so the label counts down in
        // whole seconds.
        countDownTimer = new SmsCountDownTimer(60 * 1000, 1000);

        nextButton = (TextView) this.rootView.findViewById(R.id.tv_modifyloginpwd_next);
        // It starts disabled, and nothing in this class enables it again.
        nextButton.setEnabled(false);
        loadData();
    }

    @Override
    protected void initListeners() {
        nextButton.setOnClickListener(this);
        sendSmsButton.setOnClickListener(this);
        smsCodeEdit.addTextChangedListener(new ModifyLoginPwdSmsWatcher(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_modifyloginpwd_sms: {
                // The timer starts before the request is sent, so the button stays locked until
                // onFinish even if the request fails.
                countDownTimer.start();
                HttpBuilderClient.get()
                        .url(ApiConstants.MY_ACCOUNT_URL + "sendresetloginpwdmsg")
                        .addParams("token", AppConfig.getToken())
                        .addParams("blackBox", FMAgent.onEvent(getActivity()))
                        .build()
                        .execute(new SendCodeCallback(this, getActivity(), false));
                break;
            }
            case R.id.tv_modifyloginpwd_next: {
                // Only a successful send-code reply fills expectedCode, so tapping next before
                // that reply shows a toast and stops here.
                if (TextUtils.isEmpty(expectedCode)) {
                    ToastHelper.showToast(getActivity(), "请先获取验证码");
                    break;
                }
                // The server sends back the hash of half the code, so the entered code is checked the same way
                String enteredCodeHash = Md5Hash.md5Hex("" + (Integer.parseInt(smsCodeEdit.getText().toString().trim()) >> 1));
                if (enteredCodeHash.equals(expectedCode)) {
                    ModifyLoginPwdActivity activity = (ModifyLoginPwdActivity) this.getActivity();
                    ModifyLoginPwdNextFragment fragment = new ModifyLoginPwdNextFragment();
                    Bundle bundle = new Bundle();
                    // The next step gets the raw trimmed code, not its hash, and sends it to the
                    // server as pCode.
                    bundle.putString("key", smsCodeEdit.getText().toString().trim());
                    fragment.setArguments(bundle);
                    // The cast assumes the host activity is ModifyLoginPwdActivity; addFragment
                    // shows the next step.
                    activity.addFragment(fragment);
                } else {
                    ToastHelper.showToast(getActivity(), "请输入正确的验证码");
                }
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling before the view is torn down keeps onTick and onFinish from touching
        // sendSmsButton after it is gone.
        countDownTimer.cancel();
        super.onDestroyView();
    }

    class SmsCountDownTimer extends CountDownTimer {
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            sendSmsButton.setText("重新获取验证码");
            sendSmsButton.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendSmsButton.setEnabled(false);
            sendSmsButton.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
