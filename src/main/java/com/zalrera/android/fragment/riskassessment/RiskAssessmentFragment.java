/*
 * Inflates the risk assessment start layout and makes this fragment the click listener for its
 * cancel and start buttons. All other setup hooks are left empty.
 */
package com.zalrera.android.fragment.riskassessment;

import android.view.View;

import com.zalrera.android.R;
import com.zalrera.android.base.BaseFragment;

public class RiskAssessmentFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.riskassessment_start;
    }

    @Override
    protected void initArgs() {

    }

    @Override
    protected void initOther() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        // Both buttons share this fragment as their listener, so any handling has to branch on the
        // view id inside onClick.
        this.rootView.findViewById(R.id.tv_riskstart_cancle).setOnClickListener(this);
        this.rootView.findViewById(R.id.tv_riskstart_go).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

    }
}
