/*
 * Thin wrappers that build an explicit Intent for a target activity class and start it. Variants
 * add flags, a Bundle, a single string under the "data" key, or a request code for a result.
 * Targets read single strings back from "data", so callers and targets must agree on that key.
 */
package com.zalrera.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 页面跳转；单个字符串参数都放在 "data" 里
 */
public class IntentUtils {

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void startActivityAndClose(Activity activity, Class<?> cls) {
        // The new activity is started before this one finishes, so Back does not return to the
        // closed screen.
        startActivity(activity, cls);
        activity.finish();
    }

    public static void startActivityClearTask(Activity activity, Class<?> cls) {
        // NEW_TASK together with CLEAR_TASK empties the existing task, so the target becomes its
        // only activity and Back does not reach earlier screens.
        activity.startActivity(new Intent(activity, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public static void startActivityClearTop(Activity activity, Class<?> cls) {
        // CLEAR_TOP finishes the activities above an existing instance of the target in this task
        // instead of stacking a new one on top.
        activity.startActivity(new Intent(activity, cls).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public static void startActivityWithBundle(Activity activity, Class<?> cls, Bundle bundle) {
        activity.startActivity(new Intent(activity, cls).putExtras(bundle));
    }

    public static void startActivityWithString(Activity activity, Class<?> cls, String data) {
        activity.startActivity(new Intent(activity, cls).putExtra("data", data));
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void startActivityForResultWithBundle(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls).putExtras(bundle), requestCode);
    }

    public static void startActivityForResultWithString(Activity activity, Class<?> cls, String data, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls).putExtra("data", data), requestCode);
    }

    public static void startActivityFromFragment(Fragment fragment, Activity activity, Class<?> cls, String data, int requestCode) {
        // The result goes to the fragment's onActivityResult. The activity serves only as the
        // Intent's context.
        fragment.startActivityForResult(new Intent(activity, cls).putExtra("data", data), requestCode);
    }
}
