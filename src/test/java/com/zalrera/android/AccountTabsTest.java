/*
 * Drives the account, invite and more tabs of the index screen and the message list under
 * Robolectric, against the server set up in AppTest. Each test changes the server's State objects
 * first and then opens a screen, so the screen's first request sees that data. openTab builds an
 * IndexActivity, clicks a tab and lets the fragment switch finish. click returns the Intent a view
 * starts, and target turns it into a class name to compare. The message test lays the window out
 * at a fixed size and drags the refresh layout to load more pages.
 */
package com.zalrera.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zalrera.android.activity.IndexActivity;
import com.zalrera.android.activity.LoginActivity;
import com.zalrera.android.activity.MessageActivity;
import com.zalrera.android.activity.WebViewActivity;
import com.zalrera.android.activity.myinfo.ReChargeActivity;
import com.zalrera.android.activity.myinfo.RewardActivity;
import com.zalrera.android.activity.myinfo.SettingsActivity;
import com.zalrera.android.activity.myinfo.TenderRecordActivity;
import com.zalrera.android.activity.myinfo.TraderecordActivity;
import com.zalrera.android.activity.myinfo.WithDrawActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.umeng.socialize.UMShareListener;
import com.zalrera.android.activity.more.AboutZalreraActivity;
import com.zalrera.android.activity.more.SystemSettingsActivity;
import com.zalrera.android.activity.more.WantTalkActivity;
import com.zalrera.android.fragment.index.ThirdFragment;
import com.zalrera.stubserver.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTabsTest extends AppTest {

    /**
     * setup() runs the activity through create, start and resume. Idling the main looper after the
     * click lets the tab's fragment transaction commit, so the tab's views exist when the caller
     * looks them up. Server replies may still be pending, so callers wait for the text they
     * expect.
     */
    private static ActivityController<IndexActivity> openTab(int tab) {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        controller.get().findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Works only for explicit intents: getComponent() is null for an action intent such as the
     * phone call started in the more-tab test.
     */
    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void accountTabShowsSummaryAndOpensEachPage() throws Exception {
        // AppTest's reset left the token empty, so the account tab starts LoginActivity.
        // peekNextStartedActivity does not consume the intent, so the get that follows still
        // returns it.
        IndexActivity loggedOut = openTab(R.id.second_fragment).get();
        waitFor(() -> shadowOf(loggedOut).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), target(shadowOf(loggedOut).getNextStartedActivity()));

        signIn("13800000001", "secret123");
        // The user is changed after signIn and before the tab opens, so the tab's first load shows
        // a balance of 1500 and the single unpaid tender behind the pending-payment count of 1.
        State.User u = server.user("13800000001");
        u.balance = 1500;
        State.Tender unpaid = new State.Tender();
        unpaid.orderId = 900;
        unpaid.bidId = "1001";
        unpaid.amount = 1000;
        unpaid.pay = 1000;
        u.tenders.add(unpaid);
        ActivityController<IndexActivity> controller = openTab(R.id.second_fragment);
        IndexActivity index = controller.get();
        // The balance of 1500 is shown with two decimals, "1500.00". The wait is needed because
        // the summary fills in only after the reply.
        waitFor(() -> text(index, R.id.tv_second_yu).equals("1500.00"));
        assertEquals("待支付(1)", text(index, R.id.tv_myinfo_daizhifu));
        assertEquals("待抽奖(0)", text(index, R.id.tv_myinfo_daichoujiang));
        assertEquals("2张", text(index, R.id.tv_myinfo_num));
        ViewPager pager = (ViewPager) index.findViewById(R.id.fragment_cycle_viewpager_second);
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        List<String> pages = new ArrayList<>();
        // Reads only the pages the pager has attached as children, not every adapter position.
        // contains() is used instead of indexes, so the check does not depend on the order of the
        // attached pages.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            pages.add(((TextView) page.findViewById(R.id.tv_myinfo_itemtop)).getText() + " " + ((TextView) page.findViewById(R.id.tv_myinfo_itemvalue)).getText());
        }
        // pages.toString() is the failure message, so a failure shows which pages were actually
        // found.
        assertTrue(pages.toString(), pages.contains("1500.00 总资产(元)") && pages.contains("0.00 待收收益(元)"));

        // lotteryChances is still 0 here, so the row shows a toast instead of starting a screen.
        index.findViewById(R.id.rl_myinfo_daichoujiang).performClick();
        assertEquals("没有待抽奖", lastToast());

        // click consumes the started intent, so each later click sees only its own. The recharge
        // screen receives the shown balance text as its "data" extra.
        Intent recharge = click(index, R.id.tv_second_recharge);
        assertEquals(ReChargeActivity.class.getName(), target(recharge));
        assertEquals("1500.00", recharge.getStringExtra("data"));
        assertEquals(WithDrawActivity.class.getName(), target(click(index, R.id.tv_second_withdraw)));
        assertEquals(RewardActivity.class.getName(), target(click(index, R.id.rl_reward)));
        assertEquals(TenderRecordActivity.class.getName(), target(click(index, R.id.rl_tenderrecord)));
        assertEquals(TraderecordActivity.class.getName(), target(click(index, R.id.rl_traderecord)));
        assertEquals(MessageActivity.class.getName(), target(click(index, R.id.iv_indext_title)));
        assertEquals(SettingsActivity.class.getName(), target(click(index, R.id.rl_second_zhmm)));

        // The pending-payment row opens the web view on a URL that contains the pay path.
        Intent pay = click(index, R.id.rl_myinfo_daizhifu);
        assertEquals(WebViewActivity.class.getName(), target(pay));
        assertTrue(pay.getStringExtra("data").contains("h/n/pay/"));

        // Changing the server alone does not refresh the tab. Pausing and resuming makes it
        // reload, which picks up the one lottery chance.
        u.lotteryChances = 1;
        controller.pause().resume();
        waitFor(() -> text(index, R.id.tv_myinfo_daichoujiang).equals("待抽奖(1)"));
        Intent lottery = click(index, R.id.rl_myinfo_daichoujiang);
        assertEquals(WebViewActivity.class.getName(), target(lottery));
        // The lottery URL is fetched here, as the web view would fetch it, to check that the page
        // states the one chance.
        assertTrue(get(lottery.getStringExtra("data")).contains("您还有1次抽奖机会"));
    }

    @Test
    public void inviteTabShowsCountRewardQrCodeAndShares() throws Exception {
        signIn("13800000002", "secret123");
        // The friend names the signed-in phone as inviter and has one tender of 10000 with status
        // 2. The expected reward of 50.00 equals 0.5% of that 10000.
        State.User friend = server.createUser("13800000003", "secret123");
        friend.inviter = "13800000002";
        State.Tender paid = new State.Tender();
        paid.amount = 10000;
        paid.status = 2;
        friend.tenders.add(paid);
        IndexActivity index = openTab(R.id.third_fragment).get();
        waitFor(() -> text(index, R.id.tv_third_number).equals("已邀请1人"));
        assertEquals("50.00", text(index, R.id.tv_third_rewardamt));
        Bitmap qr = ((BitmapDrawable) ((ImageView) index.findViewById(R.id.im_third_zxing)).getDrawable()).getBitmap();
        // getPixels with a stride equal to the width fills the array row by row. That is the
        // layout RGBLuminanceSource expects for the same width and height.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The PURE_BARCODE hint fits an image that holds only the code, with nothing around it.
        // The decoded text is the invite link, and its page must name the inviter's phone.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))), Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        assertTrue(get(link).contains("注册时在推荐人一栏填写：13800000002"));

        index.findViewById(R.id.tv_third_lijiyaoqing).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // The share board has seven entries. Entry 0 must be WEIXIN, and entry 6, the last, is
        // expected to report SMS below.
        assertEquals(7, shadowOf(board).getItems().length);
        assertEquals("WEIXIN", shadowOf(board).getItems()[0].toString());
        ThirdFragment tab = (ThirdFragment) index.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        // The fragment's private shareListener is replaced through reflection by a proxy. The
        // proxy records the method name and first argument, then delegates to the app's own
        // listener, so the app still gets every callback.
        Field field = ThirdFragment.class.getDeclaredField("shareListener");
        field.setAccessible(true);
        UMShareListener app = (UMShareListener) field.get(tab);
        List<String> reported = new ArrayList<>();
        field.set(tab, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{UMShareListener.class}, (proxy, method, args) -> {
            reported.add(method.getName() + " " + args[0]);
            return method.invoke(app, args);
        }));
        // The proxy must be installed before the first choice. A new click on the invite button
        // opens a fresh board for the second choice.
        shadowOf(board).clickOnItem(0);
        index.findViewById(R.id.tv_third_lijiyaoqing).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(6);
        // The callbacks arrive through the main looper, so the test waits for both. The list must
        // then hold exactly two onResult calls in order, and no other callbacks.
        waitFor(() -> reported.size() == 2);
        assertEquals(Arrays.asList("onResult WEIXIN", "onResult SMS"), reported);
    }

    @Test
    public void moreTabSendsFeedbackShowsAboutClearsCacheAndCalls() throws Exception {
        signIn("13800000004", "secret123");
        IndexActivity index = openTab(R.id.fourth_fragment).get();

        // The intent from click is passed to buildActivity, so the feedback screen gets the extras
        // the more tab sent. The phone field comes filled with the signed-in number.
        WantTalkActivity talk = Robolectric.buildActivity(WantTalkActivity.class, click(index, R.id.rl_fourth_talk)).setup().get();
        assertEquals("13800000004", text(talk, R.id.et_wanttalk_phone));
        // Each submit stops at the first invalid field. The test therefore corrects one field at a
        // time: empty content first, then the 7-digit phone "1380000", then an email with no dot
        // in the domain.
        talk.findViewById(R.id.tv_mywanttalk_commit).performClick();
        assertEquals("吐槽内容不能为空内容", lastToast());
        ((EditText) talk.findViewById(R.id.et_wanttalk_context)).setText("希望增加更多短期项目");
        ((EditText) talk.findViewById(R.id.et_wanttalk_phone)).setText("1380000");
        talk.findViewById(R.id.tv_mywanttalk_commit).performClick();
        assertEquals("手机号码不正确", lastToast());
        ((EditText) talk.findViewById(R.id.et_wanttalk_phone)).setText("13800000004");
        ((EditText) talk.findViewById(R.id.et_wanttalk_email)).setText("me@mail");
        talk.findViewById(R.id.tv_mywanttalk_commit).performClick();
        assertEquals("请输入正确的邮箱", lastToast());
        ((EditText) talk.findViewById(R.id.et_wanttalk_email)).setText("me@mail.example");
        talk.findViewById(R.id.tv_mywanttalk_commit).performClick();
        // Success shows only after the server answers, so the test waits for the screen to finish
        // before reading the toast.
        waitFor(talk::isFinishing);
        assertEquals("吐槽成功", lastToast());

        Activity about = Robolectric.buildActivity(AboutZalreraActivity.class, click(index, R.id.rl_fourth_about)).setup().get();
        assertEquals("关于我们", text(about, R.id.tv_noright_title));

        // A 2048-byte file in the cache dir makes the cache size non-zero. 2048 / 1024 = 2, so the
        // label ends in K rather than B.
        File cached = new File(index.getCacheDir(), "page.json");
        Files.write(cached.toPath(), new byte[2048]);
        Activity settings = Robolectric.buildActivity(SystemSettingsActivity.class, click(index, R.id.rl_fourth_system)).setup().get();
        assertEquals("2.9.2", text(settings, R.id.tv_syssettings_versionname));
        assertTrue(text(settings, R.id.tv_syssettings_clearcache).endsWith("K"));
        settings.findViewById(R.id.rl_syssettings_clearcache).performClick();
        // The confirm dialog uses a custom layout, so its title and OK button are found by id
        // rather than through the AlertDialog buttons.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定清除缓存?(包括缓存的图片)", ((TextView) dialog.findViewById(R.id.show_dialog_title)).getText().toString());
        dialog.findViewById(R.id.show_dialog_ok).performClick();
        assertEquals("清除缓存成功", lastToast());
        // After OK, the label reads "0.0B", the file is gone and the dialog has been dismissed.
        assertEquals("0.0B", text(settings, R.id.tv_syssettings_clearcache));
        assertFalse(cached.exists() || dialog.isShowing());

        index.findViewById(R.id.rl_fourth_link).performClick();
        // The first click on the phone row only requests CALL_PHONE.
        ShadowActivity.PermissionsRequest request = shadowOf(index).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // Clears whatever the first click may have started. This ensures the intent read after the
        // grant is the one the permission callback starts.
        shadowOf(index).getNextStartedActivity();
        // The permission is granted in the shadow application before the callback is delivered by
        // hand with the request's own code. That way a permission check inside the callback also
        // passes.
        shadowOf(index.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        index.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(index).getNextStartedActivity();
        assertNotNull(call);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    /** Lays the screen out tall enough for every row. */
    private static void layOut(Activity activity) {
        // The exact 480×8000 size gives every row a laid-out view.
        // findViewHolderForAdapterPosition returns null for a position that has no view.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 8000);
    }

    /** Drags the list up past the footer. */
    private static void pullUp(Activity activity) {
        // Layout comes first so the refresh layout has a size and its list knows it has reached
        // the end. An upward drag of 400 then counts as load more.
        layOut(activity);
        drag(activity.findViewById(R.id.traderecord_refresh), -400);
    }

    private static String row(RecyclerView list, int position, int id) {
        // Needs the position to have a laid-out view holder, which layOut or pullUp provide.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void messagesArePagedWithUnreadMarks() throws Exception {
        signIn("13800000005", "secret123");
        State.User u = server.user("13800000005");
        // Eleven messages plus the one the account already has make 12. The first page shows 10,
        // and one pull-up brings the other 2.
        for (int i = 1; i <= 11; i++) {
            State.Msg m = new State.Msg();
            m.msgTitle = "通知" + i;
            m.msgContent = "第" + i + "条";
            m.createTime = System.currentTimeMillis();
            u.messages.add(m);
        }
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals("消息通知", text(messages, R.id.tv_all_title));
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.traderecord_rv);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(10, list.getAdapter().getItemCount());
        pullUp(messages);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // This second pull-up lays the list out again with all 12 rows, so positions 0 and 11 have
        // views to read. Row 0 is the last message added and row 11 is the one this test did not
        // add.
        pullUp(messages);
        assertEquals("通知11", row(list, 0, R.id.tv_messageitem_title));
        assertEquals("注册成功", row(list, 11, R.id.tv_messageitem_title));
        // The message at position 11 has not been read yet, so its unread mark shows.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.iv_messageitem_isread).getVisibility());
        // Every row is already loaded, so a further pull-up shows the end-of-list toast instead of
        // loading.
        pullUp(messages);
        assertEquals("已经没有更多数据了", lastToast());

        // A second message screen opened after the first shows row 0 without the unread mark, so
        // viewing the list once left that message marked read on the server.
        MessageActivity again = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView readList = (RecyclerView) again.findViewById(R.id.traderecord_rv);
        waitFor(() -> readList.getAdapter() != null);
        layOut(again);
        assertEquals(View.GONE, readList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_messageitem_isread).getVisibility());
    }
}
