/*
 * Zooms the image view itself through scaleX and scaleY, driven by a GestureDetector that receives
 * every touch while the view is enabled.
 */
package com.zalrera.android.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 大图: a double tap zooms to twice the size around the tapped point, the next one back. Only
 * while enabled; a disabled PhotoView leaves touches to its parent.
 */
public class PhotoView extends ImageView {

    private final GestureDetector detector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any scale above 1 counts as zoomed, so the toggle goes from 1 to 2 and back. The
                // pivot is the tap point, which therefore stays still: a tap at (100, 50) doubles
                // the view around that point.
                float scale = getScaleX() > 1f ? 1f : 2f;
                setPivotX(e.getX());
                setPivotY(e.getY());
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            detector.onTouchEvent(event);
            // Consuming every event keeps the whole gesture here, so the second tap reaches the
            // detector.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
