/*
 * Follows the same lifecycle as BaseActivity for FragmentActivity screens, with one extra hook.
 * initFragments is called last, after the views, data, listeners and title are set up. onCreate
 * and onDestroy add and remove the screen in MyApplication.
 */
package com.zalrera.android.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zalrera.android.zalrera.MyApplication;

/**
 * 带 Fragment 的页面基类：onCreate 依次调用 initView、initData、initListener、initTitle、
 * initFragments；loadData 只由 loadDataIfNeeded 调用一次。
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {

    public Activity context;
    /**
     * Set once by loadDataIfNeeded before loadData runs. Later calls do nothing, so loadData runs
     * at most once per instance.
     */
    private boolean loaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        MyApplication.instance.addActivity(this);
        initView();
        initData();
        initListener();
        initTitle();
        initFragments();
    }

    @Override
    protected void onDestroy() {
        MyApplication.instance.removeActivity(this);
        super.onDestroy();
    }

    public void loadDataIfNeeded() {
        if (!loaded) {
            loaded = true;
            loadData();
        }
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void initTitle();

    protected abstract void initFragments();

    protected abstract void loadData();
}
