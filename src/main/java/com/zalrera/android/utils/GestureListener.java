/*
 * Gesture callbacks for RecyclerItemClickListener: a tap is reported as a click signal, and a long
 * press becomes a call on the owner's listener.
 */
package com.zalrera.android.utils;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerView recyclerView;
    final RecyclerItemClickListener owner;
    GestureListener(RecyclerItemClickListener owner, RecyclerView recyclerView) {
        this.owner = owner;
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes GestureDetector.onTouchEvent return true for the tap's up event,
        // and onInterceptTouchEvent uses that as its signal to fire onItemClick.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The press is skipped over empty space, when no listener is set, or below
        // owner.minPosition; for example, position 0 is skipped when minPosition is 1.
        if (childView != null && owner.listener != null && (recyclerView.getChildPosition(childView) >= owner.minPosition)) {
            owner.listener.onItemLongPress(childView, recyclerView.getChildPosition(childView));
        }
    }
}
