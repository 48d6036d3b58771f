package com.zalrera.android.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalrera.android.R;
import com.zalrera.android.adapter.RewardAdapter;
import com.zalrera.android.base.BaseFragment;
import com.zalrera.android.domain.ReWardDomain;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.view.materialrefreshlayout.MaterialRefreshLayout;

import java.util.List;

public class RewardFragment extends BaseFragment {

    int rewardType;
    RecyclerView recyclerView;
    MaterialRefreshLayout refreshLayout;
    RewardAdapter adapter;
    List<ReWardDomain.DetailEntity.AppMyRewardListEntity> rewards;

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
        rewardType = getArguments().getInt("type");
        refreshLayout = (MaterialRefreshLayout) rootView.findViewById(R.id.reward_refresh);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.reward_rv);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        refreshLayout.setLoadMore(true);
        refreshLayout.h();
        refreshLayout.setMaterialRefreshListener(new RewardRefreshListener(this));
        refreshLayout.a();
        loadRewards();
    }

    final void loadRewards() {
        com.e.a.a.b_2
                .g().a("http://appserver.example/hs/l/uc/rwdapp")
                .a("token", AppConfig.getToken())
                .a("endIndex", pageIndex * AppConfig.pageSize + "")
                .a("pageSize", AppConfig.pageSize + "")
                .a("ticketStatus", rewardType + "")
                .a()
                .b(new RewardCallback(this, getActivity()));
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onClick(View view) {

    }

}
