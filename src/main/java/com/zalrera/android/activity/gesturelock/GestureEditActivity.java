/*
 * Lets the user draw a new unlock gesture twice and stores it once both drawings match. initTitle
 * builds the views and creates a GestureContentView inside the container, handing it a
 * GestureEditListener. That listener reads and writes this activity's package-private fields
 * isFirstInput, firstPath, tipText and contentView to run the two-step flow. The indicator starts
 * from an empty path and later shows the first accepted drawing.
 */
package com.zalrera.android.activity.gesturelock;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.base.BaseActivity;
import com.zalrera.android.view.gesturelock.widget.GestureContentView;
import com.zalrera.android.view.gesturelock.widget.LockIndicator;

public class GestureEditActivity extends BaseActivity {

	private LockIndicator lockIndicator;

	/**
	 * Stays true until a valid first drawing arrives; an invalid drawing does not change it.
	 */
	boolean isFirstInput = true;

	/**
	 * Holds the first valid drawing so the second one can be compared with it.
	 */
	String firstPath = null;

	GestureContentView contentView;

	TextView tipText;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_gesture_edit);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initTitle() {

		initGestureViews();

		loadDataIfNeeded();
	}

	@Override
	protected void loadData() {

		findViewById(R.id.iv_noright_back).setOnClickListener(this);
	}


	private void initGestureViews() {

		((TextView) findViewById(R.id.tv_noright_title)).setText("设置手势识别密码");

		lockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
		tipText = (TextView) findViewById(R.id.text_tip);
		FrameLayout gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
// 创建一个GestureContentView
		contentView = new GestureContentView(this, false, "", new GestureEditListener(this));

		// 设置手势解锁显示到哪个布局里面
		contentView.setParentView(gestureContainer);
		// Starts the indicator from an empty path, before anything has been drawn.
		setIndicatorPath("");
	}

	final void setIndicatorPath(String path) {
		lockIndicator.setPath(path);
	}
	
	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		case R.id.iv_noright_back:
			finish();
			break;
		}
	}

	/**
	 * True only for a non-null path of at least 4 characters. TextUtils.isEmpty covers both null
	 * and "", so "123" fails and "1234" passes.
	 */
	final boolean isValidPath(String path) {

		return !TextUtils.isEmpty(path) && path.length() >= 4;
	}
}
