/*
 * On every scroll of the fragment's scroll view, checks whether the bottom of its content is in
 * view. If so it enters full screen and shows the bottom bar; otherwise it leaves full screen.
 */
package com.zalrera.android.fragment.pdetail;

import com.zalrera.android.activity.ProductDetailActivity;
import com.zalrera.android.view.MyListenerScrollView;

class ProductScrollListener implements MyListenerScrollView.OnScrollChangedListener{
    final ProductDetailFragment fragment;
    ProductScrollListener(ProductDetailFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onScrollChanged(MyListenerScrollView v, int l, int t, int oldl, int oldt) {
        // Example: content 2000 px tall, view 800 px, scrollY 1200 gives 2000 <= 2000, so the end
        // counts as reached.
        if (fragment.scrollView.getChildAt(0).getMeasuredHeight() <= fragment.scrollView.getScrollY() + fragment.scrollView.getHeight()) {
            ((ProductDetailActivity) fragment.getActivity()).setFullScreen(true);
            ((ProductDetailActivity) fragment.getActivity()).showBottomBar();
        } else {
            ((ProductDetailActivity) fragment.getActivity()).setFullScreen(false);
        }
    }
}
