/*
 * Shows the final reset layout and nothing more: it registers no listeners, so its onClick switch
 * has no cases, and initViews only calls the base class's loadData.
 */
package com.zalrera.android.fragment.submitreset;

import android.view.View;

import com.zalrera.android.R;
import com.zalrera.android.base.BaseFragment;

public class SubmitResetFinalFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.submitresert_finalfragment;
    }

    @Override
    protected void initArgs() {

    }

    @Override
    protected void initOther() {

    }

    @Override
    protected void initViews() {
        loadData();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
