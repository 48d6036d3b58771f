/*
 * A ViewPager whose only addition is a nested listener type and a setter that accepts it and hands
 * it straight to the ViewPager setter.
 */
package com.zalrera.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager with its own page listener type.
 */
public class LazyViewPager extends ViewPager {

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Accepts only LazyViewPager.OnPageChangeListener, so listeners must implement that nested
     * type.
     */
    public void setOnPageChangeListener(LazyViewPager.OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener);
    }
}
