/*
 * Shows the details of one investment record passed in by the caller. initTitle reads the record
 * from the "data" extra and decides whether the extra-interest block appears. It fills each figure
 * as a two-line label whose value part is styled by a span, then calls loadDetail, which requests
 * myTenderRecordDetail for the record's orderId; TenderRecordDetailCallback handles that reply.
 * loadData wires the back arrow and the contract link. Tapping the contract requests contract/view
 * for the same orderId, and TenderRecordLinkCallback handles that reply.
 */
package com.zalrera.android.activity.myinfo;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.net.http.client.HttpBuilderClient;
import com.zalrera.android.R;
import com.zalrera.android.base.BaseTranActivity;
import com.zalrera.android.domain.MyTenderRecordDomain;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.DisplayUtil;
import com.zalrera.android.utils.NumberFormatter;
import com.zalrera.android.utils.TextFormatter;
import com.zalrera.android.utils.date.DateFormatUtils;

public class MyTenderRecordDetailActivity extends BaseTranActivity {

    /**
     * The third detail divider and block, shown only when the record has an extra-interest rate.
     */
    private View detailView3;
    private View detailBlock3;
    private TextView contractView;

    LinearLayout detailLayout;

    /**
     * 当前投资详情
     **/
    MyTenderRecordDomain.DetailEntity.MyTenderRecordDtoEntity tenderRecord;


    /**
     * Set to 1 when the record's jxqRate is null and 2 otherwise. initTitle assigns it before its
     * only read, so the initial 2 never decides anything.
     */
    int rateMode = 2;


    @Override
    protected void initView() {

        setContentView(R.layout.mytenderrecord_detailactivity);
    }

    @Override
    protected void initData() {

    }

    private void loadDetail() {

        HttpBuilderClient.get()
                .url(ApiConstants.UC_URL + "myTenderRecordDetail")
                .addParams("orderId", tenderRecord.getOrderId())
                .addParams("token", AppConfig.getToken())
                .build()
                .execute(new TenderRecordDetailCallback(this, this, false));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {

        // The caller must put a MyTenderRecordDtoEntity under "data"; without it
        // getSerializableExtra returns null and the next line throws.
        tenderRecord = (MyTenderRecordDomain.DetailEntity.MyTenderRecordDtoEntity) getIntent().getSerializableExtra("data");

        if (tenderRecord.getJxqRate() == null) {
            rateMode = 1;
        } else {
            rateMode = 2;
        }


        ((TextView) findViewById(R.id.tv_noright_title)).setText("投资详情");

        detailView3 = findViewById(R.id.vi_mtr_detail3);
        detailBlock3 = findViewById(R.id.ll_mtr_detail3);
        detailLayout = (LinearLayout) findViewById(R.id.ll_mytenderrecord_detail);
        contractView = (TextView) findViewById(R.id.tv_mtr_detail_hetong);

        ((TextView) findViewById(R.id.tv_mtr_detail_title)).setText(tenderRecord.getItemIdentifier());
        ((TextView) findViewById(R.id.tv_mtr_detail_title2)).setText(tenderRecord.getItemName());

        ((TextView) findViewById(R.id.tv_mtr_detail_lxstyle)).setText(TextFormatter.describeRepayment(tenderRecord.getPaybackType()));

        //投资金额
        String tzjeString = "投资金额\n" + NumberFormatter.formatTwoDecimals(tenderRecord.getTradeAmount()) + "元";
        // The span starts at index 4, just past the four-character label, so it covers the newline
        // and the value. For "投资金额\n1000.00元", only "\n1000.00元" gets the 14 dp size and the label
        // keeps the view's own size.
        SpannableString tzjeSpan = new SpannableString(tzjeString);
        tzjeSpan.setSpan(new AbsoluteSizeSpan(DisplayUtil.dpToPx(this, 14.0F)), 4, tzjeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.tv_mtr_detail_tzje)).setText(tzjeSpan, TextView.BufferType.SPANNABLE);
        //已收收益
        String yssyString = "已收收益\n" + NumberFormatter.formatTwoDecimals(tenderRecord.getYhlx()) + "元";
        SpannableString yssySpan = new SpannableString(yssyString);
        yssySpan.setSpan(new AbsoluteSizeSpan(DisplayUtil.dpToPx(this, 14.0F)), 4, yssyString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.tv_mtr_detail_yssy)).setText(yssySpan, TextView.BufferType.SPANNABLE);
        //投资时间
        String tzsjString = "投资时间\n" + DateFormatUtils.formatDateTime(tenderRecord.getCreateTime());
        // The time uses the same four-character offset; its value comes from
        // DateFormatUtils.formatDateTime applied to getCreateTime.
        SpannableString tzsjSpan = new SpannableString(tzsjString);
        tzsjSpan.setSpan(new AbsoluteSizeSpan(DisplayUtil.dpToPx(this, 14.0F)), 4, tzsjString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.tv_mtr_detail_tzsj)).setText(tzsjSpan, TextView.BufferType.SPANNABLE);
        //年化收益率
        String nhsylString = "年化收益率\n" + tenderRecord.getIncomeYear() + "%";
        // Five-character labels, like this one and the repayment date, start their span at 5
        // instead of 4 so the whole label stays unstyled.
        SpannableString nhsylSpan = new SpannableString(nhsylString);
        nhsylSpan.setSpan(new AbsoluteSizeSpan(DisplayUtil.dpToPx(this, 14.0F)), 5, nhsylString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.tv_mtr_detail_nhsyl)).setText(nhsylSpan, TextView.BufferType.SPANNABLE);
        //待收收益
        String dssyString = "待收收益\n" + NumberFormatter.formatTwoDecimals(tenderRecord.getWhlx()) + "元";
        SpannableString dssySpan = new SpannableString(dssyString);
        // Pending income uses a TextAppearanceSpan from a style resource instead of a plain size,
        // so its value takes that style's look; the extra-interest figures below do the same.
        dssySpan.setSpan(new TextAppearanceSpan(this, R.style.style1_12_f96652), 4, dssyString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.tv_mtr_detail_dssy)).setText(dssySpan, TextView.BufferType.SPANNABLE);
        //到期还款日
        String dqhkrString = "到期还款日\n" + TextFormatter.truncate(tenderRecord.getPaybackTime());
        SpannableString dqhkrSpan = new SpannableString(dqhkrString);
        dqhkrSpan.setSpan(new AbsoluteSizeSpan(DisplayUtil.dpToPx(this, 14.0F)), 5, dqhkrString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.tv_mtr_detail_dqhkr)).setText(dqhkrSpan, TextView.BufferType.SPANNABLE);

        // rateMode 2 means jxqRate was present, so the three extra-interest figures are filled and
        // their block is made visible.
        if (rateMode == 2) {
            detailView3.setVisibility(View.VISIBLE);
            detailBlock3.setVisibility(View.VISIBLE);
            //年化加息率
            String jxllString = "年化加息率\n" + NumberFormatter.toScaledBigDecimal(Double.parseDouble(tenderRecord.getJxqRate()) * 100 + "") + "%";
            // jxqRate is parsed as a double and multiplied by 100 before toScaledBigDecimal, so
            // "0.5" becomes 50.0 and is passed on as "50.0". Text that does not parse throws
            // NumberFormatException.
            SpannableString jxllSpan = new SpannableString(jxllString);
            jxllSpan.setSpan(new TextAppearanceSpan(this, R.style.style1_12_f96652), 5, jxllString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) findViewById(R.id.tv_mtr_detail_jxll)).setText(jxllSpan, TextView.BufferType.SPANNABLE);
            //已收加息
            String ysjxString = "已收加息\n" + NumberFormatter.formatTwoDecimals(tenderRecord.getYhjx()) + "元";
            SpannableString ysjxSpan = new SpannableString(ysjxString);
            ysjxSpan.setSpan(new TextAppearanceSpan(this, R.style.style1_12_f96652), 4, ysjxString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) findViewById(R.id.tv_mtr_detail_ysjx)).setText(ysjxSpan, TextView.BufferType.SPANNABLE);
            //待收加息
            String dsjxString = "待收加息\n" + NumberFormatter.formatTwoDecimals(tenderRecord.getWhjx()) + "元";
            SpannableString dsjxSpan = new SpannableString(dsjxString);
            dsjxSpan.setSpan(new TextAppearanceSpan(this, R.style.style1_12_f96652), 4, dsjxString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) findViewById(R.id.tv_mtr_detail_dsjx)).setText(dsjxSpan, TextView.BufferType.SPANNABLE);
        } else {
            // Without an extra-interest rate the divider and block are GONE, so they take no
            // space, and their text views are left unset.
            detailView3.setVisibility(View.GONE);
            detailBlock3.setVisibility(View.GONE);
        }

        // loadDetail runs last because it reads tenderRecord's orderId, which is only available
        // once the record has been read above.
        loadDataIfNeeded();

        loadDetail();
    }

    @Override
    protected void loadData() {

        findViewById(R.id.iv_noright_back).setOnClickListener(this);
        // contractView is assigned in initTitle, so loadData must run only after that.
        contractView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_noright_back:
                finish();
                break;
            case R.id.tv_mtr_detail_hetong:
                HttpBuilderClient.get()
                        .url(ApiConstants.LOAN_URL + "contract/view")
                        .addParams("orderId", tenderRecord.getOrderId())
                        .addParams("token", AppConfig.getToken())
                        .build()
                        .execute(new TenderRecordLinkCallback(this, this, false));
                break;
        }
    }
}
