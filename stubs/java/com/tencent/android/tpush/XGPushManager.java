// Stand-in for the Tencent push SDK's manager. Registration is only kept; a notification click exists only
// when a test has set one with setClickedResultForTest, and is handed out once.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;

public class XGPushManager {
    private static String account;
    private static XGPushClickedResult clickedResult;

    public static void registerPush(Context context, String account) {
        XGPushManager.account = account;
    }

    /** Test-only: the notification click the next onActivityStarted returns. */
    public static void setClickedResultForTest(XGPushClickedResult result) {
        clickedResult = result;
    }

    public static XGPushClickedResult onActivityStarted(Activity activity) {
        XGPushClickedResult result = clickedResult;
        clickedResult = null;
        return result;
    }
}
