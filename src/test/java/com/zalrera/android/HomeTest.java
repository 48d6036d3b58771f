/*
 * Covers the home screen: the product list with its header, paging and cache; tab switching and
 * the double back press; push messages that carry a web link; and the once-per-launch
 * advertisement pop-up. openHome waits on the home fragment's private page counter, read through
 * reflection, rather than on the adapter. list and laidOut re-measure the RecyclerView at
 * 720×20000, so child indexes match adapter positions. drag, inherited from AppTest, pulls the
 * refresh layout to reload or to load more.
 */
package com.zalrera.android;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.zalrera.android.activity.CQGWebViewActivity;
import com.zalrera.android.activity.GuideActivity;
import com.zalrera.android.activity.IndexActivity;
import com.zalrera.android.activity.NewsWebViewActivity;
import com.zalrera.android.activity.SplashActivity;
import com.zalrera.android.activity.WebViewActivity;
import com.zalrera.android.fragment.index.FirstFragment;
import com.zalrera.android.fragment.index.FourthFragment;
import com.zalrera.android.fragment.index.SecondFragment;
import com.zalrera.android.fragment.index.ThirdFragment;
import com.zalrera.android.zalrera.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h640dp")
public class HomeTest extends AppTest {

    /** The home screen once its list request has been answered. */
    static IndexActivity openHome() throws Exception {
        final IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The test waits on the counter because the adapter can already be filled from cache
        // before any reply, as the cached-list check shows.
        waitFor(() -> page(home) == 2);
        return home;
    }

    /** The home list's page counter, which each answered list request moves on. */
    static int page(IndexActivity home) {
        // Reads the private fields firstFragment and pageIndex by name, so renaming either one
        // fails here only when the test runs.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(home, "firstFragment"), "pageIndex");
    }

    /** Waits until the home list holds this many rows. */
    static void rows(final IndexActivity home, final int count) throws Exception {
        // list() lays the list out again on every poll, so a grown adapter also gets its rows
        // attached.
        waitFor(() -> list(home).getAdapter().getItemCount() == count);
    }

    static RecyclerView list(Activity home) {
        // Every call lays the list out from the top, so getChildAt(i) is the row at adapter
        // position i.
        return laidOut((RecyclerView) home.findViewById(R.id.lv));
    }

    /** A list laid out tall enough to hold all its rows. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return list;
    }

    /** Taps a row of a list as a finger would. */
    static void tap(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        // A DOWN and an UP at the row's centre, 50 ms apart, with no move between them, count as a
        // tap.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void productListRowsHeaderPagingAndCache() throws Exception {
        // Stopping after start() shows that a first launch has no list yet, because nothing is
        // cached. The rest of the lifecycle then runs before waiting for the reply.
        ActivityController<IndexActivity> first = Robolectric.buildActivity(IndexActivity.class).create().start();
        assertNull(list(first.get()).getAdapter());
        final IndexActivity home = first.postCreate(null).resume().visible().get();
        waitFor(() -> page(home) == 2);
        RecyclerView list = list(home);
        // The 11 items are the header at position 0 plus a first page of 10 products.
        assertEquals(11, list.getAdapter().getItemCount());
        View row = list.getChildAt(1);
        assertEquals("AW1001", text(row, R.id.tv_indexitem_title));
        assertEquals(View.INVISIBLE, row.findViewById(R.id.iv_indexitem_hdzx).getVisibility());
        assertEquals("债券类", text(row, R.id.tv_indexitem_type));
        assertEquals("8.50%", text(row, R.id.tv_indexitem_advance));
        // The progress of 29 is read from the bar's private field, since the shown value is drawn
        // rather than held in a text view.
        assertEquals(29, (int) ReflectionHelpers.getField(row.findViewById(R.id.roundProgressBar_index), "progress"));
        assertEquals("30天", text(row, R.id.tv_indexitem_day));
        assertEquals("14.10万", text(row, R.id.tv_indexitem_amount));
        // Row 6 shows the hdzx mark and row 1 does not, so the first page has both cases.
        assertEquals(View.VISIBLE, list.getChildAt(6).findViewById(R.id.iv_indexitem_hdzx).getVisibility());

        // header: banner with its two loop copies, notice ticker, piggy-bank row
        View head = list.getChildAt(0);
        // Three banners plus the two loop copies make 5. This pager is reached through the
        // framework fragment manager, not the support one.
        assertEquals(5, ((ViewPager) home.getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content_head).getView()).getAdapter().getCount());
        ViewPager notices = (ViewPager) head.findViewById(R.id.vp_viewpager);
        assertEquals(2, notices.getAdapter().getCount());
        // Only pages the ticker has attached are searched. The notice with the matching text is
        // clicked, and it opens the news web view.
        for (int i = 0; i < notices.getChildCount(); i++) {
            if (((TextView) notices.getChildAt(i)).getText().toString().equals("新手专享标今日上线")) {
                notices.getChildAt(i).performClick();
            }
        }
        Intent news = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsWebViewActivity.class.getName(), news.getComponent().getClassName());
        NewsWebViewActivity newsPage = Robolectric.buildActivity(NewsWebViewActivity.class, news).setup().get();
        // The URL the web view loaded is fetched directly to check the page content.
        String url = shadowOf((WebView) newsPage.findViewById(R.id.wv_nwebview_activity)).getLastLoadedUrl();
        assertTrue(get(url).contains("新注册用户即送20元投资劵"));
        assertEquals("3.25", text(head, R.id.tv_cunqianguan));
        head.findViewById(R.id.rl_cunqianguan_item).performClick();
        Intent piggy = shadowOf(home).getNextStartedActivity();
        assertEquals(CQGWebViewActivity.class.getName(), piggy.getComponent().getClassName());
        assertEquals(server.baseUrl() + "h/n/piggybank", piggy.getStringExtra("data"));
        // The close button on the notice bar hides it. The later launch below checks that this
        // choice is kept.
        head.findViewById(R.id.iv_headview_cloase).performClick();
        assertEquals(View.GONE, head.findViewById(R.id.rl_headview_message).getVisibility());

        // a later start shows the cached list at once and keeps the notice bar closed
        ActivityController<IndexActivity> later = Robolectric.buildActivity(IndexActivity.class).create().start();
        // Before resume, this launch already shows the 11 items cached by the first one.
        assertEquals(11, list(later.get()).getAdapter().getItemCount());
        final IndexActivity again = later.postCreate(null).resume().visible().get();
        waitFor(() -> page(again) == 2);
        list = list(again);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.rl_headview_message).getVisibility());
        View refresh = again.findViewById(R.id.refresh);
        // An upward drag loads the second page of 2 products, so 11 + 2 = 13. Row 12 is the last
        // product.
        drag(refresh, -400);
        rows(again, 13);
        list = list(again);
        assertEquals("安稳五号", text(list.getChildAt(12), R.id.tv_indexitem_title));
        // A further drag finds no more pages: it shows the end-of-list toast and the count stays
        // at 13.
        drag(refresh, -400);
        assertEquals("已经没有更多数据了", lastToast());
        assertEquals(13, list.getAdapter().getItemCount());

        // A downward drag reloads only the first page, back to 11. Paging then works again, so the
        // reload started the page counter over.
        drag(refresh, 400);
        rows(again, 11);
        drag(refresh, -400);
        rows(again, 13);
    }

    @Test
    public void homeTabsUpdateCheckAndBackTwice() throws Exception {
        signIn("13900000001", "abc12345");
        final IndexActivity home = openHome();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Signed in with a session, home starts no other screen and shows no update dialog.
        assertNull(shadowOf(home).getNextStartedActivity());
        int[] tabs = {R.id.second_fragment, R.id.third_fragment, R.id.fourth_fragment, R.id.first_fragment};
        Class<?>[] shown = {SecondFragment.class, ThirdFragment.class, FourthFragment.class, FirstFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            ShadowLooper.idleMainLooper();
            // After each tab click, only the fragment for that tab may be visible. The loop ends
            // on the first tab.
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                assertEquals(f.getClass() == shown[i], f.isVisible());
            }
        }
        // Waits until the account and invite tabs opened in the loop have loaded their data,
        // before the back key finishes the screen.
        waitFor(() -> text(home, R.id.tv_myinfo_num).equals("2张") && text(home, R.id.tv_third_number).equals("已邀请0人"));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the exit toast. A second press finishes the activity.
        home.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void tappedPushWithWebLinkOpensIt() throws Exception {
        String link = server.baseUrl() + "h/n/cms/detail/2";
        // A clicked push without a "web" key leaves the splash on its normal timed path to the
        // guide.
        XGPushManager.setClickedResultForTest(new XGPushClickedResult("{\"nh\":\"1\"}"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(GuideActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        XGPushManager.setClickedResultForTest(new XGPushClickedResult("{\"nh\":\"1\",\"web\":\"" + link + "\"}"));
        // With a web link, the splash finishes during setup and starts the web view at once. After
        // idling two seconds, no timed start follows.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        Intent web = shadowOf(splash).getNextStartedActivity();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals(link, shadowOf((WebView) page.findViewById(R.id.wv_webview_activity)).getLastLoadedUrl());
        assertTrue(get(link).contains("春节假期期间提交的提现申请"));
        // Back from a web view opened by a push goes to the home screen.
        page.onBackPressed();
        assertEquals(IndexActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the home screen, in a new launch of the app if asked; returns the advertisement it pops up, if any. */
    static PopupWindow advertisement(boolean newLaunch) throws Exception {
        if (newLaunch) {
            // Running the application's onCreate again stands for a new launch. That is where the
            // once-per-launch state of the advertisement starts over.
            MyApplication.instance.onCreate();
        }
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        openHome();
        PopupWindow ad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The latest pop-up counts only if it differs from the one before openHome and is showing,
        // so an older pop-up is never returned again.
        return ad != before && ad.isShowing() ? ad : null;
    }

    /** Native graphics: the pop-up's backdrop is decoded from a colour, which BitmapFactory turns into null as on a device. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void advertisementShowsOnceALaunchUntilClosedThreeTimes() throws Exception {
        // With nothing advertised on the server, no pop-up appears.
        assertNull(advertisement(true));
        server.advertise(true, "h/n/img/ad1.png");
        for (int i = 1; i <= 3; i++) {
            // Each of three new launches shows the advertisement, and the test waits for Glide to
            // load its picture. In the first round, reopening home without a new launch shows
            // nothing, so it appears once per launch.
            PopupWindow ad = advertisement(true);
            final ImageView picture = (ImageView) ad.getContentView().findViewById(R.id.iv_firstpopview);
            waitFor(() -> picture.getDrawable() instanceof GlideBitmapDrawable);
            if (i == 1) {
                assertNull(advertisement(false));
            }
            ad.getContentView().findViewById(R.id.iv_firstpopview_close).performClick();
            assertFalse(ad.isShowing());
        }
        // After it has been closed three times, a new launch no longer shows it.
        assertNull(advertisement(true));

        // A new image on the server makes the pop-up show again after the three closes of the
        // previous one.
        server.advertise(true, "h/n/img/ad2.png");
        PopupWindow ad = advertisement(true);
        IndexActivity home = (IndexActivity) ad.getContentView().getContext();
        // The pop-up's context is the home activity, so the intent the picture starts is read from
        // that activity. It opens the web view on the advertised detail page.
        ad.getContentView().findViewById(R.id.iv_firstpopview).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "h/n/cms/detail/1", web.getStringExtra("data"));
        // After the picture has been tapped, the next launch shows no pop-up.
        assertNull(advertisement(true));
    }
}
