/*
 * Closes the enlarged-picture popup that PictureClickListener opens when its back view is tapped;
 * nothing happens when no popup exists or it is already hidden.
 */
package com.zalrera.android.fragment.pdetail;

import android.view.View;

class CloseClickListener implements View.OnClickListener{
    final PictureClickListener listener;
    CloseClickListener(PictureClickListener listener){
        this.listener=listener;
    }
    @Override
    public void onClick(View v) {
        if (listener.pictureFragment.popupWindow != null && listener.pictureFragment.popupWindow.isShowing()) {
            listener.pictureFragment.popupWindow.dismiss();
        }
    }
}
