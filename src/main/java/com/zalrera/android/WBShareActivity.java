/*
 * Subclasses the share library's callback activity without adding anything, so it can be declared
 * under this app's package.
 */
package com.zalrera.android;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
