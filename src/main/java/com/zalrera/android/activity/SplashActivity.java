/*
 * Shows the launch screen. It registers for push messages, sizes the logo to the screen height and
 * posts a delayed MSG_INDEX or MSG_GUIDE to SplashHandler, chosen by the session's first-in value.
 * If onResume finds the screen was opened from a notification whose custom content has both "nh"
 * and "web", it drops those pending messages and opens the web view with the "web" value instead.
 */
package com.zalrera.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalrera.android.R;
import com.zalrera.android.base.BaseActivity;
import com.zalrera.android.zalrera.MyApplication;
import com.zalrera.android.utils.IntentUtils;
import com.zalrera.android.view.gesturelock.util.ScreenUtils;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    /**
     * Wait before the index or guide message is delivered.
     */
    private static final long SPLASH_DELAY_MS = 2000;
    static final int MSG_INDEX = 1000;
    static final int MSG_GUIDE = 1001;
    private Handler handler = new SplashHandler(this);
    private ImageView logoView;

    /**
     * Opens the index screen and finishes the splash, so back does not return here. openGuide
     * leaves the splash in the stack.
     */
    final void openIndex() {
        startActivity(new Intent(this, IndexActivity.class));
        finish();
    }



    final void openGuide() {
        IntentUtils.startActivity(this, GuideActivity.class);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.splash);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {
        XGPushConfig.enableDebug(this, true);
        Context context = getApplicationContext();
        // Push registration and its service use the application context, which outlives this
        // activity.
        XGPushManager.registerPush(context, "zalrera");
        context.startService(new Intent(context, XGPushService.class));
        int heightPixels = ScreenUtils.getScreenSize(context)[1];
        logoView = (ImageView) findViewById(R.id.iv_splash_log);

        // Sizes are scaled from a 1280-pixel reference height, multiplying before dividing so
        // integer division loses little. Example: a 1920-pixel screen gives a 450-pixel square
        // logo with margins of 585 above and 660 below.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(heightPixels * 300 / 1280, heightPixels * 300 / 1280);
        linearParams.setMargins(0, heightPixels * 390 / 1280, 0, heightPixels * 440 / 1280);
        logoView.setLayoutParams(linearParams);
        // Only a first-in value of "2" goes straight to the index; any other value sends the user
        // to the guide first.
        if (MyApplication.instance.getUserSession().getFirstInNum().equals("2")) {
            handler.sendEmptyMessageDelayed(MSG_INDEX, SPLASH_DELAY_MS);
        } else {
            handler.sendEmptyMessageDelayed(MSG_GUIDE, SPLASH_DELAY_MS);
        }
        MyApplication.instance.getUserSession().setFromBackground(false);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);//统计应用的点击情况
        MyApplication.instance.getUserSession().setResumed(true);
        Log.d("TPush", "onResumeXGPushClickedResult:" + click);
        if (click != null) {// 判断是否来自信鸽的打开方式
            Log.d("TPush", "通知被点击:" + click.toString());
            String customContent = click.getCustomContent();
            if (customContent != null && customContent.length() != 0) {
                try {
                    JSONObject custom = new JSONObject(customContent);
                    // isNull is true for a missing key as well as for JSON null, so "nh" and "web"
                    // must both be present and non-null to take this path.
                    if (!custom.isNull("nh")) {
                        Log.d("TPush", "get custom value:" + custom.getString("nh"));
                        if (!custom.isNull("web")) {
                            // Removing the pending messages stops the delayed index or guide
                            // screen from opening on top of the web view.
                            if (handler.hasMessages(MSG_INDEX))
                                handler.removeMessages(MSG_INDEX);
                            if (handler.hasMessages(MSG_GUIDE))
                                handler.removeMessages(MSG_GUIDE);

                            Bundle bundle = new Bundle();
                            bundle.putString("data", custom.getString("web"));
                            bundle.putString("finish", "customContent");
                            IntentUtils.startActivityForResultWithBundle(this, WebViewActivity.class, bundle, 1);
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
