/*
 * Feeds a RecyclerView with tender records: one row per record, or a single empty-view row when
 * the list is null or empty. getItemCount reports 1 for that empty case, and getItemViewType gives
 * it its own type. onCreateViewHolder picks the empty or row layout by checking the list itself,
 * not the viewType argument. onBindViewHolder fills only row holders, turning three amounts into
 * two-line colored labels and the title into plain or suffixed text. The list is kept as the
 * reference the caller passed, so its contents at bind time are what appear.
 */
package com.zalrera.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.domain.MyTenderRecordDomain;
import com.zalrera.android.utils.NumberFormatter;
import com.zalrera.android.utils.TextFormatter;

import java.util.List;

public class MyTenderRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Stored as passed, not copied; null and empty are both treated as having no records.
     */
    private List<MyTenderRecordDomain.DetailEntity.MyTenderRecordDtoEntity> tenders;

    /**
     * Replaces the list reference only. RecyclerView sees the change only after the caller invokes
     * one of the notify methods.
     */
    public void setTenders(List<MyTenderRecordDomain.DetailEntity.MyTenderRecordDtoEntity> tenders) {
        this.tenders = tenders;
    }

    public MyTenderRecordAdapter(Context context, List<MyTenderRecordDomain.DetailEntity.MyTenderRecordDtoEntity> tenders) {
        this.context = context;
        this.tenders = tenders;
    }

    /**
     * The empty view has a view type of its own, so a row holder is never bound to an emptied list.
     */
    @Override
    public int getItemViewType(int position) {
        return tenders == null || tenders.size() == 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is chosen from the current list state; an empty list yields an
        // EmptyViewHolder, which onBindViewHolder leaves untouched.
        RecyclerView.ViewHolder holder;
        if (tenders == null || tenders.size() == 0) {
            View emptyview = LayoutInflater.from(parent.getContext()).inflate(R.layout.emptyview, parent, false);
            holder = new EmptyViewHolder(emptyview);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mytender_recording_item, parent, false);
            holder = new MyTenderViewHolder(view);

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.e("position", "" + position);
        if (holder instanceof MyTenderViewHolder) {
            MyTenderViewHolder myTenderViewHolder = (MyTenderViewHolder) holder;
            // A row holder exists only for a non-empty list, where getItemCount equals
            // tenders.size(), so the position is in range.
            MyTenderRecordDomain.DetailEntity.MyTenderRecordDtoEntity tender = getTender(position);

            //Set the invest amount
            String investmoney = NumberFormatter.formatTwoDecimals(tender.getTradeAmount());
            // If formatTwoDecimals returns "1234.50" (7 characters), the span ends at 8. The
            // amount and the unit character after it take gray22, while the label after the
            // newline keeps the view's own color.
            String investString = investmoney + "元" + "\n投资金额";
            SpannableString colorString = new SpannableString(investString);
            colorString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray22)), 0, investmoney.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            myTenderViewHolder.investText.setText(colorString);

            //Set the income amount
            String incomeMoney = NumberFormatter.formatTwoDecimals(tender.getYhlx());
            String incomeString = incomeMoney + "元\n已收收益";
            SpannableString colorString2 = new SpannableString(incomeString);
            // Same two-line layout as the invest label, in red_f96652; the span again covers the
            // amount plus one unit character.
            colorString2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_f96652)), 0, incomeMoney.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            myTenderViewHolder.receivedProfitText.setText(colorString2);

            //Set the pending income
            String pendingMoney = NumberFormatter.formatTwoDecimals(tender.getWhlx());
            String pendingString = pendingMoney + "元\n待收收益";
            SpannableString colorString3 = new SpannableString(pendingString);
            colorString3.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_f96652)), 0, pendingMoney.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            myTenderViewHolder.pendingProfitText.setText(colorString3);

            //设置我的投标标题
            if (tender.getJxqRate() == null) {
                myTenderViewHolder.titleText.setText(tender.getItemIdentifier());
            } else {
                String accessinterest = "  (含加息)";
                String titleString = tender.getItemIdentifier() + accessinterest;
                SpannableString colorString4 = new SpannableString(titleString);
                // Starting the span at the identifier's length colors exactly the appended suffix,
                // leading spaces included; a null identifier would throw at length().
                colorString4.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_f96652)), tender.getItemIdentifier().length(), titleString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                myTenderViewHolder.titleText.setText(colorString4);
            }

            //Set the bid type
            myTenderViewHolder.interestText.setText(TextFormatter.describeLoanType(tender.getBidType()));

        }

    }

    /**
     * Has no bounds check; RecyclerView only binds positions below getItemCount.
     */
    private MyTenderRecordDomain.DetailEntity.MyTenderRecordDtoEntity getTender(int position) {
        return tenders.get(position);
    }


    @Override
    public int getItemCount() {
        // Returns 1 for a null or empty list so the single empty-view row is shown; otherwise one
        // row per record.
        int count;
        if (tenders == null || tenders.size() == 0)
            count = 1;
        else {
            Log.e("positiongetItemCount", "" + tenders.size());
            count = tenders.size();
        }
        return count;
    }

    /**
     * Looks up the five TextViews once per inflated row, so binding does no view searches.
     */
    class MyTenderViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView interestText;
        private TextView investText;
        private TextView receivedProfitText;
        private TextView pendingProfitText;

        public MyTenderViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_mytender_item_title);
            interestText = (TextView) itemView.findViewById(R.id.tv_mytender_item_lixi);
            investText = (TextView) itemView.findViewById(R.id.tv_mytender_item_tzje);
            receivedProfitText = (TextView) itemView.findViewById(R.id.tv_mytender_item_yssy);
            pendingProfitText = (TextView) itemView.findViewById(R.id.tv_mytender_item_dssy);

        }
    }
}
