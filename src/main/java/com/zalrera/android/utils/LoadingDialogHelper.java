/*
 * Builds a full-size loading dialog that the back key cannot cancel, with its image running the
 * loading animation; the dialog comes back unshown, so the caller calls show() and later
 * dismiss().
 */
package com.zalrera.android.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalrera.android.R;

public class LoadingDialogHelper {
	public static Dialog createLoadingDialog(Context context, String msg) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with no parent, so the layout root's own size attributes are not applied; the
		// size comes from the params passed to setContentView below.
		View v = inflater.inflate(R.layout.myprogressbar, null);//得到加载view
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);//加载布局

		ImageView img = (ImageView) v.findViewById(R.id.img);
		Animation loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
		img.startAnimation(loadingAnimation);

		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);//创建自定义样式dialog
		loadingDialog.setCancelable(false);// 不可以用“返回键”取消
		// The content fills the dialog both ways.
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return loadingDialog;

	}
}
