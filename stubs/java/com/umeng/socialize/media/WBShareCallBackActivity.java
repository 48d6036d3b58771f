// Stand-in for the Umeng share SDK's Weibo share callback screen. No Weibo app exists here, so it does nothing.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
