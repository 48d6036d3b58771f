/*
 * Shared base of the tests. One StubServer is started per run, and the app finds it through the
 * zalrera.base.url system property. Before each test the server's data and the app's token are
 * reset. signIn logs in over HTTP and writes the session directly. click, drag and waitFor stand
 * in for a finger and for the passing of time, and text and lastToast read what the screens show.
 */
package com.zalrera.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.Md5Hash;
import com.zalrera.android.zalrera.MyApplication;
import com.zalrera.stubserver.StubServer;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the tests: one stand-in server on 127.0.0.1 for the whole run, which the app reaches
 * through the zalrera.base.url setting, emptied before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            // Port 0 takes any free port, so the real address from baseUrl() is written to the
            // property before any screen reads it.
            server = StubServer.start(0);
            System.setProperty("zalrera.base.url", server.baseUrl());
        }
    }

    @Before
    public void resetServer() {
        server.reset();
        // The empty token starts every test signed out, whatever the previous test left behind.
        AppConfig.setToken("");
    }

    /**
     * An account on the server, signed in as the login screen leaves it: token, phone and md5 password in the
     * session. Tests of the login screen itself sign in through the screen instead.
     */
    protected static void signIn(String phone, String password) throws Exception {
        // The login request sends the md5 hex of the password, and the JSON reply's "detail" field
        // is the token. The session stores that md5 rather than the plain password, as the login
        // screen does.
        server.createUser(phone, password);
        String md5 = Md5Hash.md5Hex(password);
        String token = new JSONObject(get(server.baseUrl() + "hs/n/log/login?phone=" + phone + "&password=" + md5)).getString("detail");
        MyApplication.instance.getUserSession().setToken(token);
        MyApplication.instance.getUserSession().setPhone(phone);
        MyApplication.instance.getUserSession().setPassword(md5);
        AppConfig.setToken(token);
    }

    /**
     * The body of a page of the server, fetched as the app's web view would.
     */
    protected static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The "\A" delimiter makes the whole body a single token. An empty body has no token,
            // so the method returns "".
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }

    /**
     * The text of the last toast the app showed (ToastHelper shows its text in a custom view).
     */
    protected static String lastToast() {
        // Needs a toast to have been shown already. ToastHelper's text lives in the text_toast
        // view, not in the toast's own text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the view and returns the screen the app opens. */
    protected static Intent click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        // The peek leaves the intent queued and the get then consumes it, so each click returns
        // only the screen it opened.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Drags a refresh layout as a finger would: down (dy > 0) reloads, up at the end of its list loads more. */
    protected static void drag(View layout, float dy) {
        // The gesture is one DOWN at y=600, four MOVEs that each add a quarter of dy, and an UP at
        // 600+dy, 10 ms apart. With dy=-400 the points are 600, 500, 400, 300, 200 and then UP at
        // 200.
        long t = SystemClock.uptimeMillis();
        float y = 600;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, y + dy * i / 4, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    /**
     * Runs the main looper, where the replies of the server arrive, until the condition holds.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 1500 rounds with a 10 ms sleep, so about 15 s before failing. Idling runs the
        // replies posted to the main looper, and the sleep gives the server's threads time to
        // answer.
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met");
    }
}
