/*
 * Drives the app's first launch end to end under Robolectric. The splash must start the guide, and
 * the start button on the guide's last page must start the home screen. The home list must then
 * fill with products, with the second row titled AW1001. A second splash launch is then expected
 * to go straight to the home screen instead of the guide.
 */
package com.zalrera.android;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalrera.android.activity.GuideActivity;
import com.zalrera.android.activity.IndexActivity;
import com.zalrera.android.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void firstLaunchShowsGuideThenHomeWithProducts() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the main-looper tasks due within the next two seconds, so a start the splash posts
        // with a delay fires; without this, getNextStartedActivity would find no started activity
        // yet.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Intent guideIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // Jumps to index 3, the fourth page, without animation so no scroll needs to finish before
        // the click; the idle below lets that page's views attach.
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        // The button is looked up inside the pager, which only holds it once the last page has
        // been attached.
        pager.findViewById(R.id.iv_start_zalrera).performClick();
        Intent indexIntent = shadowOf(guide).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), indexIntent.getComponent().getClassName());

        final IndexActivity index = Robolectric.buildActivity(IndexActivity.class, indexIntent).setup().get();
        final RecyclerView list = (RecyclerView) index.findViewById(R.id.lv);
        // The adapter fills asynchronously, so the test waits until it holds at least two rows
        // before reading the second.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // A RecyclerView only creates child views after it is measured and laid out; the
        // 4000-pixel height leaves room for more than one row, so getChildAt(1) exists.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        TextView title = (TextView) list.getChildAt(1).findViewById(R.id.tv_indexitem_title);
        assertEquals("AW1001", title.getText().toString());

        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(IndexActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }
}
