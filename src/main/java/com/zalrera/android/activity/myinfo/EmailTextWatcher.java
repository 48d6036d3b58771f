/*
 * Watches the email input of BindEmailActivity and updates the activity's confirmButton after each
 * edit. It reads emailInput directly rather than the Editable argument.
 */
package com.zalrera.android.activity.myinfo;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the confirm button while an email is typed; the click checks its form.
 */
class EmailTextWatcher implements TextWatcher {
    final BindEmailActivity activity;

    EmailTextWatcher(BindEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only emptiness after trim is tested here. "a" enables the button, while "   " keeps it
        // disabled.
        activity.confirmButton.setEnabled(!TextUtils.isEmpty(activity.emailInput.getText().toString().trim()));
    }
}
