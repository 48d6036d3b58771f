/*
 * Settings screen that shows the app version name and the size of the cache directory, and offers
 * to clear the caches. Tapping the clear-cache row opens a custom dialog whose two buttons are
 * handled by DeleteCacheCancelListener and ClearCacheConfirmListener. Both listeners get this
 * activity and the dialog. The confirm listener writes the new size into the package-private
 * cacheSizeView.
 */
package com.zalrera.android.activity.more;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.base.BaseActivity;
import com.zalrera.android.utils.CacheCleaner;
import com.zalrera.android.utils.DisplayUtil;

public class SystemSettingsActivity extends BaseActivity {

	/**
	 * Package-private so ClearCacheConfirmListener can reset the label after clearing.
	 */
	TextView cacheSizeView;

	@Override
	protected void initView() {
		setContentView(R.layout.syssettings_activiyt);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListener() {
	}

	/**
	 * Reads versionName from the package info, passing no flags. Any exception is printed and an
	 * empty string returned, so the label shows nothing rather than the screen failing.
	 */
	private String getVersionName() {

		String versionName = "";

		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		}
		catch (Exception e) {

			e.printStackTrace();
		}

		return versionName;
	}

	@Override
	protected void initTitle() {
		((TextView) findViewById(R.id.tv_noright_title)).setText("系统设置");

		((TextView) findViewById(R.id.tv_syssettings_versionname)).setText(getVersionName());

		cacheSizeView = (TextView) findViewById(R.id.tv_syssettings_clearcache);

		// Measures only context.getCacheDir(), formatted by CacheCleaner.getFormattedFolderSize.
		cacheSizeView.setText(CacheCleaner.getFormattedFolderSize(context.getCacheDir()));

		loadDataIfNeeded();
	}

	@Override
	protected void loadData() {

		findViewById(R.id.iv_noright_back).setOnClickListener(this);

		findViewById(R.id.rl_syssettings_clearcache).setOnClickListener(this);
	}

	protected void showClearCacheDialog() {

		// show() builds and displays an empty dialog; its window content is then replaced by the
		// inflated layout.
		final AlertDialog alertDialog = new AlertDialog.Builder(this).show();
		// Inflated with no parent, so the window size is set explicitly below.
		View v = LayoutInflater.from(this).inflate(R.layout.show_dialog, null);
		alertDialog.getWindow().setContentView(v);

		// 270 by 130 dp, converted to pixels for the current screen density.
		alertDialog.getWindow().setLayout(DisplayUtil.dpToPx(this, 270f), DisplayUtil.dpToPx(this, 130f));

		((TextView) v.findViewById(R.id.show_dialog_title)).setText("确定清除缓存?(包括缓存的图片)");

		v.findViewById(R.id.show_dialog_cancle).setOnClickListener(new DeleteCacheCancelListener(this,alertDialog));

		v.findViewById(R.id.show_dialog_ok).setOnClickListener(new ClearCacheConfirmListener(this,alertDialog));

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.iv_noright_back:
				finish();
				break;

			case R.id.rl_syssettings_clearcache:
				showClearCacheDialog();
				break;

			default:
				break;
		}

	}
}
