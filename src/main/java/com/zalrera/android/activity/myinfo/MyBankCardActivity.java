/*
 * Lists the user's bank cards and offers an add-card entry. initTitle finds the add row and the
 * RecyclerView and gives the list a vertical LinearLayoutManager, and loadData wires the back
 * arrow and the add row. Every onResume sets the add row's visibility from the caller's "data"
 * extra. It then requests the bankManage endpoint with the token and AppConfig.pageSize and hands
 * the reply to MyBankCardCallback.
 */
package com.zalrera.android.activity.myinfo;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.net.http.client.HttpBuilderClient;
import com.zalrera.android.R;
import com.zalrera.android.adapter.BankCardAdapter;
import com.zalrera.android.base.BaseActivity;
import com.zalrera.android.domain.MyBankCardDemoin;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.IntentUtils;

import java.util.List;

public class MyBankCardActivity extends BaseActivity {

    private RelativeLayout addLayout;
    RecyclerView bankCardList;
    BankCardAdapter adapter;
    List<MyBankCardDemoin.DetailEntity> details;

    @Override
    protected void initView() {

        setContentView(R.layout.bandcard_activity);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {

        ((TextView) findViewById(R.id.tv_noright_title)).setText("我的银行卡");
        addLayout = (RelativeLayout) findViewById(R.id.rl_bankcard_add);
        bankCardList = (RecyclerView) findViewById(R.id.rv_bankcard);
        loadDataIfNeeded();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        bankCardList.setLayoutManager(layoutManager);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The add row is shown only when the "data" extra is present and equals the string
        // "false"; a missing extra or any other value, such as "true", hides it.
        if (getIntent().hasExtra("data") &&  getIntent().getStringExtra("data").equals("false")) {
            addLayout.setVisibility(View.VISIBLE);
        } else {
            addLayout.setVisibility(View.GONE);
        }
        // Because this runs on every resume, returning from BankAddActivity or any other screen
        // requests the card list again.
        HttpBuilderClient.get()
                .url(ApiConstants.UC_URL + "bankManage")
                .addParams("token", AppConfig.getToken())
                .addParams("pageSize", AppConfig.pageSize + "")
                .build()
                .execute(new MyBankCardCallback(this, this));
    }

    @Override
    protected void loadData() {

        findViewById(R.id.iv_noright_back).setOnClickListener(this);
        addLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_bankcard_add:
                // Started for a result with request code 1. This class does not override
                // onActivityResult, so the list refresh after adding comes from onResume.
                IntentUtils.startActivityForResult(MyBankCardActivity.this, BankAddActivity.class, 1);
                break;

            case R.id.iv_noright_back:
                finish();
                break;
        }
    }
}
