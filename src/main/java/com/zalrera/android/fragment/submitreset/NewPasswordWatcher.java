/*
 * A second subclass of PhoneInputWatcher with no overrides, built from the same
 * SubmitResetFragment.
 */
package com.zalrera.android.fragment.submitreset;

/**
 * Same check as PhoneInputWatcher, attached to another input.
 */
class NewPasswordWatcher extends PhoneInputWatcher {

    NewPasswordWatcher(SubmitResetFragment fragment) {
        super(fragment);
    }
}
