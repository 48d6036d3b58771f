/*
 * Covers sign-in by phone and password, WeChat sign-in that binds to a phone or opens a new
 * account, registration, password reset and change, and sign-out, against the stub server and the
 * app's PreferenceStore session. Helpers build each screen, type into fields, tap only enabled
 * views, and wait for the screen finishing or a new toast, because replies arrive asynchronously.
 * received reads a private field off a screen's first fragment to learn when an SMS reply has
 * landed, and the server's lastSmsCode supplies the code a user would have received. The WeChat
 * identity set by a test is cleared after every test.
 */
package com.zalrera.android;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.zalrera.android.activity.LoginActivity;
import com.zalrera.android.activity.RegisterActivity;
import com.zalrera.android.activity.SubmitResetActivity;
import com.zalrera.android.activity.WxBindPhoneActivity;
import com.zalrera.android.activity.myinfo.ModifyLoginPwdActivity;
import com.zalrera.android.activity.myinfo.SettingsActivity;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.Base64Codec;
import com.zalrera.android.utils.Md5Hash;
import com.zalrera.android.utils.PreferenceStore;
import com.zalrera.android.zalrera.MyApplication;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTest {

    /**
     * Every test here uses this phone; a test that needs an existing account creates it on the
     * server itself, and registerThenLogIn registers it from nothing.
     */
    static final String PHONE = "13800000001";

    static PreferenceStore session() {
        // The app-wide session every screen reads; the tests check its phone, hashed password,
        // token and user level.
        return MyApplication.instance.getUserSession();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a view, which the user can do only while it is enabled. */
    static void tap(Activity a, int id) {
        // performClick runs the listener even on a disabled view, so the enabled check is what
        // keeps a tap to what a user could do.
        assertTrue(a.findViewById(id).isEnabled());
        a.findViewById(id).performClick();
    }

    /** Taps WeChat sign-in on the login tab with the given WeChat identity; the login screen closes either way. */
    static LoginActivity weChatLogIn(String openid) throws Exception {
        // Sets the openid the WeChat sign-in receives in this test, as a map holding only that
        // key.
        UMShareAPI.setWeixinIdentityForTest(Collections.singletonMap("openid", openid));
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_login_wxlogin);
        // Only finishing ends the wait, whether the identity was known or a bind screen was
        // started.
        waitFor(login::isFinishing);
        return login;
    }

    @After
    public void clearWeChat() {
        // Reset after every test so a later test does not sign in with a leftover identity.
        UMShareAPI.setWeixinIdentityForTest(null);
    }

    /** A field of the screen's fragment, where a reply leaves what it brought (the code, the phone it was sent to). */
    static Object received(FragmentActivity a, String field) {
        // Reads a private field of fragment 0 by reflection; the waits below poll it until the
        // reply has filled it.
        return ReflectionHelpers.getField(a.getSupportFragmentManager().getFragments().get(0), field);
    }

    /** Types phone and password on the login tab and taps 登录; the reply closes the screen or shows why not. */
    static LoginActivity logIn(String phone, String password) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_secret, password);
        // The toast count taken before the tap lets the wait tell a new refusal toast from older
        // ones.
        final int toasts = ShadowToast.shownToastCount();
        tap(login, R.id.tv_login_ok);
        // Either outcome ends the wait: the screen finishing on success, or a new toast on
        // refusal.
        waitFor(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
        return login;
    }

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        server.createUser(PHONE, "secret123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A 10-digit number fails the phone check first; once the phone is valid, the empty
        // password is the next check.
        type(login, R.id.et_login_phone, "2380000000");
        tap(login, R.id.tv_login_ok);
        assertEquals("手机号码不正确", lastToast());
        type(login, R.id.et_login_phone, PHONE);
        tap(login, R.id.tv_login_ok);
        assertEquals("密码不能为空", lastToast());

        // With a wrong password the server refuses, and the screen stays open.
        login = logIn(PHONE, "wrong-pass");
        assertEquals("手机号码或密码错误", lastToast());
        assertFalse(login.isFinishing());

        login = logIn(PHONE, "secret123");
        assertTrue(login.isFinishing());
        // The success toast uses a context that is not the login activity, so it outlives the
        // screen finishing.
        assertFalse(ShadowToast.getLatestToast().getView().getContext() instanceof Activity);
        assertEquals(PHONE, session().getPhone());
        // The session stores the MD5 hex of the password, never the plain text, and the same token
        // AppConfig holds.
        assertEquals(Md5Hash.md5Hex("secret123"), session().getPassword());
        assertEquals(session().getToken(), AppConfig.getToken());
        // The level comes from a separate, later reply, so it is waited for rather than asserted.
        waitFor(() -> "R".equals(session().getUserLevel()));
    }

    @Test
    public void weChatLogInBindsAnUnknownIdentityToAPhone() throws Exception {
        server.createUser(PHONE, "secret123");
        // wx-1 is unknown to the server, so the login screen closes after starting the bind
        // screen.
        Intent next = shadowOf(weChatLogIn("wx-1")).getNextStartedActivity();
        assertEquals(WxBindPhoneActivity.class.getName(), next.getComponent().getClassName());
        WxBindPhoneActivity bind = Robolectric.buildActivity(WxBindPhoneActivity.class, next).setup().get();
        // A number starting with 2 is refused as an account before any request is made.
        type(bind, R.id.et_wxbindphone_phone, "23800000001");
        type(bind, R.id.et_wxbindphone_secret, "secret123");
        tap(bind, R.id.tv_wxbindphone_bind);
        assertEquals("请输入正确的账号", lastToast());
        type(bind, R.id.et_wxbindphone_phone, PHONE);
        tap(bind, R.id.tv_wxbindphone_bind);
        // Binding to the created account signs in and closes the screen, leaving the phone in the
        // session.
        waitFor(bind::isFinishing);
        assertEquals(PHONE, session().getPhone());

        // The second sign-in with wx-1 finds the binding: no bind screen starts, and the settings
        // page for the new token contains the phone.
        LoginActivity again = weChatLogIn("wx-1");
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(get(server.baseUrl() + "hs/l/myacc/settings?token=" + AppConfig.getToken()).contains(PHONE));
        waitFor(() -> "R".equals(session().getUserLevel()));
    }

    @Test
    public void weChatLogInOpensAnAccountForAnUnknownIdentity() throws Exception {
        Intent next = shadowOf(weChatLogIn("wx-2")).getNextStartedActivity();
        WxBindPhoneActivity bind = Robolectric.buildActivity(WxBindPhoneActivity.class, next).setup().get();
        // The top-right action registers instead of binding, passing type "weixin", which makes
        // the register screen show its WeChat notice.
        tap(bind, R.id.tv_all_right);
        Intent open = shadowOf(bind).getNextStartedActivity();
        assertEquals("weixin", open.getStringExtra("type"));
        final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, register.findViewById(R.id.tv_regnext_wxtishi).getVisibility());
        type(register, R.id.et_regnext_phone, PHONE);
        tap(register, R.id.tv_regnext_sms);
        // verifiedPhone is set when the SMS reply arrives, which guarantees the server has issued
        // a code before lastSmsCode reads it.
        waitFor(() -> PHONE.equals(received(register, "verifiedPhone")));
        type(register, R.id.et_regnext_sms, server.lastSmsCode(PHONE));
        type(register, R.id.et_regnext_secret, "password1");
        tap(register, R.id.tv_regnext_ok);
        // Result code 1 signals a finished registration; it is handed back to the bind screen by
        // hand, which then closes.
        waitFor(() -> shadowOf(register).getResultCode() == 1);
        shadowOf(bind).receiveResult(open, 1, null);
        assertTrue(bind.isFinishing());

        // wx-2 is now bound to the new account, so signing in with it reaches that account's
        // settings.
        weChatLogIn("wx-2");
        assertTrue(get(server.baseUrl() + "hs/l/myacc/settings?token=" + AppConfig.getToken()).contains(PHONE));
    }

    @Test
    public void registerThenLogIn() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Registration starts on the login screen's register tab; a 10-digit phone is refused
        // first, then an unchecked agreement box.
        type(login, R.id.tv_regist_phone, "1380000000");
        tap(login, R.id.tv_regist_ok);
        assertEquals("手机号码不正确", lastToast());
        type(login, R.id.tv_regist_phone, PHONE);
        ((CheckBox) login.findViewById(R.id.cb_regist_fragment)).setChecked(false);
        tap(login, R.id.tv_regist_ok);
        assertEquals("需要同意用户协议才可以注册", lastToast());
        ((CheckBox) login.findViewById(R.id.cb_regist_fragment)).setChecked(true);
        tap(login, R.id.tv_regist_ok);
        // The valid tap starts step two only after a reply, so peek is polled until the intent
        // appears.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent step2 = shadowOf(login).getNextStartedActivity();
        assertEquals(PHONE, step2.getStringExtra("data"));

        // Recreated, as on a rotation, the screen keeps one step fragment.
        final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, step2).setup().recreate().get();
        // If creation added a step fragment again on top of the one restored after recreate, this
        // count would be 2.
        assertEquals(1, register.getSupportFragmentManager().getFragments().size());
        assertEquals(PHONE, ((EditText) register.findViewById(R.id.et_regnext_phone)).getText().toString());
        // Checks run in order, code first, then password length: "123" fails the code check, and
        // "short" (5 characters) then fails the length check.
        type(register, R.id.et_regnext_sms, "123");
        type(register, R.id.et_regnext_secret, "password1");
        tap(register, R.id.tv_regnext_ok);
        assertEquals("请输入正确的验证码", lastToast());
        type(register, R.id.et_regnext_sms, server.lastSmsCode(PHONE));
        type(register, R.id.et_regnext_secret, "short");
        tap(register, R.id.tv_regnext_ok);
        assertEquals("密码必须大于8位", lastToast());
        type(register, R.id.et_regnext_secret, "password1");
        tap(register, R.id.tv_regnext_ok);
        waitFor(() -> {
            // Finishing happens after a delay, so each round advances the main looper by one
            // second.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return register.isFinishing();
        });
        assertEquals(1, shadowOf(register).getResultCode());
        assertEquals(Md5Hash.md5Hex("password1"), server.user(PHONE).password);
        // Handing result 1 back to the login screen makes it close as well, which ends the flow.
        shadowOf(login).receiveResult(step2, 1, null);
        assertTrue(login.isFinishing());

        assertTrue(logIn(PHONE, "password1").isFinishing());
    }

    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        server.createUser(PHONE, "secret123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_login_submitreset);
        Intent next = shadowOf(login).getNextStartedActivity();
        final SubmitResetActivity reset = Robolectric.buildActivity(SubmitResetActivity.class, next).setup().get();
        type(reset, R.id.et_submitresert_fragment_phone, "1380000000");
        tap(reset, R.id.tv_submitresert_fragment_sendsms);
        assertEquals("手机号码不正确", lastToast());
        type(reset, R.id.et_submitresert_fragment_phone, PHONE);
        tap(reset, R.id.tv_submitresert_fragment_sendsms);
        // expectedCode is filled when the SMS reply arrives, which marks the code as issued on the
        // server.
        waitFor(() -> received(reset, "expectedCode") != null);
        String code = server.lastSmsCode(PHONE);
        // XOR with 2 flips one bit, so the typed code always differs from the real one; 123456,
        // for example, becomes 123458.
        type(reset, R.id.et_submitresert_fragment_sms, String.valueOf(Integer.parseInt(code) ^ 2));
        type(reset, R.id.et_submitresert_final_secret, "newsecret1");
        type(reset, R.id.et_submitresert__final_again, "newsecret1");
        tap(reset, R.id.tv_submitresert_fragment_ok);
        assertEquals("请输入正确的验证码", lastToast());
        type(reset, R.id.et_submitresert_fragment_sms, code);
        type(reset, R.id.et_submitresert__final_again, "newsecret2");
        tap(reset, R.id.tv_submitresert_fragment_ok);
        // The mismatched confirmation is reported only after the code is accepted.
        assertEquals("两次输入的密码不一致", lastToast());
        type(reset, R.id.et_submitresert__final_again, "newsecret1");
        tap(reset, R.id.tv_submitresert_fragment_ok);
        waitFor(reset::isFinishing);

        // After the reset the old password is refused, and the new one signs in.
        logIn(PHONE, "secret123");
        assertEquals("手机号码或密码错误", lastToast());
        assertTrue(logIn(PHONE, "newsecret1").isFinishing());
    }

    /** The account hub of the signed-in user, once its settings and the user level have arrived. */
    static SettingsActivity accountHub() throws Exception {
        final SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Waits for both the settings reply, seen as the phone in the name line, and a non-empty
        // level, so later taps act on a fully loaded hub.
        waitFor(() -> ((TextView) hub.findViewById(R.id.tv_settings_namephone)).getText().toString().contains(PHONE)
                && !session().getUserLevel().isEmpty());
        return hub;
    }

    @Test
    public void changeLoginPassword() throws Exception {
        signIn(PHONE, "secret123");
        SettingsActivity hub = accountHub();
        tap(hub, R.id.rl_settings_loadsecret);
        final ModifyLoginPwdActivity modify = Robolectric.buildActivity(ModifyLoginPwdActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        assertEquals("修改登录密码", ((TextView) modify.findViewById(R.id.tv_noright_title)).getText().toString());
        // The code goes to the signed-in phone, so no phone is typed on this screen.
        tap(modify, R.id.tv_modifyloginpwd_sms);
        waitFor(() -> received(modify, "expectedCode") != null);
        String code = server.lastSmsCode(PHONE);
        type(modify, R.id.et_modifyloginpwd_sms, String.valueOf(Integer.parseInt(code) ^ 2));
        tap(modify, R.id.tv_modifyloginpwd_next);
        assertEquals("请输入正确的验证码", lastToast());
        type(modify, R.id.et_modifyloginpwd_sms, code);
        tap(modify, R.id.tv_modifyloginpwd_next);
        // Next moves to the new-password step; idling runs that switch before its fields are typed
        // into.
        ShadowLooper.idleMainLooper();
        type(modify, R.id.et_modifyloginpwd_secret, "newsecret1");
        type(modify, R.id.et_modifyloginpwd_again, "newsecret2");
        tap(modify, R.id.tv_modifyloginpwd_ok);
        assertEquals("两次输入密码不一样,请重新输入", lastToast());
        type(modify, R.id.et_modifyloginpwd_again, "newsecret1");
        tap(modify, R.id.tv_modifyloginpwd_ok);
        waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return modify.isFinishing();
        });
        // Result 1 reports success, and both the server and the session now hold the MD5 of the
        // new password.
        assertEquals(1, shadowOf(modify).getResultCode());
        assertEquals(Md5Hash.md5Hex("newsecret1"), server.user(PHONE).password);
        assertEquals(Md5Hash.md5Hex("newsecret1"), session().getPassword());
    }

    @Test
    public void logOutLeavesNoToken() throws Exception {
        signIn(PHONE, "secret123");
        SettingsActivity hub = accountHub();
        tap(hub, R.id.tv_settings_exit);
        // Sign-out starts the login screen at once from the hub.
        assertEquals(LoginActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        // A hub built after sign-out redirects to login and never shows the phone, which is how a
        // missing token is detected.
        SettingsActivity after = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        waitFor(() -> shadowOf(after).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(after).getNextStartedActivity().getComponent().getClassName());
        assertFalse(((TextView) after.findViewById(R.id.tv_settings_namephone)).getText().toString().contains(PHONE));
    }

    /** No screen calls these utilities: a hash off by one byte that is invalid text, and a last group with a non-ASCII third char. */
    @Test
    public void md5VerifyAndBase64DecodeRejectNearMisses() {
        byte[] hash = Md5Hash.md5("a".getBytes());
        byte[] other = hash.clone();
        other[1] = (byte) 0xc0; // 0xc1 in the real hash; neither is valid UTF-8
        // verifyMd5 must compare bytes: decoded as UTF-8, both invalid bytes become the
        // replacement character, so the two hashes would give equal strings.
        assertTrue(Md5Hash.verifyMd5(hash, "a".getBytes()));
        assertFalse(Md5Hash.verifyMd5(other, "a".getBytes()));
        assertNull(Base64Codec.decode("QU\u00e9="));
        assertEquals("AB", new String(Base64Codec.decode("QUI=")));
    }
}
