/*
 * Handles the reward-list response for a RewardFragment. On success it first calls the fragment's
 * loadData and closes the load-more indicator. When the status equals "1" it advances pageIndex
 * and then either builds the adapter over the returned list or appends the rows to the list
 * already shown.
 */
package com.zalrera.android.fragment;

import okhttp3.Call;

import android.app.Activity;

import com.zalrera.android.adapter.RewardAdapter;
import com.zalrera.android.callback.ReWardParser;
import com.zalrera.android.domain.ReWardDomain;

class RewardCallback extends ReWardParser {

    final RewardFragment fragment;

    RewardCallback(RewardFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onError(Call request, Exception e) {
        super.onError(request, e);

        // Closing the load-more indicator here stops the spinner from running forever after a
        // failed request.
        fragment.refreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void onSuccess(ReWardDomain reWardDomain) {
        fragment.loadData();
        fragment.refreshLayout.finishRefreshLoadMore();

        if (reWardDomain == null) {
            return;
        }
        // The status is compared as a string. Any value other than "1" leaves pageIndex unchanged,
        // so the next load asks for the same range again.
        if (reWardDomain.getReqstu().equals("1")) {
            fragment.pageIndex++;

            if (fragment.adapter == null) {
                fragment.rewards = reWardDomain.getDetail().getAppMyRewardList();
                fragment.adapter = new RewardAdapter(fragment.getActivity(), fragment.rewards, fragment.rewardType);
                fragment.recyclerView.setAdapter(fragment.adapter);
            } else {
                fragment.rewards.addAll(reWardDomain.getDetail().getAppMyRewardList());
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
