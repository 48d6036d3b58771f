/*
 * Counterpart of HideAnimationListener: when a show animation ends, it makes the product screen's
 * bottom bar and detail view visible again. The start and repeat callbacks are empty.
 */
package com.zalrera.android.activity;

import android.view.View;
import android.view.animation.Animation;

class ShowAnimationListener implements Animation.AnimationListener {

    final ProductDetailActivity activity;

    ShowAnimationListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.bottomLayout.setVisibility(View.VISIBLE);
        activity.detailView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
