/*
 * Gives each RecyclerView item extra space on one side and paints a divider in that space.
 * getItemOffsets reserves dividerHeight pixels below each item, or to its right when horizontal.
 * onDraw then fills exactly that strip for every visible child. Thickness and colour can be
 * changed after construction, and both methods read the current values on their next pass.
 */
package com.zalrera.android.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView分割线: a line after each item, below it (VERTICAL) or right of it (HORIZONTAL).
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final Paint paint = new Paint();
    /**
     * Thickness in pixels, used both as the reserved gap and as the painted strip, so the two
     * always match.
     */
    private int dividerHeight = 1;

    public DividerDecoration(int orientation) {
        this.orientation = orientation;
        paint.setColor(0xFFE5E5E5);
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setDividerColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation value other than VERTICAL is handled as horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom();
                // Spans the parent's width inside its horizontal padding, starting at the child's
                // bottom edge. A child ending at y 120 with thickness 1 fills 120 to 121.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerHeight, paint);
            } else {
                int left = child.getRight();
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
