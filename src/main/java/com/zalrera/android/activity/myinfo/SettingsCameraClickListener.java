/*
 * Starts photo capture from the settings screen. It closes the image dialog if it is open. On
 * Android 6.0 and later it asks for the camera permission when that is missing, and otherwise it
 * launches the camera with the capture request code.
 */
package com.zalrera.android.activity.myinfo;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

class SettingsCameraClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsCameraClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null and isShowing checks let this run whether or not the dialog was ever created.
        if (activity.imageDialog != null && activity.imageDialog.isShowing()) {
            activity.imageDialog.dismiss();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // When the permission has to be requested, this click ends here without starting
                // the camera.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, SettingsActivity.REQUEST_CAMERA_PERMISSION);
            } else {
                activity.startCamera(activity, SettingsActivity.REQUEST_CAPTURE);
            }
        } else {
            // Before API 23 the permission is granted at install time, so no runtime check is
            // made.
            activity.startCamera(activity, SettingsActivity.REQUEST_CAPTURE);
        }
    }
}
