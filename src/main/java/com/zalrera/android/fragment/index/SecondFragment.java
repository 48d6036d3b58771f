/*
 * Shows the account summary screen: a rotating pager of amount items, the balance and rate texts,
 * the reward, unpaid and lottery counts, and a message icon. Each onResume requests the summary.
 * SummaryDataCallback answers, looks up the pager, buttons and icon on the first success, and then
 * calls bindDomain, which stores the domain that onClick reads later. A tap on the unpaid count
 * sends a retender request, whose result is handled by RetenderCallback.
 */
package com.zalrera.android.fragment.index;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.net.http.client.HttpBuilderClient;
import com.zalrera.android.R;
import com.zalrera.android.activity.MessageActivity;
import com.zalrera.android.activity.WebViewActivity;
import com.zalrera.android.activity.myinfo.ReChargeActivity;
import com.zalrera.android.activity.myinfo.RewardActivity;
import com.zalrera.android.activity.myinfo.SettingsActivity;
import com.zalrera.android.activity.myinfo.TenderRecordActivity;
import com.zalrera.android.activity.myinfo.TraderecordActivity;
import com.zalrera.android.activity.myinfo.WithDrawActivity;
import com.zalrera.android.base.BaseFragment;
import com.zalrera.android.domain.MyInfoDomain;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.IntentUtils;
import com.zalrera.android.utils.ToastHelper;
import com.zalrera.android.view.cycleviewpager.CycleMyInfoViewPager;

import java.util.ArrayList;
import java.util.List;

public class SecondFragment extends BaseFragment {
    /**
     * The pager, buttons and icon are package-visible and assigned by SummaryDataCallback on the
     * first successful summary, not in initViews.
     */
    CycleMyInfoViewPager cycleViewPager;
    ImageView              messageIcon;
    RelativeLayout         unpaidButton;
    RelativeLayout         lotteryButton;
    private String         summaryUrl;
    private MyInfoDomain   domain;
    private List<View>     itemViews = new ArrayList<>();
    /**
     * Set to false by SummaryDataCallback once the views above have been looked up, so the lookup
     * runs only once.
     */
    boolean                firstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.second;
    }

    @Override
    protected void initArgs() {
    }

    @Override
    protected void initOther() {
    }

    @Override
    protected void initViews() {
    }

    /**
     * unpaidButton, lotteryButton and messageIcon must already be assigned when this runs; in the
     * code shown they are set only by SummaryDataCallback.
     */
    @Override
    protected void initListeners() {
        rootView.findViewById(R.id.rl_reward).setOnClickListener(this);
        rootView.findViewById(R.id.tv_second_recharge).setOnClickListener(this);
        rootView.findViewById(R.id.tv_second_withdraw).setOnClickListener(this);
        rootView.findViewById(R.id.rl_traderecord).setOnClickListener(this);
        rootView.findViewById(R.id.rl_tenderrecord).setOnClickListener(this);
        unpaidButton.setOnClickListener(this);
        rootView.findViewById(R.id.rl_second_zhmm).setOnClickListener(this);
        lotteryButton.setOnClickListener(this);
        messageIcon.setOnClickListener(this);
    }

    // 创建条目View
    private View createItemView(String title, String value) {
        // The first argument goes into the tv_myinfo_itemtop view and the second into
        // tv_myinfo_itemvalue.
        View view = LayoutInflater.from(context).inflate(R.layout.myinfo_item, null);
        ((TextView) view.findViewById(R.id.tv_myinfo_itemtop)).setText(title);
        ((TextView) view.findViewById(R.id.tv_myinfo_itemvalue)).setText(value);
        return view;
    }

    /**
     * Rebuilds the item list on every call, so repeated resumes do not pile up pages. It adds five
     * distinct entries, then repeats the first two at the end, for seven pages in all. Each call
     * passes the amount string first and the label second. The pager is then put in cycle and
     * wheel mode, given 3000 through setTime, and started.
     */
    private void showSummary(MyInfoDomain domain) {
        itemViews.clear();
        itemViews.add(createItemView(domain.getDetail().getLastDaySinaInterestIOS(), "昨日存钱罐收益(元)"));
        itemViews.add(createItemView(domain.getDetail().getAllAssetIOS(), "总资产(元)"));
        itemViews.add(createItemView(domain.getDetail().getWillGainInterestIOS(), "待收收益(元)"));
        itemViews.add(createItemView(domain.getDetail().getAllTenderInterestIOS(), "累计投资收益(元)"));
        itemViews.add(createItemView(domain.getDetail().getWillGainLoanIOS(), "待收本金(元)"));
        itemViews.add(createItemView(domain.getDetail().getLastDaySinaInterestIOS(), "昨日存钱罐收益(元)"));
        itemViews.add(createItemView(domain.getDetail().getAllAssetIOS(), "总资产(元)"));
        cycleViewPager.setCycle(true);
        cycleViewPager.setData(itemViews, new CyclePageListener(this));
        cycleViewPager.setWheel(true);
        cycleViewPager.setTime(3000);
        cycleViewPager.start();
    }

    private void updateMessageIcon(int unReadMsg) {
        // Exactly zero unread messages selects message_1; any other count, including a negative
        // one, selects message_2.
        if (unReadMsg == 0) {
            messageIcon.setImageResource(R.mipmap.message_1);
        } else {
            messageIcon.setImageResource(R.mipmap.message_2);
        }

    }

    final void bindDomain(MyInfoDomain domain) {
        this.domain = domain;
        showSummary(domain);
        // An empty unread string leaves the icon as it was. A non-numeric string makes
        // Integer.parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(domain.getDetail().getUnReadMsg())) {
            updateMessageIcon(Integer.parseInt(domain.getDetail().getUnReadMsg()));
        }

        ((TextView) this.rootView.findViewById(R.id.tv_second_yu)).setText(domain.getDetail().getSinaDepositIOS());
        ((TextView) this.rootView.findViewById(R.id.tv_second_yu2)).setText("七日年化" + domain.getDetail().getWeekInterestRateIOS() + "%");
        ((TextView) this.rootView.findViewById(R.id.tv_myinfo_num)).setText(domain.getDetail().getTotalRewardCount() + "张");
        ((TextView) this.rootView.findViewById(R.id.tv_myinfo_daizhifu)).setText("待支付(" + domain.getDetail().getDaiFuOrder() + ")");
        ((TextView) this.rootView.findViewById(R.id.tv_myinfo_daichoujiang)).setText("待抽奖(" + domain.getDetail().getWaitLottery() + ")");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_indext_title:
                // The message screen opens only while the icon is visible.
                if (messageIcon.getVisibility() == View.VISIBLE) {
                    IntentUtils.startActivity(getActivity(), MessageActivity.class);
                }
                break;
            case R.id.tv_second_recharge:
                // Recharge and withdraw both pass the current deposit text, with request codes 1
                // and 2 to tell their results apart.
                IntentUtils.startActivityFromFragment(this, getActivity(), ReChargeActivity.class, domain.getDetail().getSinaDepositIOS(), 1);
                break;
            case R.id.tv_second_withdraw:
                IntentUtils.startActivityFromFragment(this, getActivity(), WithDrawActivity.class, domain.getDetail().getSinaDepositIOS(), 2);
                break;
            case R.id.rl_myinfo_daizhifu:
                // An empty or "0" unpaid count shows a toast. Otherwise the button is disabled
                // until RetenderCallback answers, so repeated taps cannot send duplicate requests.
                if (TextUtils.isEmpty(domain.getDetail().getDaiFuOrder()) || domain.getDetail().getDaiFuOrder().equals("0")) {
                    ToastHelper.showToast(getActivity(), "没有待支付订单");
                } else {
                    unpaidButton.setEnabled(false);
                    HttpBuilderClient.get().url(ApiConstants.LOAN_URL + "retender")
                            .addParams("orderId", domain.getDetail().getDaiFuOrderId() + "").addParams("token", AppConfig.getToken())
                            .build().execute(new RetenderCallback(this, getActivity(), false));
                }
                break;
            case R.id.rl_myinfo_daichoujiang:
                // An empty or "0" lottery count shows a toast; otherwise the lottery page opens in
                // WebViewActivity with the token in the query string.
                if (TextUtils.isEmpty(domain.getDetail().getWaitLottery()) || domain.getDetail().getWaitLottery().equals("0")) {
                    ToastHelper.showToast(getActivity(), "没有待抽奖");
                } else {
                    String lotteryUrl = ApiConstants.UC_URL + "lottery/page/2?token=" + AppConfig.getToken();
                    IntentUtils.startActivityWithString(getActivity(), WebViewActivity.class, lotteryUrl);
                }
                break;
            case R.id.rl_reward:
                IntentUtils.startActivity(getActivity(), RewardActivity.class);
                break;
            case R.id.rl_tenderrecord:
                IntentUtils.startActivity(getActivity(), TenderRecordActivity.class);
                break;
            case R.id.rl_traderecord:
                IntentUtils.startActivity(getActivity(), TraderecordActivity.class);
                break;
            case R.id.rl_second_zhmm:
                IntentUtils.startActivity(getActivity(), SettingsActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The summary is fetched again on every resume, so returning from recharge, withdraw or
        // other screens shows fresh figures.
        loadSummary();
    }

    private void loadSummary() {
        summaryUrl = ApiConstants.UC_URL + "summaryapp";
        HttpBuilderClient.get().url(summaryUrl).addParams("token", AppConfig.getToken()).build()
                .execute(new SummaryDataCallback(this, getActivity(), false, false));
    }

}
