/*
 * Shows whether a gesture lock is set and lets the user toggle it or edit the gesture. initTitle
 * reads the stored gesture from the application's user session, sets the switch from it, and shows
 * the edit row only when the switch is on. loadData then attaches the back arrow, the edit row and
 * a GestureLockCheckListener. Tapping the edit row opens GestureEditActivity.
 */
package com.zalrera.android.activity.myinfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.activity.gesturelock.GestureEditActivity;
import com.zalrera.android.base.BaseActivity;
import com.zalrera.android.utils.IntentUtils;
import com.zalrera.android.view.switchbutton.SwitchButton;
import com.zalrera.android.zalrera.MyApplication;

public class GestureLockActivity extends BaseActivity {

    SwitchButton gestureSwitch;
    TextView settingView;


    @Override
    protected void initView() {

        setContentView(R.layout.gesturelock_activity);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {

        ((TextView) findViewById(R.id.tv_noright_title)).setText("手势密码设置");

        gestureSwitch = (SwitchButton) findViewById(R.id.sb_gesturelock);
        settingView = (TextView) findViewById(R.id.tv_gesturelock_setting);

        // The lock is on while a gesture is stored.
        gestureSwitch.setChecked(!TextUtils.isEmpty(MyApplication.instance.getUserSession().getGesture()));
        // Visibility is set once here from the initial switch state; later changes go through the
        // listener attached in loadData.
        settingView.setVisibility(gestureSwitch.isChecked() ? View.VISIBLE : View.GONE);

        loadDataIfNeeded();
    }

    @Override
    protected void loadData() {

        findViewById(R.id.iv_noright_back).setOnClickListener(this);
        settingView.setOnClickListener(this);
        // The listener is attached after the initial setChecked in initTitle, so that first sync
        // from the stored gesture never reaches it.
        gestureSwitch.setOnCheckedChangeListener(new GestureLockCheckListener(this));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_noright_back:
                finish();
                break;

            case R.id.tv_gesturelock_setting:
                IntentUtils.startActivity(this, GestureEditActivity.class);
                break;
        }
    }
}
