/*
 * Walks one user through identity verification, the fund-password web page and the fourteen-page
 * risk questionnaire, checking the user level and risk score the stub server records. shows
 * searches a view tree for a TextView with exactly some text. next pops the next start intent,
 * asserts its target and builds that screen. answer and answerAll find the question on screen
 * inside the ViewPager, pick an option and wait for the progress label to move. Every activity is
 * driven through its lifecycle by hand, including pause, restart and result delivery, because
 * Robolectric never starts or returns to one itself.
 */
package com.zalrera.android;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalrera.android.activity.OrderActivity;
import com.zalrera.android.activity.VerifiedActivity;
import com.zalrera.android.activity.WebViewActivity;
import com.zalrera.android.activity.myinfo.SettingsActivity;
import com.zalrera.android.activity.riskassessment.RiskAssessmentActivity;
import com.zalrera.android.activity.riskassessment.RiskAssessmentFinalActivity;
import com.zalrera.android.activity.riskassessment.RiskAssessmentNextActivity;
import com.zalrera.android.zalrera.MyApplication;
import com.zalrera.stubserver.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RiskTest extends AppTest {

    /**
     * The verification and product-route tests sign in as this phone, and its server record
     * carries over between the steps of each test.
     */
    private static final String PHONE = "13900000006";

    /**
     * Depth-first search that returns true at the first TextView whose text equals the string
     * exactly; a leaf that does not match yields false.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return true;
        }
        // The guard tests instanceof on every round, so for a leaf view the loop never runs.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pops the next start, fails unless it targets cls, then builds and sets up that activity; if
     * nothing was started, getComponent is called on null and throws.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void verificationThenFundPasswordPageThenRiskTest() throws Exception {
        signIn(PHONE, "pass1234");
        State.User u = server.user(PHONE);
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Waits for two replies: the settings line showing the phone, and the session level R that
        // this user has before verification.
        waitFor(() -> text(hub, R.id.tv_settings_namephone).contains(PHONE)
                && "R".equals(MyApplication.instance.getUserSession().getUserLevel()));
        assertEquals("未认证", text(hub, R.id.tv_settings_verified));
        hub.findViewById(R.id.rl_settings_verified).performClick();
        // Verification is started for a result, so it sits in the for-result queue rather than the
        // plain start queue.
        Intent intent = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(VerifiedActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is kept so the verified screen can later be paused, stopped, restarted
        // and resumed around the web page.
        ActivityController<VerifiedActivity> controller = Robolectric.buildActivity(VerifiedActivity.class, intent).setup();
        VerifiedActivity verified = controller.get();

        // Each tap stops at the first failing check: the name, then the ID number, then the
        // agreement box, so each toast appears only after the field before it is filled.
        verified.findViewById(R.id.tv_verified_ok).performClick();
        assertEquals("用户姓名不能为空", lastToast());
        ((EditText) verified.findViewById(R.id.et_verified_name)).setText("李四");
        verified.findViewById(R.id.tv_verified_ok).performClick();
        assertEquals("身份证号码不能为空", lastToast());
        ((EditText) verified.findViewById(R.id.et_verified_id)).setText("11010119900101123X");
        verified.findViewById(R.id.tv_verified_ok).performClick();
        assertEquals("需要同意《投资购买协议》才可以进行下一步操作", lastToast());
        verified.findViewById(R.id.cb_verified_activity).performClick();
        verified.findViewById(R.id.tv_verified_ok).performClick();
        // peek waits for the fund-password start without removing it, leaving the intent for the
        // read below.
        waitFor(() -> shadowOf(verified).peekNextStartedActivityForResult() != null);
        assertEquals("李四", u.realName);
        // The server now holds the real name, and the user is at level A.
        assertEquals("A", u.level());

        ShadowActivity.IntentForResult page = shadowOf(verified).getNextStartedActivityForResult();
        // Request code 1 is the code the later receiveResult answers.
        assertEquals(1, page.requestCode);
        String url = page.intent.getStringExtra("data");
        assertTrue(get(url).contains("设置资金密码"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page.intent).setup().get();
        // The verified screen goes to the background while the web page is in front, as it would
        // on a device.
        controller.pause().stop();
        get(url + "&pwd=123456");
        WebView view = (WebView) web.findViewById(R.id.wv_webview_activity);
        // Calling the page's WebViewClient with the back-to-app URL imitates the page redirecting,
        // which makes the web activity finish with a result code.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, server.baseUrl() + "hs/n/back/to/app");
        assertTrue(web.isFinishing());

        // The result is delivered between restart and resume, as when returning to an activity;
        // the level then becomes I, and the screen finishes after starting the risk assessment.
        controller.restart();
        shadowOf(verified).receiveResult(page.intent, shadowOf(web).getResultCode(), null);
        controller.resume();
        waitFor(() -> "I".equals(MyApplication.instance.getUserSession().getUserLevel()));
        assertTrue(verified.isFinishing());
        assertEquals(RiskAssessmentActivity.class.getName(), shadowOf(verified).getNextStartedActivity().getComponent().getClassName());
    }

    /** Picks an option on the page the questionnaire shows, and waits for the page that follows. */
    private static void answer(RiskAssessmentNextActivity a, int option, String expectedNext) throws Exception {
        String progress = text(a, R.id.tv_risknext_progress);
        // The label reads current/total, so for "6/14" the number before the slash, minus 1,
        // indexes risk_name to get the question text 5.
        String question = a.getResources().getStringArray(R.array.risk_name)[Integer.parseInt(progress.split("/")[0]) - 1];
        ViewPager pager = (ViewPager) a.findViewById(R.id.mvp_risknext_progress);
        // The pager keeps neighbouring pages as children, so the page is picked by its question
        // text, not by position; if none matches, group stays null and the click throws.
        RadioGroup group = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (text(pager.getChildAt(i), R.id.tv_risk_vp).equals(question)) {
                group = (RadioGroup) pager.getChildAt(i).findViewById(R.id.rg_risk);
            }
        }
        // Options sit at even child indexes of the group, so option n is child 2n; option 3, for
        // example, is child 6.
        group.getChildAt(option * 2).performClick();
        // The page turn is not immediate, so each round advances the main looper by 100 ms before
        // reading the label again.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return text(a, R.id.tv_risknext_progress).equals(expectedNext);
        });
    }

    /** Answers the questionnaire (option per page, and the page expected after each) and commits it. */
    private static RiskAssessmentFinalActivity answerAll(RiskAssessmentNextActivity a, int[] options, String[] pages) throws Exception {
        // options and pages are read pairwise: pages[i] is the label expected after answering
        // options[i]. A repeated "14/14" means the last answer stays on the last page.
        for (int i = 0; i < options.length; i++) {
            answer(a, options[i], pages[i]);
        }
        // Commit is visible only once the last page has been answered.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_risk_commit).getVisibility());
        a.findViewById(R.id.tv_risk_commit).performClick();
        // The next screen starts only when the commit reply arrives, so peek is polled for it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a, RiskAssessmentFinalActivity.class);
    }

    @Test
    public void aChangedAnswerOnQuestionSixLeavesQuestionNineUnanswered() throws Exception {
        // Built with no intent and no sign-in, so only the questionnaire's own navigation is
        // exercised.
        RiskAssessmentNextActivity a = Robolectric.buildActivity(RiskAssessmentNextActivity.class).setup().get();
        // Option 0 on every page goes through the sub-pages after page 6, so seven answers end on
        // 8/14.
        String[] pages = {"2/14", "3/14", "4/14", "5/14", "6/14", "7/14", "8/14"};
        for (String page : pages) {
            answer(a, 0, page);
        }
        // Two steps back from 8 lead to page 6. Option 1 there jumps to 9/14, and page 9 was never
        // answered, so next is refused with the empty-choice toast and the label stays.
        a.findViewById(R.id.tv_risk_pre).performClick();
        a.findViewById(R.id.tv_risk_pre).performClick();
        answer(a, 1, "9/14");
        a.findViewById(R.id.tv_risk_next).performClick();
        assertEquals("9/14", text(a, R.id.tv_risknext_progress));
        assertEquals("选择不能为空", lastToast());
    }

    @Test
    public void riskTestFromProductRetriesTheLowestLevelThenGoesOnToOrder() throws Exception {
        signIn(PHONE, "pass1234");
        // from_detail together with BidId 1001 marks a run started from a product: the cancel
        // button is hidden, and a passing result continues to the order for that bid.
        Intent fromDetail = new Intent().putExtra("from_detail", "from_detail").putExtra("BidId", "1001");
        RiskAssessmentActivity start = Robolectric.buildActivity(RiskAssessmentActivity.class, fromDetail).setup().get();
        assertEquals(View.GONE, start.findViewById(R.id.tv_riskstart_cancle).getVisibility());
        start.findViewById(R.id.tv_riskstart_go).performClick();
        RiskAssessmentNextActivity questions = next(start, RiskAssessmentNextActivity.class);
        assertEquals("1/14", text(questions, R.id.tv_risknext_progress));
        // Next on an unanswered first page is refused with a toast.
        questions.findViewById(R.id.tv_risk_next).performClick();
        assertEquals("选择不能为空", lastToast());

        // "没有" on question 6 and "没有负债" on question 7 skip their sub-questions: 10 x 2 + 8 = 28.
        RiskAssessmentFinalActivity result = answerAll(questions, new int[]{4, 0, 3, 0, 0, 1, 1, 0, 0, 0, 0},
                new String[]{"2/14", "3/14", "4/14", "5/14", "6/14", "9/14", "11/14", "12/14", "13/14", "14/14", "14/14"});
        // The server, not the app, computes the 28, which lands in the lowest band: the result
        // names 保守型 and its ok button offers a retry.
        assertEquals(28, (int) server.user(PHONE).riskScore);
        assertTrue(shows(result.findViewById(R.id.rl_riskfinial), "保守型"));
        assertEquals("表示不服，再来一次", text(result, R.id.tv_riskfinial_ok));
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_riskfinial_go).getVisibility());

        // Retrying opens a new questionnaire screen, and the score from this second run replaces
        // 28 on the server.
        result.findViewById(R.id.tv_riskfinial_ok).performClick();
        questions = next(result, RiskAssessmentNextActivity.class);
        // "有" and "有负债" (0 each) lead through questions 6.1, 6.2 and 7.1: 10 x 9 + 5 x 3 = 105.
        result = answerAll(questions, new int[]{0, 4, 0, 3, 3, 0, 2, 2, 0, 2, 3, 3, 3, 3},
                new String[]{"2/14", "3/14", "4/14", "5/14", "6/14", "7/14", "8/14", "9/14", "10/14", "11/14", "12/14", "13/14", "14/14", "14/14"});
        assertEquals(105, (int) server.user(PHONE).riskScore);
        // 105 falls in the 进取型 band, so ok now leads to the order screen, started for a result,
        // instead of another retry.
        assertTrue(shows(result.findViewById(R.id.rl_riskfinial), "进取型"));
        result.findViewById(R.id.tv_riskfinial_ok).performClick();
        ShadowActivity.IntentForResult order = shadowOf(result).getNextStartedActivityForResult();
        assertEquals(OrderActivity.class.getName(), order.intent.getComponent().getClassName());
        OrderActivity screen = Robolectric.buildActivity(OrderActivity.class, order.intent).setup().get();
        // The order screen loads bid 1001 and shows its remaining 141000 with two decimals, the
        // same amount the detail screen shows as 141,000.
        waitFor(() -> text(screen, R.id.tv_order_residueamount).equals("141000.00"));
    }
}
