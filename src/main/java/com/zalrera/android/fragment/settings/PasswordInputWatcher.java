/*
 * Also the base of ConfirmPasswordWatcher, so both classes set submitButton the same way. After
 * each edit they re-read passwordEdit and confirmPasswordEdit from the fragment.
 */
package com.zalrera.android.fragment.settings;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the submit button once both passwords are typed; the click checks length and match.
 */
class PasswordInputWatcher implements TextWatcher {
    final ModifyLoginPwdNextFragment fragment;

    PasswordInputWatcher(ModifyLoginPwdNextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only presence is checked here. Two different non-blank entries, such as "abc" and "xyz",
        // still enable the button.
        fragment.submitButton.setEnabled(!TextUtils.isEmpty(fragment.passwordEdit.getText().toString().trim())
                && !TextUtils.isEmpty(fragment.confirmPasswordEdit.getText().toString().trim()));
    }
}
