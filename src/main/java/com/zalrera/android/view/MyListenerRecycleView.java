/*
 * A RecyclerView that adds up the scroll deltas it receives and passes both the new and the
 * previous totals to one listener. The totals start at zero and are never reset, so they measure
 * the distance scrolled since this view was created.
 */
package com.zalrera.android.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that reports every scroll with the total offset before and after it.
 */
public class MyListenerRecycleView extends RecyclerView {

    public interface OnScrollChangedListener {
        void onScrolled(MyListenerRecycleView view, int x, int y, int oldX, int oldY);
    }

    private OnScrollChangedListener scrollListener;
    /**
     * Running sums of dx and dy since creation.
     */
    private int totalX;
    private int totalY;

    public MyListenerRecycleView(Context context) {
        super(context);
    }

    public MyListenerRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollViewListener(OnScrollChangedListener scrollListener) {
        // Only one listener is held, so a second call replaces the first, and null stops
        // reporting.
        this.scrollListener = scrollListener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        totalX += dx;
        totalY += dy;
        if (scrollListener != null) {
            // The old values are rebuilt by subtracting this step: totalY 300 after dy 40 reports
            // y 300 and oldY 260.
            scrollListener.onScrolled(this, totalX, totalY, totalX - dx, totalY - dy);
        }
    }
}
