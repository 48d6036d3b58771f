/*
 * Keeps the submit-reset form's ok button enabled only while all four inputs hold non-blank text.
 * It reads every field through the fragment on each edit, so it gives the same answer whichever
 * input it is attached to.
 */
package com.zalrera.android.fragment.submitreset;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the ok button once phone, sms code and both passwords are typed; the click checks them.
 */
class PhoneInputWatcher implements TextWatcher {
    final SubmitResetFragment fragment;

    PhoneInputWatcher(SubmitResetFragment fragment) {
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
        // Trimming makes a field that holds only spaces count as empty. All four fields are
        // re-read after every edit, not just the field that fired.
        fragment.okButton.setEnabled(!TextUtils.isEmpty(fragment.phoneEdit.getText().toString().trim())
                && !TextUtils.isEmpty(fragment.smsEdit.getText().toString().trim())
                && !TextUtils.isEmpty(fragment.passwordEdit.getText().toString().trim())
                && !TextUtils.isEmpty(fragment.confirmPasswordEdit.getText().toString().trim()));
    }
}
