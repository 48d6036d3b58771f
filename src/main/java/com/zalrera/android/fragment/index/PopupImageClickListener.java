/*
 * Handles a tap on the advertisement image. It dismisses the popup and sets the session count to
 * 3, so IndexDataCallback never shows this picture again. It then opens WebViewActivity with the
 * advertisement link, or with the URL of the fragment's first image path when there is no link.
 */
package com.zalrera.android.fragment.index;

import android.view.View;

import com.zalrera.android.activity.WebViewActivity;
import com.zalrera.android.zalrera.MyApplication;
import com.zalrera.android.utils.IntentUtils;

class PopupImageClickListener implements View.OnClickListener {
    final IndexDataCallback parentCallback;

    PopupImageClickListener(IndexDataCallback indexdatacallback) {
        super();
        parentCallback = indexdatacallback;
    }

    @Override
    public void onClick(View v) {
        parentCallback.fragment.popupWindow.dismiss();
        MyApplication.instance.getUserSession().setFirstPopNum(3);
        if (parentCallback.fragment.advertisement != null && parentCallback.fragment.advertisement.getLink() != null) {
            IntentUtils.startActivityWithString(parentCallback.fragment.getActivity(), WebViewActivity.class, parentCallback.fragment.advertisement.getLink());
        } else {
            IntentUtils.startActivityWithString(parentCallback.fragment.getActivity(), WebViewActivity.class, parentCallback.fragment.imagePaths.get(0).getUrl());
        }
    }

}
