/*
 * Gives fragments a fixed creation order. onAttach stores the host activity, and onCreateView
 * inflates the layout into rootView and calls the init hooks. Listeners wait until some caller
 * invokes loadData.
 */
package com.zalrera.android.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类：onCreateView 填充 getLayoutId 的布局，再依次调用 initArgs、initOther、initViews；
 * initListeners 由 loadData 调用。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public View rootView;
    public Activity context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host Context to be an Activity; context stays null until attach.
        this.context = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initArgs();
        initOther();
        initViews();
        return rootView;
    }

    /**
     * Each call runs initListeners again, and nothing here prevents repeated calls.
     */
    public void loadData() {
        initListeners();
    }

    protected abstract int getLayoutId();

    protected abstract void initArgs();

    protected abstract void initOther();

    protected abstract void initViews();

    protected abstract void initListeners();
}
