/*
 * Adds nothing to PhoneInputWatcher and enables the ok button by the same four-field check.
 */
package com.zalrera.android.fragment.submitreset;

/**
 * Same check as PhoneInputWatcher, attached to another input.
 */
class SmsCodeWatcher extends PhoneInputWatcher {

    SmsCodeWatcher(SubmitResetFragment fragment) {
        super(fragment);
    }
}
