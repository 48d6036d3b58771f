/*
 * Resets a forgotten password with a phone number and an SMS code, all on one screen. Sending the
 * code validates the phone number, locks the send button for sixty seconds and remembers the
 * number the code went to. SendPCodeCallback then stores the server's hash in expectedCode. The ok
 * button checks the code hash, that the phone is unchanged, and the password rules before posting
 * submitReset. SubmitResetCallback handles that reply by saving the new hash to the session and
 * closing the activity.
 */
package com.zalrera.android.fragment.submitreset;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.fraudmetrix.android.FMAgent;

import com.net.http.client.HttpBuilderClient;
import com.zalrera.android.R;
import com.zalrera.android.base.BaseFragment;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.Md5Hash;
import com.zalrera.android.utils.ToastHelper;

public class SubmitResetFragment extends BaseFragment{
    /**
     * It is set only by SendPCodeCallback on success, and while it is null or empty the ok branch
     * stops early.
     */
    String expectedCode;
    EditText phoneEdit;
    EditText smsEdit;
    TextView okButton;
    /**
     * SubmitResetCallback reads this field again after a successful reply to hash it into the
     * session.
     */
    EditText passwordEdit;
    EditText confirmPasswordEdit;
    /**
     * The number the last code was requested for. It is set only after validation passes, and the
     * ok branch compares the current entry against it.
     */
    private String phone;
    private TextView sendSmsButton;

    private SmsCountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.submitresert_fragment;
    }

    @Override
    protected void initArgs() {

    }

    @Override
    protected void initOther() {

    }

    @Override
    protected void initViews() {
        countDownTimer = new SmsCountDownTimer(60 * 1000, 1000);
        sendSmsButton = (TextView) this.rootView.findViewById(R.id.tv_submitresert_fragment_sendsms);
        okButton = (TextView) this.rootView.findViewById(R.id.tv_submitresert_fragment_ok);
        // It starts disabled, and nothing in this class enables it again.
        okButton.setEnabled(false);
        phoneEdit = (EditText) this.rootView.findViewById(R.id.et_submitresert_fragment_phone);
        smsEdit = (EditText) this.rootView.findViewById(R.id.et_submitresert_fragment_sms);
        passwordEdit = (EditText) this.rootView.findViewById(R.id.et_submitresert_final_secret);
        confirmPasswordEdit = (EditText) this.rootView.findViewById(R.id.et_submitresert__final_again);
        loadData();
    }

    @Override
    protected void initListeners() {
        sendSmsButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        phoneEdit.addTextChangedListener(new PhoneInputWatcher(this));
        smsEdit.addTextChangedListener(new SmsCodeWatcher(this));
        passwordEdit.addTextChangedListener(new NewPasswordWatcher(this));
        confirmPasswordEdit.addTextChangedListener(new ConfirmNewPasswordWatcher(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submitresert_fragment_sendsms: {
                String phone = phoneEdit.getText().toString().trim();
                // An invalid number stops here before the timer starts, so the send button stays
                // usable.
                if (!CommonUtils.isPhoneNumber(phone)) {
                    ToastHelper.showToast(getActivity(), "手机号码不正确");
                    break;
                }
                countDownTimer.start();
                // The number is recorded before the request, so the ok branch can catch a later
                // edit of the phone field.
                this.phone = phoneEdit.getText().toString().trim();
                HttpBuilderClient.get()
                        .url(ApiConstants.LOG_URL + "sendPCode")
                        .addParams("phone", phone)
                        .addParams("blackBox", FMAgent.onEvent(getActivity()))
                        .build()
                        .execute(new SendPCodeCallback(this, getActivity()));
                break;
            }
            case R.id.tv_submitresert_fragment_ok: {
                // Since expectedCode is only filled after the send branch has recorded phone,
                // phone is non-null by the time the phone check below runs.
                if (TextUtils.isEmpty(expectedCode)) {
                    ToastHelper.showToast(getActivity(), "请先获取验证码");
                    break;
                }
                // The server sends back the hash of half the code, so the entered code is checked the same way
                String enteredCodeHash = Md5Hash.md5Hex("" + (Integer.parseInt(smsEdit.getText().toString().trim()) >> 1));
                if (!expectedCode.equals(enteredCodeHash)) {
                    ToastHelper.showToast(getActivity(), "请输入正确的验证码");
                    break;
                }
                // This blocks submitting with a number other than the one the code was sent to,
                // comparing the trimmed current entry.
                if (!phone.equals(phoneEdit.getText().toString().trim())) {
                    ToastHelper.showToast(getActivity(), "手机号在和获取验证码的手机号不一致");
                    break;
                }
                // The checks run in a fixed order and stop at the first failure, so each tap shows
                // at most one toast. Lengths are measured after trim, so 8 characters is the
                // minimum.
                if (passwordEdit.getText().toString().trim().length() < 8) {
                    ToastHelper.showToast(getActivity(), "密码必须大于8位");
                    break;
                }
                if (!confirmPasswordEdit.getText().toString().trim().equals(passwordEdit.getText().toString().trim())) {
                    ToastHelper.showToast(getActivity(), "两次输入的密码不一致");
                    break;
                }
                // The server gets the raw code, not its hash, as pCode.
                String pCode=smsEdit.getText().toString().trim();
                HttpBuilderClient.get()
                        .url(ApiConstants.LOG_URL + "submitReset")
                        .addParams("phone", phone)
                        .addParams("pCode", pCode)
                        .addParams("password", Md5Hash.md5Hex(passwordEdit.getText().toString().trim()))
                        .addParams("repassword", Md5Hash.md5Hex(confirmPasswordEdit.getText().toString().trim()))
                        .build()
                        .execute(new SubmitResetCallback(this, getActivity()));
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops timer callbacks from writing to sendSmsButton once the view is
        // gone.
        countDownTimer.cancel();
        super.onDestroyView();
    }

    /**
     * As an inner class, it can update this fragment's sendSmsButton on each tick and when it
     * finishes.
     */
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
            // millisUntilFinished / 1000 is integer division, so 30999 ms shows as 30.
            sendSmsButton.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
