/*
 * Runs the payment screen for one bid. It loads trade data for the bid id taken from the launching
 * intent, lets the user set an amount between minAmount and maxAmount in step increments, and lets
 * them pick an optional ticket before either recharging or sending a tender request. Typed amounts
 * are corrected in dispatchTouchEvent, and the minus and plus buttons adjust the amount in
 * onClick. Both paths update amount and lastAmount, call fetchPayBackSum when the value changed,
 * and finish with refreshPaymentInfo. refreshPaymentInfo sets payState and needRecharge, which the
 * confirm button reads, and detail must be filled before loadData or any click handler uses it.
 */
package com.zalrera.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.net.http.client.HttpBuilderClient;
import com.net.http.client.RequestBuilder;
import com.zalrera.android.R;
import com.zalrera.android.base.BaseActivity;
import com.zalrera.android.domain.OrderDomain;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.DisplayUtil;
import com.zalrera.android.utils.IntentUtils;
import com.zalrera.android.utils.NumberFormatter;
import com.zalrera.android.utils.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity {

    /**
     * Holds the ticket-choice popup while it is open; TicketCheckListener dismisses it and sets it
     * back to null once a ticket is checked.
     */
    PopupWindow rewardPopup;
    OrderDomain.DetailEntity detail;
    TextView earningsView;
    TextView okButton;
    TextView starAmountView;
    EditText amountInput;
    TextView rewardNumView;

    /**
     * Amount limits used by the manual-entry correction and the minus and plus buttons; a step of
     * 0 turns off snapping to the step grid in dispatchTouchEvent.
     */
    long minAmount = 0L;
    long step = 0L;
    /**
     * Compared with the amount in refreshPaymentInfo: an amount above baseDeduction plus
     * ticketDiscount needs a recharge.
     */
    int baseDeduction = 0;
    long maxAmount = 0L;

    private CheckBox agreeCheckBox;
    private TextView moneyView;
    private TextView ticketView;
    private String bidId;
    /**
     * Starts at 0, and refreshPaymentInfo sets it to 1 (recharge needed) or 2 (can pay); the
     * confirm button sends every state except 1 down the tender path.
     */
    private int payState = 0;
    private long needRecharge = 0L;
    /**
     * Whole-yuan value of a selected type 1 ticket; it stays 0 when no ticket or a type 2 ticket
     * is selected.
     */
    private int ticketDiscount = 0;
    /**
     * Type 1 tickets subtract a fixed amount and are sent as tzqId; any other type is shown as a
     * percentage rate increase and sent as jxqId.
     */
    OrderDomain.DetailEntity.TicketEntity selectedTicket;
    long amount = 0L;
    /**
     * Last amount for which the pay-back sum was requested; it is also the base of the step grid
     * when correcting typed input.
     */
    long lastAmount = 0L;
    String ticketHint = "点击可使用优惠劵";

    int payBackMode = 1;

    @Override
    protected void initView() {
        setContentView(R.layout.order_activity);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {
        MobclickAgent.onEvent(OrderActivity.this, "payView");
        // The bid id comes from the "BidId" extra when the fromDetailExtra flag is present, and
        // from the "data" extra otherwise.
        if (getIntent().hasExtra(AppConfig.fromDetailExtra)) {
            bidId = getIntent().getStringExtra("BidId");
        } else {
            bidId = getIntent().getStringExtra("data");
        }
        Log.e("bidId", bidId);
        ((TextView) findViewById(R.id.tv_noright_title)).setText("支付");

        earningsView = (TextView) findViewById(R.id.tv_order_shouyi);
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_order2);
        moneyView = (TextView) findViewById(R.id.tv_order_money);
        okButton = (TextView) findViewById(R.id.tv_order_ok);
        amountInput = (EditText) findViewById(R.id.et_order_buy);
        starAmountView = (TextView) findViewById(R.id.tv_order_staramount);
        ticketView = (TextView) findViewById(R.id.tv_order_ticket);
        rewardNumView = (TextView) findViewById(R.id.tv_orderreward_num);

        // The initTradeapp response is handed to OrderInfoCallback together with this activity;
        // onActivityResult repeats the same request with OrderDepositCallback.
        HttpBuilderClient.get()
                .url(ApiConstants.LOAN_URL + "initTradeapp")
                .addParams("bidId", bidId)
                .addParams("token", AppConfig.getToken())
                .build()
                .execute(new OrderInfoCallback(this, this));
    }

    /**
     * Requests the pay-back total for the current amount; callers invoke it only after amount
     * differs from lastAmount, so repeated taps at a limit send no request.
     */
    final void fetchPayBackSum() {
        HttpBuilderClient.get()
                .url(ApiConstants.H_BASE_URL + "payBackList/sum")
                .addParams("bidId", bidId)
                .addParams("amount", "" + amount)
                .addParams("token", AppConfig.getToken())
                .build()
                .execute(new OrderIncomeCallback(this, this, false));
    }

    private void fetchPayBackList()
    {
        // A selected type 2 ticket switches to the increasesRate endpoint and adds its ticketId
        // below, so the listed returns include the rate increase.
        String url = (selectedTicket != null) && (selectedTicket.getTicketType() == 2) ? ApiConstants.H_BASE_URL + "increasesRate" : ApiConstants.H_BASE_URL + "payBackList";
        RequestBuilder builder = HttpBuilderClient.get()
                .url(url)
                .addParams("bidId", bidId)
                .addParams("amount", "" + amount)
                .addParams("token", AppConfig.getToken());
        if ((selectedTicket != null) && (selectedTicket.getTicketType() == 2))
            builder.addParams("ticketId", "" + selectedTicket.getId());
        builder.build()
                .execute(new PayBackListCallback(this, this, false));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.e("dispatchTouchEvent", "dispatchTouchEvent");
        boolean superBack = false;
        // Only a press starts the correction; moves and releases skip it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // A press outside the focused amount field hides the keyboard and then makes the typed
            // value valid before anything else reacts to the touch.
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    String typedAmount = amountInput.getText().toString().trim();
                    // Empty or too-small input resets to minAmount, and too-large input clamps to
                    // maxAmount; both show the normal gray color.
                    if (TextUtils.isEmpty(typedAmount) || (Long.parseLong(typedAmount) < minAmount)) {
                        starAmountView.setTextColor(getResources().getColor(R.color.gray9));
                        amountInput.setText("" + minAmount);
                        amount = minAmount;
                    } else if (Long.parseLong(typedAmount) > maxAmount) {
                        starAmountView.setTextColor(getResources().getColor(R.color.gray9));
                        amountInput.setText("" + maxAmount);
                        amount = maxAmount;
                    } else if ((step != 0L) && ((Long.parseLong(typedAmount) - lastAmount) % step != 0L)) {
                        if (Long.parseLong(typedAmount) - lastAmount > 0L) {
                            starAmountView.setTextColor(getResources().getColor(R.color.red));
                            amount = Math.min(amount + ((Long.parseLong(typedAmount) - lastAmount) / step + 1L) * step, maxAmount);
                            amountInput.setText("" + amount);
                        } else {
                            starAmountView.setTextColor(getResources().getColor(R.color.red));
                            amount += (Long.parseLong(typedAmount) - lastAmount) / step * step;
                            amountInput.setText("" + amount);
                        }
                    } else {
                        starAmountView.setTextColor(getResources().getColor(R.color.gray9));
                        amount = Long.parseLong(typedAmount);
                    }
                    // A type 1 ticket whose minimum investment is now above the amount is dropped,
                    // so its discount cannot apply to a smaller purchase.
                    if ((selectedTicket != null) && (selectedTicket.getTicketType() == 1) && (Long.parseLong(amountInput.getText().toString().trim()) < selectedTicket.getMinInvestment())) {
                        selectedTicket = null;
                        ticketDiscount = 0;
                        ticketView.setText(ticketHint);
                    }
                    // Rate-increase tickets never lower the payable amount.
                    if ((selectedTicket != null) && (selectedTicket.getTicketType() == 2))
                        ticketDiscount = 0;
                    if (lastAmount != amount) {
                        lastAmount = amount;
                        fetchPayBackSum();
                    }
                    refreshPaymentInfo();
                }
            }
            // The press is always forwarded to the framework after the correction, so the touched
            // view still receives it.
            superBack = super.dispatchTouchEvent(ev);
        } else if (getWindow().superDispatchTouchEvent(ev)) {
            superBack = true;
        } else {
            return onTouchEvent(ev);
        }
        return superBack;
    }

    /**
     * Compares the raw event coordinates with the view's rectangle in window coordinates, and
     * touches on the edge count as outside. A null or non-EditText focus returns false, which
     * leaves the keyboard alone.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return (event.getX() <= left) || (event.getX() >= right) || (event.getY() <= top) || (event.getY() >= bottom);
        }
        return false;
    }

    @Override
    protected void loadData() {
        // Reads detail directly, so it may run only after the trade data has been stored in
        // detail.
        findViewById(R.id.iv_noright_back).setOnClickListener(this);
        // When both ticket kinds are marked "0", the ticket row is disabled and never gets a click
        // listener, so the popup cannot open.
        if (detail.getUseTzq().equals("0") && detail.getUseJxq().equals("0")) {
            ticketView.setText("本项目不可用");
            findViewById(R.id.rl_order_reward).setEnabled(false);
        } else {
            findViewById(R.id.rl_order_reward).setOnClickListener(this);
            ticketView.setText(ticketHint);
        }
        findViewById(R.id.tv_order_hbfx).setOnClickListener(this);
        findViewById(R.id.tv_order_agree).setOnClickListener(this);
        okButton.setOnClickListener(this);
        findViewById(R.id.iv_order_jian).setOnClickListener(this);
        findViewById(R.id.iv_order_jia).setOnClickListener(this);
        // AmountTextWatcher receives this activity so it can react to every edit of the amount
        // field.
        amountInput.addTextChangedListener(new AmountTextWatcher(this));
    }

    /**
     * alpha值（0.0～1.0） 0.0：透明 1.0: 不透明
     */
    public void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole window, not a single view; PopupDismissListener uses it
        // to restore full opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Returns null when detail has no ticket list, and otherwise a new list of tickets whose
     * minimum investment, truncated to int, is at most the amount. Example: a minimum of 500.9 is
     * compared as 500, so it qualifies at an amount of 500.
     */
    final List<OrderDomain.DetailEntity.TicketEntity> getAffordableTickets()
    {
        if (detail.getTicket() == null)
            return null;
        List<OrderDomain.DetailEntity.TicketEntity> list = new ArrayList<OrderDomain.DetailEntity.TicketEntity>();
        for (int i = 0; i < detail.getTicket().size(); i++) {
            if ((int)detail.getTicket().get(i).getMinInvestment() <= amount)
                list.add(detail.getTicket().get(i));
        }
        return list;
    }

    /**
     * Shows the usable ticket count and decides the next action. Example with baseDeduction 300
     * and a discount of 50: an amount of 1000 exceeds 350, so state 1 needs a recharge of 650. An
     * amount of 300 does not exceed 350, so state 2 pays 250.
     */
    final void refreshPaymentInfo() {
        List<OrderDomain.DetailEntity.TicketEntity> ticketList = getAffordableTickets();
        if (ticketList == null)
            rewardNumView.setText("0张可用");
        else
            rewardNumView.setText(ticketList.size() + "张可用");
        if (amount > baseDeduction + ticketDiscount) {
            payState = 1;
            needRecharge = amount - baseDeduction - ticketDiscount;
            moneyView.setText("还需充值" + needRecharge + "元");
            okButton.setText("充值");
        } else {
            payState = 2;
            moneyView.setText("实际支付" + (amount - ticketDiscount) + "元");
            okButton.setText("支付");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_noright_back:
                finish();
                break;
            case R.id.iv_order_jian:
                // The amount never goes below minAmount, even when the current amount is already
                // off the step grid.
                if ((amount <= minAmount) || (amount - step < minAmount)) {
                    amountInput.setText("" + minAmount);
                    amount = minAmount;
                } else {
                    amount -= step;
                    amountInput.setText("" + amount);
                }
                // Any selected ticket whose minimum investment is above the lowered amount is
                // cleared, whatever its type.
                if ((selectedTicket != null) && (amount < selectedTicket.getMinInvestment())) {
                    selectedTicket = null;
                    ticketDiscount = 0;
                    ticketView.setText(ticketHint);
                }
                if (lastAmount != amount) {
                    lastAmount = amount;
                    fetchPayBackSum();
                }
                refreshPaymentInfo();
                break;
            case R.id.iv_order_jia:
                // The amount is clamped to maxAmount; no ticket check is needed because raising
                // the amount cannot push it below a ticket's minimum.
                if ((amount >= maxAmount) || (amount + step > maxAmount)) {
                    amountInput.setText("" + maxAmount);
                    amount = maxAmount;
                } else {
                    amount += step;
                    amountInput.setText("" + amount);
                }
                if (lastAmount != amount) {
                    lastAmount = amount;
                    fetchPayBackSum();
                }
                refreshPaymentInfo();
                break;
            case R.id.rl_order_reward:
                // Builds the popup from a header row plus one checkbox row per affordable ticket;
                // when no ticket fits the amount, only a toast is shown.
                View contentView = getLayoutInflater().inflate(R.layout.pop, null);
                LinearLayout ll = (LinearLayout) contentView.findViewById(R.id.ll_pop);
                TextView textview = (TextView) getLayoutInflater().inflate(R.layout.pop_ticket_top, null);
                textview.setHeight(DisplayUtil.dpToPx(this, 50F));
                ll.addView(textview);
                List<OrderDomain.DetailEntity.TicketEntity> list = getAffordableTickets();
                if ((list == null) || (list.size() == 0))
                    ToastHelper.showToast(this, "没有符合现在投资金额的优惠劵");
                else {
                    // With more than five tickets, the content view gets a fixed height of 50dp.
                    if (list.size() > 5)
                        contentView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(this, 50F)));
                    for (int i = 0; i < list.size(); i++) {
                        View view = getLayoutInflater().inflate(R.layout.checkbox, null);
                        CheckBox cb = (CheckBox) view.findViewById(R.id.cb_pop);
                        String ticketText;
                        if (list.get(i).getTicketType() == 1)
                            ticketText = "¥" + (int)list.get(i).getTicketAmount() + "/满" + (int)list.get(i).getMinInvestment() + "使用";
                        else
                            ticketText = "加息" + NumberFormatter.toScaledBigDecimal("" + list.get(i).getTicketAmount() * 100.0) + "%/满" + (int)list.get(i).getMinInvestment() + "使用";
                        SpannableString spannableString = new SpannableString(ticketText);
                        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.gray9));
                        // The gray span covers the trailing "/满", the minimum digits and "使用",
                        // which is 4 plus the digit count. Example: a minimum of 1000 grays the
                        // last 8 characters.
                        spannableString.setSpan(span, ticketText.length() - 4 - (""+(int)list.get(i).getMinInvestment()).length(), ticketText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        cb.setText(spannableString);
                        // Tickets are matched by id, so the current choice shows as checked even
                        // though the list holds freshly built entries.
                        if ((selectedTicket != null) && (list.get(i).getId() == selectedTicket.getId()))
                            cb.setChecked(true);
                        cb.setOnCheckedChangeListener(new TicketCheckListener(list.get(i)));
                        ll.addView(view);
                    }
                    contentView.findViewById(R.id.tv_pop_close).setOnClickListener(new PopupDismissClickListener(this));
                    // The popup is created focusable and anchored to the bottom of the decor view;
                    // a new popup is built on every click.
                    rewardPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    rewardPopup.setAnimationStyle(R.style.AnimationBottomFade);
                    rewardPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    rewardPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.tv_order_hbfx:
                fetchPayBackList();
                break;
            case R.id.tv_order_agree:
                Bundle bundle = new Bundle();
                // The agreement screen receives the order id, bid id and current amount as
                // strings.
                bundle.putString("orderId", detail.getOrderId());
                bundle.putString("bidId", bidId);
                bundle.putString("amount", "" + amount);
                IntentUtils.startActivityWithBundle(this, TouziAgreeActivity.class, bundle);
                break;
            case R.id.tv_order_ok:
                // Nothing proceeds until the agreement checkbox is ticked.
                if (!agreeCheckBox.isChecked())
                    ToastHelper.showToast(this, "需要同意《投资购买协议》才可以进行下一步操作");
                else {
                    if (payState == 1) {
                        // The button is disabled before recharging with needRecharge as the
                        // amount.
                        okButton.setEnabled(false);
                        CommonUtils.recharge(this, "" + needRecharge, okButton);
                    } else {
                        // An amount of 1 or less is rejected before the button is disabled or any
                        // result is set.
                        if (amount <= 1L) {
                            ToastHelper.showToast(this, "实际投资金额必须大于1元");
                            return;
                        }
                        okButton.setEnabled(false);
                        // Result code 1 is set before the tender request is sent, so the caller
                        // sees it even if this screen closes while the request is pending.
                        setResult(1);
                        RequestBuilder builder = HttpBuilderClient.get()
                                .url(ApiConstants.LOAN_URL + "tender")
                                .addParams("amount", "" + amount)
                                .addParams("token", AppConfig.getToken())
                                .addParams("bidId", bidId)
                                .addParams("orderId", detail.getOrderId());
                        if (selectedTicket != null) {
                            if (selectedTicket.getTicketType() == 1)
                                builder.addParams("tzqId", "" + selectedTicket.getId());
                            else
                                builder.addParams("jxqId", "" + selectedTicket.getId());
                        }
                        builder.build()
                                .execute(new PayInfoCallback(this, this, false));
                    }
                }
                break;
        }
    }

    /**
     * Each popup checkbox gets its own listener bound to one ticket.
     */
    class TicketCheckListener implements CompoundButton.OnCheckedChangeListener {

        private OrderDomain.DetailEntity.TicketEntity ticket;

        public TicketCheckListener(OrderDomain.DetailEntity.TicketEntity ticket) {
            this.ticket = ticket;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checking a box selects its ticket, sets the discount or shows the rate text,
            // recalculates payment and closes the popup.
            if (isChecked) {
                selectedTicket = ticket;
                if (ticket.getTicketType() == 1) {
                    ticketView.setText("已抵用" + ticket.getTicketAmount() + "元");
                    ticketDiscount = (int)ticket.getTicketAmount();
                } else {
                    ticketView.setText("将以" + NumberFormatter.toScaledBigDecimal("" + ticket.getTicketAmount() * 100.0) + "%加息");
                    ticketDiscount = 0;
                }
                refreshPaymentInfo();
                if (rewardPopup != null && rewardPopup.isShowing()) {
                    rewardPopup.dismiss();
                    rewardPopup = null;
                }
            } else {
                // Unchecking clears the choice only when the unchecked ticket is the one currently
                // selected.
                if (selectedTicket.getId() == ticket.getId()) {
                    selectedTicket = null;
                    ticketDiscount = 0;
                    ticketView.setText(ticketHint);
                    refreshPaymentInfo();
                }
            }
        }
    }

    /**
     * Restores full window opacity whenever the popup it is attached to closes.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 does nothing. Any other result reloads trade data when requestCode is 1
        // and otherwise closes this screen.
        switch (resultCode) {
            default:
                if (requestCode == 1) {
                    HttpBuilderClient.get()
                            .url(ApiConstants.LOAN_URL + "initTradeapp")
                            .addParams("bidId", bidId)
                            .addParams("token", AppConfig.getToken())
                            .build()
                            .execute(new OrderDepositCallback(this, this, false));
                } else {
                    finish();
                }
                break;
            case 1:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
