/*
 * Shared screen helpers: one app-wide loading dialog, warn-code-to-message mapping, phone and
 * e-mail format checks, and a recharge request that opens the returned page. The loading dialog
 * lives in one static field, so showLoading and dismissLoading always act on whichever dialog was
 * shown last, across activities. recharge reports server refusals through codeToMessage, and it
 * re-enables the caller's button on every outcome.
 */
package com.zalrera.android.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.net.http.client.HttpBuilderClient;
import com.zalrera.android.activity.WebViewActivity;
import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * 公共方法：加载框、错误码提示、输入校验和充值
 */
public class CommonUtils {

    /**
     * Server warn codes "0" to "9" mapped to the text shown to the user. The map is filled once
     * when the class loads and is only read afterwards.
     */
    private static final Map<String, String> warnMessages = new HashMap<>();
    static {
        warnMessages.put("0", "参数错误");
        warnMessages.put("1", "手机号码或密码错误");
        warnMessages.put("2", "验证码错误");
        warnMessages.put("3", "未设置资金密码");
        warnMessages.put("4", "该手机号码已注册");
        warnMessages.put("5", "账号不存在");
        warnMessages.put("6", "账户余额不足");
        warnMessages.put("7", "投资金额不符合规则");
        warnMessages.put("8", "请先完成实名认证");
        warnMessages.put("9", "操作失败");
    }

    /**
     * The one loading dialog currently tracked, or null when none is shown.
     */
    private static Dialog loadingDialog;

    public static String codeToMessage(String warnCode) {
        // Surrounding spaces are trimmed, so " 2 " finds the same text as "2". A null or unknown
        // code falls back to the generic retry message.
        String message = warnCode == null ? null : warnMessages.get(warnCode.trim());
        return message == null ? "操作失败,请稍后重试" : message;
    }

    public static Dialog createLoadingDialog(Activity activity) {
        return LoadingDialogHelper.createLoadingDialog(activity, "");
    }

    public static void showLoading(Activity activity) {
        // Any earlier dialog is dismissed first, so at most one is tracked and a second call never
        // leaves the first one showing.
        dismissLoading();
        // No dialog is made for a null or finishing activity, and loadingDialog then stays null.
        if (activity != null && !activity.isFinishing()) {
            loadingDialog = createLoadingDialog(activity);
            loadingDialog.show();
        }
    }

    public static void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so a later dismissLoading does nothing.
        loadingDialog = null;
    }

    public static boolean isPhoneNumber(String phone) {
        // Whole-string match of 11 digits: a leading 1, then a second digit from 3 to 9. A string
        // starting "12", or one with 10 digits, fails.
        return phone != null && Pattern.matches("1[3-9]\\d{9}", phone);
    }

    /**
     * Checks an e-mail address.
     */
    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", email);
    }

    /**
     * Asks the server for the recharge page of the amount and opens it for result (request code 1).
     * The button, disabled by the caller, is enabled again when no page opens.
     */
    public static void recharge(final Activity activity, String amount, final View button) {
        // The amount is sent as given, unchecked here, together with the current token.
        HttpBuilderClient.get()
                .url(ApiConstants.UC_URL + "recharge")
                .addParams("amount", amount)
                .addParams("token", AppConfig.getToken())
                .build()
                .execute(new RegisterParser(activity, false) {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The parser's own error handling runs first, then the button is
                        // re-enabled so the user can try again.
                        super.onError(call, e);
                        button.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(RegisterDomain domain) {
                        button.setEnabled(true);
                        // Only reqstu "1" counts as success. Any other value shows the text for
                        // the returned warn code.
                        if ("1".equals(domain.getReqstu())) {
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("data", domain.getDetail());
                            // The same detail value goes into both the "data" and "ID" extras, and
                            // the "recharge" extra marks this launch. The page's result returns to
                            // the activity with request code 1.
                            intent.putExtra("ID", domain.getDetail());
                            intent.putExtra("recharge", "recharge");
                            activity.startActivityForResult(intent, 1);
                        } else {
                            ToastHelper.showToast(activity, codeToMessage(domain.getWarnCode()));
                        }
                    }
                });
    }
}
