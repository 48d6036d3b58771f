/*
 * Sets a gesture password through the settings screens, then lets the server expire the session
 * and checks where the app sends the user. draw feeds touch events over the gesture view's dots.
 * afterLapse opens the settings screen, whose request with the lapsed token makes the app start
 * the next screen. The stored gesture lives in the app's user session as the md5 of the drawn
 * point indexes. Its presence decides between the gesture screen and the login screen.
 */
package com.zalrera.android;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zalrera.android.activity.LoginActivity;
import com.zalrera.android.activity.gesturelock.GestureEditActivity;
import com.zalrera.android.activity.gesturelock.GestureVerifyActivity;
import com.zalrera.android.activity.myinfo.GestureLockActivity;
import com.zalrera.android.activity.myinfo.SettingsActivity;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.Md5Hash;
import com.zalrera.android.zalrera.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zalrera.android.SignInTest.PHONE;
import static com.zalrera.android.SignInTest.accountHub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GestureLockTest extends AppTest {

    /** Draws a gesture over the given points (0..8, row by row) of the screen's gesture view. */
    static void draw(Activity a, int... points) {
        // Child 0 of the container is the gesture view. Its children 0 to 8 are the dots and child
        // 9 is the line view that takes the touches. The dots' centres come from their layout
        // bounds, so the screen must already be laid out.
        ViewGroup content = (ViewGroup) ((ViewGroup) a.findViewById(R.id.gesture_container)).getChildAt(0);
        View line = content.getChildAt(9);
        long down = SystemClock.uptimeMillis();
        // There are points.length + 2 events, and the clamped index makes the first and last
        // repeat the end points. For draw(0, 1, 2, 5): DOWN at 0, MOVE at 0, 1, 2 and 5, then UP
        // at 5.
        for (int i = 0; i <= points.length + 1; i++) {
            View p = content.getChildAt(points[Math.max(0, Math.min(i - 1, points.length - 1))]);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i > points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(down, down + i * 20, action, (p.getLeft() + p.getRight()) / 2f, (p.getTop() + p.getBottom()) / 2f, 0);
            line.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void setGestureThenUnlockALapsedSession() throws Exception {
        signIn(PHONE, "secret123");
        SettingsActivity hub = accountHub();
        hub.findViewById(R.id.rl_settings_shoushimima).performClick();
        GestureLockActivity lock = Robolectric.buildActivity(GestureLockActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        // The row for setting a gesture stays hidden until the switch is turned on.
        assertEquals(View.GONE, lock.findViewById(R.id.tv_gesturelock_setting).getVisibility());
        lock.findViewById(R.id.sb_gesturelock).performClick();
        assertEquals(View.VISIBLE, lock.findViewById(R.id.tv_gesturelock_setting).getVisibility());
        lock.findViewById(R.id.tv_gesturelock_setting).performClick();

        GestureEditActivity edit = Robolectric.buildActivity(GestureEditActivity.class, shadowOf(lock).getNextStartedActivity()).setup().get();
        // Three points are rejected as too few. Then a four-point pattern, a different second
        // drawing and a matching one go through the first-entry, mismatch and success steps in
        // that order.
        draw(edit, 0, 1, 2);
        assertEquals("最少链接4个点, 请重新输入", text(edit, R.id.text_tip));
        draw(edit, 0, 1, 2, 5);
        assertEquals("请再次绘制解锁图案", text(edit, R.id.text_tip));
        draw(edit, 0, 1, 2, 4);
        assertEquals("与上一次绘制不一致，请重新绘制", text(edit, R.id.text_tip));
        draw(edit, 0, 1, 2, 5);
        assertEquals("设置成功", lastToast());
        assertTrue(edit.isFinishing());
        // The stored gesture is the md5 of the point indexes joined as digits: points 0, 1, 2 and
        // 5 give "0125".
        assertEquals(Md5Hash.md5Hex("0125"), MyApplication.instance.getUserSession().getGesture());

        // The session lapses: the next reply sends the user to the gesture screen.
        String oldToken = AppConfig.getToken();
        // Expiring the session makes the next reply the lapsed-session case. A gesture is stored,
        // so the app opens the verify screen instead of login.
        server.expireSession(PHONE);
        Intent next = afterLapse();
        assertEquals(GestureVerifyActivity.class.getName(), next.getComponent().getClassName());

        final GestureVerifyActivity verify = Robolectric.buildActivity(GestureVerifyActivity.class, next).setup().get();
        // A wrong pattern only changes the heading. The right one logs in again, and the screen
        // finishes once the reply arrives with a new token.
        draw(verify, 0, 1, 2, 4);
        assertEquals("密码错误", text(verify, R.id.td_gestureverify_head));
        draw(verify, 0, 1, 2, 5);
        assertEquals("密码正确", lastToast());
        waitFor(verify::isFinishing);
        assertNotEquals(oldToken, AppConfig.getToken());
        // The new token must be accepted: the settings page fetched with it shows the account's
        // phone.
        assertTrue(get(server.baseUrl() + "hs/l/myacc/settings?token=" + AppConfig.getToken()).contains(PHONE));

        // Built without an intent. The forgot-gesture link leads to the login screen.
        GestureVerifyActivity forgot = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
        forgot.findViewById(R.id.text_forget_gesture).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(forgot).getNextStartedActivity().getComponent().getClassName());
    }

    /** The screen a reply of the account hub opens once the session has lapsed. */
    static Intent afterLapse() throws Exception {
        // A fresh settings screen sends its request with the lapsed token. The app's handling of
        // the reply starts the screen this method returns.
        final SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        return shadowOf(hub).getNextStartedActivity();
    }

    @Test
    public void lapsedSessionGoesToLoginUnlessAGestureIsStored() throws Exception {
        signIn(PHONE, "secret123");
        server.expireSession(PHONE);
        // With no gesture stored, the lapsed session leads to login. Writing a gesture straight
        // into the session is enough to switch the lapsed session to the verify screen.
        assertEquals(LoginActivity.class.getName(), afterLapse().getComponent().getClassName());
        MyApplication.instance.getUserSession().setGesture(Md5Hash.md5Hex("0125"));
        assertEquals(GestureVerifyActivity.class.getName(), afterLapse().getComponent().getClassName());

        // The lock screen shows the stored gesture as on; switched off, it stays off and the gesture is gone.
        CompoundButton lock = (CompoundButton) Robolectric.buildActivity(GestureLockActivity.class).setup().get().findViewById(R.id.sb_gesturelock);
        // The switch starts checked because a gesture is stored. Clicking it off clears the
        // gesture, so a new lock screen shows it off and a lapse goes to login again.
        assertTrue(lock.isChecked());
        lock.performClick();
        lock = (CompoundButton) Robolectric.buildActivity(GestureLockActivity.class).setup().get().findViewById(R.id.sb_gesturelock);
        assertFalse(lock.isChecked());
        assertEquals(LoginActivity.class.getName(), afterLapse().getComponent().getClassName());
    }
}
