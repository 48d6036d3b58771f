/*
 * Opens the app on a first launch and then on a later one, and draws each screen to a PNG under
 * target/screens using native graphics on a 360×640dp xhdpi screen. The splash advances when two
 * seconds of main-looper time are idled away. On the first launch the guide's last page leads to
 * home. On the later launch the splash goes straight to home. showIndex waits for the home list's
 * reply before capture draws it.
 */
package com.zalrera.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalrera.android.activity.GuideActivity;
import com.zalrera.android.activity.IndexActivity;
import com.zalrera.android.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): launches the app against the stand-in server and writes a PNG of each
 * screen it shows under target/screens. First launch: splash, guide, home; a later launch: splash, home.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        capture(splash, "1-splash");
        // Idling two seconds of looper time runs the splash's delayed start of the next screen.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        capture(guide, "2-guide");
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // Jumps to the fourth page without animation, so its start button is attached. The idle
        // that follows lets the page lay out before it is captured.
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        capture(guide, "3-guide-last");
        pager.findViewById(R.id.iv_start_zalrera).performClick();
        showIndex(shadowOf(guide).getNextStartedActivity(), "4-home");

        // The first launch has already passed through the guide, so this splash's next intent
        // opens IndexActivity.
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        capture(later, "5-splash-later");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        showIndex(shadowOf(later).getNextStartedActivity(), "6-home-later");
    }

    private static void showIndex(Intent intent, String name) throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) index.findViewById(R.id.lv);
        // Waits for more than one item, so product rows have arrived after row 0.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        capture(index, name);
    }

    private static void capture(Activity activity, String name) throws Exception {
        ShadowLooper.idleMainLooper();
        View view = activity.getWindow().getDecorView();
        // setup() has already laid out the decor view, which gives the bitmap a non-zero size.
        // createBitmap rejects a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless and ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screens/" + name + ".png");
    }
}
