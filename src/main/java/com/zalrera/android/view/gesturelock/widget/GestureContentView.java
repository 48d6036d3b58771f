/*
 * Builds the gesture lock grid in code. It creates nine point views and a GestureDrawline, sets
 * the line's mode, stored gesture and callback, and lays everything out itself. The point views
 * are shared with the line through its points list, so the line's hit-testing relies on the
 * positions set here. Points are added first and the line last, so the line is drawn on top and
 * receives touches first.
 */
package com.zalrera.android.view.gesturelock.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 手势密码容器: a square as wide as its parent, holding the nine points (children 0..8, in rows
 * from the top left) and, over them, the GestureDrawline (child 9) that takes the touches.
 */
public class GestureContentView extends ViewGroup {

    private final GestureDrawline drawline;

    public GestureContentView(Context context) {
        // Input mode with an empty stored gesture and no callback.
        this(context, false, "", null);
    }

    public GestureContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawline = createPoints(context, false, "", null);
    }

    public GestureContentView(Context context, boolean isVerify, String storedGesture,
                              GestureDrawline.GestureCallback callback) {
        super(context);
        drawline = createPoints(context, isVerify, storedGesture, callback);
    }

    private GestureDrawline createPoints(Context context, boolean isVerify, String storedGesture,
                                         GestureDrawline.GestureCallback callback) {
        GestureDrawline line = new GestureDrawline(context);
        for (int i = 0; i < 9; i++) {
            View point = new View(context);
            // Each point gets its own GradientDrawable, which GestureDrawline recolours by casting
            // the background.
            point.setBackground(new GradientDrawable());
            line.points.add(point);
            addView(point);
        }
        line.verify = isVerify;
        line.storedGesture = storedGesture;
        line.callback = callback;
        // Paints all nine points in the normal colour before the line is added.
        line.clear();
        addView(line);
        return line;
    }

    // 设置手势解锁显示到哪个布局里面
    public void setParentView(ViewGroup parent) {
        // Width fills the parent, and onMeasure then makes the height equal to that width.
        parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    // 清除绘制的线 after delayMs
    public void clearDrawlineState(long delayMs) {
        drawline.clearLater(delayMs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width is used, so the view is square whatever height the parent offers.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
        // Each point is a sixth of the width: a 600-pixel width gives 100-pixel points.
        int pointSpec = MeasureSpec.makeMeasureSpec(size / 6, MeasureSpec.EXACTLY);
        int lineSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < 9; i++) {
            getChildAt(i).measure(pointSpec, pointSpec);
        }
        drawline.measure(lineSpec, lineSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = (r - l) / 3;
        int point = cell / 2;
        for (int i = 0; i < 9; i++) {
            // Point i sits in column i % 3 and row i / 3, centred in its third of the width. With
            // width 600, cells are 200 and points 100, so point 4 spans 250 to 350 on both axes.
            int left = (i % 3) * cell + (cell - point) / 2;
            int top = (i / 3) * cell + (cell - point) / 2;
            getChildAt(i).layout(left, top, left + point, top + point);
        }
        // The line covers the whole view from (0, 0), matching the coordinates of the points it
        // hit-tests.
        drawline.layout(0, 0, r - l, b - t);
    }
}
