/*
 * Recomputes ModifyLoginPwdFragment's nextButton after every edit by reading smsCodeEdit itself.
 * The before-change and on-change hooks are left empty.
 */
package com.zalrera.android.fragment.settings;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the next button while an sms code is typed; the click checks the code.
 */
class ModifyLoginPwdSmsWatcher implements TextWatcher {
    final ModifyLoginPwdFragment fragment;

    ModifyLoginPwdSmsWatcher(ModifyLoginPwdFragment fragment) {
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
        // The code is trimmed before the check, so a code of only spaces keeps the button
        // disabled, while " 1" enables it.
        fragment.nextButton.setEnabled(!TextUtils.isEmpty(fragment.smsCodeEdit.getText().toString().trim()));
    }
}
