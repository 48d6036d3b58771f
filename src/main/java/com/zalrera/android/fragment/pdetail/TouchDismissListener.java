/*
 * Closes the enlarged-picture popup on any touch of its layout and clears the fragment's
 * popupWindow reference, unlike CloseClickListener, which keeps it.
 */
package com.zalrera.android.fragment.pdetail;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements View.OnTouchListener{
    final PictureClickListener listener;
    TouchDismissListener(PictureClickListener listener){
        this.listener=listener;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (listener.pictureFragment.popupWindow != null && listener.pictureFragment.popupWindow.isShowing()) {
            listener.pictureFragment.popupWindow.dismiss();
            listener.pictureFragment.popupWindow = null;
        }
        // Returning false leaves the touch unconsumed.
        return false;
    }
}
