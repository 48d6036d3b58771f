/*
 * Handles the tender-record response for TenderRecordFragment. When the status is 1 it builds the
 * adapter from the first page, or on later pages appends the rows and hands the list back through
 * setTenders. It then advances pageIndex. The load-more indicator is closed on both success and
 * failure.
 */
package com.zalrera.android.fragment;

import okhttp3.Call;

import android.app.Activity;
import android.util.Log;

import com.zalrera.android.adapter.MyTenderRecordAdapter;
import com.zalrera.android.callback.MyTenderRecordParser;
import com.zalrera.android.domain.MyTenderRecordDomain;
import com.zalrera.android.utils.AppConfig;

class TenderRecordCallback extends MyTenderRecordParser {

    final TenderRecordFragment fragment;

    TenderRecordCallback(TenderRecordFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onError(Call request, Exception e) {
        super.onError(request, e);

        fragment.refreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void onSuccess(MyTenderRecordDomain myTenderRecordDomain) {
        fragment.refreshLayout.finishRefreshLoadMore();

        // The status is compared as an int here. Any other value leaves the records and pageIndex
        // as they were.
        if (myTenderRecordDomain.getReqstu() == 1) {
            if (fragment.adapter == null) {
                fragment.records = myTenderRecordDomain.getDetail().getMyTenderRecordDto();

                Log.e("MyTenderRecordDomain", "" + fragment.records.size() + "======" + fragment.records.toString());

                fragment.adapter = new MyTenderRecordAdapter(fragment.getActivity(), fragment.records);
                fragment.recyclerView.setAdapter(fragment.adapter);
            } else {
                // If earlier pages came back short, the new rows are dropped. For example, with
                // pageIndex 3, a page size of 10 and only 15 rows held, nothing is appended.
                if (fragment.records != null && fragment.records.size() < (fragment.pageIndex - 1) * AppConfig.pageSize) {

                } else {
                    fragment.records.addAll(myTenderRecordDomain.getDetail().getMyTenderRecordDto());
                    fragment.adapter.setTenders(fragment.records);
                    fragment.adapter.notifyDataSetChanged();
                }
            }
            // Runs on every successful response, including the first, so pageIndex is 2 once the
            // first page is shown.
            fragment.pageIndex++;
        }
    }
}
