/*
 * Every message goes to Log.d with the fixed tag zalrera, so all output from this helper can be
 * filtered by that one tag.
 */
package com.zalrera.android.adapter;

import android.util.Log;

import com.zalrera.android.BuildConfig;

/**
 * 调试日志，只在 BuildConfig.ENABLE_LOG 打开时输出
 */
public class LogUtil {

    public static void log(String msg) {
        if (BuildConfig.ENABLE_LOG) {
            Log.d("zalrera", msg);
        }
    }
}
