/*
 * Draws a gesture path as a 3x3 grid of small circles: setPath stores a string of cell digits 0 to
 * 8 and redraws, and onDraw fills each circle whose digit occurs in the string and outlines the
 * rest, so "036" fills the left column.
 */
package com.zalrera.android.view.gesturelock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 手势缩略图: nine small circles in a 3x3 grid; those in the path are filled.
 */
public class LockIndicator extends View {

    private static final int NORMAL_COLOR = 0xFFCCCCCC;
    private static final int SELECTED_COLOR = 0xFFFC3F26;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String path = "";

    public LockIndicator(Context context) {
        this(context, null);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The outline is density pixels wide, which is one dp on any screen.
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Square cells taken from the shorter side keep the grid inside the view; cell 5 is
        // centred at (2.5, 1.5) cells with a radius of a quarter cell.
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        for (int i = 0; i < 9; i++) {
            boolean selected = path.indexOf(String.valueOf(i)) >= 0;
            paint.setColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            paint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle((i % 3 + 0.5f) * cell, (i / 3 + 0.5f) * cell, cell / 4, paint);
        }
    }
}
