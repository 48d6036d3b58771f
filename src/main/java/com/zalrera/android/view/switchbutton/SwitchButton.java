/*
 * Draws its own pill-shaped switch. Clicks toggle it through CompoundButton, and setChecked
 * redraws so the thumb moves to the new side.
 */
package com.zalrera.android.view.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.zalrera.android.utils.DisplayUtil;

/**
 * 开关: a rounded track (coloured when on, grey when off) with a white thumb; a click toggles it.
 */
public class SwitchButton extends CompoundButton {

    private static final int ON_COLOR = 0xFFFC3F26;
    private static final int OFF_COLOR = 0xFFCCCCCC;
    private static final int THUMB_COLOR = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CompoundButton toggles in performClick, which a touch triggers only when the view is
        // clickable.
        setClickable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 50x30dp. An exact spec wins and an AT_MOST limit caps the size, so wrap_content
        // at density 2 gives 100x60px when the parent allows it.
        setMeasuredDimension(resolveSize(DisplayUtil.dpToPx(getContext(), 50f), widthMeasureSpec),
                resolveSize(DisplayUtil.dpToPx(getContext(), 30f), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height rounds the track ends fully. For 100x60px the radius is 30 and the thumb
        // radius 25.5, with the thumb centred at x 30 when off and 70 when on. super.onDraw is not
        // called, so no text or button drawable is drawn.
        float radius = getHeight() / 2f;
        track.set(0, 0, getWidth(), getHeight());
        paint.setColor(isChecked() ? ON_COLOR : OFF_COLOR);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(THUMB_COLOR);
        canvas.drawCircle(isChecked() ? getWidth() - radius : radius, radius, radius * 0.85f, paint);
    }
}
