/*
 * Fills the settings screen from the user profile reply. On status 1 it stores the profile in
 * activity.detailEntity. It then sets the name and phone line, the identity verification label,
 * the email label, the advisor label and the bank card button text, each from profile fields. A
 * verified email is also copied into the user session.
 */
package com.zalrera.android.activity.myinfo;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.callback.SettingsParser;
import com.zalrera.android.domain.SettingsDomain;
import com.zalrera.android.zalrera.MyApplication;

class SettingsInfoCallback extends SettingsParser {
    final SettingsActivity activity;

    SettingsInfoCallback(SettingsActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(SettingsDomain result) {
        if (result != null && result.getReqstu() == 1) {
            activity.loadDataIfNeeded();
            activity.detailEntity = result.getDetail();
            //获取手机号，设置姓名和手机号
            String nameAndPhone = activity.detailEntity.getRealName() + "\n" + activity.detailEntity.getPhoneNo();
            SpannableString style = new SpannableString(nameAndPhone);
            // The gray style covers only the phone number. With a 2-character name and an 11-digit
            // phone the text is 14 characters long, so the span runs from 3 to 14 and leaves the
            // name and the newline unstyled.
            style.setSpan(new TextAppearanceSpan(activity, R.style.style1_14_gray9), nameAndPhone.length() - activity.detailEntity.getPhoneNo().length(), nameAndPhone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            activity.nameAndPhoneView.setText(style);

            //获取身份证号，设置是否实名认证
            if (TextUtils.isEmpty(activity.detailEntity.getCertNo())) {
                ((TextView) activity.findViewById(R.id.tv_settings_verified)).setText("未认证");
                // Only the unverified case makes the row clickable, sending taps to the activity's
                // own onClick; a verified row gets no listener here.
                activity.findViewById(R.id.rl_settings_verified).setOnClickListener(activity);
            } else {
                ((TextView) activity.findViewById(R.id.tv_settings_verified)).setText("已认证");
            }

            //获取邮箱号，设置邮箱
            if (!TextUtils.isEmpty(activity.detailEntity.getMailNo())
                    && activity.detailEntity.getMailChkStat().equals("U")) {
                ((TextView) activity.findViewById(R.id.tv_settings_emailbind)).setText("等待验证");
            } else if (activity.detailEntity.getMailChkStat().equals("S")) {
                // The email checks run in order. Status U with an address shows "waiting for
                // verification". Status S saves the address into the session and shows it, with no
                // non-empty check. Status F with an address shows "verification failed". Any other
                // case shows the bind prompt.
                MyApplication.instance.getUserSession().setEmail(activity.detailEntity.getMailNo());
                ((TextView) activity.findViewById(R.id.tv_settings_emailbind))
                        .setText(activity.detailEntity.getMailNo());
            } else if (!TextUtils.isEmpty(activity.detailEntity.getMailNo())
                    && activity.detailEntity.getMailChkStat().equals("F")) {
                ((TextView) activity.findViewById(R.id.tv_settings_emailbind)).setText("验证失败");
            } else {
                ((TextView) activity.findViewById(R.id.tv_settings_emailbind)).setText("绑定邮箱");
            }

            //获取理财顾问号，设置理财顾问号
            if (TextUtils.isEmpty(activity.detailEntity.getAdviserNo())) {
                ((TextView) activity.findViewById(R.id.tv_settings_sirenlicaiguwen)).setText("未绑定");
            } else {
                ((TextView) activity.findViewById(R.id.tv_settings_sirenlicaiguwen)).setText(activity.detailEntity.getAdviserNo());
            }

            //设置绑卡按钮 查看、绑卡
            if (activity.detailEntity.isBindSafeCard()) {
                // Shows "查看" (view) when a safe card is already bound and "绑卡" (bind card)
                // otherwise.
                activity.bankCardView.setText("查看");
            } else {
                activity.bankCardView.setText("绑卡");
            }

        }
    }
}
