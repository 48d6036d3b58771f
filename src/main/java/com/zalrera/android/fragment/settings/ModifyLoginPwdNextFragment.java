/*
 * Second step of changing the login password: it collects the new password twice and submits it
 * along with the SMS code from the previous step. onClick checks length and equality locally
 * first. It then sends the MD5 hex of both entries, the token and the "key" argument as pCode.
 * ResetPasswordCallback handles the reply, and it is given the plain password so it can update the
 * stored session hash.
 */
package com.zalrera.android.fragment.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.net.http.client.HttpBuilderClient;
import com.zalrera.android.R;
import com.zalrera.android.base.BaseFragment;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.Md5Hash;
import com.zalrera.android.utils.ToastHelper;

public class ModifyLoginPwdNextFragment extends BaseFragment {

    /**
     * It is package-private so ResetPasswordCallback can anchor its success popup to it.
     */
    TextView submitButton;

    EditText passwordEdit;
    EditText confirmPasswordEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.modifyloginpwd_nextfragment;
    }

    @Override
    protected void initArgs() {

    }

    @Override
    protected void initOther() {

    }

    @Override
    protected void initViews() {
        submitButton = (TextView) this.rootView.findViewById(R.id.tv_modifyloginpwd_ok);
        passwordEdit = (EditText) this.rootView.findViewById(R.id.et_modifyloginpwd_secret);
        confirmPasswordEdit = (EditText) this.rootView.findViewById(R.id.et_modifyloginpwd_again);
        // It starts disabled, and nothing in this class enables it again.
        submitButton.setEnabled(false);
        loadData();
    }

    @Override
    protected void initListeners() {
        passwordEdit.addTextChangedListener(new PasswordInputWatcher(this));
        confirmPasswordEdit.addTextChangedListener(new ConfirmPasswordWatcher(this));
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_modifyloginpwd_ok:
                String password = passwordEdit.getText().toString().trim();
                String confirmPassword = confirmPasswordEdit.getText().toString().trim();
                // Length is measured after trim, so surrounding spaces don't count: 7 characters
                // are rejected and 8 pass.
                if (password.length() < 8) {
                    ToastHelper.showToast(getActivity(), "密码必须大于8位");
                    break;
                }
                // Both entries are compared after trimming, so a difference only in leading or
                // trailing spaces still counts as a match.
                if (!confirmPassword.equals(password)) {
                    ToastHelper.showToast(getActivity(), "两次输入密码不一样,请重新输入");
                    break;
                }
                HttpBuilderClient.get()
                        .url(ApiConstants.MY_ACCOUNT_URL + "modifyLoginPwd")
                        .addParams("token", AppConfig.getToken())
                        .addParams("pCode", getArguments().getString("key"))
                        .addParams("idCard", "1")
                        .addParams("password", Md5Hash.md5Hex(password))
                        .addParams("repassword", Md5Hash.md5Hex(confirmPassword))
                        .build()
                        .execute(new ResetPasswordCallback(this, getActivity(), false, password));
                break;
        }
    }
}
