/*
 * Forwards ScrollView's scroll-change callback, with the view and its new and old offsets, to one
 * optional listener.
 */
package com.zalrera.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll change.
 */
public class MyListenerScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(MyListenerScrollView v, int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedListener scrollListener;

    public MyListenerScrollView(Context context) {
        super(context);
    }

    public MyListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollViewListener(OnScrollChangedListener scrollListener) {
        // Only one listener is held, so setting another replaces it, and null stops reporting.
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base handling runs first, then the listener gets the same four offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
