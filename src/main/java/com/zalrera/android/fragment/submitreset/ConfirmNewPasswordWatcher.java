/*
 * Adds only a constructor that passes SubmitResetFragment to PhoneInputWatcher, and overrides
 * nothing.
 */
package com.zalrera.android.fragment.submitreset;

/**
 * Same check as PhoneInputWatcher, attached to another input.
 */
class ConfirmNewPasswordWatcher extends PhoneInputWatcher {

    ConfirmNewPasswordWatcher(SubmitResetFragment fragment) {
        super(fragment);
    }
}
