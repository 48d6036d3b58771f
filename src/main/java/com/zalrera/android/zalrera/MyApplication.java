/*
 * Sets up process-wide state in onCreate and exposes it through the static instance. That state is
 * a private preferences file with one shared editor, the user session store, social platform keys
 * taken from AppConfig, and a list of open activities. Screens register in and unregister from
 * that list so that all of them can be finished at once.
 */
package com.zalrera.android.zalrera;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.PreferenceStore;
import com.umeng.socialize.PlatformConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存偏好设置、用户会话和当前打开的页面
 */
public class MyApplication extends Application {

    /**
     * Null until onCreate runs.
     */
    public static MyApplication instance;

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    private PreferenceStore userSession;
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = getSharedPreferences("zalrera", Context.MODE_PRIVATE);
        editor = preferences.edit();
        userSession = new PreferenceStore(this);
        PlatformConfig.setWeixin(AppConfig.wechatAppId, AppConfig.wechatAppSecret);
        PlatformConfig.setSinaWeibo(AppConfig.sinaAppId, AppConfig.sinaAppSecret);
        PlatformConfig.setQQZone(AppConfig.qqAppId, AppConfig.qqAppKey);
    }

    public PreferenceStore getUserSession() {
        return userSession;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivities() {
        // The loop runs over a copy so the list may change while activities finish; entries stay
        // until removeActivity drops them.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
