/*
 * Shows account transactions in a RecyclerView: one row per record, or one empty-view row when the
 * list is null or empty. The three arrays are lookup tables indexed directly by getOrderType and
 * getStatus, so those values double as array indexes. Binding fills an icon and name from the
 * order type, a formatted time with its tail grayed, a status whose text and color depend on both
 * type and status, and a signed amount from getTradeUpDown.
 */
package com.zalrera.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.domain.TraderecordDomain;
import com.zalrera.android.utils.NumberFormatter;
import com.zalrera.android.utils.date.DateFormatUtils;

import java.util.List;

public class TradeRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<TraderecordDomain.DetailEntity> records;
    /**
     * Index 0 is an empty placeholder, so order types 1 to 7 index directly; a type outside 0 to 7
     * throws ArrayIndexOutOfBoundsException.
     */
    private String[] typeNames = {"", "充值", "提现", "投资", "获得收益", "收回本金", "退款", "交易关闭"};
    /**
     * Parallel to typeNames, one icon per order type; entry 0 holds no resource.
     */
    private int[] typeIcons = {0, R.mipmap.chongzhi_traderecord, R.mipmap.tixian_traderecord, R.mipmap.tzcg_traderecord, R.mipmap.hdsy_traderecord, R.mipmap.shbj_traderecord, R.mipmap.tuikuan, R.mipmap.jygb_traderecord};
    /**
     * Indexed by getStatus, valid for 0 to 4; entry 0 is empty text.
     */
    private String[] statusNames = {"", "未完成", "成功", "失败", "退票"};

    public TradeRecordAdapter(Context context, List<TraderecordDomain.DetailEntity> traderecords) {
        this.context = context;
        this.records = traderecords;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (records == null || records.size() == 0) {
            View emptyview = LayoutInflater.from(parent.getContext()).inflate(R.layout.emptyview, parent, false);
            holder = new EmptyViewHolder(emptyview);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.traderecord_item, parent, false);
            holder = new TradeRecordViewHolder(view);

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TradeRecordViewHolder) {
            TradeRecordViewHolder tradeRecordViewHolder = (TradeRecordViewHolder) holder;
            TraderecordDomain.DetailEntity record = getRecord(position);
            //Set the typeIcon
            tradeRecordViewHolder.typeIcon.setImageDrawable(context.getResources().getDrawable(typeIcons[record.getOrderType()]));
            //Set the typeText
            tradeRecordViewHolder.typeText.setText(typeNames[record.getOrderType()]);
            //Set the timeText
            String time = DateFormatUtils.formatDateTime(record.getCreateTime());
            SpannableString colorstring = new SpannableString(time);
            // Grays the last eight characters of the formatted time. The string needs at least
            // eight characters, or setSpan throws IndexOutOfBoundsException.
            colorstring.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grayc)), time.length() - 8, time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tradeRecordViewHolder.timeText.setText(colorstring);

            // Set the status, gray by default.
            tradeRecordViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.gray9));

            // The color reset above matters because holders are recycled; without it, a row turned
            // red_top would stay red for the next record. Order type 2 with status 1 shows
            // statusNames[1], unless getPaycenterFrontNoticeDate is non-empty, in which case it
            // shows 在途 in red_top.
            if (record.getOrderType() == 2 && record.getStatus() == 1) {
                if (TextUtils.isEmpty(record.getPaycenterFrontNoticeDate()))
                    tradeRecordViewHolder.statusText.setText(statusNames[record.getStatus()]);
                else {
                    tradeRecordViewHolder.statusText.setText("在途");
                    tradeRecordViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.red_top));
                }
            } else if (record.getOrderType() == 3 && record.getStatus() == 1) {
                // Order type 3 with status 1 replaces the table text with its own red label; every
                // other pair falls back to statusNames.
                tradeRecordViewHolder.statusText.setText("待支付");
                tradeRecordViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.red_top));
            } else
                tradeRecordViewHolder.statusText.setText(statusNames[record.getStatus()]);

            //Set the moneyText
            if (record.getTradeUpDown() == 1) {
                // getTradeUpDown supplies the sign: 1 prefixes "+", -1 prefixes "-", and any other
                // value leaves moneyText unchanged.
                tradeRecordViewHolder.moneyText.setText("+" + NumberFormatter.formatTwoDecimals(record.getTradeAmount()));
            } else if (record.getTradeUpDown() == -1) {
                tradeRecordViewHolder.moneyText.setText("-" + NumberFormatter.formatTwoDecimals(record.getTradeAmount()));
            }

        }

    }

    /**
     * Has no bounds check; with a non-empty list, getItemCount equals records.size(), so bound
     * positions stay in range.
     */
    private TraderecordDomain.DetailEntity getRecord(int position) {
        return records.get(position);
    }


    @Override
    public int getItemCount() {
        // Returns one row for a null or empty list so the empty view appears.
        return records == null || records.size() == 0 ? 1 : records.size();
    }

    /**
     * Looks up the icon and four texts once per inflated row so binding only sets values.
     */
    class TradeRecordViewHolder extends RecyclerView.ViewHolder {
        private ImageView typeIcon;
        private TextView typeText;
        private TextView timeText;
        private TextView statusText;
        private TextView moneyText;

        public TradeRecordViewHolder(View itemView) {
            super(itemView);
            typeIcon = (ImageView) itemView.findViewById(R.id.im_traderecord_type);
            typeText = (TextView) itemView.findViewById(R.id.tv_traderecord_type);
            timeText = (TextView) itemView.findViewById(R.id.tv_traderecord_time);
            statusText = (TextView) itemView.findViewById(R.id.tv_traderecord_status);
            moneyText = (TextView) itemView.findViewById(R.id.tv_traderecord_money);

        }
    }

}
