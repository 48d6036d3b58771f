// Stand-in for the Tongdun device fingerprint SDK: the "black box" is the device's own fields, Base64-encoded.
package cn.fraudmetrix.android;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

public class FMAgent {
    public static String onEvent(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String fields = Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.DEVICE + "|" + Build.FINGERPRINT
                + "|" + Build.VERSION.RELEASE + "|" + (androidId == null ? "" : androidId);
        return Base64.encodeToString(fields.getBytes(), Base64.NO_WRAP);
    }
}
