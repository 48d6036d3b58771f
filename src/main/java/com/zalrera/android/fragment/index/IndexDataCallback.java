/*
 * Handles the index data response for FirstFragment. On success it fills, appends to or refreshes
 * the bid list depending on the request type, then may show a full-screen advertisement popup. The
 * popup is shown at most once per session flag, and at most three times per picture URL. The
 * shared counter and URL live in the user session and are updated by PopupCloseListener and
 * PopupImageClickListener. On error it only stops the refresh layout's pull and load-more
 * animations.
 */
package com.zalrera.android.fragment.index;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.zalrera.android.R;
import com.zalrera.android.callback.IndexParser;
import com.zalrera.android.domain.IndexDomain;
import com.zalrera.android.zalrera.MyApplication;
import com.zalrera.android.view.SelectableRoundedImageView;
import okhttp3.Call;

/**
 * The type field picks how results are merged: 0 for the first load, 1 for load-more and 2 for
 * pull-to-refresh, matching the values RefreshListener passes to loadIndex.
 */
class IndexDataCallback extends IndexParser {
    final FirstFragment fragment;
    final int           type;

    IndexDataCallback(FirstFragment firstFragment, Activity activity, boolean gestureVerify, boolean finishOnError,
            int type) {
        super(activity, gestureVerify, finishOnError);
        this.fragment = firstFragment;
        this.type = type;
    }

    @Override
    public void onError(Call call, Exception e) {
        super.onError(call, e);
        if (this.fragment.refreshLayout != null) {
            this.fragment.refreshLayout.finishRefreshLoadMore();
            this.fragment.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onSuccess(IndexDomain indexDomain) {
        this.fragment.loadData();
        // Only a response whose getReqstu() is 1 updates the list or the popup; any other status
        // leaves the screen as it is.
        if (indexDomain.getReqstu() == 1 && indexDomain != null) {
            if (this.type == 1) {// 加载
                this.fragment.appendBidInfo(indexDomain);
            } else if (this.type == 0) {// 第一次加载
                this.fragment.bindIndexData(indexDomain);
                this.fragment.refreshBidInfo(indexDomain);
            } else if (this.type == 2) {// 刷新
                this.fragment.refreshBidInfo(indexDomain);
            }
            // The advertisement is stored on the fragment so the popup click listeners can read
            // its link after this callback returns.
            this.fragment.advertisement = indexDomain.getDetail().getAdvertisement();
            if (this.fragment.advertisement != null && this.fragment.advertisement.isOperateSwitch()
                    && MyApplication.instance.getUserSession().isShowAdvertisement()) {
                // The session flag is cleared before the per-picture checks, so later responses in
                // the same session never reopen the popup, even when this one returns early.
                MyApplication.instance.getUserSession().setShowAdvertisement(false);
                if (this.fragment.advertisement != null && !TextUtils.isEmpty(this.fragment.advertisement.getPicture())) {
                    if (this.fragment.advertisement.getPicture()
                            .equals(MyApplication.instance.getUserSession().getFirstPopUrl())) {
                        // Same picture as last time: stop if it has already reached the count of
                        // 3. For example, three closes leave the count at 3, so the popup is no
                        // longer shown. A new picture URL is stored and its count is reset to 0.
                        if (MyApplication.instance.getUserSession().getFirstPopNum() == 3) {
                            return;
                        }
                    } else {
                        MyApplication.instance.getUserSession()
                                .setFirstPopUrl(this.fragment.advertisement.getPicture());
                        MyApplication.instance.getUserSession().setFirstPopNum(0);
                    }
                    this.fragment.popupView = LayoutInflater.from(this.fragment.context).inflate(R.layout.first_popview, null);
                    this.fragment.popupWindow = new PopupWindow(this.fragment.popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                    this.fragment.popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    this.fragment.popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    // The popup is built full-screen and focusable with outside touches off, so it
                    // captures input until the close or image listener dismisses it. Its dismiss
                    // listener is an inner class of the fragment.
                    this.fragment.popupWindow.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(this.fragment.context.getResources(), R.color.black)));
                    this.fragment.setWindowAlpha(0.77f);
                    this.fragment.popupWindow.setOnDismissListener(this.fragment.new PopupDismissListener());
                    this.fragment.popupWindow.setOutsideTouchable(false);
                    this.fragment.popupWindow.setFocusable(true);
                    this.fragment.popupWindow.showAtLocation(this.fragment.popupView, Gravity.CENTER, 0, 0);
                    this.fragment.popupWindow.update();
                    this.fragment.popupView.findViewById(R.id.iv_firstpopview_close).setOnClickListener(new PopupCloseListener(this));
                    SelectableRoundedImageView roundedView = (SelectableRoundedImageView) this.fragment.popupView.findViewById(R.id.iv_firstpopview);
                    // When the advertisement has no picture, the first entry of the fragment's
                    // imagePaths is loaded instead, so imagePaths must not be empty on that path.
                    if (this.fragment.advertisement == null || this.fragment.advertisement.getPicture() == null) {
                        Glide.with(this.fragment).
                                load(this.fragment.imagePaths.get(0).getPath()).
                                into(roundedView);
                    } else {
                        Glide.with(this.fragment).load(this.fragment.advertisement.getPicture()).into(roundedView);
                    }
                    roundedView.setOnClickListener(new PopupImageClickListener(this));
                }
            }
        }
    }
}
