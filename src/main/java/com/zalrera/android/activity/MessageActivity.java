/*
 * Lists the user's messages in a RecyclerView inside a pull-to-refresh layout that also loads
 * more. requestMessages asks the account "msg" endpoint for items up to endIndex = pageSize ×
 * pageIndex and hands the reply to MessageCallback. pageIndex and requestMessages are
 * package-visible, and MessageRefreshListener is given this activity.
 */
package com.zalrera.android.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.net.http.client.HttpBuilderClient;
import com.zalrera.android.R;
import com.zalrera.android.adapter.MessageAdapter;
import com.zalrera.android.base.BaseActivity;
import com.zalrera.android.domain.MessageDomain;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.view.materialrefreshlayout.MaterialRefreshLayout;

import java.util.List;

/**
 * 描述：消息通知
 */

public class MessageActivity extends BaseActivity {

    MaterialRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    MessageAdapter adapter;
    List<MessageDomain.DetailEntity> messages;
    int pageIndex = 1;


    @Override
    protected void initView() {
        setContentView(R.layout.traderecord_ctivity);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {

        ((TextView)findViewById(R.id.tv_all_title)).setText("消息通知");
        findViewById(R.id.tv_all_right).setVisibility(View.GONE);
        refreshLayout = (MaterialRefreshLayout) findViewById(R.id.traderecord_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.traderecord_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Load-more is switched on, and any load-more in progress is ended before the listener is
        // attached.
        refreshLayout.setLoadMore(true);//配置刷新模式
        refreshLayout.finishRefreshLoadMore();
        refreshLayout.setMaterialRefreshListener(new MessageRefreshListener(this));
        // The first request goes out directly, before the refresh indicator is started.
        requestMessages();
        refreshLayout.startRefresh();

        loadDataIfNeeded();
    }
    final void requestMessages(){
        // The token is read on each call. endIndex grows with pageIndex: with pageSize 10,
        // pageIndex 1 gives endIndex 10 and pageIndex 3 gives 30, while pageSize stays 10.
        HttpBuilderClient.get().url(ApiConstants.MY_ACCOUNT_URL + "msg")
                .addParams("token",AppConfig.getToken())
                .addParams("endIndex", ""+AppConfig.pageSize*pageIndex)
                .addParams("pageSize",""+AppConfig.pageSize)
                .build().execute(new MessageCallback(this,this));
    }
    @Override
    protected void loadData() {

        findViewById(R.id.iv_all_back).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_all_back:
                finish();

                break;
        }
    }
}
