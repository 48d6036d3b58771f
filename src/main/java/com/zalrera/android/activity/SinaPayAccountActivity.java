/*
 * Reuses RegistAccountActivity's layout, back button and WebView, and changes only the title and
 * page path passed to showPage.
 */
package com.zalrera.android.activity;

/**
 * The Sina pay account agreement page of verification: a title bar and the server's page in a WebView.
 */
public class SinaPayAccountActivity extends RegistAccountActivity {

    @Override
    protected void initTitle() {
        showPage("新浪支付账户协议", "h/n/agreement/sinapay");
    }
}
