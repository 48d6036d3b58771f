/*
 * Watches RegisterFragment's phone input and updates the fragment's submitButton after each edit.
 * It reads phoneEditText directly rather than the Editable that is passed in.
 */
package com.zalrera.android.fragment.load;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the next button while a phone number is typed; the click checks the number.
 */
class PhoneTextWatcher implements TextWatcher {
    final RegisterFragment fragment;

    PhoneTextWatcher(RegisterFragment fragment) {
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
        // Only emptiness after trim is tested here. A single digit enables the button, while " "
        // keeps it disabled.
        fragment.submitButton.setEnabled(!TextUtils.isEmpty(fragment.phoneEditText.getText().toString().trim()));
    }
}
