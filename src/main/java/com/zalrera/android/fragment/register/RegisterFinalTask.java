/*
 * Holds the RegisterFinalFragment whose host activity is to be closed. The close is scheduled
 * through a Handler on the main looper, because finishing an activity belongs on the main thread.
 */
package com.zalrera.android.fragment.register;

import android.os.Handler;
import android.os.Looper;

/**
 * Closes the register screen 2 s after the done page shows. RegisterSubmitCallback has already set
 * result 1, so the screen that opened it closes too.
 */
class RegisterFinalTask extends Thread {
    final RegisterFinalFragment fragment;

    RegisterFinalTask(RegisterFinalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // This thread only posts the close; it runs on the main thread after 2000 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the fragment is detached within the 2000 ms, getActivity returns null and
                // nothing is closed.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
            }
        }, 2000);
    }
}
