/*
 * Turns a settings reply into the recharge agreement text of TouziAgreeActivity. SettingsParser
 * parses the body and calls onSuccess, which either builds and shows the text or shows a warning
 * toast. The text is stored in the activity field rechargeAgreementText as well as shown, so other
 * code in the activity can read it after this callback runs.
 */
package com.zalrera.android.activity;

import android.app.Activity;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.callback.SettingsParser;
import com.zalrera.android.domain.SettingsDomain;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.ToastHelper;

/**
 * Recharge mode of TouziAgreeActivity: puts the user's name, id number and phone from the account
 * settings into the agreement text and shows it.
 */
class AgreementDomainCallback extends SettingsParser {
    final TouziAgreeActivity activity;

    AgreementDomainCallback(TouziAgreeActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(SettingsDomain result) {
        // Only a reqstu of 1 builds the text. Any other value leaves the view and
        // rechargeAgreementText unchanged and shows the message that CommonUtils maps from the
        // warn code.
        if (result.getReqstu() == 1) {
            SettingsDomain.DetailEntity detail = result.getDetail();
            // A null name, id number or phone becomes an empty string, so its label line still
            // appears with nothing after the colon.
            activity.rechargeAgreementText = "用户协议\n" +
                    "用户姓名:" + (detail.getRealName() == null ? "" : detail.getRealName()) + "\n" +
                    "证件号:" + (detail.getCertNo() == null ? "" : detail.getCertNo()) + "\n" +
                    "手机号码:" + (detail.getPhoneNo() == null ? "" : detail.getPhoneNo()) + "\n" +
                    "一、用户在示例理财平台充值,资金由第三方支付机构托管,充值以支付机构到账为准。\n" +
                    "二、用户保证充值资金来源合法,并使用本人名下的银行卡充值。\n" +
                    "三、充值资金可用于在示例理财平台投资,也可按平台规则提现。\n" +
                    "四、因银行或支付机构的原因造成到账延迟的,示例理财协助用户查询处理。";
            ((TextView) activity.findViewById(R.id.tv_touziagree_content)).setText(activity.rechargeAgreementText);
        } else {
            ToastHelper.showToast(activity, CommonUtils.codeToMessage(result.getWarnCode()));
        }
    }
}
