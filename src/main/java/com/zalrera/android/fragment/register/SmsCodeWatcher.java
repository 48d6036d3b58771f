/*
 * Runs after each edit of a RegisterNextFragment input and recomputes okButton from both fields.
 * Whichever field changed, the result depends on smsCodeEdit and secretEdit together.
 */
package com.zalrera.android.fragment.register;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the register button once both the sms code and the password are typed; the click checks them.
 */
class SmsCodeWatcher implements TextWatcher {
    final RegisterNextFragment fragment;

    SmsCodeWatcher(RegisterNextFragment fragment) {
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
        // Both fields must be non-empty after trim. A code of "123" with a password of "  " leaves
        // the button disabled.
        fragment.okButton.setEnabled(!TextUtils.isEmpty(fragment.smsCodeEdit.getText().toString().trim())
                && !TextUtils.isEmpty(fragment.secretEdit.getText().toString().trim()));
    }
}
