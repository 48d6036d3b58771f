/*
 * Hides the product detail screen's bottom bar and detail view once a hide animation finishes; the
 * start and repeat callbacks do nothing.
 */
package com.zalrera.android.activity;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {

    final ProductDetailActivity activity;

    HideAnimationListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE, not INVISIBLE, so both views also stop taking layout space.
        activity.bottomLayout.setVisibility(View.GONE);
        activity.detailView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
