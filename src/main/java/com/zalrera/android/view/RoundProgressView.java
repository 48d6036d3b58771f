/*
 * Draws a circular progress ring in the largest square that fits the view. setProgress clamps and
 * stores the value, then asks for a redraw. onDraw derives the stroke and bounds from the current
 * size on each pass, so the ring follows size changes.
 */
package com.zalrera.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度: a grey ring with the progress (0..100) drawn over it as an arc from the top.
 */
public class RoundProgressView extends View {

    private static final int RING_COLOR = 0xFFE5E5E5;
    private static final int PROGRESS_COLOR = 0xFFFC3F26;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public RoundProgressView(Context context) {
        this(context, null);
    }

    public RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        // Clamped, so -5 becomes 0 and 150 becomes 100.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10;
        paint.setStrokeWidth(stroke);
        // Inset by half the stroke so the stroke stays inside the view. A 100-pixel square gets a
        // stroke of 10 and an oval from 5 to 95.
        oval.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        paint.setColor(RING_COLOR);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(PROGRESS_COLOR);
        // -90 degrees is the top, and the sweep runs clockwise: progress 25 sweeps 90 degrees, to
        // the right-hand side.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
    }
}
