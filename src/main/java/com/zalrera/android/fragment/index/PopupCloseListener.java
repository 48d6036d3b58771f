/*
 * Closes the advertisement popup and adds one to the session's per-picture display count.
 * IndexDataCallback stops showing that picture once the count reaches 3.
 */
package com.zalrera.android.fragment.index;

import android.view.View;

import com.zalrera.android.zalrera.MyApplication;

class PopupCloseListener implements View.OnClickListener {
    final IndexDataCallback parentCallback;

    PopupCloseListener(IndexDataCallback indexdatacallback) {
        super();
        parentCallback = indexdatacallback;
    }

    @Override
    public void onClick(View v) {
        int count = MyApplication.instance.getUserSession().getFirstPopNum();
        MyApplication.instance.getUserSession().setFirstPopNum(count + 1);
        parentCallback.fragment.popupWindow.dismiss();
    }

}
