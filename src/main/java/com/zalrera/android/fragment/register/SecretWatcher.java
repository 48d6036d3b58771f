/*
 * Adds only a constructor that passes the fragment on to SmsCodeWatcher.
 */
package com.zalrera.android.fragment.register;

/**
 * Same check as SmsCodeWatcher, attached to another input.
 */
class SecretWatcher extends SmsCodeWatcher {

    SecretWatcher(RegisterNextFragment fragment) {
        super(fragment);
    }
}
