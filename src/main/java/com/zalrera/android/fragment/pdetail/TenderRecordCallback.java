/*
 * Applies one page of tender records to HistoryFragment. It always ends the load-more indicator.
 * When reqstu is "1", it advances pageIndex and either builds the adapter from the first page's
 * list or appends later pages to the shared records list and notifies the adapter.
 */
package com.zalrera.android.fragment.pdetail;

import android.app.Activity;

import com.zalrera.android.adapter.TenderRecordAdapter;
import com.zalrera.android.callback.TenderRecordParser;
import com.zalrera.android.domain.TenderRecordDomain;

class TenderRecordCallback extends TenderRecordParser {
    final HistoryFragment fragment;

    TenderRecordCallback(HistoryFragment fragment, Activity activity, boolean gestureVerify) {
        super(activity, gestureVerify);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(TenderRecordDomain domain) {
        fragment.loadData();
        // Ended before the status check, so the indicator also stops when the status is a failure.
        fragment.refreshLayout.finishRefreshLoadMore();
        if (domain.getReqstu().equals("1")) {
            // Advanced only on success, so after a failed status the next pull-up asks for the
            // same endIndex again.
            fragment.pageIndex += 1;
            // A null adapter marks the first successful page; records is assigned at this point.
            if (fragment.adapter == null) {
                fragment.records = domain.getDetail().getOrderRecordList();
                fragment.adapter = new TenderRecordAdapter(fragment.getActivity(), fragment.records);
                fragment.recyclerView.setAdapter(fragment.adapter);
            } else {
                fragment.records.addAll(domain.getDetail().getOrderRecordList());
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
