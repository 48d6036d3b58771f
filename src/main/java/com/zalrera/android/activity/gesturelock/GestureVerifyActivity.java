/*
 * Shows the unlock pad and checks drawings against the gesture stored in the user session.
 * initGestureViews builds a GestureContentView with the stored gesture and a
 * GestureVerifyListener. That listener reads this activity's headView, contentView and
 * preferenceStore to report failures and to log in again after a match. The forgot link opens
 * LoginActivity and Back opens IndexActivity; this screen is closed by the login callback after a
 * successful match.
 */
package com.zalrera.android.activity.gesturelock;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.activity.IndexActivity;
import com.zalrera.android.activity.LoginActivity;
import com.zalrera.android.base.BaseActivity;
import com.zalrera.android.zalrera.MyApplication;
import com.zalrera.android.utils.IntentUtils;
import com.zalrera.android.utils.PreferenceStore;
import com.zalrera.android.view.gesturelock.widget.GestureContentView;

public class GestureVerifyActivity extends BaseActivity {

	TextView headView;

	private FrameLayout container;

	/**
	 * Session store shared with the listener and the login callback. They read the phone and
	 * password from it and write the token into it.
	 */
	PreferenceStore preferenceStore;

	private long lastBackTime = 0;

	GestureContentView contentView;

	private TextView forgetView;

	@Override
	protected void initView() {

		setContentView(R.layout.activity_gesture_verify);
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

		// forgetView is only assigned in initGestureViews, so the views must be built before this
		// runs, or this line throws NullPointerException.
		forgetView.setOnClickListener(this);
	}

	
	private void initGestureViews() {

		preferenceStore = MyApplication.instance.getUserSession();

		headView = (TextView) findViewById(R.id.td_gestureverify_head);
		container = (FrameLayout) findViewById(R.id.gesture_container);
		forgetView = (TextView) findViewById(R.id.text_forget_gesture);
		// Passes true and the stored gesture, where the edit screen passes false and an empty
		// string.
		contentView = new GestureContentView(this, true, preferenceStore.getGesture(), new GestureVerifyListener(this));

		// 设置手势解锁显示到哪个布局里面
		contentView.setParentView(container);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.text_forget_gesture:

				IntentUtils.startActivity(GestureVerifyActivity.this, LoginActivity.class);
				break;
		}
	}

	@Override
	public void onBackPressed() {

		// super.onBackPressed is not called, so Back opens IndexActivity instead of closing this
		// screen.
		IntentUtils.startActivity(GestureVerifyActivity.this, IndexActivity.class);
	}
}
