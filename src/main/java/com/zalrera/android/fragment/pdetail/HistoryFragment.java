/*
 * Shows the paged investment records for one bid in a RecyclerView inside a MaterialRefreshLayout.
 * loadRecords sends the request, and TenderRecordCallback applies the reply and advances
 * pageIndex. HistoryRefreshListener calls loadRecords again on each pull-up until a page comes
 * back short. records and adapter start out null and pageIndex starts at 1; TenderRecordCallback
 * sets them on the first successful reply.
 */
package com.zalrera.android.fragment.pdetail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.net.http.client.HttpBuilderClient;
import com.zalrera.android.R;
import com.zalrera.android.adapter.TenderRecordAdapter;
import com.zalrera.android.base.BaseFragment;
import com.zalrera.android.domain.TenderRecordDomain;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.view.DividerDecoration;
import com.zalrera.android.view.materialrefreshlayout.MaterialRefreshLayout;

import java.util.List;

//历史投资记录
public class HistoryFragment extends BaseFragment {

    RecyclerView recyclerView;
    MaterialRefreshLayout refreshLayout;
    TenderRecordAdapter adapter;
    /**
     * The 1-based number of the page to request next; TenderRecordCallback adds one after each
     * successful reply.
     */
    int pageIndex = 1;
    /**
     * Set to the first page's list, then extended with addAll; notifyDataSetChanged is then called
     * on the adapter that was built with this list.
     */
    List<TenderRecordDomain.DetailEntity.OrderRecordListEntity> records;

    private String bidId;

    public static HistoryFragment newInstance(String bidId) {
        HistoryFragment fragment = new HistoryFragment();
        Bundle bundle = new Bundle();
        // The bid id is passed through arguments so the fragment can read it back in loadRecords.
        bundle.putString("bidId", bidId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.history_fragment;
    }

    @Override
    protected void initArgs() {

    }

    @Override
    protected void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_history);
        recyclerView.setLayoutManager(layoutManager);
        DividerDecoration dividerDecoration = new DividerDecoration(LinearLayoutManager.VERTICAL);
        dividerDecoration.setDividerHeight(1);
        dividerDecoration.setDividerColor(getActivity().getResources().getColor(R.color.line_color));
        recyclerView.addItemDecoration(dividerDecoration);

        refreshLayout = (MaterialRefreshLayout) rootView.findViewById(R.id.mrl_history);
        // Load-more is switched on for pull-up paging; HistoryRefreshListener ends a pull-down at
        // once, so only pull-up fetches new data.
        refreshLayout.setLoadMore(true);
        refreshLayout.finishRefreshLoadMore();
        refreshLayout.setMaterialRefreshListener(new HistoryRefreshListener(this));
        refreshLayout.startRefresh();
        // The first page is requested directly here, not through a refresh callback.
        loadRecords();
    }

    @Override
    protected void initOther() {

    }

    /**
     * Sends endIndex = pageIndex * pageSize together with pageSize. For example, with a page size
     * of 10 and pageIndex 3 it sends endIndex 30 and pageSize 10. TenderRecordCallback handles the
     * reply.
     */
    final void loadRecords() {
        // bidId is read again from the arguments on every call.
        this.bidId = this.getArguments().getString("bidId");

        //请求标的投资记录
        HttpBuilderClient.get().url(ApiConstants.H_BASE_URL + "tenderRecord")
                .addParams("bidId", bidId)
                .addParams("endIndex", "" + pageIndex * AppConfig.pageSize)
                .addParams("pageSize", AppConfig.pageSize + "")
                .build().execute(new TenderRecordCallback(this, this.getActivity(), false));
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onClick(View view) {

    }
}
