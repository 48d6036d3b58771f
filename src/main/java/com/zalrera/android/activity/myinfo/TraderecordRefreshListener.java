/*
 * Handles TraderecordActivity's pull gestures: pull-down only ends the refresh without reloading,
 * while pull-up asks for another page.
 */
package com.zalrera.android.activity.myinfo;

import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.ToastHelper;
import com.zalrera.android.view.materialrefreshlayout.MaterialRefreshLayout;
import com.zalrera.android.view.materialrefreshlayout.MaterialRefreshListener;

class TraderecordRefreshListener extends MaterialRefreshListener {
 final TraderecordActivity activity;
	TraderecordRefreshListener(TraderecordActivity activity) {
		super();
		this.activity=activity;
	}
    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
       materialRefreshLayout.finishRefresh();
    }
    @Override
    public void onfinish() {
    }
	@Override
	public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
		// With pageIndex starting at 1, pageIndex-1 pages have loaded; with a page size of 10 and
		// pageIndex 3, fewer than 20 records means a page came back short, so loading stops with a
		// toast.
		if(activity.records.size()<(activity.pageIndex-1)*AppConfig.pageSize){
			materialRefreshLayout.finishRefreshLoadMore();
			ToastHelper.showToast(activity, "已经没有更多数据了");
		}else{
			activity.loadRecords();
		}
		
	}

}
