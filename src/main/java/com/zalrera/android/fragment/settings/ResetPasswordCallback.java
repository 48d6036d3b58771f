/*
 * Handles the server's reply to the login password change. A reqstu of "1" stores the MD5 hex of
 * the new password in the application's user session and shows a success popup anchored to the
 * fragment's submit button. Any other status is turned into a toast through
 * CommonUtils.codeToMessage.
 */
package com.zalrera.android.fragment.settings;

import android.app.Activity;

import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.zalrera.MyApplication;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.CustomPopupWindow;
import com.zalrera.android.utils.Md5Hash;
import com.zalrera.android.utils.ToastHelper;

class ResetPasswordCallback extends RegisterParser {
    final ModifyLoginPwdNextFragment fragment;
    /**
     * The plain new password is kept only so onSuccess can hash it with the same Md5Hash.md5Hex
     * that was used for the request.
     */
    final String newPassword;

    ResetPasswordCallback(ModifyLoginPwdNextFragment fragment, Activity activity, boolean gestureVerify, String newPassword) {
        super(activity, gestureVerify);
        this.fragment = fragment;
        this.newPassword = newPassword;
    }

    @Override
    public void onSuccess(RegisterDomain response) {
        if (response.getReqstu().equals("1")) {
            CustomPopupWindow popupWindow = new CustomPopupWindow();
            MyApplication.instance.getUserSession().setPassword(Md5Hash.md5Hex(this.newPassword));
            popupWindow.showSuccessPopup(fragment.getActivity(), fragment.submitButton, "密码重置成功");
        } else {
            ToastHelper.showToast(fragment.getActivity(), CommonUtils.codeToMessage(response.getWarnCode()));
        }
    }
}
