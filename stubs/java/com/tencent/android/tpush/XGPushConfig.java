// Stand-in for the Tencent push SDK's configuration; the debug switch has nothing to act on here.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    public static void enableDebug(Context context, boolean debug) {
    }
}
