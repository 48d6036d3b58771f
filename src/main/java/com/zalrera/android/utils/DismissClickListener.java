/*
 * Click listener that closes the given popup window whenever its view is clicked.
 */
package com.zalrera.android.utils;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final CustomPopupWindow dialog;
    DismissClickListener(CustomPopupWindow dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
