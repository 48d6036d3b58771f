/*
 * Shows the details of one trade record passed in the "data" extra and maps its numeric type and
 * status to labels. Its two buttons send closeTrade or retender requests for the record's orderId.
 * When a child screen returns any result other than 1, this screen sets result 1 and finishes,
 * which a parent such as TraderecordActivity treats as a signal to reload its list.
 */
package com.zalrera.android.activity.myinfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.net.http.client.HttpBuilderClient;
import com.zalrera.android.R;
import com.zalrera.android.base.BaseActivity;
import com.zalrera.android.domain.TraderecordDomain;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.date.DateFormatUtils;

public class TraderecordDetailActivity extends BaseActivity {
    private TraderecordDomain.DetailEntity detail;
    private TextView moneyView;
    TextView toOrderButton;
    TextView cancelButton;
    /**
     * Both arrays are indexed directly by the record's numbers, with index 0 left blank; order
     * types run from 1 to 7 and statuses from 1 to 4.
     */
    private String[] orderTypeNames = new String[]{"", "充值", "提现", "投资", "获得收益", "收回本金", "退款", "交易关闭"};
    private String[] statusNames = new String[]{"", "未完成", "交易成功", "交易失败", "退票"};

    @Override
    protected void initView() {
        setContentView(R.layout.traderecord_detail_activity);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_noright_title)).setText("交易详情");
        detail = (TraderecordDomain.DetailEntity) getIntent().getSerializableExtra("data");
        // Type 2 with status 1 shows 在途 once a front notice date is present and the plain status
        // label otherwise. Type 3 with status 1 reveals the bottom buttons and shows 待支付. All
        // other combinations show the status label.
        if (detail.getOrderType() == 2 && detail.getStatus() == 1) {
            if (!TextUtils.isEmpty(detail.getPaycenterFrontNoticeDate())) {
                ((TextView) findViewById(R.id.tv_traderecord_detail_status)).setText("在途");
            } else {
                ((TextView) findViewById(R.id.tv_traderecord_detail_status)).setText(statusNames[detail.getStatus()]);
            }
        } else if (detail.getOrderType() == 3 && detail.getStatus() == 1) {
            findViewById(R.id.rl_trasercode_detail_buttom).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_traderecord_detail_status)).setText("待支付");
        } else {
            ((TextView) findViewById(R.id.tv_traderecord_detail_status)).setText(statusNames[detail.getStatus()]);
        }
        moneyView = (TextView) findViewById(R.id.tv_traderecord_detail_money);
        // The sign comes from tradeUpDown; any value other than 1 or -1 leaves the money view as
        // the layout set it.
        if (detail.getTradeUpDown() == 1) {
            moneyView.setText("+" + detail.getTradeAmount());
        } else if (detail.getTradeUpDown() == -1) {
            moneyView.setText("-" + detail.getTradeAmount());
        }
        ((TextView) findViewById(R.id.tv_traderecord_detail_type)).setText(orderTypeNames[detail.getOrderType()]);
        ((TextView) findViewById(R.id.tv_traderecord_detail_money2)).setText(detail.getTradeAmount() + "元");
        ((TextView) findViewById(R.id.tv_traderecord_detail_status2)).setText(statusNames[detail.getStatus()]);
        toOrderButton = (TextView) findViewById(R.id.tv_traderecord_detail_toorder);
        cancelButton = (TextView) findViewById(R.id.tv_traderecord_detail_cancle);
        ((TextView) findViewById(R.id.tv_traderecord_detail_starttime)).setText(DateFormatUtils.formatDateTime(detail.getCreateTime()));
        ((TextView) findViewById(R.id.tv_traderecord_detail_endtime)).setText(detail.getOrderDateCn());
        loadDataIfNeeded();
    }

    @Override
    protected void loadData() {
        findViewById(R.id.iv_noright_back).setOnClickListener(this);
        toOrderButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_noright_back:
                finish();
                break;
            case R.id.tv_traderecord_detail_cancle:
                // Disabled before the request is sent so repeated taps do not send closeTrade
                // again.
                cancelButton.setEnabled(false);

                HttpBuilderClient.get().url(ApiConstants.LOAN_URL + "closeTrade").addParams("orderId", "" + detail.getOrderId()).addParams("token", AppConfig.getToken()).build().execute(new TraderecordDetailFinishCallback(this, this, false));
                break;
            case R.id.tv_traderecord_detail_toorder:
                // Disabled before the request so repeated taps do not send retender again.
                toOrderButton.setEnabled(false);

                HttpBuilderClient.get().url(ApiConstants.LOAN_URL + "retender").addParams("orderId", "" + detail.getOrderId()).addParams("token", AppConfig.getToken()).build().execute(new TraderecordDetailWebCallback(this, this, false));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result of 1 is ignored; any other result code, including cancellation, reports 1
        // upward and closes this screen.
        switch (resultCode) {
            case 1:
                break;
            default:
                setResult(1);
                finish();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
