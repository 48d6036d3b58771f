/*
 * Runs when the user chooses the gallery option of SettingsActivity's avatar dialog. It uses the
 * activity's imageDialog field and starts the pick with the activity's REQUEST_PICK constant.
 */
package com.zalrera.android.activity.myinfo;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Closes the avatar dialog and opens the gallery; the picked image comes back to
 * SettingsActivity.onActivityResult under request code 17 to be cropped.
 */
class SettingsPickPhotoClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsPickPhotoClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // imageDialog may be null or already hidden; in either case the gallery still opens.
        if (activity.imageDialog != null && activity.imageDialog.isShowing()) {
            activity.imageDialog.dismiss();
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Limits the pick to images in the shared external media store, and any image subtype
        // matches.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, SettingsActivity.REQUEST_PICK);
    }
}
