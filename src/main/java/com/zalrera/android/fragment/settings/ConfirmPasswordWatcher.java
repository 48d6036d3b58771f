/*
 * Adds only a constructor that hands ModifyLoginPwdNextFragment to PasswordInputWatcher, and
 * overrides no method.
 */
package com.zalrera.android.fragment.settings;

/**
 * Same check as PasswordInputWatcher, attached to another input.
 */
class ConfirmPasswordWatcher extends PasswordInputWatcher {

    ConfirmPasswordWatcher(ModifyLoginPwdNextFragment fragment) {
        super(fragment);
    }
}
