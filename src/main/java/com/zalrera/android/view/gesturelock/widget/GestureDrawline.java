/*
 * Turns one touch stroke into a string of point indices and reacts when the finger lifts. A down
 * event cancels any pending clear and starts a fresh path; every event adds the points under the
 * finger, recolours them and redraws. GestureContentView fills points, verify, storedGesture and
 * callback before use, and calls clearLater to reset the view after a result.
 */
package com.zalrera.android.view.gesturelock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalrera.android.utils.Md5Hash;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势连线: follows the finger over the points of its GestureContentView and joins the touched
 * points with lines. On lifting the finger the path (the touched point indices, e.g. "0124") is
 * handed to the callback, or in verify mode its md5 is compared with the stored gesture.
 */
public class GestureDrawline extends View {

    public interface GestureCallback {
        void onGestureInput(String path);

        void onVerifySuccess();

        void onVerifyFailure();
    }

    private static final int NORMAL_COLOR = 0xFFCCCCCC;
    private static final int SELECTED_COLOR = 0xFFFC3F26;

    /**
     * List index i is the digit i in the path.
     */
    final List<View> points = new ArrayList<View>();
    boolean verify;
    /**
     * In verify mode, compared with the MD5 hex of the input.
     */
    String storedGesture;
    GestureCallback callback;

    /**
     * Digits of the touched points in order, each point at most once.
     */
    private final StringBuilder path = new StringBuilder();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable clearTask = new Runnable() {
        @Override
        public void run() {
            clear();
        }
    };
    /**
     * True between down and up or cancel; only then is the loose segment to the finger drawn.
     */
    private boolean drawing;
    private float touchX;
    private float touchY;

    public GestureDrawline(Context context) {
        this(context, null);
    }

    public GestureDrawline(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(SELECTED_COLOR);
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stored for every action so onDraw can draw to the last finger position.
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A delayed clear left from an earlier result would otherwise wipe the new stroke.
                removeCallbacks(clearTask);
                clear();
                drawing = true;
                addTouchedPoint();
                break;
            case MotionEvent.ACTION_MOVE:
                addTouchedPoint();
                break;
            case MotionEvent.ACTION_UP:
                // The release position is checked too, so a point reached only at lift-off still
                // counts.
                addTouchedPoint();
                drawing = false;
                finishInput();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled stroke is not reported, and its path stays until the next down or
                // clear.
                drawing = false;
                break;
        }
        invalidate();
        return true;
    }

    // Hit-testing uses the points' laid-out bounds; this view covers its parent from (0, 0).
    private void addTouchedPoint() {
        for (int i = 0; i < points.size(); i++) {
            View point = points.get(i);
            if (touchX >= point.getLeft() && touchX <= point.getRight()
                    && touchY >= point.getTop() && touchY <= point.getBottom()
                    && path.indexOf(String.valueOf(i)) < 0) {
                path.append(i);
                paintPoint(point, SELECTED_COLOR);
            }
        }
    }

    private void finishInput() {
        // An empty stroke or a missing callback reports nothing.
        if (path.length() == 0 || callback == null) {
            return;
        }
        String input = path.toString();
        if (!verify) {
            // In input mode the raw path is passed on unhashed.
            callback.onGestureInput(input);
        } else if (Md5Hash.md5Hex(input).equals(storedGesture)) {
            callback.onVerifySuccess();
        } else {
            callback.onVerifyFailure();
        }
    }

    void clearLater(long delayMs) {
        // Only one clear is pending at a time, and a newer call restarts the delay.
        removeCallbacks(clearTask);
        postDelayed(clearTask, delayMs);
    }

    void clear() {
        path.setLength(0);
        for (View point : points) {
            paintPoint(point, NORMAL_COLOR);
        }
        // Redraws so that no lines remain once the path is emptied.
        invalidate();
    }

    private void paintPoint(View point, int color) {
        GradientDrawable circle = (GradientDrawable) point.getBackground();
        circle.setShape(GradientDrawable.OVAL);
        // Only SELECTED_COLOR gives the point a fill. The 2 dp outline always takes the given
        // colour.
        circle.setColor(color == SELECTED_COLOR ? 0x33FC3F26 : 0x00000000);
        circle.setStroke((int) (getResources().getDisplayMetrics().density * 2), color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 1; i < path.length(); i++) {
            // Path digits become list indices by subtracting '0', and segments join consecutive
            // points: "042" draws 0 to 4, then 4 to 2.
            View from = points.get(path.charAt(i - 1) - '0');
            View to = points.get(path.charAt(i) - '0');
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), linePaint);
        }
        // While the finger is down, a loose segment runs from the last point to the finger.
        if (drawing && path.length() > 0) {
            View last = points.get(path.charAt(path.length() - 1) - '0');
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
    }

    private static float centerX(View point) {
        return (point.getLeft() + point.getRight()) / 2f;
    }

    private static float centerY(View point) {
        return (point.getTop() + point.getBottom()) / 2f;
    }
}
