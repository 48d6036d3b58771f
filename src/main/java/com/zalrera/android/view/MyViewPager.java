/*
 * A pager that can ignore touch. While scrollable is false it neither intercepts nor handles touch
 * events, so swipes do nothing.
 */
package com.zalrera.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager whose swiping can be switched off; setCurrentItem works either way.
 */
public class MyViewPager extends LazyViewPager {

    private boolean scrollable = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves touches to the child views, so taps on page contents still reach
        // them while swiping is off.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The base pager never sees the event while scrolling is off.
        return scrollable && super.onTouchEvent(ev);
    }
}
