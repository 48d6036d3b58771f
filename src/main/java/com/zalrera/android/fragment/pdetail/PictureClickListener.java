/*
 * Opens a full-screen popup for the tapped picture. It inflates the big-image layout, loads the
 * URL through Glide into a PhotoTarget, stores the popup in the fragment's popupWindow field and
 * dims the window. The back view (CloseClickListener) and any touch on the layout
 * (TouchDismissListener) close it, and the fragment's DismissListener is registered for dismissal.
 */
package com.zalrera.android.fragment.pdetail;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.zalrera.android.R;
import com.zalrera.android.utils.RecyclerItemClickListener;
import com.zalrera.android.view.photoview.PhotoView;

class PictureClickListener implements RecyclerItemClickListener.OnItemClickListener{
    final PictureFragment pictureFragment;
    PictureClickListener(PictureFragment pictureFragment){
        this.pictureFragment=pictureFragment;
    }


    @Override
    public void onItemClick(View view, int position) {
        // Position 0 opens nothing, and the other positions are shifted by one into imageUrls:
        // tapping position 3 loads imageUrls.get(2).
        if (position != 0) {
            View bigimage = pictureFragment.getActivity().getLayoutInflater().inflate(R.layout.big_img, null);
            final PhotoView imageView = (PhotoView) bigimage.findViewById(R.id.miv_bugimg);
            // zooming stays off until the image has loaded
            imageView.setEnabled(false);
            Glide.with(pictureFragment.getActivity()).load(pictureFragment.imageUrls.get(position - 1)).placeholder(R.mipmap.default_pic).into(new PhotoTarget(this,imageView, imageView));
            // The last argument makes the popup focusable; the shared popupWindow field is what
            // both close listeners check before dismissing.
            pictureFragment.popupWindow = new PopupWindow(bigimage, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            (bigimage.findViewById(R.id.iv_bigimg_back)).setOnClickListener(new CloseClickListener(this));
            pictureFragment.popupWindow.setAnimationStyle(R.style.AnimationNo);
            pictureFragment.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            pictureFragment.popupWindow.showAtLocation((View) pictureFragment.getActivity().findViewById(R.id.tv_pdetail_title), Gravity.CENTER, 0, 0);
            // Dims the activity to half opacity while the popup is shown.
            pictureFragment.setWindowAlpha(0.5f);
            pictureFragment.popupWindow.setOnDismissListener(pictureFragment.new DismissListener());
            bigimage.setOnTouchListener(new TouchDismissListener(this));
        }
    }

    @Override
    public void onItemLongPress(View view, int position) {

    }
}
