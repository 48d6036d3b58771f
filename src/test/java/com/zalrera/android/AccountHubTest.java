/*
 * Robolectric tests for the account settings hub, run against the stub server. They sign in, drive
 * SettingsActivity and its child screens, change the server's user record between steps, and check
 * the hub's labels and the intents its rows start. Server changes show on the hub only after
 * comeBack replays the lifecycle or after a child screen's result is delivered back.
 */
package com.zalrera.android;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrera.android.activity.LoginActivity;
import com.zalrera.android.activity.VerifiedActivity;
import com.zalrera.android.activity.WebViewActivity;
import com.zalrera.android.activity.WebViewUpdateActivity;
import com.zalrera.android.activity.myinfo.BindAdvisorActivity;
import com.zalrera.android.activity.myinfo.BindEmailActivity;
import com.zalrera.android.activity.myinfo.GestureLockActivity;
import com.zalrera.android.activity.myinfo.ModifyLoginPwdActivity;
import com.zalrera.android.activity.myinfo.MyBankCardActivity;
import com.zalrera.android.activity.myinfo.SettingsActivity;
import com.zalrera.android.activity.myinfo.UnBindAdvisorActivity;
import com.zalrera.android.zalrera.MyApplication;
import com.zalrera.stubserver.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountHubTest extends AppTest {

    private static String opened(Activity activity, int id) throws Exception {
        // Class name of the screen that a click on the view starts.
        return click(activity, id).getComponent().getClassName();
    }

    /** The hub as the user finds it on coming back to it from another screen. */
    private static void comeBack(ActivityController<SettingsActivity> hub, int id, String label) throws Exception {
        // Replays leaving and returning so the hub reloads its data, then waits, because the new
        // label does not appear at once.
        hub.pause().stop().restart().resume();
        waitFor(() -> text(hub.get(), id).equals(label));
    }

    private static void writePicture(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 40x40 JPEG so the file holds decodable image data; try-with-resources
            // closes the stream.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void hubShowsStatesAndOpensEachRow() throws Exception {
        signIn("13800000011", "secret123");
        ActivityController<SettingsActivity> hub = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = hub.get();
        // The hub fills its labels after setup returns, so the test waits before reading any
        // label.
        waitFor(() -> text(settings, R.id.tv_settings_namephone).contains("13800000011"));
        assertEquals("未认证", text(settings, R.id.tv_settings_verified));
        assertEquals("账号管理", text(settings, R.id.tv_noright_title));
        assertEquals("\n13800000011", text(settings, R.id.tv_settings_namephone));
        assertEquals("绑定邮箱", text(settings, R.id.tv_settings_emailbind));
        assertEquals("未绑定", text(settings, R.id.tv_settings_sirenlicaiguwen));
        assertEquals("绑卡", text(settings, R.id.tv_settings_yinhangka));
        assertEquals("设置", text(settings, R.id.tv_settings_sinazhifu));
        // While the account is unverified, the verification row and both fund password rows all
        // lead to verification.
        assertEquals(VerifiedActivity.class.getName(), opened(settings, R.id.rl_settings_verified));
        assertEquals(VerifiedActivity.class.getName(), opened(settings, R.id.rl_settings_sinazhihu));
        assertEquals(VerifiedActivity.class.getName(), opened(settings, R.id.rl_settings_sinazhifu));
        assertEquals(ModifyLoginPwdActivity.class.getName(), opened(settings, R.id.rl_settings_loadsecret));
        assertEquals(GestureLockActivity.class.getName(), opened(settings, R.id.rl_settings_shoushimima));
        Intent cards = click(settings, R.id.rl_settings_yinhangka);
        assertEquals(MyBankCardActivity.class.getName(), cards.getComponent().getClassName());
        // In this state the bank card row passes "false" as its data extra.
        assertEquals("false", cards.getStringExtra("data"));

        // Gives the server user a real name and an ID number so the next reload reports the
        // account as verified.
        State.User u = server.user("13800000011");
        u.realName = "张三";
        u.certNo = "110101199001011234";
        comeBack(hub, R.id.tv_settings_verified, "已认证");
        // The same reload also updates the user level stored in the session.
        waitFor(() -> MyApplication.instance.getUserSession().getUserLevel().equals("A"));
        assertEquals("张三\n13800000011", text(settings, R.id.tv_settings_namephone));
        Intent fundPassword = click(settings, R.id.rl_settings_sinazhihu);
        assertEquals(WebViewActivity.class.getName(), fundPassword.getComponent().getClassName());
        // Once the account is verified, both fund password rows open a web page, and what get
        // returns for its data extra must offer setting the fund password.
        assertTrue(get(fundPassword.getStringExtra("data")).contains("设置资金密码"));
        assertTrue(get(click(settings, R.id.rl_settings_sinazhifu).getStringExtra("data")).contains("设置资金密码"));

        // With a fund password on the server, the label switches to modify and the rows lead to
        // different screens.
        u.fundPassword = "set";
        comeBack(hub, R.id.tv_settings_sinazhifu, "修改");
        Intent sina = click(settings, R.id.rl_settings_sinazhihu);
        assertEquals(WebViewUpdateActivity.class.getName(), sina.getComponent().getClassName());
        assertTrue(get(sina.getStringExtra("data")).contains("姓名：张三"));
        Intent payPassword = click(settings, R.id.rl_settings_sinazhifu);
        assertEquals(WebViewActivity.class.getName(), payPassword.getComponent().getClassName());
        assertTrue(get(payPassword.getStringExtra("data")).contains("修改资金密码"));

        // Avatar by camera: a denied CAMERA request only shows a toast, and the camera starts only
        // after the permission is granted and the result is sent again.
        settings.findViewById(R.id.im_settings_head).performClick();
        PopupWindow dialog = shadowOf(settings.getApplication()).getLatestPopupWindow();
        dialog.getContentView().findViewById(R.id.btn_take_photo).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(settings).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        settings.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请打开拍照权限进行拍照", ShadowToast.getTextOfLatestToast());
        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        settings.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent camera = shadowOf(settings).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes to the EXTRA_OUTPUT path, so the test writes a picture there itself,
        // creating the folder first, and returns RESULT_OK with no data.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        writePicture(photo);
        shadowOf(settings).receiveResult(camera, Activity.RESULT_OK, null);
        // The photo is handed to the system crop action for the same file, and the cropped result
        // then shows in the head view.
        Intent crop = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(photo), crop.getData());
        shadowOf(settings).receiveResult(crop, Activity.RESULT_OK, null);
        ImageView head = (ImageView) settings.findViewById(R.id.im_settings_head);
        assertNotNull(((BitmapDrawable) head.getDrawable()).getBitmap());

        // Clearing the head first makes the last check prove that the picked picture was shown.
        head.setImageDrawable(null);
        head.performClick();
        shadowOf(settings.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(photo.getParentFile(), "picked.jpg");
        writePicture(picked);
        // The gallery result carries the picture's Uri in its data, and that picture is then
        // cropped like the camera photo.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop = shadowOf(settings).getNextStartedActivity();
        assertEquals(Uri.fromFile(picked), crop.getData());
        shadowOf(settings).receiveResult(crop, Activity.RESULT_OK, null);
        assertNotNull(((BitmapDrawable) head.getDrawable()).getBitmap());
        // Exit leads to the login screen.
        assertEquals(LoginActivity.class.getName(), opened(settings, R.id.tv_settings_exit));
    }

    /** Waits for the success popup with the text. */
    private static void popup(Activity activity, String text) throws Exception {
        waitFor(() -> {
            PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
            // Only a popup that is still showing counts, so an old dismissed one does not satisfy
            // the wait.
            return popup != null && popup.isShowing() && text.equals(((TextView) popup.getContentView().findViewById(R.id.tv_success_pop)).getText().toString());
        });
    }

    /** The success popup closes itself after a second and ends the screen with result 1. */
    private static int closes(Activity activity) throws Exception {
        waitFor(() -> {
            // Each poll advances the main looper by a second so the popup's delayed close can run.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return activity.isFinishing();
        });
        // The result code is returned so the caller can hand it back to the hub.
        return shadowOf(activity).getResultCode();
    }

    @Test
    public void bindEmailAndAdviserShowOnTheHub() throws Exception {
        signIn("13800000012", "secret123");
        State.User u = server.user("13800000012");
        ActivityController<SettingsActivity> hub = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = hub.get();
        waitFor(() -> text(settings, R.id.tv_settings_namephone).contains("13800000012"));
        // A fresh account shows the bind email label.
        assertEquals("绑定邮箱", text(settings, R.id.tv_settings_emailbind));
        BindEmailActivity email = Robolectric.buildActivity(BindEmailActivity.class, click(settings, R.id.rl_settings_emailbind)).setup().get();
        assertEquals("绑定邮箱", text(email, R.id.tv_noright_title));
        // OK stays disabled while the field is empty, and an address of me@mail is refused with a
        // toast.
        assertFalse(email.findViewById(R.id.tv_bindemail_ok).isEnabled());
        ((EditText) email.findViewById(R.id.et_bindemail)).setText("me@mail");
        email.findViewById(R.id.tv_bindemail_ok).performClick();
        assertEquals("请输入正确的邮箱", lastToast());
        ((EditText) email.findViewById(R.id.et_bindemail)).setText("me@mail.example");
        email.findViewById(R.id.tv_bindemail_ok).performClick();
        // A valid address reaches the server record and is confirmed in a popup.
        popup(email, "验证邮件已发送至me@mail.example，请登录邮箱完成验证");
        assertEquals("me@mail.example", u.mailNo);
        closes(email);
        // Back on the hub the address is waiting for verification, and the row then passes a
        // change email marker as its data extra.
        comeBack(hub, R.id.tv_settings_emailbind, "等待验证");
        assertEquals("邮箱修改", click(settings, R.id.rl_settings_emailbind).getStringExtra("data"));
        // A failed check on the server shows as failed, and the row opens BindEmailActivity again.
        u.mailChkStat = "F";
        comeBack(hub, R.id.tv_settings_emailbind, "验证失败");
        assertEquals(BindEmailActivity.class.getName(), opened(settings, R.id.rl_settings_emailbind));

        Intent bindIntent = click(settings, R.id.rl_settings_sirenlicaiguwen);
        BindAdvisorActivity bind = Robolectric.buildActivity(BindAdvisorActivity.class, bindIntent).setup().get();
        // OK starts disabled, and a five-character code is refused with a toast about the 6 to 11
        // character rule.
        assertFalse(bind.findViewById(R.id.tv_bindadvisor_ok).isEnabled());
        ((EditText) bind.findViewById(R.id.et_bindadvisor)).setText("12345");
        bind.findViewById(R.id.tv_bindadvisor_ok).performClick();
        assertEquals("请输入6~11位理财顾问的推荐码！", lastToast());
        ((EditText) bind.findViewById(R.id.et_bindadvisor)).setText("AB1234");
        bind.findViewById(R.id.tv_bindadvisor_ok).performClick();
        // A valid code binds on the server; the hub learns of it only when the closed screen's
        // result is delivered to it.
        popup(bind, "绑定成功");
        assertEquals("AB1234", u.adviserNo);
        shadowOf(settings).receiveResult(bindIntent, closes(bind), null);
        waitFor(() -> text(settings, R.id.tv_settings_sirenlicaiguwen).equals("AB1234"));

        Intent unbindIntent = click(settings, R.id.rl_settings_sirenlicaiguwen);
        UnBindAdvisorActivity unbind = Robolectric.buildActivity(UnBindAdvisorActivity.class, unbindIntent).setup().get();
        assertEquals("当前绑定理财顾问：AB1234", text(unbind, R.id.tv_bindadvisor_number));
        // Cancelling the confirm dialog only closes it; the second attempt confirms.
        unbind.findViewById(R.id.tv_bindadvisor_ok).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.show_dialog_cancle).performClick();
        assertFalse(dialog.isShowing());
        unbind.findViewById(R.id.tv_bindadvisor_ok).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.findViewById(R.id.show_dialog_ok).performClick();
        // Confirming unbinds on the server, which clears the code to an empty string, and the
        // dialog closes.
        popup(unbind, "解绑成功");
        assertFalse(confirm.isShowing());
        assertEquals("", u.adviserNo);
        // Delivering the result makes the hub reload and show the unbound label.
        shadowOf(settings).receiveResult(unbindIntent, closes(unbind), null);
        waitFor(() -> text(settings, R.id.tv_settings_sirenlicaiguwen).equals("未绑定"));
    }
}
