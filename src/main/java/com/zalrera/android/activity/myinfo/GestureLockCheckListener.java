/*
 * Reacts to the gesture-lock switch. It shows the gesture settings area only while the switch is
 * on, and it clears the stored gesture in the user session when the switch is turned off.
 */
package com.zalrera.android.activity.myinfo;

import android.view.View;
import android.widget.CompoundButton;

import com.zalrera.android.zalrera.MyApplication;

class GestureLockCheckListener implements CompoundButton.OnCheckedChangeListener {
    final GestureLockActivity activity;

    GestureLockCheckListener(GestureLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the switch itself rather than the isChecked argument; the two give the same value
        // when this listener is registered on gestureSwitch.
        activity.settingView.setVisibility(activity.gestureSwitch.isChecked() ? View.VISIBLE : View.GONE);
        // Switching the lock off forgets the gesture, so a lapsed session goes to login.
        if (!isChecked) {
            MyApplication.instance.getUserSession().setGesture("");
        }
    }
}
