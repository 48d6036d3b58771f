/*
 * Last registration screen: building its views starts a RegisterFinalTask for this fragment and
 * then calls loadData. It wires no listeners, and its click handler matches no view ids.
 */
package com.zalrera.android.fragment.register;

import android.view.View;

import com.zalrera.android.R;
import com.zalrera.android.base.BaseFragment;

public class RegisterFinalFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.regist_finalfragment;
    }

    @Override
    protected void initArgs() {

    }

    @Override
    protected void initViews() {
        new RegisterFinalTask(this).start();
        loadData();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initOther() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }

    }

}
