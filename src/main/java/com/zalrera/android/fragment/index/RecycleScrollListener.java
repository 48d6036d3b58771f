/*
 * Shows or hides FirstFragment's title bar as its list scrolls. The bar is visible once the
 * fragment's scroll distance passes 190dp converted to pixels, and its background alpha follows
 * getAlphaForScroll for that distance.
 */
package com.zalrera.android.fragment.index;

import android.view.View;

import com.zalrera.android.utils.DisplayUtil;
import com.zalrera.android.view.MyListenerRecycleView;

class RecycleScrollListener implements MyListenerRecycleView.OnScrollChangedListener {
    final FirstFragment fragment;

    RecycleScrollListener(FirstFragment firstfragment) {
        super();
        fragment = firstfragment;
    }

    @Override
    public void onScrolled(MyListenerRecycleView view, int x, int y, int oldX, int oldY) {
        // The scroll offsets passed in are ignored; the decision uses only the fragment's own
        // getScrollDistance.
        int threshold = DisplayUtil.dpToPx(fragment.getActivity(), 190.0F);
        if (fragment.getScrollDistance() > threshold) {
            fragment.titleView.setVisibility(View.VISIBLE);
        } else {
            fragment.titleView.setVisibility(View.GONE);
        }
        fragment.titleView.getBackground().setAlpha(fragment.getAlphaForScroll(fragment.getScrollDistance()));
    }

}
