/*
 * Receives one page of trade records for TraderecordActivity; error and reply both end the refresh
 * layout's load-more animation first.
 */
package com.zalrera.android.activity.myinfo;

import android.app.Activity;

import okhttp3.Call;
import com.zalrera.android.adapter.TradeRecordAdapter;
import com.zalrera.android.callback.TraderecordParser;
import com.zalrera.android.domain.TraderecordDomain;

class TraderecordLoadCallback extends TraderecordParser {
	final TraderecordActivity activity;

	TraderecordLoadCallback(TraderecordActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onError(Call request, Exception exception) {
		super.onError(request, exception);

		activity.refreshLayout.finishRefreshLoadMore();
	}

	@Override
	public void onSuccess(TraderecordDomain mDomain) {
		activity.refreshLayout.finishRefreshLoadMore();
		if (mDomain != null && mDomain.getReqstu() == 1) {
			// No adapter yet, or pageIndex 1, means a first page: the list is replaced and a new
			// adapter built; later pages are appended to the same list and the adapter notified.
			if (activity.adapter == null||activity.pageIndex==1) {
				activity.records = mDomain.getDetail();
				activity.adapter = new TradeRecordAdapter(activity,
						activity.records);
				activity.recyclerView.setAdapter(activity.adapter);
			} else {
				activity.records.addAll(mDomain.getDetail());	
				activity.adapter.notifyDataSetChanged();
			}
			// Advanced after every successful reply, even an empty page;
			// TraderecordRefreshListener uses it to judge whether more pages exist.
			activity.pageIndex++;
			if (mDomain.getDetail() != null && mDomain.getDetail().size() != 0) {
				activity.dismissFilterPopup();
			}
		}
	}
}
