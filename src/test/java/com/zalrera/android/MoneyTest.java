/*
 * Drives the money screens under Robolectric against the stub server that AppTest holds. Each test
 * signs in, seeds the server's State.User fields directly, builds an activity with an optional
 * "data" extra, and then checks both the views and the server state. When a screen hands off to
 * another activity, open takes the intent it started and builds that activity. Payment pages are
 * walked over HTTP with get and server.markPaid, and backToApp then feeds the web view its return
 * address. Lists are read through row, which lays a RecyclerView out at a fixed size so rows
 * exist, and are paged with pull; views filled from server replies are polled with waitFor.
 */
package com.zalrera.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrera.android.activity.TouziAgreeActivity;
import com.zalrera.android.activity.WebViewActivity;
import com.zalrera.android.activity.myinfo.BankAddActivity;
import com.zalrera.android.activity.myinfo.MyBankCardActivity;
import com.zalrera.android.activity.myinfo.MyTenderRecordDetailActivity;
import com.zalrera.android.activity.myinfo.ReChargeActivity;
import com.zalrera.android.activity.myinfo.RewardActivity;
import com.zalrera.android.activity.myinfo.TenderRecordActivity;
import com.zalrera.android.activity.myinfo.TraderecordActivity;
import com.zalrera.android.activity.myinfo.TraderecordDetailActivity;
import com.zalrera.android.activity.myinfo.WithDrawActivity;
import com.zalrera.stubserver.State;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bank cards, recharge, withdraw, coupons, investment records and trade records from their screens.
 */
public class MoneyTest extends AppTest {

    /**
     * The one account every test signs in as; server.user(PHONE) and server.markPaid(PHONE) read
     * and change the same user's state.
     */
    private static final String PHONE = "13800138007";

    @Test
    public void bankCardsAreBoundThroughAPaidRechargePageAndListedOnReturn() throws Exception {
        signIn(PHONE, "password7");
        // The controller is kept rather than just the activity, because addCard pauses and resumes
        // it around each bind so the card screen runs onResume again.
        ActivityController<MyBankCardActivity> controller = Robolectric.buildActivity(MyBankCardActivity.class,
                intent(MyBankCardActivity.class, "false")).setup();
        MyBankCardActivity cards = controller.get();
        RecyclerView list = (RecyclerView) cards.findViewById(R.id.rv_bankcard);
        // With no cards bound yet, the add row is shown.
        assertEquals(View.VISIBLE, cards.findViewById(R.id.rl_bankcard_add).getVisibility());

        addCard(controller, "CCB", "6217000011112222");
        addCard(controller, "ABC", "6228480033334444");

        // addCard returns only once the list holds as many rows as the server has cards, so this
        // count is read after both binds have landed.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("建设银行", rowText(list, 0, R.id.tv_bankcard_name));
        assertEquals("安全卡", rowText(list, 0, R.id.tv_bankcard_type));
        // The masked form keeps the first and last four digits of "6217000011112222" and stars the
        // middle eight, in groups of four.
        assertEquals("6217 **** **** 2222", rowText(list, 0, R.id.tv_bankcard_num));
        assertEquals("提现卡", rowText(list, 1, R.id.tv_bankcard_type));
        // Indexed by row: row 0 is the CCB card bound first and row 1 is the ABC card, which
        // matches the order of the addCard calls.
        int[] colours = {R.color.jianshe_bank, R.color.nongye_bank};
        int[] icons = {R.mipmap.jianshe_bank, R.mipmap.nongye_bank};
        for (int i = 0; i < 2; i++) {
            View row = row(list, i);
            // Each row's background is a GradientDrawable tinted with its bank's colour, so the
            // colour is read back from the drawable instead of from the view.
            GradientDrawable background = (GradientDrawable) row.findViewById(R.id.rl_bankcard).getBackground();
            assertEquals(cards.getResources().getColor(colours[i]), background.getColor().getDefaultColor());
            // The shadow reports which resource the icon drawable was loaded from, which is how
            // the bank icon is told apart.
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.iv_bankcard_icon)).getDrawable()).getCreatedFromResId());
        }
    }

    /** The add row, the 2.01 recharge page with the card typed on it (a wrong number first), paid, then back to the list. */
    private void addCard(ActivityController<MyBankCardActivity> controller, String bankCode, String cardNum) throws Exception {
        // Opens the bind screen from the add row; open fails the test if the next started activity
        // is anything else.
        controller.get().findViewById(R.id.rl_bankcard_add).performClick();
        BankAddActivity add = open(controller.get(), BankAddActivity.class);
        // Pausing here pairs with the resume below, so that onResume runs again on return, which
        // is when the list is expected to reload.
        controller.pause();
        add.findViewById(R.id.tv_bankadd_ok).performClick();
        WebViewActivity web = open(add, WebViewActivity.class);
        // The web view is started in recharge mode; the binding payment goes through the same page
        // type as a recharge.
        assertEquals("recharge", web.getIntent().getStringExtra("recharge"));
        // The "data" extra is an HTML form, and action pulls out the server page it posts to.
        String page = action(web.getIntent().getStringExtra("data"));
        assertTrue(get(page).contains("金额：2.01元"));
        // A malformed card number is refused on the page itself before any payment.
        assertTrue(get(page + "?bankCode=" + bankCode + "&cardNum=123").contains("银行卡信息有误"));
        // A valid card leaves the page unpaid until markPaid is called.
        assertTrue(get(page + "?bankCode=" + bankCode + "&cardNum=" + cardNum).contains("未支付"));
        // markPaid returns an address whose page offers the way back into the app.
        assertTrue(get(server.markPaid(PHONE)).contains("返回应用"));
        // The web view client's handling of the return address finishes the web activity, which
        // the next line checks.
        backToApp(web);
        assertTrue(web.isFinishing());
        add.onBackPressed();
        controller.resume();
        final RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.rv_bankcard);
        // The expected count comes from the server, so the same helper waits for 1 row after the
        // first bind and 2 after the second.
        final int cards = server.user(PHONE).cards.size();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == cards);
    }

    @Test
    public void rechargeChecksAmountAndAgreementAndCreditsOnlyAPaidPage() throws Exception {
        signIn(PHONE, "password7");
        // The balance is set on the server, while the screen's figure comes from the "100.00"
        // passed as its data extra.
        server.user(PHONE).balance = 100;
        ReChargeActivity recharge = Robolectric.buildActivity(ReChargeActivity.class, intent(ReChargeActivity.class, "100.00")).setup().get();
        assertEquals("存钱罐余额100.00元", text(recharge, R.id.tv_recharge_sinadeposit));
        EditText amount = (EditText) recharge.findViewById(R.id.et_recharge);
        // An amount over the limit is cut back to 10000000 in the field, with a toast.
        amount.setText("20000000");
        assertEquals("充值金额超过最大可充值金额", lastToast());
        assertEquals("10000000", amount.getText().toString());
        amount.setText("500");
        recharge.findViewById(R.id.tv_recharge_ok).performClick();
        // With 500 typed but the box unchecked, the agreement toast is what appears.
        assertEquals("需要同意《用户协议》才可以进行下一步操作", lastToast());
        ((CheckBox) recharge.findViewById(R.id.cb_recharge)).setChecked(true);
        amount.setText("0");
        recharge.findViewById(R.id.tv_recharge_ok).performClick();
        assertEquals("充值金额不能为0", lastToast());

        recharge.findViewById(R.id.tv_recharge_agree).performClick();
        final TouziAgreeActivity agree = open(recharge, TouziAgreeActivity.class);
        // The agreement text is filled in later and carries the signed-in phone number, hence the
        // wait.
        waitFor(() -> text(agree, R.id.tv_touziagree_content).contains("手机号码:" + PHONE));
        assertTrue(text(agree, R.id.tv_touziagree_content).startsWith("用户协议"));

        amount.setText("500");
        recharge.findViewById(R.id.tv_recharge_ok).performClick();
        WebViewActivity web = open(recharge, WebViewActivity.class);
        String page = get(action(web.getIntent().getStringExtra("data")));
        assertTrue(page.contains("金额：500.00元") && page.contains("未支付"));
        // Backing out of an unpaid page returns a result that, once delivered, leaves the recharge
        // screen open and the server balance at 100.
        web.onBackPressed();
        shadowOf(recharge).receiveResult(web.getIntent(), shadowOf(web).getResultCode(), null);
        assertFalse(recharge.isFinishing());
        assertEquals(100, server.user(PHONE).balance, 0.001);

        // A second tap opens a fresh payment page for the same 500.
        recharge.findViewById(R.id.tv_recharge_ok).performClick();
        web = open(recharge, WebViewActivity.class);
        assertTrue(get(server.markPaid(PHONE)).contains("返回应用"));
        backToApp(web);
        shadowOf(recharge).receiveResult(web.getIntent(), shadowOf(web).getResultCode(), null);
        // After payment the recharge screen finishes with result code 1, and the server balance is
        // 100 + 500 = 600.
        assertTrue(recharge.isFinishing());
        assertEquals(1, shadowOf(recharge).getResultCode());
        assertEquals(600, server.user(PHONE).balance, 0.001);
    }

    @Test
    public void withdrawKeepsToTheMostThatCanBeTakenAndShowsTheServersPage() throws Exception {
        signIn(PHONE, "password7");
        server.user(PHONE).balance = 100;
        // The screen's maximum comes from the "100.00" extra: with 100 passed in, it shows 98.00.
        final WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class, intent(WithDrawActivity.class, "100.00")).setup().get();
        assertEquals("您当前最多可提取98.00元", text(withdraw, R.id.tv_withdraw_sinadeposit));
        EditText amount = (EditText) withdraw.findViewById(R.id.et_withdraw);
        final View ok = withdraw.findViewById(R.id.tv_withdraw_ok);
        amount.setText("60000");
        // Typing over 50000 cuts the field back to 50000.
        assertEquals("超过最大投资金额50000", lastToast());
        assertEquals("50000", amount.getText().toString());
        ok.performClick();
        // On submit an amount above the withdrawable maximum is replaced by that maximum, so 50000
        // becomes "98.00".
        assertEquals("提现金额不能超过你的最大可提现金额", lastToast());
        assertEquals("98.00", amount.getText().toString());
        amount.setText("0");
        ok.performClick();
        assertEquals("提现金额不能为0", lastToast());

        amount.setText("50");
        ok.performClick();
        // With no card on the server the request fails; the button is enabled again once the reply
        // is handled, so the wait ends before the toast is checked.
        waitFor(() -> ok.isEnabled());
        assertEquals("操作失败", lastToast());
        // Seeding a card directly on the server lets the next request succeed.
        State.Card card = new State.Card();
        card.bankCode = "CCB";
        card.cardNum = "6217********2222";
        server.user(PHONE).cards.add(card);
        ok.performClick();
        WebViewActivity web = open(withdraw, WebViewActivity.class);
        // Here "data" holds the server's page itself rather than a form, so action is not used.
        String page = web.getIntent().getStringExtra("data");
        assertTrue(page.contains("提现申请已提交：50.00元"));
        // A 50 withdrawal from a balance of 100 leaves 48 on the server.
        assertEquals(48, server.user(PHONE).balance, 0.001);
        backToApp(web);
        shadowOf(withdraw).receiveResult(web.getIntent(), shadowOf(web).getResultCode(), null);
        assertTrue(withdraw.isFinishing());
    }

    @Test
    public void couponsAreListedByStatusAndPaged() throws Exception {
        signIn(PHONE, "password7");
        State.User user = server.user(PHONE);
        // Eleven chances and eleven draws through the lottery endpoint, each using the app's own
        // token so they count for this user.
        user.lotteryChances = 11;
        for (int i = 0; i < 11; i++) {
            get(server.baseUrl() + "hs/l/uc/lottery/page/1?draw=1&token=" + token());
        }
        // Status 4 moves the first coupon to the used tab, and an endTime of 0 moves the second to
        // the expired tab, as the later checks show.
        user.coupons.get(0).status = 4;
        user.coupons.get(1).endTime = 0;
        RewardActivity reward = Robolectric.buildActivity(RewardActivity.class, intent(RewardActivity.class, null)).setup().get();
        // Tab fragments are added in order, so the unused tab is fragment 0.
        final RecyclerView unused = list(reward, 0);
        // The first page holds 10 rows; the rest come only with load more.
        waitFor(() -> unused.getAdapter() != null && unused.getAdapter().getItemCount() == 10);
        assertEquals("投资劵", rowText(unused, 0, R.id.tv_reward_title));
        assertEquals("¥10/满1000元使用", rowText(unused, 0, R.id.tv_reward_value));
        pull(unused, true);
        waitFor(() -> unused.getAdapter().getItemCount() == 11);
        pull(unused, true);
        assertEquals("已经没有更多数据了", lastToast());

        // Tapping a tab header adds its fragment, and list waits until it exists with a view.
        reward.findViewById(R.id.reward_used_fragment).performClick();
        final RecyclerView used = list(reward, 1);
        waitFor(() -> used.getAdapter() != null);
        assertEquals(1, used.getAdapter().getItemCount());
        assertEquals("¥20/满1000元使用", rowText(used, 0, R.id.tv_reward_value));
        reward.findViewById(R.id.reward_guoqi_fragment).performClick();
        final RecyclerView expired = list(reward, 2);
        waitFor(() -> expired.getAdapter() != null);
        assertEquals(1, expired.getAdapter().getItemCount());
        assertEquals("加息劵", rowText(expired, 0, R.id.tv_reward_title));
        assertEquals("年化1.00%/满5000元使用", rowText(expired, 0, R.id.tv_reward_value));
    }

    @Test
    public void tenderRecordsReloadPageAndOpenTheirDetail() throws Exception {
        // A balance large enough that none of the twelve tenders below is cut short.
        investor(1000000);
        for (int i = 0; i < 12; i++) {
            // Amounts 100, 200, …, 1200, each paid right away so that all start as running.
            invest("1001", 100 * (i + 1));
            get(server.markPaid(PHONE));
        }
        // Moving the first tender's payment 400 days back makes it the only one in the ended tab,
        // as the checks at the end show.
        server.user(PHONE).tenders.get(0).paidTime -= 400 * 86400000L;
        TenderRecordActivity records = Robolectric.buildActivity(TenderRecordActivity.class, intent(TenderRecordActivity.class, null)).setup().get();
        final RecyclerView running = list(records, 0);
        waitFor(() -> running.getAdapter() != null && running.getAdapter().getItemCount() == 10);
        // Newest first: the 1200 tender heads the list.
        assertEquals("1200.00元\n投资金额", rowText(running, 0, R.id.tv_mytender_item_tzje));
        pull(running, true);
        waitFor(() -> running.getAdapter().getItemCount() == 11);
        // Load more adds the last running tender, 200; the 100 tender sits in the ended tab, so
        // there are 11 running.
        assertEquals("200.00元\n投资金额", rowText(running, 10, R.id.tv_mytender_item_tzje));
        pull(running, true);
        assertEquals("已经没有更多数据了", lastToast());
        // Scrolling back to the top lets the downward pull act as a reload.
        row(running, 0);
        pull(running, false);
        // A reload drops the list back to the first page of 10.
        waitFor(() -> running.getAdapter().getItemCount() == 10);

        tap(running, 0);
        final MyTenderRecordDetailActivity detail = open(records, MyTenderRecordDetailActivity.class);
        assertEquals("投资金额\n1200.00元", text(detail, R.id.tv_mtr_detail_tzje));
        assertEquals("AW1001", text(detail, R.id.tv_mtr_detail_title));
        // The payback plan is filled in later, so its rows are polled for.
        waitFor(() -> detail.findViewById(R.id.tv_paybacklist_item_money) != null);
        assertEquals(1, ((android.view.ViewGroup) detail.findViewById(R.id.ll_paybacklist)).getChildCount());
        // With a single instalment, that row's money equals the total followed by "元".
        assertEquals(text(detail, R.id.tv_paybacklist_allmoney), text(detail, R.id.tv_paybacklist_item_money) + "元");
        detail.findViewById(R.id.tv_mtr_detail_hetong).performClick();
        WebViewActivity contract = open(detail, WebViewActivity.class);
        // The contract page states the tender's 1200 principal.
        assertTrue(get(contract.getIntent().getStringExtra("data")).contains("转让债权本金：1200元"));

        ((android.support.v4.view.ViewPager) records.findViewById(R.id.vp_tender_record)).setCurrentItem(1);
        final RecyclerView ended = list(records, 1);
        waitFor(() -> ended.getAdapter() != null);
        assertEquals(1, ended.getAdapter().getItemCount());
        assertEquals("100.00元\n投资金额", rowText(ended, 0, R.id.tv_mytender_item_tzje));
    }

    @Test
    public void tradeRecordsFilterAndAnUnpaidInvestmentIsCancelledOrPaid() throws Exception {
        // A balance of 1000, with the real-name and fund-password fields set so tenders are
        // accepted.
        investor(1000);
        for (int i = 0; i < 9; i++) {
            get(action(new JSONObject(get(server.baseUrl() + "hs/l/uc/recharge?amount=" + (i + 1) + "&token=" + token())).getString("detail")));
            get(server.markPaid(PHONE));
        }
        State.Card card = new State.Card();
        card.bankCode = "CCB";
        card.cardNum = "6217********2222";
        server.user(PHONE).cards.add(card);
        get(server.baseUrl() + "hs/l/uc/w/withdraw?amount=50&token=" + token());
        // Two tenders left unpaid, giving 9 + 1 + 2 = 12 trade records.
        invest("1001", 300);
        invest("1001", 200);
        final TraderecordActivity trades = Robolectric.buildActivity(TraderecordActivity.class, intent(TraderecordActivity.class, null)).setup().get();
        final RecyclerView list = (RecyclerView) trades.findViewById(R.id.traderecord_rv);
        // The first page holds 10 of the 12 records; the last load more brings the remaining 2.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Newest first: row 0 is the 200 tender, row 1 the 300 tender, row 2 the withdrawal.
        assertEquals("待支付", rowText(list, 0, R.id.tv_traderecord_status));
        assertEquals("提现", rowText(list, 2, R.id.tv_traderecord_type));
        assertEquals("未完成", rowText(list, 2, R.id.tv_traderecord_status));
        pull(list, true);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        pull(list, true);
        assertEquals("已经没有更多数据了", lastToast());

        // The second filter item leaves only the one withdrawal.
        filter(trades, R.id.tv_traderecord_pop2);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tap(list, 0);
        TraderecordDetailActivity withdrawal = open(trades, TraderecordDetailActivity.class);
        assertEquals("未完成", text(withdrawal, R.id.tv_traderecord_detail_status));
        assertEquals("提现", text(withdrawal, R.id.tv_traderecord_detail_type));
        // The withdrawal shows as a negative amount.
        assertEquals("-50.0", text(withdrawal, R.id.tv_traderecord_detail_money));

        // The third filter item leaves the two unpaid tenders.
        filter(trades, R.id.tv_traderecord_pop3);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        tap(list, 0);
        final TraderecordDetailActivity unpaid = open(trades, TraderecordDetailActivity.class);
        assertEquals("待支付", text(unpaid, R.id.tv_traderecord_detail_status));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.rl_trasercode_detail_buttom).getVisibility());
        // Cancelling finishes the detail screen, and delivering its result to the list makes it
        // reload to the single tender left.
        unpaid.findViewById(R.id.tv_traderecord_detail_cancle).performClick();
        waitFor(() -> unpaid.isFinishing());
        shadowOf(trades).receiveResult(unpaid.getIntent(), shadowOf(unpaid).getResultCode(), null);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tap(list, 0);
        final TraderecordDetailActivity other = open(trades, TraderecordDetailActivity.class);
        // The remaining tender's detail leads back to its payment page.
        other.findViewById(R.id.tv_traderecord_detail_toorder).performClick();
        WebViewActivity web = open(other, WebViewActivity.class);
        assertTrue(get(action(web.getIntent().getStringExtra("data"))).contains("未支付"));
        assertTrue(get(server.markPaid(PHONE)).contains("返回应用"));
        backToApp(web);
        shadowOf(other).receiveResult(web.getIntent(), shadowOf(web).getResultCode(), null);
        assertTrue(other.isFinishing());
        // Index 0 is the first tender made, the 300 one, which is now paid.
        assertEquals(2, server.user(PHONE).tenders.get(0).status);

        // The sixth filter item shows the cancelled tender as a closed trade.
        filter(trades, R.id.tv_traderecord_pop6);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && "交易关闭".equals(rowText(list, 0, R.id.tv_traderecord_type)));
        tap(list, 0);
        TraderecordDetailActivity closed = open(trades, TraderecordDetailActivity.class);
        assertEquals("交易关闭", text(closed, R.id.tv_traderecord_detail_type));
        assertEquals("交易失败", text(closed, R.id.tv_traderecord_detail_status));
    }

    // ---- helpers ----

    private static Intent intent(Class<?> cls, String data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // A null data leaves the intent without the "data" extra.
        return data == null ? intent : intent.putExtra("data", data);
    }

    private static String token() {
        // The token the app saved at sign-in; passing it to the server makes direct calls act as
        // the signed-in user.
        return com.zalrera.android.utils.AppConfig.getToken();
    }

    /** A signed-in user who passed the real-name check and set the fund password. */
    private static void investor(double balance) throws Exception {
        signIn(PHONE, "password7");
        State.User user = server.user(PHONE);
        user.certNo = "110101199001011234";
        user.realName = "张三";
        user.fundPassword = "set";
        user.balance = balance;
    }

    /** An unpaid tender made as the order screen makes it. */
    private static void invest(String bidId, int amount) throws Exception {
        // Two steps, as on the order screen: initTradeapp hands out an orderId, then tender uses
        // it with the amount, which leaves the tender unpaid until markPaid.
        String orderId = new JSONObject(get(server.baseUrl() + "hs/l/b/initTradeapp?bidId=" + bidId + "&token=" + token()))
                .getJSONObject("detail").getString("orderId");
        get(server.baseUrl() + "hs/l/b/tender?bidId=" + bidId + "&orderId=" + orderId + "&amount=" + amount + "&token=" + token());
    }

    private static <T extends Activity> T open(final Activity from, Class<T> cls) throws Exception {
        // A one-slot array because the lambda can only capture effectively final locals, yet must
        // store what it finds.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity takes each started intent off the queue, so successive calls see
        // successive starts.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        // The target is built from the started intent, so its extras reach the new activity.
        return Robolectric.buildActivity(cls, next[0]).setup().get();
    }

    /** The address of the page that the HTML form handed to the web view opens. */
    private static String action(String html) {
        // The first action attribute in the form; the test fails if there is none.
        Matcher m = Pattern.compile("action=\"([^\"]+)\"").matcher(html);
        assertTrue(m.find());
        return m.group(1);
    }

    private static void backToApp(WebViewActivity web) {
        WebView view = (WebView) web.findViewById(R.id.wv_webview_activity);
        // Calls the client's handler directly with the return address; how it reacts is what
        // finishes the web activity or starts the next screen.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, server.baseUrl() + "hs/n/back/to/app");
    }

    /** The list of the i-th added fragment of a tabbed screen. */
    private static RecyclerView list(Activity activity, int i) throws Exception {
        final android.support.v4.app.FragmentActivity a = (android.support.v4.app.FragmentActivity) activity;
        // Fragments appear as tabs are opened and get their views later, so both the count and the
        // view are waited for.
        waitFor(() -> a.getSupportFragmentManager().getFragments().size() > i
                && a.getSupportFragmentManager().getFragments().get(i).getView() != null);
        // Every tab's list uses the same id, reward_rv.
        return (RecyclerView) a.getSupportFragmentManager().getFragments().get(i).getView().findViewById(R.id.reward_rv);
    }

    private static View row(RecyclerView list, int position) {
        // A fixed 480 by 800 measure and layout make the RecyclerView create row views; after
        // scrolling, a second pass attaches the row at position, and without it findViewByPosition
        // can return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static void tap(RecyclerView list, int position) {
        View v = row(list, position);
        // The centre of the row in the list's coordinates, where the touch events are sent.
        float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up 50 ms apart at the same point form a tap that the list's own touch
        // handling receives.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Pulls the list's refresh layout down (reload) or, at the end of the list, up (load more). */
    private static void pull(RecyclerView list, boolean up) {
        if (up) {
            // Scrolling to the last row first puts the list at its end, so the upward drag loads
            // more instead of doing nothing.
            row(list, list.getAdapter().getItemCount() - 1);
        }
        // The drag acts on the list's parent, the refresh layout; a negative distance drags up.
        drag((View) list.getParent(), up ? -250 : 250);
    }

    private static void filter(TraderecordActivity trades, int item) {
        // The right-hand header opens the filter popup, which is then found as the application's
        // latest popup window.
        trades.findViewById(R.id.tv_all_right).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
    }
}
