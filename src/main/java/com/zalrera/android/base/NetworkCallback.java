/*
 * Base okhttp-utils callback that shows a loading indicator around each request, turns the raw
 * response body into T through the subclass's parseBody, and hands non-null results to onSuccess.
 * Before parsing, the body is checked for a non-empty "stu" field. If one is found, the user is
 * sent to login or gesture verification and no result is produced. Each body can also be saved to
 * a per-key JSON file in the activity's cache directory. Errors show a toast while a network is
 * connected and, by default, finish the activity.
 */
package com.zalrera.android.base;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.zalrera.android.activity.LoginActivity;
import com.zalrera.android.activity.gesturelock.GestureVerifyActivity;
import com.zalrera.android.adapter.LogUtil;
import com.zalrera.android.zalrera.MyApplication;
import com.zalrera.android.net.NetUtil;
import com.zalrera.android.utils.CacheNameUtils;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.IntentUtils;
import com.zalrera.android.utils.ToastHelper;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NetworkCallback<T> extends Callback<T> {

    /**
     * When true, onBefore shows a loading indicator. onAfter dismisses it whatever this flag says.
     */
    private boolean showNetworkTip = true;
    private boolean cacheEnabled = false; // 是否缓存
    private String cacheKey;//缓存文件的key值

    /**
     * Needed by onError, by parseNetworkResponse for the cache directory and redirects, and by
     * onBefore when showNetworkTip is set.
     */
    private Activity activity;
    /**
     * Milliseconds as passed to setExpireTime. It defaults to 0.
     */
    private long expireTime = 0L;

    private boolean autoCheck = true;
    private boolean gestureVerify = true;
    /**
     * Defaults to true, so a failed request closes the screen that made it.
     */
    private boolean finishOnError = true;

    /**
     * Keeps the defaults: gestureVerify and finishOnError both true.
     */
    public NetworkCallback(Activity activity) {
        this.activity = activity;
    }

    public NetworkCallback(Activity activity, boolean gestureVerify) {
        this.activity = activity;
        this.gestureVerify = gestureVerify;
    }

    public NetworkCallback(Activity activity, boolean gestureVerify, boolean finishOnError) {
        this.finishOnError = finishOnError;
        this.gestureVerify = gestureVerify;
        this.activity = activity;
    }

    public boolean getAutoCheck() {
        return autoCheck;
    }

    public void setAutoCheck(boolean autoCheck) {
        this.autoCheck = autoCheck;
    }

    public boolean getShowNetworkTip() {
        return showNetworkTip;
    }

    public void setShowNetworkTip(boolean show) {
        this.showNetworkTip = show;
    }

    public boolean getCacheEnabled() {
        return cacheEnabled;
    }

    /**
     * Caching happens only when enable is true and key is non-null. The key, not the URL, names
     * the file, so two requests sharing a key overwrite the same cache file.
     */
    public void setCache(boolean enable, String key) {
        this.cacheEnabled = enable;
        this.cacheKey = key;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long milliseconds) {
        this.expireTime = milliseconds;
    }

    @Override
    public void onBefore(Request request) {
        // Both branches show something. With no connected network, createLoadingDialog is used
        // instead of showLoading.
        if (getShowNetworkTip()) {
            if (!NetUtil.isNetworkConnected(activity)) {
                CommonUtils.createLoadingDialog(activity);
            } else {
                CommonUtils.showLoading(activity);
            }
        }
    }

    @Override
    public void onAfter() {
        // Runs unconditionally, even when showNetworkTip was false and nothing was shown.
        CommonUtils.dismissLoading();
    }

    @Override
    public void onError(Call call, Exception e) {
        // The failure toast is skipped when no network is connected, but finishOnError still
        // applies.
        if (NetUtil.isNetworkConnected(activity)) {
            ToastHelper.showToast(activity, "获取数据失败,请稍后重试");
        }
        if (finishOnError) {
            activity.finish();
        }
    }

    /**
     * Called only when the body has no non-empty "stu". It may return null, and onResponse then
     * drops the result.
     */
    public abstract T parseBody(String body);

    /**
     * The success hook. A null result, left by a redirect, never reaches it.
     */
    public abstract void onSuccess(T t);

    @Override
    public void onResponse(T t) {
        if (t != null) {
            onSuccess(t);
        }
    }

    @Override
    public T parseNetworkResponse(Response response) throws IOException {
        // string() consumes the body, so it is read once here. The same string then serves the stu
        // check, the cache file and parseBody.
        String body = response.body().string();
        Log.e("parseNetworkResponse", body);
        T t = null;

        //首先进行错误信息check
        String stu = null;
        JSONObject json = null;
        try {
            json = new JSONObject(body);
            // optString returns "" for a missing key, so only a present, non-empty stu triggers
            // the redirect. A body that is not a JSON object leaves stu null and goes straight to
            // parseBody.
            stu = json.optString("stu");
        } catch (JSONException e) {
            e.printStackTrace();
            stu = null;
        }

        // The cache write happens before the stu check, so redirect responses are cached too. The
        // file name is the generateName result, URL-encoded, plus ".json".
        if (cacheEnabled && this.cacheKey != null) {
            String fileName = CacheNameUtils.generateName(this.cacheKey);
            File cacheFile = new File(activity.getCacheDir(), URLEncoder.encode(fileName) + ".json");
            writeFile(cacheFile.getAbsolutePath(), body);
        }

        // A missing token, gesture or phone goes to LoginActivity, otherwise to
        // GestureVerifyActivity. gestureVerify picks startActivity, and its absence picks
        // startActivityAndClose.
        if (!TextUtils.isEmpty(stu)) {
            //跳转登录界面
            if (gestureVerify) {
                if (TextUtils.isEmpty(MyApplication.instance.getUserSession().getToken()) || TextUtils.isEmpty(MyApplication.instance.getUserSession().getGesture()) || TextUtils.isEmpty(MyApplication.instance.getUserSession().getPhone())) {
                    IntentUtils.startActivity(activity, LoginActivity.class);
                } else {
                    IntentUtils.startActivity(activity, GestureVerifyActivity.class);
                }
            } else {
                if (TextUtils.isEmpty(MyApplication.instance.getUserSession().getToken()) || TextUtils.isEmpty(MyApplication.instance.getUserSession().getGesture()) || TextUtils.isEmpty(MyApplication.instance.getUserSession().getPhone())) {
                    IntentUtils.startActivityAndClose(activity, LoginActivity.class);
                } else {
                    IntentUtils.startActivityAndClose(activity, GestureVerifyActivity.class);
                }
            }
        } else {
            t = parseBody(body);
        }

        return t;
    }

    /**
     * Replaces any existing file with text encoded as UTF-8. Failures while opening or writing are
     * logged and swallowed. Only an IOException from close reaches the caller.
     */
    private static void writeFile(String path, String text) throws IOException {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(text.getBytes("UTF-8"));
        } catch (Exception e) {
            LogUtil.log(e.toString());
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }
    }
}
