/*
 * Requests a translucent status bar on every screen built on this class by setting the window flag
 * before the base onCreate runs the view hooks.
 */
package com.zalrera.android.base;

import android.os.Bundle;
import android.view.WindowManager;

/**
 * 透明状态栏的页面基类
 */
public abstract class BaseTranActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
    }
}
