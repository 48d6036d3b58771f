/*
 * Handles the summary response for SecondFragment. Only a non-null domain with a "1" status is
 * applied; anything else leaves the screen unchanged. On the first such response it looks up the
 * cycle pager fragment, the unpaid and lottery buttons, and the message icon, and assigns them to
 * the fragment. It then calls loadData and bindDomain.
 */
package com.zalrera.android.fragment.index;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalrera.android.R;
import com.zalrera.android.activity.IndexActivity;
import com.zalrera.android.callback.MyInfoParser;
import com.zalrera.android.domain.MyInfoDomain;
import com.zalrera.android.view.cycleviewpager.CycleMyInfoViewPager;

class SummaryDataCallback extends MyInfoParser {
    final SecondFragment fragment;

    SummaryDataCallback(SecondFragment secondfragment, Activity activity, boolean gestureVerify, boolean finishOnError) {
        super(activity, gestureVerify, finishOnError);
        fragment = secondfragment;
    }

    @Override
    public void onSuccess(MyInfoDomain domain) {
        if (domain != null && domain.getReqstu().equals("1")) {
            if (fragment.firstLoad) {
                // The cycle pager is looked up through the hosting activity's fragment manager, so
                // the fragment's context must be an IndexActivity, or the cast fails.
                fragment.cycleViewPager = (CycleMyInfoViewPager) ((IndexActivity) fragment.context).getFragmentManager()
                        .findFragmentById(R.id.fragment_cycle_viewpager_second);
                fragment.unpaidButton = (RelativeLayout) fragment.rootView.findViewById(R.id.rl_myinfo_daizhifu);
                fragment.lotteryButton = (RelativeLayout) fragment.rootView.findViewById(R.id.rl_myinfo_daichoujiang);
                fragment.messageIcon = (ImageView) fragment.rootView.findViewById(R.id.iv_indext_title);
                fragment.firstLoad = false;
            }
            fragment.loadData();
            fragment.bindDomain(domain);
        }
    }
}
