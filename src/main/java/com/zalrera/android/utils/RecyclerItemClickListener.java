/*
 * Turns touches on a RecyclerView into item click and long-press callbacks, skipping items below a
 * minimum adapter position. Taps are caught in onInterceptTouchEvent through a GestureDetector,
 * and its GestureListener reads listener and minPosition straight from this object.
 */
package com.zalrera.android.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView 的 item 的单击与长按事件监听器
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

	OnItemClickListener listener;
	private GestureDetector gestureDetector;
	/**
	 * Lowest adapter position that triggers callbacks; 0 lets every item through.
	 */
	int minPosition;

	public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener, int minPosition) {
		this.listener = listener;
		this.minPosition = minPosition;
		gestureDetector = new GestureDetector(context, new GestureListener(this, recyclerView));
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
		void onItemLongPress(View view, int position);
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
		View childView = rv.findChildViewUnder(e.getX(), e.getY());
		// The detector sees an event only when it lands on a child and a listener is set, and a
		// click fires only on a tap's up event at position minPosition or above. Returning true
		// then claims that event.
		if (childView != null && listener != null && gestureDetector.onTouchEvent(e) && (rv.getChildPosition(childView) >= minPosition)) {
			listener.onItemClick(childView, rv.getChildPosition(childView));
			return true;
		}
		return false;
	}

	@Override
	public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean b) {
	}

}
