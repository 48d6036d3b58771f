/*
 * Handles the invite summary response for ThirdFragment. On a "1" status it shows how many people
 * were invited and the reward amount, and stores the invite URL on the fragment, where the share
 * listeners read it. If that URL is not blank, it also renders the URL as a QR code. Any other
 * status shows the server's warn code as a toast message.
 */
package com.zalrera.android.fragment.index;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.zalrera.android.R;
import com.zalrera.android.callback.ThirdParser;
import com.zalrera.android.domain.ThirdDomain;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.DisplayUtil;
import com.zalrera.android.utils.ToastHelper;
import com.zalrera.android.utils.qrcode.QrCodeUtil;

class InviteDataCallback extends ThirdParser {
    final ThirdFragment fragment;

    InviteDataCallback(ThirdFragment thirdfragment, Activity activity, boolean gestureVerify, boolean finishOnError) {
        super(activity, gestureVerify, finishOnError);
        fragment = thirdfragment;
    }

    @Override
    public void onSuccess(ThirdDomain domain) {
        if (domain != null) {
            if (domain.getReqstu().equals("1")) {
                // reqstu is compared as a string here, so a null status would throw; a null domain
                // is ignored.
                fragment.loadData();
                fragment.inviteCountView.setText("已邀请" + domain.getDetail().getMobileMyRecomStatisticVo().getRecomNum() + "人");
                ((TextView) fragment.rootView.findViewById(R.id.tv_third_rewardamt)).setText(domain.getDetail().getMobileMyRecomStatisticVo().getRewardAmt());
                try {
                    fragment.inviteUrl = domain.getDetail().getMobileMyRecomStatisticVo().getRecomUrl();
                    // Blank or whitespace-only URLs skip QR generation and leave the image view
                    // unchanged, but inviteUrl is still overwritten.
                    if (fragment.inviteUrl != null && fragment.inviteUrl.trim().length() > 0) {
                        // The QR bitmap is requested at 160dp converted to pixels for the current
                        // activity's display.
                        Bitmap bitmap = QrCodeUtil.createQrCode(fragment.inviteUrl, DisplayUtil.dpToPx(fragment.getActivity(), 160.0F));
                        ((ImageView) fragment.rootView.findViewById(R.id.im_third_zxing)).setImageBitmap(bitmap);
                    }
                }
                catch (WriterException e) {
                    // A failed QR encode is only printed; the counts set above stay on screen.
                    e.printStackTrace();
                }
            } else {
                ToastHelper.showToast(fragment.getActivity(), CommonUtils.codeToMessage(domain.getWarnCode()));
            }
        }
    }
}
