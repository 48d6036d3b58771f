/*
 * Shows a paged list of rewards of one type. newInstance stores the type in the arguments, and
 * initViews reads it, wires the RecyclerView and refresh layout, and sends the first request.
 * RewardCallback and RewardRefreshListener read and change the package-private fields here, so
 * pageIndex, rewards and adapter are state shared by the three classes.
 */
package com.zalrera.android.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.net.http.client.HttpBuilderClient;
import com.zalrera.android.R;
import com.zalrera.android.adapter.RewardAdapter;
import com.zalrera.android.base.BaseFragment;
import com.zalrera.android.domain.ReWardDomain;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.view.materialrefreshlayout.MaterialRefreshLayout;

import java.util.List;

public class RewardFragment extends BaseFragment {

    /**
     * Taken from the "type" argument and sent to the server as ticketStatus.
     */
    int rewardType;
    RecyclerView recyclerView;
    MaterialRefreshLayout refreshLayout;
    RewardAdapter adapter;
    List<ReWardDomain.DetailEntity.AppMyRewardListEntity> rewards;

    /**
     * One-based page counter. RewardCallback increments it after each successful response, so it
     * is always one more than the number of pages loaded.
     */
    int pageIndex = 1;

    public static RewardFragment newInstance(int type) {
        RewardFragment fragment = new RewardFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.reward_fragment;
    }

    @Override
    protected void initViews() {
        // Expects the fragment to have been created through newInstance, which is what puts the
        // "type" argument in place.
        rewardType = getArguments().getInt("type");
        refreshLayout = (MaterialRefreshLayout) rootView.findViewById(R.id.reward_refresh);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.reward_rv);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        refreshLayout.setLoadMore(true);
        refreshLayout.finishRefreshLoadMore();
        refreshLayout.setMaterialRefreshListener(new RewardRefreshListener(this));
        refreshLayout.startRefresh();
        loadRewards();
    }

    final void loadRewards() {
        // endIndex is pageIndex times pageSize. With a page size of 10, the first call sends
        // endIndex 10 and pageSize 10, and the next call sends endIndex 20.
        HttpBuilderClient.get().url(ApiConstants.UC_URL + "rwdapp")
                .addParams("token", AppConfig.getToken())
                .addParams("endIndex", pageIndex * AppConfig.pageSize + "")
                .addParams("pageSize", AppConfig.pageSize + "")
                .addParams("ticketStatus", rewardType + "")
                .build()
                .execute(new RewardCallback(this, getActivity()));
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initArgs() {

    }

    @Override
    protected void initOther() {

    }

    @Override
    public void onClick(View view) {

    }

}
