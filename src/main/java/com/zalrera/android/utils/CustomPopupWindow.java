/*
 * Extends PopupWindow with three ways to show a freshly inflated layout: a full-width bottom popup
 * from a caller layout id, a centered success message, and a full-screen lock notice with a
 * dismiss view. Each show method replaces contentView, which getPopupView returns, so view-id
 * lookups apply to the layout shown last. The success and lock popups pass this window to helper
 * objects for dismissal, and the handler field holds a DismissHandler bound to this window.
 */
package com.zalrera.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrera.android.R;

public class CustomPopupWindow extends PopupWindow {
	private View contentView;
	private TextView titleView;
	Handler handler = new DismissHandler(this);

	public void showBottomPopup(Context context, View root, int resId) {
		LayoutInflater inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(resId, null);
		setAnimationStyle(R.style.AnimationBottomFade);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// A background drawable is set, even an empty one, because PopupWindow routes
		// outside-touch dismissal through its background; setOutsideTouchable and setFocusable
		// complete that setup.
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		setFocusable(true);
		setContentView(contentView);
		showAtLocation(root, Gravity.BOTTOM, 0, 0);
		update();

	}

	public View getPopupView() {
		return contentView;
	}

	public void showSuccessPopup(Context context, View root, String text) {
		LayoutInflater inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.success_pop, null);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		setFocusable(true);
		setContentView(contentView);
		showAtLocation(root, Gravity.CENTER, 0, 0);
		update();
		((TextView)(getPopupView().findViewById(R.id.tv_success_pop))).setText(text);
		// Passes this window and the context to a DelayedDismissThread and starts it.
		new DelayedDismissThread(this, context).start();
	}

	public void showLockPopup(Context context, View root, String title, String content) {
		LayoutInflater inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.suobiao_pop, null);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		Bitmap bitmap=BitmapFactory.decodeResource(context.getResources(),  
		        R.mipmap.toumingkuai);
		setBackgroundDrawable(new BitmapDrawable(bitmap));
		// A null or empty title or content leaves the layout's own text in place. contentView
		// already holds the new layout, so these lookups work before setContentView.
		if(!TextUtils.isEmpty(title)){
			((TextView)(getPopupView().findViewById(R.id.tv_suobiao_title))).setText(title);
			}
		if(!TextUtils.isEmpty(content)){
			((TextView)(getPopupView().findViewById(R.id.tv_suobiao_content))).setText(content);
			}
		setOutsideTouchable(true);
		setFocusable(true);
		setContentView(contentView);
		showAtLocation(root, Gravity.CENTER, 0, 0);
		update();
		// The tv_suobiaopop view gets a DismissClickListener bound to this window.
		getPopupView().findViewById(R.id.tv_suobiaopop).
		setOnClickListener(new DismissClickListener(this));
	}
}
