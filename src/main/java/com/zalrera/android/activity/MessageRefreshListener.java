/*
 * Drives MessageActivity's pull-to-refresh layout. A pull-down refresh only stops the indicator
 * and does not reload. Load-more asks the host for another page, unless the list already holds
 * fewer items than full pages would.
 */
package com.zalrera.android.activity;

import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.ToastHelper;
import com.zalrera.android.view.materialrefreshlayout.MaterialRefreshLayout;
import com.zalrera.android.view.materialrefreshlayout.MaterialRefreshListener;

/**
 * 消息中心
 */
class MessageRefreshListener extends MaterialRefreshListener {
    final MessageActivity hostActivity;

    MessageRefreshListener(MessageActivity host) {
        this.hostActivity = host;
    }

    @Override // com.zalrera.android.view.materialrefreshlayout.MaterialRefreshListener
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        materialRefreshLayout.finishRefresh();
    }

    @Override // com.zalrera.android.view.materialrefreshlayout.MaterialRefreshListener
    public void onfinish() {
    }

    @Override // com.zalrera.android.view.materialrefreshlayout.MaterialRefreshListener
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        // pageIndex is one past the last page loaded, so (pageIndex - 1) * pageSize is the count
        // if every page were full; e.g. pageIndex 3 and pageSize 10 give 20, and 17 messages means
        // the last page was short, so the user is told there is no more data.
        if (this.hostActivity.messages.size() < (this.hostActivity.pageIndex - 1) * AppConfig.pageSize) {
            materialRefreshLayout.finishRefreshLoadMore();
            ToastHelper.showToast(this.hostActivity, "已经没有更多数据了");
            return;
        }
        this.hostActivity.requestMessages();
    }
}
