/*
 * Drives OrderActivity for one product under Robolectric against the stub server. openOrder seeds
 * a verified user, builds the screen with the product id as "data", and waits for the remaining
 * amount to arrive. The tests then type amounts, pick coupons, open the repayment plan and the
 * agreement, and follow payment or recharge into WebViewActivity. Activities the order screen
 * starts for a result are taken from its shadow and built by hand, and their results are returned
 * with receiveResult, so each step happens in a known order. Popups are read through the
 * application shadow's latest popup window.
 */
package com.zalrera.android;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrera.android.activity.IndexActivity;
import com.zalrera.android.activity.OrderActivity;
import com.zalrera.android.activity.TouziAgreeActivity;
import com.zalrera.android.activity.WebViewActivity;
import com.zalrera.stubserver.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderTest extends AppTest {

    /**
     * Set by openOrder; text and enter read it, so openOrder must run first in every test.
     */
    private OrderActivity order;

    /** A verified user with a fund password and a balance, signed in, on the order screen of a product. */
    private State.User openOrder(String bidId, double balance, boolean fundPassword) throws Exception {
        signIn("13900000005", "pass1234");
        State.User u = server.user("13900000005");
        u.realName = "张三";
        u.certNo = "110101199001011234";
        // A null fund password leaves the user without one, which the first test relies on for its
        // toast.
        u.fundPassword = fundPassword ? "e14fcd72fc01736928c70c08a0328de5" : null;
        u.balance = balance;
        Intent intent = new Intent().putExtra("data", bidId);
        order = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        // The remaining amount shows "0" until the product's details come back, so this wait marks
        // the screen as loaded.
        waitFor(() -> !text(R.id.tv_order_residueamount).equals("0"));
        return u;
    }

    private String text(int id) {
        return ((TextView) order.findViewById(id)).getText().toString();
    }

    /** Types an amount and touches the screen outside the input, as the user leaves the field. */
    private void enter(String amount) {
        EditText input = (EditText) order.findViewById(R.id.et_order_buy);
        // Focus is placed on the input so that the touch outside it counts as leaving the field.
        shadowOf(order).setCurrentFocus(input);
        input.setText(amount);
        // A touch at (1, 1), outside the input, makes the screen adjust the amount; the first test
        // sees 50 become 100 and 5050 become 5100.
        order.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    private static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null when no popup is showing, so waitFor can poll until one opens.
        return popup != null && popup.isShowing() ? popup.getContentView() : null;
    }

    @Test
    public void orderScreenAmountsCouponsPlanAndAgreement() throws Exception {
        State.User u = openOrder("1001", 50, false);
        assertEquals("141000.00", text(R.id.tv_order_residueamount));
        assertEquals("100元起投,100的倍数递增", text(R.id.tv_order_staramount));
        assertEquals("存钱罐余额50.00元", text(R.id.tv_order_depositbal));
        assertEquals("0张可用", text(R.id.tv_orderreward_num));
        // The fund-password toast arrives only after loading, hence the wait.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("未设置资金密码", lastToast());
        // No expected income is shown before an amount is entered.
        assertEquals("", text(R.id.tv_order_shouyi));

        // Giving the user a fund password on the server mid-test is what lets the income be
        // computed below.
        u.fundPassword = "e14fcd72fc01736928c70c08a0328de5";
        ((EditText) order.findViewById(R.id.et_order_buy)).setText("999999");
        assertEquals("输入金额不能大于最大可投资金额", lastToast());
        assertEquals("141000", text(R.id.et_order_buy));
        waitFor(() -> text(R.id.tv_order_shouyi).equals("预期收益998.75元"));

        enter("50");
        assertEquals("100", text(R.id.et_order_buy));
        enter("5050");
        assertEquals("5100", text(R.id.et_order_buy));
        // Steps of 100: 5100 − 100 − 100 + 100 = 5000.
        order.findViewById(R.id.iv_order_jian).performClick();
        order.findViewById(R.id.iv_order_jian).performClick();
        order.findViewById(R.id.iv_order_jia).performClick();
        assertEquals("5000", text(R.id.et_order_buy));
        assertEquals("2张可用", text(R.id.tv_orderreward_num));
        // With a balance of 50, 5000 needs another 4950, and the button switches to recharge.
        assertEquals("还需充值4950元", text(R.id.tv_order_money));
        assertEquals("充值", text(R.id.tv_order_ok));

        order.findViewById(R.id.rl_order_reward).performClick();
        LinearLayout rows = (LinearLayout) popup().findViewById(R.id.ll_pop);
        // Child 0 is not a coupon; the cash and rate coupons sit at children 1 and 2.
        assertEquals(3, rows.getChildCount());
        CheckBox cash = (CheckBox) rows.getChildAt(1).findViewById(R.id.cb_pop);
        CheckBox rate = (CheckBox) rows.getChildAt(2).findViewById(R.id.cb_pop);
        assertEquals("¥20/满1000使用", cash.getText().toString());
        assertEquals("加息1.00%/满5000使用", rate.getText().toString());
        cash.performClick();
        assertEquals("已抵用20.0元", text(R.id.tv_order_ticket));
        // The 20 cash coupon lowers what is still needed: 4950 − 20 = 4930.
        assertEquals("还需充值4930元", text(R.id.tv_order_money));
        order.findViewById(R.id.rl_order_reward).performClick();
        ((CheckBox) ((LinearLayout) popup().findViewById(R.id.ll_pop)).getChildAt(2).findViewById(R.id.cb_pop)).performClick();
        assertEquals("将以1.00%加息", text(R.id.tv_order_ticket));

        order.findViewById(R.id.tv_order_hbfx).performClick();
        // The plan popup fills its rows after a reply, so both the popup and its list are waited
        // for.
        waitFor(() -> popup() != null && popup().findViewById(R.id.ll_paybacklist) != null);
        View plan = popup();
        LinearLayout planRows = (LinearLayout) plan.findViewById(R.id.ll_paybacklist);
        assertEquals(1, planRows.getChildCount());
        assertEquals("5035.42", ((TextView) planRows.getChildAt(0).findViewById(R.id.tv_paybacklist_item_money)).getText().toString());
        // The single instalment holds 5035.42, and 4.17 of it is the extra interest from the 1.00%
        // coupon.
        assertEquals("4.17", ((TextView) planRows.getChildAt(0).findViewById(R.id.tv_paybacklist_item_jiaxi)).getText().toString());
        assertEquals("4.17元", ((TextView) plan.findViewById(R.id.tv_paybacklist_add)).getText().toString());
        assertEquals("5035.42元", ((TextView) plan.findViewById(R.id.tv_paybacklist_allmoney)).getText().toString());
        plan.findViewById(R.id.tv_paybacklist_close).performClick();

        enter("100");
        order.findViewById(R.id.rl_order_reward).performClick();
        // At 100 neither coupon's minimum (1000 or 5000) is met, so the picker refuses with a
        // toast.
        assertEquals("没有符合现在投资金额的优惠劵", lastToast());

        order.findViewById(R.id.tv_order_agree).performClick();
        Intent agree = shadowOf(order).getNextStartedActivity();
        assertEquals(TouziAgreeActivity.class.getName(), agree.getComponent().getClassName());
        TouziAgreeActivity agreement = Robolectric.buildActivity(TouziAgreeActivity.class, agree).setup().get();
        assertTrue(((TextView) agreement.findViewById(R.id.tv_touziagree_content)).getText().toString().contains("乙方(出借人)"));
    }

    @Test
    public void productWithoutCouponsSendsNoTicketList() throws Exception {
        openOrder("1009", 500, true);
        // Product 1009 takes no coupons, and the balance of 500 covers the default 100.
        assertEquals("本项目不可用", text(R.id.tv_order_ticket));
        assertEquals("0张可用", text(R.id.tv_orderreward_num));
        assertEquals("实际支付100元", text(R.id.tv_order_money));
    }

    /** The payment page the app's web view is given: the HTML form's address on the server. */
    private static String payPage(Intent web) {
        // The "data" extra is an HTML form; its first action attribute is the page on the server.
        Matcher m = Pattern.compile("action=\"([^\"]+)\"").matcher(web.getStringExtra("data"));
        assertTrue(m.find());
        return m.group(1);
    }

    @Test
    public void payOpensThePaymentPageAndAPaidTenderLeadsHome() throws Exception {
        State.User u = openOrder("1001", 1000, true);
        assertEquals("实际支付100元", text(R.id.tv_order_money));
        order.findViewById(R.id.tv_order_ok).performClick();
        // cb_order2 is the purchase agreement box, and paying without it only toasts.
        assertEquals("需要同意《投资购买协议》才可以进行下一步操作", lastToast());

        order.findViewById(R.id.cb_order2).performClick();
        order.findViewById(R.id.tv_order_ok).performClick();
        waitFor(() -> shadowOf(order).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(order).getNextStartedActivityForResult();
        // Request code 2 is the tender payment; the recharge below uses 1.
        assertEquals(2, started.requestCode);
        assertEquals("tender", started.intent.getStringExtra("type"));
        String page = payPage(started.intent);
        assertTrue(get(page).contains("未支付"));
        // The tender exists on the server with status 1 before it is paid.
        assertEquals(1, u.tenders.get(0).status);

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started.intent).setup().get();
        WebView view = (WebView) web.findViewById(R.id.wv_webview_activity);
        get(server.markPaid("13900000005"));
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, server.baseUrl() + "hs/n/back/to/app");
        // After a paid tender, the return address leads to IndexActivity.
        assertEquals(IndexActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, u.tenders.get(0).status);
        assertEquals(100, u.tenders.get(0).amount);
        // Status 2 marks the tender paid, and the balance falls by its 100, from 1000 to 900.
        assertEquals(900, u.balance, 0.001);
    }

    @Test
    public void shortBalanceRechargesThenTheBalanceIsFetchedAgain() throws Exception {
        State.User u = openOrder("1001", 30, true);
        // With 30 against the 100 minimum, 70 is still needed.
        assertEquals("还需充值70元", text(R.id.tv_order_money));
        assertEquals("充值", text(R.id.tv_order_ok));
        order.findViewById(R.id.cb_order2).performClick();

        order.findViewById(R.id.tv_order_ok).performClick();
        waitFor(() -> shadowOf(order).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult unpaid = shadowOf(order).getNextStartedActivityForResult();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, unpaid.intent).setup().get();
        // The first tap's page asks for the missing 70 and is not yet paid.
        assertTrue(get(payPage(unpaid.intent)).contains("金额：70.00元</p><p>未支付"));
        web.onBackPressed();
        // Backing out and delivering the result leaves the shortfall unchanged.
        shadowOf(order).receiveResult(unpaid.intent, shadowOf(web).getResultCode(), null);
        assertEquals("还需充值70元", text(R.id.tv_order_money));

        order.findViewById(R.id.tv_order_ok).performClick();
        waitFor(() -> shadowOf(order).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult recharge = shadowOf(order).getNextStartedActivityForResult();
        // Now the request code is 1, the recharge path, marked by the "recharge" extra.
        assertEquals(1, recharge.requestCode);
        assertEquals("recharge", recharge.intent.getStringExtra("recharge"));
        web = Robolectric.buildActivity(WebViewActivity.class, recharge.intent).setup().get();
        WebView view = (WebView) web.findViewById(R.id.wv_webview_activity);
        get(server.markPaid("13900000005"));
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, server.baseUrl() + "hs/n/back/to/app");
        assertTrue(web.isFinishing());
        // Paying the 70 brings the server balance from 30 to 100.
        assertEquals(100, u.balance, 0.001);
        shadowOf(order).receiveResult(recharge.intent, shadowOf(web).getResultCode(), null);
        // Once the result arrives, the screen fetches the balance again, so the new figure is
        // waited for and the button turns to pay.
        waitFor(() -> text(R.id.tv_order_depositbal).equals("存钱罐余额100.00元"));
        assertEquals("实际支付100元", text(R.id.tv_order_money));
        assertEquals("支付", text(R.id.tv_order_ok));
    }

    @Test
    public void payingAPendingTenderAgainOpensItsPaymentPageAgain() throws Exception {
        State.User u = openOrder("1001", 1000, true);
        order.findViewById(R.id.cb_order2).performClick();
        // Two rounds of tapping pay and backing out unpaid, each opening a page for the same 100.
        for (int i = 0; i < 2; i++) {
            order.findViewById(R.id.tv_order_ok).performClick();
            waitFor(() -> shadowOf(order).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult pay = shadowOf(order).getNextStartedActivityForResult();
            assertTrue(get(payPage(pay.intent)).contains("金额：100.00元</p><p>未支付"));
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, pay.intent).setup().get();
            web.onBackPressed();
            shadowOf(order).receiveResult(pay.intent, shadowOf(web).getResultCode(), null);
        }
        // The second tap reopens the pending tender instead of making a new one, so there is still
        // one tender, still unpaid.
        assertEquals(1, u.tenders.size());
        assertEquals(1, u.tenders.get(0).status);
    }
}
