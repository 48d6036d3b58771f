/*
 * Static network helpers that take an Android Context. They check connectivity through
 * ConnectivityManager and classify mobile connections as WAP carrier types from the preferred APN
 * and the network's extra info. They also URL-encode values into query-string fragments. The
 * fragments from buildParam and buildKeyValuePair start with "&", so they can be appended to a URL
 * that already has a query.
 */
package com.zalrera.android.net;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.zalrera.android.adapter.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class NetUtil {
    private static final String TAG = "NetUtil";

    public static final String CTWAP = "ctwap";
    public static final String CMWAP = "cmwap";
    public static final String THREE_G_WAP = "3gwap";
    public static final String UNIWAP = "uniwap";
    public static final String PROXY_IP = "10.0.0.172";
    public static final String PROXY_IP_BACKUP = "10.0.0.200";
    /**
     * Return codes of getNetworkType. TYPE_OTHER covers wifi, no network, non-WAP mobile
     * connections and any exception.
     */
    public static final int TYPE_CMWAP = 4;
    public static final int TYPE_CTWAP = 5;
    public static final int TYPE_OTHER = 6;
    private static int connectTimeout = 8 * 1000;
    private static int bufferSize = 1024 * 1024;

    public static int currentNetType = 0;

    /**
     * 判断wifi网络是否可用
     */
    public static boolean isWifiAvailable(Context context) {
        // A null context yields false rather than an exception. isAvailable says wifi could be
        // used, not that it is connected. isOnWifi checks the active network instead.
        if (null != context) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (null != networkInfo) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 判断访问网络是否可用
     */
    public static boolean isNetworkConnected(Context context) {
        // A network in the CONNECTED state counts even when it is not the active one. The context
        // must be non-null.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static int getNetworkType(Context context) {
        // Kept for every path without an early return, including the no-network branch and the
        // catch.
        int type = TYPE_OTHER;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = connectivity.getActiveNetworkInfo();
            if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
                int netType = mNetworkInfo.getType();
                if (netType == ConnectivityManager.TYPE_WIFI) {
                    Log.i("", "=====================>wifi网络");
                    return TYPE_OTHER;
                } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                    // 如果是移动网络，通过接入点类型来判断
                    Cursor cursor = context.getContentResolver().query(preferApnUri, null, null, null, null);
                    if (cursor != null) {
                        // Only the first preferred-APN row is read. An empty cursor or one without a
                        // "user" column gives no APN.
                        String apn = cursor.moveToFirst() && cursor.getColumnIndex("user") != -1 ? cursor.getString(cursor.getColumnIndex("user")) : null; // 匹配APN
                        if (!TextUtils.isEmpty(apn)) {
                            Log.i("", "=====================>代理：" + cursor.getString(cursor.getColumnIndex("proxy")));
                            // This is a prefix match, so any user value that begins with "ctwap"
                            // counts.
                            if (apn.startsWith(NetUtil.CTWAP)) {
                                Log.i("", "=====================>电信wap网络");
                                // The cursor is closed on this early return as well as on the
                                // fall-through below.
                                cursor.close();
                                type = TYPE_CTWAP;
                                return type;
                            }
                        }
                        cursor.close();
                    }
                    String netMode = mNetworkInfo.getExtraInfo(); // 获取手机接入点
                    Log.i("", "netMode ================== " + netMode);
                    if (netMode != null) {
                        // Lowercasing makes the match case-insensitive: extra info "CMWAP" becomes
                        // "cmwap" and returns TYPE_CMWAP (4). Unlike the APN check these are exact
                        // matches, so "cmwap2" falls through to TYPE_OTHER.
                        netMode = netMode.toLowerCase();
                        // 通过apn名称判断是否是联通和移动wap
                        if (netMode.equals(NetUtil.CMWAP) || netMode.equals(NetUtil.THREE_G_WAP) || netMode.equals(NetUtil.UNIWAP)) {
                            Log.i("", "=====================>移动联通wap网络");
                            type = TYPE_CMWAP;
                            return type;
                        }
                    }
                }
            } else {
                // 没有网络
                Log.i("", "=====================>无网络");
                type = TYPE_OTHER;
            }
        } catch (Exception e) {
            e.printStackTrace();
            type = TYPE_OTHER;
        }
        return type;
    }

    /**
     * Static initializers run when the class loads, so this field is set before getNetworkType can
     * read it even though it is declared later. It is public and non-final, so callers can replace
     * it.
     */
    public static Uri preferApnUri = Uri.parse("content://telephony/carriers/preferapn");

    /**
     * 实现把内容保存在文件中
     */
    private static void writeFile(String fileName, String content) throws IOException {

        // Deletes any existing file, logs the path, then writes UTF-8. Errors while opening or
        // writing are logged and swallowed. Only a close failure propagates.
        File file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            LogUtil.log("path=" + fileName);

            out = new FileOutputStream(file);
            out.write(content.getBytes("UTF-8"));
        } catch (Exception e) {
            LogUtil.log(e.toString());
            e.printStackTrace();
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * Joins only pairs whose key and value are both non-empty. i counts the pairs actually
     * appended, so "&" goes only between kept pairs. Order follows the map's iteration. Example:
     * a="1", b="", c="x y" in that order gives "a=1&c=x+y", since URLEncoder turns a space into
     * "+".
     */
    private static String buildQuery(Map<String, String> params) {
        StringBuffer buf = new StringBuffer();
        int i = 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (key == null || "".equals(key) || value == null || "".equals(value)) {
                continue;
            }
            if (i != 0) {
                buf.append("&");
            }
            try {
                buf.append(URLEncoder.encode(key, "UTF-8")).append("=").append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            i++;
        }
        return buf.toString();
    }

    public static String buildParam(String json) {
        String param = "";
        try {
            // The leading "&" lets this be appended to an existing query. For example, {"a":1}
            // gives "&param=%7B%22a%22%3A1%7D". Null gives "".
            param = json == null ? "" : "&param=" + URLEncoder.encode(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * Only the value is encoded, and the key is inserted as is. Example: ("id", "a b") gives
     * "&id=a+b". A null value gives "", which drops the pair.
     */
    public static String buildKeyValuePair(String key, String value) {
        String param = "";
        try {
            param = value == null ? "" : "&" + key + "=" + URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * Same encoding as buildParam without the "&param=" prefix. Null becomes "".
     */
    public static String urlEncode(String json) {
        String param = "";
        try {
            param = json == null ? "" : URLEncoder.encode(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * @return 是否处于wifi环境
     */
    public static boolean isOnWifi(Context context) {
        // True only when the active network is wifi. No active network gives false.
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conManager.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
