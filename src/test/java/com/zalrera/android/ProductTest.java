/*
 * Drives the product detail screen and the piggy-bank web page through Robolectric against the
 * stub server, opening each from the home list that HomeTest builds. open taps a list row, builds
 * the detail activity from the intent that tap queued, and waits until the reply has replaced the
 * title text. nextStarted and popup read what the last action produced. The tests check what the
 * screens render for the server's sample bids, how the invest button routes by bid status, sign-in
 * state, gesture lock and risk score, and that share boards close after a choice. Each test
 * changes the shared session and the server's user records, so the order of steps inside a test
 * matters.
 */
package com.zalrera.android;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.zalrera.android.activity.CQGWebViewActivity;
import com.zalrera.android.activity.IndexActivity;
import com.zalrera.android.activity.LoginActivity;
import com.zalrera.android.activity.OrderActivity;
import com.zalrera.android.activity.ProductDetailActivity;
import com.zalrera.android.activity.gesturelock.GestureVerifyActivity;
import com.zalrera.android.activity.myinfo.ReChargeActivity;
import com.zalrera.android.activity.riskassessment.RiskAssessmentActivity;
import com.zalrera.android.zalrera.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static com.zalrera.android.HomeTest.laidOut;
import static com.zalrera.android.HomeTest.list;
import static com.zalrera.android.HomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pins every test to a 360 by 640 dp screen, so layout, and with it which list rows exist as
 * children to tap, is the same on each run.
 */
@Config(qualifiers = "w360dp-h640dp")
public class ProductTest extends AppTest {

    /** The detail screen of a row of the home list, opened by tapping the row, once its reply is in. */
    static ProductDetailActivity open(IndexActivity home, int row) throws Exception {
        // The tap only queues the start intent, because Robolectric never launches the next
        // activity itself, so the detail screen is built from that intent by hand.
        tap(list(home), row);
        // getNextStartedActivity removes the intent from the queue, so a second call would see the
        // following start, not this one.
        Intent intent = shadowOf(home).getNextStartedActivity();
        final ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // The detail data arrives asynchronously, and the wait ends only once the title no longer
        // reads that two-line text, which is how "once its reply is in" is detected.
        waitFor(() -> !text(detail, R.id.tv_pdetail_title).equals("项目编号\n项目名称"));
        return detail;
    }

    /**
     * Pops the next queued start and returns its target class name; if nothing was started, the
     * chained calls throw NullPointerException and fail the calling test.
     */
    static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static PopupWindow popup() {
        // The latest popup is kept on the application's shadow, so this finds popups shown by any
        // activity; after dismiss it still returns the same window, which lets isShowing be
        // checked.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void productDetailHeaderTabsAndShare() throws Exception {
        // Row 1 of the home list is the sample bid AW1001, and the values asserted below come from
        // the stub server's data for it.
        ProductDetailActivity detail = open(HomeTest.openHome(), 1);
        final View screen = detail.getWindow().getDecorView();
        assertEquals("AW1001\n商铺抵押借款", text(screen, R.id.tv_pdetail_title));
        assertEquals("8.50%", text(screen, R.id.tv_pdetail_incomeyear));
        assertEquals("20.0万", text(screen, R.id.tv_pdetail_financingamount));
        assertEquals("30天", text(screen, R.id.tv_pdetail_bidtermnumber));
        assertEquals("29.5%", text(screen, R.id.tv_pdetail_progress));
        // The remaining amount follows from the two lines above: 200000 at 29.5% progress leaves
        // 200000 × 0.705 = 141000, shown with a thousands separator.
        assertEquals("141,000", text(screen, R.id.tv_pdetail_residueamount));
        assertEquals("立即投资", text(screen, R.id.tv_pdetail_ljtz));

        // 项目详情
        assertEquals("借款企业综合评分  4.5分", text(screen, R.id.tv_detailfragment_score));
        assertEquals("示例商贸有限公司", text(screen, R.id.tv_detailfragment_obligor));
        assertEquals("投资当日15点之前成功支付，按T+1计息，15点之后成功支付，按T+2计息", text(screen, R.id.tv_detailfragment_jxfs2));
        assertEquals("60%", text(screen, R.id.tv_detailfragment_mortgagerate));
        assertEquals("200000", text(screen, R.id.tv_detailfragment_finacingamt));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_detailfragment_nahongmore).getVisibility());
        // The location opens a popup rather than a new activity, so its title and content are read
        // through popup().
        screen.findViewById(R.id.tv_detailfragment_mortgagelocation).performClick();
        assertEquals("抵押物位置", text(popup().getContentView(), R.id.tv_suobiao_title));
        assertEquals("示例市示例区示例路88号商铺", text(popup().getContentView(), R.id.tv_suobiao_content));
        // Closed before switching tabs so the window does not stay open over the later checks.
        popup().dismiss();

        // pictures, and the zoom popup of one
        screen.findViewById(R.id.picture_fragment).performClick();
        // The tab click posts the fragment switch; idling the main looper runs it, so rcl_picture
        // exists before findViewById.
        ShadowLooper.idleMainLooper();
        RecyclerView pictures = (RecyclerView) screen.findViewById(R.id.rcl_picture);
        assertEquals(4, pictures.getAdapter().getItemCount());
        // laidOut forces a layout pass so that row 2, the third of the four items, exists as a
        // child to tap.
        tap(laidOut(pictures), 2);
        assertTrue(popup().isShowing());
        assertTrue(popup().getContentView().findViewById(R.id.miv_bugimg) != null);
        // popup() still returns the zoom window after its back view is tapped, now no longer
        // showing.
        popup().getContentView().findViewById(R.id.iv_bigimg_back).performClick();
        assertFalse(popup().isShowing());

        // investment history, newest first, paged
        screen.findViewById(R.id.history_fragment).performClick();
        ShadowLooper.idleMainLooper();
        final RecyclerView history = (RecyclerView) screen.findViewById(R.id.rv_history);
        // History loads asynchronously; 11 is what the adapter holds after the first page.
        waitFor(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 11);
        laidOut(history);
        assertEquals("138****1012", text(history.getChildAt(1), R.id.tv_historyitem_engptphone));
        assertEquals("1000.00", text(history.getChildAt(1), R.id.tv_historyitem_ammountios));
        View refresh = screen.findViewById(R.id.mrl_history);
        // Dragging the refresh layout up by 400 px asks for the next page, which takes the count
        // from 11 to 13.
        drag(refresh, -400);
        waitFor(() -> history.getAdapter().getItemCount() == 13);
        laidOut(history);
        // A further drag after the last page leaves the list as it is and answers with the
        // no-more-data toast instead.
        drag(refresh, -400);
        assertEquals("已经没有更多数据了", lastToast());

        // share through the board
        screen.findViewById(R.id.rl_pdetail_share).performClick();
        // The share board is an AlertDialog list read through its shadow; with the order checked
        // next, index 5 is EMAIL.
        ShadowAlertDialog board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("[WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE, EMAIL, SMS]", Arrays.toString(board.getItems()));
        board.clickOnItem(5);
        // Idling lets the dismissal posted by the item click run before the board is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void investButtonRoutesByStatusLoginAndRiskTest() throws Exception {
        // One home screen serves every row here, because each open() call only taps it and builds
        // a new detail screen.
        IndexActivity home = HomeTest.openHome();
        ProductDetailActivity detail = open(home, 3);
        // Row 3 is a bid that has not opened yet: tapping the button shows a popup with the start
        // time and starts no screen.
        assertEquals("预热中", text(detail.getWindow().getDecorView(), R.id.tv_pdetail_ljtz));
        detail.findViewById(R.id.tv_pdetail_ljtz).performClick();
        assertEquals("标的预热中", text(popup().getContentView(), R.id.tv_suobiao_title));
        assertEquals("2030-02-01 10:00准时开抢！", text(popup().getContentView(), R.id.tv_suobiao_content));

        // Rows 4 and 5 are refused in different ways, a full bid and a bid with zero remaining
        // amount, and each answers with its own toast.
        detail = open(home, 4);
        assertEquals("已满标", text(detail.getWindow().getDecorView(), R.id.tv_pdetail_ljtz));
        detail.findViewById(R.id.tv_pdetail_ljtz).performClick();
        assertEquals("此标已满,看看其他标吧", lastToast());

        detail = open(home, 5);
        detail.findViewById(R.id.tv_pdetail_ljtz).performClick();
        assertEquals("此标可投金额为0,看看其他标吧", lastToast());

        detail = open(home, 1);
        detail.findViewById(R.id.tv_pdetail_ljtz).performClick();
        // Row 1 is open for investment, so with no session the button sends the user to
        // LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextStarted(detail));

        // With a phone, password and gesture stored but no sign-in through the server, the same
        // tap goes to GestureVerifyActivity instead of login.
        MyApplication.instance.getUserSession().setPhone("13900000002");
        MyApplication.instance.getUserSession().setPassword("md5");
        MyApplication.instance.getUserSession().setGesture("0124");
        detail.findViewById(R.id.tv_pdetail_ljtz).performClick();
        assertEquals(GestureVerifyActivity.class.getName(), nextStarted(detail));

        // After a real sign-in, with the risk score the server starts with, the tap routes to the
        // risk assessment and passes the bid id 1001 as BidId.
        signIn("13900000002", "abc12345");
        detail = open(home, 1);
        detail.findViewById(R.id.tv_pdetail_ljtz).performClick();
        Intent risk = shadowOf(detail).getNextStartedActivity();
        assertEquals(RiskAssessmentActivity.class.getName(), risk.getComponent().getClassName());
        assertEquals("1001", risk.getStringExtra("BidId"));

        // Once the server records a score of 60, a freshly opened detail screen skips the
        // assessment and opens OrderActivity, with the bid id in the "data" extra.
        server.user("13900000002").riskScore = 60;
        detail = open(home, 1);
        detail.findViewById(R.id.tv_pdetail_ljtz).performClick();
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1001", order.getStringExtra("data"));
    }

    @Test
    public void piggyBankPageSharesAndInvestNowOpensRecharge() throws Exception {
        IndexActivity home = HomeTest.openHome();
        // Row 0 holds the piggy-bank entry; its inner rl_cunqianguan_item view takes the click,
        // not the row itself.
        list(home).getChildAt(0).findViewById(R.id.rl_cunqianguan_item).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        CQGWebViewActivity page = Robolectric.buildActivity(CQGWebViewActivity.class, intent).setup().get();
        // The WebView renders nothing under Robolectric, so the loaded URL is fetched from the
        // stub server and its text checked.
        String url = shadowOf((WebView) page.findViewById(R.id.wv_webview_activity)).getLastLoadedUrl();
        assertTrue(get(url).contains("七日年化收益率3.25%"));

        page.findViewById(R.id.rl_pdetail_share).performClick();
        // Picks the first share target, then idles so the share call posted by the click runs.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowLooper.idleMainLooper();

        // click returns the intent the tap started; while signed out, invest now leads to login.
        assertEquals(LoginActivity.class.getName(), click(page, R.id.tv_pdetail_ljtz).getComponent().getClassName());

        signIn("13900000003", "abc12345");
        // The balance is set on the server before the page is rebuilt from the same intent, so the
        // new page reads both the session and this balance.
        server.user("13900000003").balance = 1234.5;
        page = Robolectric.buildActivity(CQGWebViewActivity.class, intent).setup().get();
        Intent recharge = click(page, R.id.tv_pdetail_ljtz);
        assertEquals(ReChargeActivity.class.getName(), recharge.getComponent().getClassName());
        // A balance of 1234.5 reaches the recharge screen formatted with two decimals, as 1234.50.
        assertEquals("1234.50", recharge.getStringExtra("data"));
    }
}
