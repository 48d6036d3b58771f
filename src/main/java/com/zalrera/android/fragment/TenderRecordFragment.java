/*
 * Shows a paged list of the user's tender records, filtered by a status passed in through
 * newInstance. initViews starts loading only when that status is 1. Other statuses load the first
 * time setUserVisibleHint reports the fragment visible while its view exists and no records are
 * held. The records, adapter and pageIndex are shared with TenderRecordCallback,
 * TenderRecordRefreshListener and TenderRecordItemClickListener, which fill, reset and read them.
 */
package com.zalrera.android.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.net.http.client.HttpBuilderClient;
import com.zalrera.android.R;
import com.zalrera.android.adapter.MyTenderRecordAdapter;
import com.zalrera.android.base.BaseFragment;
import com.zalrera.android.domain.MyTenderRecordDomain;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.RecyclerItemClickListener;
import com.zalrera.android.view.materialrefreshlayout.MaterialRefreshLayout;

import java.util.List;

public class TenderRecordFragment extends BaseFragment {

    RecyclerView recyclerView;
    MaterialRefreshLayout refreshLayout;
    MyTenderRecordAdapter adapter;
    List<MyTenderRecordDomain.DetailEntity.MyTenderRecordDtoEntity> records;

    /**
     * Counts one past the number of successful loads. TenderRecordRefreshListener resets it to 1
     * on pull-to-refresh.
     */
    int pageIndex = 1;
    private int status;

    public static TenderRecordFragment newInstance(int type) {
        TenderRecordFragment fragment = new TenderRecordFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // rootView is null until the view is built, and records stays null until a successful
            // response arrives. So each time the fragment becomes visible it loads again until
            // data has arrived.
            if (records == null && rootView != null) {


                loadRecords();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // Reuses the reward layout, so the same reward_refresh and reward_rv ids are looked up
        // below.
        return R.layout.reward_fragment;
    }

    @Override
    protected void initViews() {
        loadData();
        status = getArguments().getInt("type");

        refreshLayout = (MaterialRefreshLayout) rootView.findViewById(R.id.reward_refresh);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.reward_rv);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        refreshLayout.setLoadMore(true);
        refreshLayout.finishRefreshLoadMore();
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new TenderRecordItemClickListener(this), 0));
        refreshLayout.setMaterialRefreshListener(new TenderRecordRefreshListener(this));
        refreshLayout.startRefresh();

        if (status == 1) {
            loadRecords();
        }
    }

    final void loadRecords() {
        // Uses the same paging as the reward list: endIndex is pageIndex times pageSize, and
        // status is sent as the filter.
        HttpBuilderClient.get().url(ApiConstants.UC_URL + "myTenderRecord")
                .addParams("token", AppConfig.getToken())
                .addParams("endIndex", pageIndex * AppConfig.pageSize + "")
                .addParams("pageSize", AppConfig.pageSize + "")
                .addParams("status", status + "")
                .build()
                .execute(new TenderRecordCallback(this, getActivity()));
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
